/*
 * A config row for a whole number within inclusive bounds. It offers a draggable track and a
 * three-character text box, and keeps both tied to one value field. A press on the track starts a
 * drag. render then polls the left mouse button each frame, moving the value while it is held and
 * ending the drag when it is released. Typing goes through keyPressed and charTyped into the box
 * and is parsed and clamped by clampAndSyncText. save() runs that same sync before passing the
 * value to the setter.
 */
package me.bellaren.thegodgenutility.client.gui.entry;

import java.util.List;
import java.util.function.Consumer;

import me.bellaren.thegodgenutility.client.gui.ConfigEntry;
import me.bellaren.thegodgenutility.client.gui.sound.UISoundHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class SliderEntry extends ConfigEntry {
    private final int min;
    private final int max;
    private int value;
    private final String suffix;
    private final Consumer<Integer> setter;
    /**
     * Created lazily on first use and stays null until the game client and its text renderer
     * exist; every user checks for null.
     */
    private class_342 numberInput;
    /**
     * Set by a press on the track in mouseClicked and cleared in render once the left button is no
     * longer held.
     */
    private boolean dragging = false;

    public SliderEntry(class_2561 label, List<class_2561> tooltip, String category, int initialValue, int min, int max, String suffix, Consumer<Integer> setter) {
        super(label, tooltip, category);
        // Clamps the start value, e.g. bounds 0..100 with initial 150 give 100.
        this.value = Math.max(min, Math.min(max, initialValue));
        this.min = min;
        this.max = max;
        this.suffix = suffix;
        this.setter = setter;
    }

    private class_342 getNumberInput() {
        if (numberInput == null) {
            class_310 client = class_310.method_1551();
            if (client == null || client.field_1772 == null) return null;
            // Created at 0,0; render moves it into place each frame before drawing.
            numberInput = new class_342(client.field_1772, 0, 0, 24, 12, class_2561.method_43470(""));
            numberInput.method_1880(3); // max 3 characters (e.g., "100")
            numberInput.method_1852(String.valueOf(value));
            numberInput.method_1858(false);
            // The text callback parses what it gets and clamps it, e.g. "250" with max 100 gives
            // 100; blank or non-numeric text leaves value unchanged.
            numberInput.method_1863(t -> {
                if (t == null || t.isBlank()) return;
                try {
                    int val = Integer.parseInt(t.trim());
                    this.value = Math.max(min, Math.min(max, val));
                } catch (NumberFormatException ignored) {}
            });
        }
        return numberInput;
    }

    public int getValue() {
        return value;
    }

    @Override
    public void render(class_332 context, int x, int y, int width, int height, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1772 == null) return;
        class_327 textRenderer = client.field_1772;
        int textY = y + (height - textRenderer.field_1727) / 2 + 1;
        context.method_27535(textRenderer, name, x + 8, textY, 0xFFE4E4E7);
        
        int sliderWidth = 65;
        int sliderHeight = 2;
        int sliderX = x + width - sliderWidth - 12;
        int sliderY = y + (height - sliderHeight) / 2;
        
        int numWidth = 24;
        int numHeight = 12;
        // Puts the number box 18 px left of the track, e.g. x 0 and width 200 give sliderX 123 and
        // numX 81.
        int numX = sliderX - numWidth - 18; 
        int numY = y + (height - numHeight) / 2;
        
        class_342 numInput = getNumberInput();
        if (numInput != null) {
            numInput.method_46421(numX + 3);
            numInput.method_46419(numY + 2);
            
            // The drag ends by polling the actual left button state through the window handle, not
            // through a release event.
            long handle = client.method_22683().method_4490();
            if (dragging) {
                if (GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) != GLFW.GLFW_PRESS) {
                    dragging = false;
                } else {
                    // Maps the cursor to a fraction clamped to 0..1, e.g. sliderX 123 and mouseX
                    // 156 give 33/65 ≈ 0.508, which becomes 51 for bounds 0..100.
                    double currentPos = Math.max(0, Math.min(1.0, (double) (mouseX - sliderX) / sliderWidth));
                    int newVal = min + (int) Math.round(currentPos * (max - min));
                    if (newVal != value) {
                        value = newVal;
                        // Rewrites the text only when the value changes.
                        numInput.method_1852(String.valueOf(value));
                    }
                }
            } else {
                // While the box's method_25370 flag is off, any text that differs from value is
                // replaced, so the box always shows the current number.
                if (!numInput.method_25370()) {
                    String text = numInput.method_1882();
                    if (!String.valueOf(value).equals(text)) {
                        numInput.method_1852(String.valueOf(value));
                    }
                }
            }
            
            // The frame turns to the accent colour while that flag is set, the same flag set by
            // clicking the box.
            int numBgColor = numInput.method_25370() ? 0xFF6366F1 : 0xFF27272A;
            int numInnerColor = 0xFF18181B;
            context.method_25294(numX - 2, numY - 1, numX + numWidth + 2, numY + numHeight + 1, numBgColor);
            context.method_25294(numX - 1, numY, numX + numWidth + 1, numY + numHeight, numInnerColor);
            
            numInput.method_25394(context, mouseX, mouseY, delta);
        }
        
        if (suffix != null && !suffix.isEmpty()) {
            // The suffix sits 4 px right of the number box, between the box and the track.
            context.method_27535(textRenderer, class_2561.method_43470(suffix), numX + numWidth + 4, textY, 0xFFA1A1AA);
        }
        
        context.method_25294(sliderX, sliderY, sliderX + sliderWidth, sliderY + sliderHeight, 0xFF27272A);
        // Fill is proportional, e.g. 50 within 0..100 gives 0.5 * 65 = 32 px.
        int fillWidth = (int) ((double) (value - min) / (max - min) * sliderWidth);
        if (fillWidth > 0) {
            context.method_25294(sliderX, sliderY, sliderX + fillWidth, sliderY + sliderHeight, 0xFF6366F1);
        }
        
        int knobSize = 8;
        int knobX = sliderX + fillWidth - knobSize / 2;
        int knobY = y + (height - knobSize) / 2;
        // Keeps the knob's centre on the track, so knobX ranges from sliderX - 4 to sliderX + 61.
        knobX = Math.max(sliderX - knobSize / 2, Math.min(sliderX + sliderWidth - knobSize / 2, knobX));
        
        boolean knobHovered = mouseX >= knobX && mouseX <= knobX + knobSize && mouseY >= knobY && mouseY <= knobY + knobSize;
        context.method_25294(knobX, knobY, knobX + knobSize, knobY + knobSize, (knobHovered || dragging) ? 0xFFFFFFFF : 0xFFE4E4E7);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button, int x, int y, int width, int height) {
        int sliderWidth = 65;
        // The hit area is 12 px tall, not the drawn 2 px, so the thin track is easier to press.
        int sliderHeight = 12;
        int sliderX = x + width - sliderWidth - 12;
        int sliderY = y + (height - sliderHeight) / 2;
        
        int numWidth = 24;
        int numHeight = 12;
        int numX = sliderX - numWidth - 18;
        int numY = y + (height - numHeight) / 2;
        
        class_342 numInput = getNumberInput();
        
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            // A padded hit area around the box: 4 px on the sides, 2 px above and below. It
            // returns before the track checks, so one click never does both.
            if (mouseX >= numX - 4 && mouseX <= numX + numWidth + 4 && mouseY >= numY - 2 && mouseY <= numY + numHeight + 2) {
                if (numInput != null) {
                    numInput.method_25365(true);
                }
                return true;
            }
            
            // A left click outside the box clears its flag and commits the typed text.
            if (numInput != null && numInput.method_25370()) {
                numInput.method_25365(false);
                clampAndSyncText();
            }
            
            // The track accepts presses up to 4 px beyond each end; those positions clamp to min
            // or max.
            if (mouseX >= sliderX - 4 && mouseX <= sliderX + sliderWidth + 4 && mouseY >= sliderY && mouseY <= sliderY + sliderHeight) {
                this.dragging = true;
                double currentPos = Math.max(0, Math.min(1.0, (mouseX - sliderX) / sliderWidth));
                this.value = min + (int) Math.round(currentPos * (max - min));
                if (numInput != null) {
                    numInput.method_1852(String.valueOf(this.value));
                }
                // The tick sound plays only on the press, not while dragging.
                UISoundHelper.playSliderTickSound();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyPressed(class_11908 keyInput) {
        class_342 numInput = getNumberInput();
        // Keys reach the box only while its flag is set; each key it handles is re-parsed into
        // value at once.
        if (numInput != null && numInput.method_25370()) {
            if (numInput.method_25404(keyInput)) {
                clampAndSyncText();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean charTyped(class_11905 charInput) {
        class_342 numInput = getNumberInput();
        if (numInput != null && numInput.method_25370()) {
            // Typed characters follow the same path as keys, so value tracks the text as it is
            // edited.
            if (numInput.method_25400(charInput)) {
                clampAndSyncText();
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the box text into value. Blank or non-numeric text is replaced with the current value,
     * and a number is clamped into min..max.
     */
    private void clampAndSyncText() {
        class_342 numInput = getNumberInput();
        if (numInput == null) return;
        String text = numInput.method_1882();
        if (text == null || text.isBlank()) {
            numInput.method_1852(String.valueOf(value));
            return;
        }
        try {
            int val = Integer.parseInt(text.trim());
            int clamped = Math.max(min, Math.min(max, val));
            this.value = clamped;
            // In-range text is kept as typed, e.g. "007" stays while value becomes 7. Only text
            // above max is rewritten; text below min stays so more digits can follow, and the
            // box shows the clamped value once it loses focus.
            if (val > max) {
                numInput.method_1852(String.valueOf(clamped));
            }
        } catch (NumberFormatException e) {
            numInput.method_1852(String.valueOf(value));
        }
    }

    @Override
    public void save() {
        // Syncs the text first so a number still in the box is parsed and clamped before the
        // setter gets it.
        clampAndSyncText();
        setter.accept(value);
    }
}
