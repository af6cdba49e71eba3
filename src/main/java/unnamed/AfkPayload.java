/*
 * Defines a network payload that carries one text message under the servermod:afk id. CODEC writes
 * the message as raw UTF-8 bytes with no length prefix, and the reader decodes every remaining
 * readable byte back into the message.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record AfkPayload(String message) implements class_8710 {
    public static final class_8710.class_9154<AfkPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("servermod", "afk"));
    public static final class_9139<class_9129, AfkPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> buf.method_52983(payload.message.getBytes(StandardCharsets.UTF_8)),
            buf -> {
                // Sizing the array to all readable bytes means an empty buffer yields an empty
                // message.
                byte[] bytes = new byte[buf.readableBytes()];
                buf.method_52979(bytes);
                return new AfkPayload(new String(bytes, StandardCharsets.UTF_8));
            }
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
