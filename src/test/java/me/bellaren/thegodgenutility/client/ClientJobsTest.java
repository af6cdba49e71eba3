/*
 * Drives the real config screen through the host example's commands and checks that clicks,
 * typing, keys, scrolling and hovering change the config as expected and save it only on Save. A
 * single Host is started for the whole class. Before each test the file is reset to {} and
 * reloaded, and the game screen is made current, so every test opens the config screen from
 * defaults. save() clicks Save and reloads the file the way a restart would, so the assertions
 * check what was written to disk. The last tests check the payloads and the mod list sent on join.
 */
package me.bellaren.thegodgenutility.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Host;
import host.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.bellaren.thegodgenutility.client.gui.entry.SliderEntry;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_8710;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import unnamed.AfkPayload;
import unnamed.ModConfig;
import unnamed.ModListPayload;
import unnamed.VerifyPayload;

/**
 * The jobs, run from the host example's start: rows are 24 px apart from y 184 in a dialog at
 * (267, 130); the General tab is at x 279, the search box at (530, 145), Cancel at (450, 334)
 * and Save at (540, 334).
 */
class ClientJobsTest {
    /**
     * The same file ModConfig reads and writes, under config/ in the game directory that
     * FabricLoader takes from fabric.gameDir or the working directory.
     */
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("thegodgenutility.json");
    static Host host;
    /**
     * The text the first start wrote from scratch, captured before defaults() overwrites it with
     * {}.
     */
    static String writtenAtStart;

    @BeforeAll
    static void start() throws Exception {
        // Deleting the file first means the entrypoints run by new Host() must write a complete
        // file from defaults, which startWritesTheDefaults then checks.
        Files.deleteIfExists(CONFIG);
        host = new Host();
        writtenAtStart = Files.readString(CONFIG);
    }

    @BeforeEach
    void defaults() throws Exception {
        // {} names no field, so load() gives every default and no test sees what an earlier test
        // saved.
        Files.writeString(CONFIG, "{}");
        ModConfig.load();
        // Whatever screen the previous test left open, each test begins on the game screen, which
        // "open" then uses as the config screen's parent.
        host.client.method_1507(host.parent);
    }

    void run(String... commands) throws Exception {
        // Host.run renders a frame after every command, so frame always shows the state after the
        // last command.
        for (String command : commands) host.run(command);
    }

    /** Clicks Save, then loads the file again as a restart would. */
    ModConfig save() throws Exception {
        // Save must close the config screen and return to the screen it was opened over.
        run("click 540 334");
        assertSame(host.parent, host.client.field_1755);
        // load() replaces the instance, so the returned object holds only what the file says.
        ModConfig.load();
        return ModConfig.getInstance();
    }

    String autoMineTab() {
        int general = host.client.field_1772.method_27525(class_2561.method_43471("config.thegodgenutility.category.general"));
        // The Auto Mine tab's x depends on how wide the General label is drawn. For a label 40 px
        // wide, the click lands at x 279 + 40 + 14 + 2 = 335 in the tab row at y 169.
        return "click " + (279 + general + 14 + 2) + " 169";
    }

    @Test
    void startWritesTheDefaults() {
        JsonObject json = JsonParser.parseString(writtenAtStart).getAsJsonObject();
        assertFalse(json.get("shareModList").getAsBoolean());
        assertEquals("NONE", json.get("requiredToolType").getAsString());
        assertEquals(10, json.get("durabilityThresholdPct").getAsInt());
        assertTrue(json.get("mineInBackground").getAsBoolean());
        assertFalse(json.get("afkMiningMode").getAsBoolean());
    }

