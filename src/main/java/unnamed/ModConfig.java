/*
 * Holds the mod's user settings in one shared ModConfig instance, which Gson reads from and writes
 * to a pretty-printed JSON file in the Fabric config directory. load replaces the instance from
 * disk, or writes the defaults when the file is missing. save writes the current instance back.
 * Callers change fields through getInstance and then call save to keep the changes.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {

    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("thegodgenutility.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean shareModList = false;

    /** Auto-mining: required tool type. */
    public RequiredToolType requiredToolType = RequiredToolType.NONE;

    /** Tool durability threshold, in percent. */
    public int durabilityThresholdPct = 10;

    /** Keep auto-mining running even when the Minecraft window loses focus. */
    public boolean mineInBackground = true;

    /** AFK mining mode. */
    public boolean afkMiningMode = false;

    public enum RequiredToolType {
        NONE("Any"),
        PICKAXE("Pickaxe"),
        AXE("Axe");

        private final String label;

        RequiredToolType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    private static ModConfig instance = new ModConfig();

    public static ModConfig getInstance() {
        return instance;
    }

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try (BufferedReader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // Fields missing from the JSON keep the defaults from their initializers, because
                // Gson builds the object through the no-arg constructor.
                instance = GSON.fromJson(reader, ModConfig.class);
                // A file that parses to null, such as an empty one, falls back to defaults.
                if (instance == null) instance = new ModConfig();
            } catch (IOException | JsonParseException e) {
                // On a read or parse failure the previous instance stays in use and the file on
                // disk is left unchanged.
                System.err.println("[TheGodGen Utility] Failed to load config: " + e.getMessage());
            }
        } else {
            save();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException e) {
            System.err.println("[TheGodGen Utility] Failed to save config: " + e.getMessage());
        }
    }
}
