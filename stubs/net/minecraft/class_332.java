// Stand-in for Minecraft's DrawContext (not served here): paints fills, text and tooltips into an
// image with alpha blending; the scissor is a clip.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        this.graphics = image.createGraphics();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int argb, boolean shadow) {
        graphics.setFont(textRenderer.font);
        int baseline = y + graphics.getFontMetrics().getAscent() - 1;
        if (shadow) {
            // The shadow is the colour at a quarter of its brightness, one pixel down and right.
            graphics.setColor(new Color((argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2), true));
            graphics.drawString(text.getString(), x + 1, baseline + 1);
        }
        graphics.setColor(new Color(argb, true));
        graphics.drawString(text.getString(), x, baseline);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int argb) {
        method_51439(textRenderer, text, x, y, argb, true);
    }

    /**
     * Clips replace rather than nest, and disabling clears them all; Minecraft's context stacks
     * scissors and restores the outer one.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        graphics.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() {
        graphics.setClip(null);
    }

    /** A dark box beside the pointer holding one line of text a row. */
    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        int width = 0;
        for (class_2561 line : lines) width = Math.max(width, textRenderer.method_27525(line));
        // The offset is fixed, and the box is never moved to stay on screen as Minecraft's tooltip
        // is.
        int left = x + 12;
        int top = y - 12;
        method_25294(left - 3, top - 3, left + width + 3, top + lines.size() * 10 + 1, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            method_27535(textRenderer, lines.get(i), left, top + i * 10, 0xFFFFFFFF);
        }
    }
}
