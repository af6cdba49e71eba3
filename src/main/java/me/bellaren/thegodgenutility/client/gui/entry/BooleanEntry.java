/*
 * A config row that holds a yes/no setting and lets the user flip it. It draws the label on the
 * left and a small switch on the right, whose colours and knob side follow the current value. A
 * click anywhere on the row flips the value and plays an on or off sound. The value stays local to
 * the row until save() passes it on.
 */
package me.bellaren.thegodgenutility.client.gui.entry;

import java.util.List;
import java.util.function.Consumer;

import me.bellaren.thegodgenutility.client.gui.ConfigEntry;
import me.bellaren.thegodgenutility.client.gui.sound.UISoundHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class BooleanEntry extends ConfigEntry {
    /**
     * Working copy shown and flipped by the row; it can differ from the stored setting until
     * save() runs.
     */
    private boolean value;
    private final Consumer<Boolean> setter;

    /**
     * setter is not called here or on click, only from save().
     */
    public BooleanEntry(class_2561 label, List<class_2561> tooltip, String category, boolean initialValue, Consumer<Boolean> setter) {
        super(label, tooltip, category);
        this.value = initialValue;
        this.setter = setter;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public void render(class_332 context, int x, int y, int width, int height, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        class_327 textRenderer = client.field_1772;
        // Centres the label vertically, e.g. height 20 and font height 9 give y + 5 + 1 = y + 6.
        int textY = y + (height - textRenderer.field_1727) / 2 + 1;
        context.method_27535(textRenderer, name, x + 8, textY, 0xFFE4E4E7);
        int toggleWidth = 24;
        int toggleHeight = 12;
        // Right-aligns the 24x12 switch with a 12 px margin, e.g. x 0 and width 200 give toggleX
        // 164.
        int toggleX = x + width - toggleWidth - 12;
        int toggleY = y + (height - toggleHeight) / 2;
        boolean hovered = mouseX >= toggleX && mouseX <= toggleX + toggleWidth && mouseY >= toggleY && mouseY <= toggleY + toggleHeight;
        // The outer colour depends on both value and hover; the inner colour depends only on
        // value.
        int bgColor = value ? (hovered ? 0xFF818CF8 : 0xFF6366F1) : (hovered ? 0xFF52525B : 0xFF3F3F46);
        int innerColor = value ? 0xFF6366F1 : 0xFF27272A;
        context.method_25294(toggleX, toggleY, toggleX + toggleWidth, toggleY + toggleHeight, bgColor);
        // Inset by 1 px on each side, so bgColor shows as a one-pixel border around innerColor.
        context.method_25294(toggleX + 1, toggleY + 1, toggleX + toggleWidth - 1, toggleY + toggleHeight - 1, innerColor);
        int knobSize = toggleHeight - 4;
        int knobY = toggleY + 2;
        // The knob is 8 px (12 - 4) with a 2 px inset: toggleX + 2 when false, toggleX + 14 (24 -
        // 8 - 2) when true.
        int knobX = value ? (toggleX + toggleWidth - knobSize - 2) : (toggleX + 2);
        context.method_25294(knobX, knobY, knobX + knobSize, knobY + knobSize, 0xFFFFFFFF);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button, int x, int y, int width, int height) {
        // Clicking anywhere on the row toggles the value
        if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height) {
            // The button argument is not checked, so any mouse button flips the value.
            this.value = !this.value;
            if (this.value) {
                UISoundHelper.playToggleOnSound();
            } else {
                UISoundHelper.playToggleOffSound();
            }
            return true;
        }
        return false;
    }

    @Override
    public void save() {
        // Hands over whatever value the clicks left, even if it matches the initial value.
        setter.accept(value);
    }
}
