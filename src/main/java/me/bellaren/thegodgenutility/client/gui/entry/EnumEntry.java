/*
 * A config row for a setting that takes one of a fixed set of enum constants. It shows the label
 * and a 70x14 box holding the current choice's text from labelProvider. Clicking the box moves to
 * the next constant in the given array and wraps at the end. render and mouseClicked work out the
 * box position the same way, so the hit area matches what is drawn. The chosen constant reaches
 * the setter only through save().
 */
package me.bellaren.thegodgenutility.client.gui.entry;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import me.bellaren.thegodgenutility.client.gui.ConfigEntry;
import me.bellaren.thegodgenutility.client.gui.sound.UISoundHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class EnumEntry<T extends Enum<T>> extends ConfigEntry {
    private T value;
    /**
     * Gives the cycling order; value has to be one of these exact instances, or clicks do nothing.
     */
    private final T[] values;
    private final Function<T, class_2561> labelProvider;
    private final Consumer<T> setter;

    public EnumEntry(class_2561 label, List<class_2561> tooltip, String category, T initialValue, T[] values, Function<T, class_2561> labelProvider, Consumer<T> setter) {
        super(label, tooltip, category);
        this.value = initialValue;
        this.values = values;
        this.labelProvider = labelProvider;
        this.setter = setter;
    }

    public T getValue() {
        return value;
    }

    @Override
    public void render(class_332 context, int x, int y, int width, int height, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        class_327 textRenderer = client.field_1772;
        int textY = y + (height - textRenderer.field_1727) / 2 + 1;
        context.method_27535(textRenderer, name, x + 8, textY, 0xFFE4E4E7);
        // These sizes and the position maths are repeated in mouseClicked, so both must change
        // together.
        int toggleWidth = 70;
        int toggleHeight = 14;
        int toggleX = x + width - toggleWidth - 12;
        int toggleY = y + (height - toggleHeight) / 2;
        boolean hovered = mouseX >= toggleX && mouseX <= toggleX + toggleWidth && mouseY >= toggleY && mouseY <= toggleY + toggleHeight;
        int innerColor = hovered ? 0xFF27272A : 0xFF18181B;
        context.method_25294(toggleX, toggleY, toggleX + toggleWidth, toggleY + toggleHeight, hovered ? 0xFF6366F1 : 0xFF27272A);
        context.method_25294(toggleX + 1, toggleY + 1, toggleX + toggleWidth - 1, toggleY + toggleHeight - 1, innerColor);
        class_2561 text = labelProvider.apply(value);
        // Centres the choice text in the box; text wider than 70 px gives a textX left of toggleX.
        int textX = toggleX + (toggleWidth - textRenderer.method_27525(text)) / 2;
        context.method_27535(textRenderer, text, textX, toggleY + (toggleHeight - textRenderer.field_1727) / 2 + 1, 0xFFE4E4E7);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button, int x, int y, int width, int height) {
        // Same geometry as render, so the clickable area is exactly the drawn box, edges included.
        int toggleWidth = 70;
        int toggleHeight = 14;
        int toggleX = x + width - toggleWidth - 12;
        int toggleY = y + (height - toggleHeight) / 2;
        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth && mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            // Finds the current constant by reference. If it is missing (for example a null
            // initial value, or one not in the array), index stays -1 and the click is not
            // consumed and plays no sound.
            int index = -1;
            for (int i = 0; i < values.length; i++) {
                if (values[i] == value) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                // Wraps to the start, e.g. with three values index 2 goes to 0.
                int nextIndex = (index + 1) % values.length;
                this.value = values[nextIndex];
                UISoundHelper.playButtonSound();
                return true;
            }
        }
        return false;
    }

    @Override
    public void save() {
        // Passes the last chosen constant; labelProvider plays no part here.
        setter.accept(value);
    }
}
