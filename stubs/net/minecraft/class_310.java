// Stand-in for Minecraft's MinecraftClient (not served here): owns a real GLFW window, the text
// renderer, a sound manager and the current screen, and prints each screen change.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private final class_1144 soundManager = new class_1144();
    private final class_1041 window;
    private final int width;
    private final int height;

    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
        this.window = new class_1041(width, height, "Minecraft");
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Makes the screen current and lays it out over the whole window. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // Minecraft passes the GUI-scaled size and calls removed() on the old screen; here the raw
        // window size is passed and removed() is not called.
        if (screen != null) screen.init(this, width, height);
        System.out.println("screen " + (screen == null ? "none" : screen.getClass().getName()));
    }
}
