// Stand-in for Minecraft's KeyInput (not served here): a GLFW key code that was pressed.
package net.minecraft;

public record class_11908(int key) {
}
