// Stand-in for Minecraft's ClientPlayNetworkHandler (not served here): the client's connection to a server.
package net.minecraft;

/**
 * Empty here, so nothing can be sent through it.
 */
public class class_634 {
}
