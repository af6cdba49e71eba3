// Stand-in for Minecraft's SoundEvent (not served here): a sound named by its id.
package net.minecraft;

/**
 * Holds only the id, without Minecraft's optional fixed range.
 */
public record class_3414(class_2960 id) {
}
