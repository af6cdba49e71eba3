// Stand-in for Minecraft's TextFieldWidget (not served here): while focused it takes typed
// characters up to its maximum length and Backspace, and tells its listener of each change.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

/**
 * There is no cursor or selection: typing appends, Backspace cuts the last character, and other
 * editing keys are ignored, unlike Minecraft's field.
 */
public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener = t -> {};
    private boolean drawsBackground = true;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changedListener.accept(this.text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (!method_25370() || text.length() >= maxLength) return false;
        // Any code point is appended; Minecraft's field rejects some characters.
        method_1852(text + Character.toString(input.codepoint()));
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (!method_25370() || input.key() != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!text.isEmpty()) method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (drawsBackground) context.method_25294(x, y, x + width, y + height, 0xFF000000);
        String shown = text + (method_25370() ? "_" : "");
        context.method_27535(textRenderer, class_2561.method_43470(shown), x, y + (height - textRenderer.field_1727) / 2 + 1, 0xFFE0E0E0);
    }
}
