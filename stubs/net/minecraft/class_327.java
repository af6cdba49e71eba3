// Stand-in for Minecraft's TextRenderer (not served here): measures text with the AWT font that
// the stand-in DrawContext draws it with; a line is 9 px high.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
    public final int field_1727 = 9;
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);

    public int method_27525(class_2561 text) {
        // Widths come from an AWT font, so they can differ from Minecraft's glyph widths.
        return metrics.stringWidth(text.getString());
    }
}
