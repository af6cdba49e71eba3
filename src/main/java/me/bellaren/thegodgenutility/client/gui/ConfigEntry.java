package me.bellaren.thegodgenutility.client.gui;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * Abstract base class for a single modern configuration entry.
 */
@Environment(EnvType.CLIENT)
public abstract class ConfigEntry {
    protected final class_2561 name;
    protected final List<class_2561> tooltip;
    protected final String category;

    /**
     * The tooltip may be null; matchesSearch checks for that, and the screen draws no tooltip when
     * it is null or empty.
     */
    public ConfigEntry(class_2561 name, List<class_2561> tooltip, String category) {
        this.name = name;
        this.tooltip = tooltip;
        this.category = category;
    }

    public class_2561 getName() {
        return name;
    }

    public List<class_2561> getTooltip() {
        return tooltip;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Renders the visual properties of the setting.
     */
    public abstract void render(class_332 context, int x, int y, int width, int height, int mouseX, int mouseY, float delta);

    /**
     * Handles direct clicks on the entry.
     */
    public abstract boolean mouseClicked(double mouseX, double mouseY, int button, int x, int y, int width, int height);

    /**
     * Handles keyboard events.
     */
    public boolean keyPressed(class_11908 input) {
        // By default a key is not consumed, so the screen offers it to the next entry and then to
        // its own base handler.
        return false;
    }

    /**
     * Handles character events.
     */
    public boolean charTyped(class_11905 input) {
        return false;
    }

    /**
     * Checks if this entry matches a search query.
     */
    public boolean matchesSearch(String query) {
        // A null or blank query matches every entry.
        if (query == null || query.isBlank()) return true;
        // Matching is a case-insensitive substring test against the name and then each tooltip
        // line, stopping at the first hit.
        String lowerQuery = query.toLowerCase();
        if (name.getString().toLowerCase().contains(lowerQuery)) return true;
        if (tooltip != null) {
            for (class_2561 line : tooltip) {
                if (line.getString().toLowerCase().contains(lowerQuery)) return true;
            }
        }
        return false;
    }

    /**
     * Saves this entry's value to the configuration.
     */
    public abstract void save();
}
