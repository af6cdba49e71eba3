// Stand-in for Minecraft's ClickableWidget (not served here): a box on screen that can take focus,
// clicks, keys and typed characters.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public abstract class class_339 {
    protected int x;
    protected int y;
    protected final int width;
    protected final int height;
    protected final class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);

    /** A left click inside the box is taken. */
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // Clicks are taken whatever the active or visible state and play no sound, unlike
        // Minecraft's widget.
        return click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT && click.comp_4798() >= x && click.comp_4798() < x + width
                && click.comp_4799() >= y && click.comp_4799() < y + height;
    }

    public boolean method_25404(class_11908 input) {
        return false;
    }

    public boolean method_25400(class_11905 input) {
        return false;
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }
}
