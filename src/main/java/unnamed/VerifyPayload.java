/*
 * Defines the servermod:verify payload, a single string sent as unprefixed UTF-8 bytes. The codec
 * reads back every remaining byte in the buffer as that string, so nothing else may follow it in
 * the same buffer.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record VerifyPayload(String message) implements class_8710 {
    public static final class_8710.class_9154<VerifyPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("servermod", "verify"));
    public static final class_9139<class_9129, VerifyPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> buf.method_52983(payload.message.getBytes(StandardCharsets.UTF_8)),
            buf -> {
                // The array takes every readable byte, so an empty buffer produces an empty
                // message.
                byte[] bytes = new byte[buf.readableBytes()];
                buf.method_52979(bytes);
                return new VerifyPayload(new String(bytes, StandardCharsets.UTF_8));
            }
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
