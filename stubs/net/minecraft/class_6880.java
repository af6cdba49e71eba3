// Stand-in for Minecraft's RegistryEntry (not served here): a holder of one registered value.
package net.minecraft;

/**
 * Holds the value directly, with no registry key or tags.
 */
public record class_6880<T>(T comp_349) {
}