    @Test
    void missingFieldsKeepTheirDefaultsAndAnEmptyFileGivesDefaults() throws Exception {
        // Only two fields are given, and the others must keep their defaults, not become false,
        // zero or null.
        Files.writeString(CONFIG, "{\"durabilityThresholdPct\": 55, \"afkMiningMode\": true}");
        ModConfig.load();
        ModConfig config = ModConfig.getInstance();
        assertEquals(55, config.durabilityThresholdPct);
        assertTrue(config.afkMiningMode);
        assertTrue(config.mineInBackground);
        assertEquals(ModConfig.RequiredToolType.NONE, config.requiredToolType);

        // An empty file and the broken JSON below both give defaults without load() throwing.
        Files.writeString(CONFIG, "");
        ModConfig.load();
        assertEquals(10, ModConfig.getInstance().durabilityThresholdPct);
        assertFalse(ModConfig.getInstance().afkMiningMode);

        Files.writeString(CONFIG, "{\"shareModList\": tru");
        ModConfig.load();
        assertFalse(ModConfig.getInstance().shareModList);
    }

    @Test
    void rowsToggleAcrossTabsWithSounds() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // class_1144 only prints the sounds it plays, so standard output is captured to check
        // them.
        System.setOut(new PrintStream(printed, true));
        ModConfig config;
        try {
            // Row 1 of General is toggled on. Then rows 3 and 4 of Auto Mine (y 242 and 266) are
            // toggled, which turns background mining off and AFK mode on. Back on General, two
            // more clicks on row 1 turn sharing off and on again.
            run("open", "click 300 194", autoMineTab(), "click 300 242", "click 300 266", "click 281 169", "click 300 194", "click 300 194");
            config = save();
        } finally {
            // Restored in finally, so later tests print to the console even if a command throws.
            System.setOut(out);
        }
        assertTrue(config.shareModList);
        assertFalse(config.mineInBackground);
        assertTrue(config.afkMiningMode);
        // Four different sounds must appear for these interactions. The supplier prints all
        // captured output if the first check fails.
        assertTrue(printed.toString().contains("sound minecraft:ui.button.click pitch 1.7 volume 0.25"), printed::toString);
        assertTrue(printed.toString().contains("sound minecraft:ui.button.click pitch 1.2 volume 0.2"));
        assertTrue(printed.toString().contains("sound minecraft:item.book.page_turn pitch 1.6 volume 0.25"));
        assertTrue(printed.toString().contains("sound minecraft:block.amethyst_block.chime pitch 1.5 volume 0.3"));
    }

    @Test
    void requiredToolCyclesAnyPickaxeAxeAny() throws Exception {
        // defaults() runs only once per test, so each pass starts from the file the previous save
        // wrote. One click therefore moves one step: NONE to PICKAXE, then AXE, then back to NONE.
        for (ModConfig.RequiredToolType expected : new ModConfig.RequiredToolType[] {
                ModConfig.RequiredToolType.PICKAXE, ModConfig.RequiredToolType.AXE, ModConfig.RequiredToolType.NONE}) {
            run("open", autoMineTab(), "click 528 194");
            assertEquals(expected, save().requiredToolType);
        }
    }

    @Test
    void thresholdIsSetOnTheTrackAndInTheBoxWithinZeroToHundred() throws Exception {
        // A click on the threshold row's track at x 524 sets 40; x 468 on the same row focuses the
        // number box.
        run("open", autoMineTab(), "click 524 218");
        assertEquals(40, save().durabilityThresholdPct);
        // "40" takes the 2 and clamps to 100; the 5 and 0 no longer fit in three characters.
        run("open", autoMineTab(), "click 468 218", "type 250");
        assertEquals(100, save().durabilityThresholdPct);
        // Deleting the last digit refills the box with the value, so the 7 follows a 1.
        run("open", autoMineTab(), "click 468 218", "key backspace", "key backspace", "key backspace", "type 7");
        // Trace: 100 becomes 10, then 1; the third backspace empties the box, which is refilled
        // with 1, and typing 7 gives 17.
        assertEquals(17, save().durabilityThresholdPct);
        // A non-digit is ignored, so the saved 17 stays.
        run("open", autoMineTab(), "click 468 218", "type x");
        assertEquals(17, save().durabilityThresholdPct);

        // With a minimum of 10, a first digit below it stays in the box so the second can follow.
        int[] saved = new int[1];
        // The entry is driven on its own, outside the screen, in a row 200 wide and 24 high, so
        // its save callback can be read through saved[0].
        SliderEntry entry = new SliderEntry(class_2561.method_43470("Range"), List.of(), "automine", 10, 10, 100, "", v -> saved[0] = v);
        entry.mouseClicked(90, 12, GLFW.GLFW_MOUSE_BUTTON_LEFT, 0, 0, 200, 24);
        // One backspace turns 10 into 1, which is below the minimum but is not raised, so the
        // typed 5 follows it.
        entry.keyPressed(new class_11908(GLFW.GLFW_KEY_BACKSPACE));
        entry.charTyped(new class_11905('5'));
        entry.save();
        // 15 shows that the 1 was kept rather than clamped up to 10 before the 5 arrived.
        assertEquals(15, saved[0]);
    }

    @Test
    void searchShowsMatchingRowsOfEveryTabUntilCleared() throws Exception {
        // "MOD" matches Share mod list (General) and AFK mining mode (Auto Mine), in that order.
        run("open", "click 530 145", "type MOD", autoMineTab(), "click 300 218");
        // Three backspaces empty the search box, and the rows at y 194 are General's again, so
        // this click toggles Share mod list.
        run("key backspace", "key backspace", "key backspace", "click 300 194");
        ModConfig config = save();
        // While MOD was typed, the Auto Mine tab click did not narrow the results, so y 218 still
        // held the second match, AFK mining mode. Background mining was never touched.
        assertTrue(config.afkMiningMode);
        assertTrue(config.shareModList);
        assertTrue(config.mineInBackground);
    }

    @Test
    void cancelAndEscapeGoBackWithoutSaving() throws Exception {
        // Both ways of closing are checked: the Cancel button and the Escape key.
        for (String close : new String[] {"click 450 334", "key escape"}) {
            // Sharing is toggled first, so an unwanted save would show up both in memory and in
            // the file.
            run("open", "click 300 194", close);
            assertSame(host.parent, host.client.field_1755);
            assertFalse(ModConfig.getInstance().shareModList);
            // The file still holds exactly {}, so closing wrote nothing, not even defaults.
            assertEquals("{}", Files.readString(CONFIG));
        }
    }

    @Test
    void scrollingIsClampedToTheList() throws Exception {
        // Scrolling far up and far down are both clamped, leaving Share mod list at y 194. The
        // first click turns it on; after the reload, the second click turns it off.
        run("open", "scroll -10", "click 300 194");
        assertTrue(save().shareModList);
        run("open", "scroll 10", "click 300 194");
        assertFalse(save().shareModList);
    }

    @Test
    void hoveringARowsLeftPartShowsItsTooltip() throws Exception {
        // The pointer first rests on the row's right part at x 560, where no tooltip is drawn, to
        // give a reference pixel.
        run("open", "move 560 194");
        int plain = host.frame.getRGB(310, 180);
        run("move 300 194");
        // The pixel changes only if a tooltip is drawn over it once the pointer is on the row's
        // left part.
        assertNotEquals(plain, host.frame.getRGB(310, 180));
    }

    @Test
    void startRegistersTheThreePayloadsToBeSent() {
        // RECEIVED is static and shared by all tests, so it is cleared before payloads are
        // counted.
        StandInServer.RECEIVED.clear();
        List<class_8710> sent = List.of(new AfkPayload("afk"), new ModListPayload("a,b"), new VerifyPayload("ok"));
        // Each send encodes with the codec registered at start, and the receiving side decodes
        // with the same codec. Equality with the originals shows that every message survived the
        // round trip.
        sent.forEach(ClientPlayNetworking::send);
        assertEquals(sent, StandInServer.RECEIVED);
    }

    @Test
    void joiningSendsTheModListOnlyWhenSharingIsOn() throws Exception {
        StandInServer.RECEIVED.clear();
        run("join");
        // With defaults, sharing is off and a join sends nothing.
        assertEquals(List.of(), StandInServer.RECEIVED);
        // Turning sharing on and saving reloads the instance that the join listener reads on the
        // next join.
        run("open", "click 300 194");
        save();
        run("join");
        // Only this mod's fabric.mod.json is on the class path, so the list is its single id.
        assertEquals(List.of(new ModListPayload("thegodgenutility")), StandInServer.RECEIVED);
    }
}
