// Stand-in for Minecraft's CharInput (not served here): one typed character's code point.
package net.minecraft;

public record class_11905(int codepoint) {
}
