/*
 * Defines the servermod:modlist payload, whose single message string travels as raw UTF-8 bytes
 * with no length prefix. Decoding therefore treats all bytes left in the buffer as the message, so
 * this payload must be the only content of its buffer.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ModListPayload(String message) implements class_8710 {
    public static final class_8710.class_9154<ModListPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("servermod", "modlist"));
    public static final class_9139<class_9129, ModListPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> buf.method_52983(payload.message.getBytes(StandardCharsets.UTF_8)),
            buf -> {
                // All remaining readable bytes belong to the message, and zero bytes decode to an
                // empty string.
                byte[] bytes = new byte[buf.readableBytes()];
                buf.method_52979(bytes);
                return new ModListPayload(new String(bytes, StandardCharsets.UTF_8));
            }
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
