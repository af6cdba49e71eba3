// Stand-in for Minecraft's CustomPayload (not served here): a payload that names its channel id.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** The payload type's id, built from its channel identifier. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
