// Stand-in for Minecraft's ButtonWidget (not served here): a labelled box that runs its action on a click.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 extends class_339 {
    private final Consumer<class_4185> onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, Consumer<class_4185> onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        if (!super.method_25402(click, doubleClick)) return false;
        // No click sound plays here; Minecraft's button plays one when pressed.
        onPress.accept(this);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        boolean hovered = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        context.method_25294(x, y, x + width, y + height, hovered ? 0xFF6366F1 : 0xFF3F3F46);
        class_327 textRenderer = class_310.method_1551().field_1772;
        context.method_27535(textRenderer, message, x + (width - textRenderer.method_27525(message)) / 2, y + (height - textRenderer.field_1727) / 2 + 1, 0xFFFFFFFF);
    }

    /** The builder: a label and an action, then the box. */
    public static class class_7840 {
        private final class_2561 message;
        private final Consumer<class_4185> onPress;
        /**
         * The size starts at zero, where Minecraft's builder defaults to 150 by 20, so call
         * method_46434 before building.
         */
        private int x, y, width, height;

        class_7840(class_2561 message, Consumer<class_4185> onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
