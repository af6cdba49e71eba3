/*
 * Checks that each of the three payloads reports its servermod channel and that its codec writes
 * the message as bare UTF-8 bytes, with nothing added, then reads the same payload back. The
 * message mixes German, Greek and Chinese letters, so a byte count that differs from the character
 * count would show any other encoding.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.junit.jupiter.api.Test;

class PayloadCodecTest {
    /**
     * Pairs a channel with its payload's codec and constructor, so the one generic check covers
     * all three payloads.
     */
    record Case<T extends class_8710>(String channel, class_9139<class_9129, T> codec, Function<String, T> make) {
    }

    @Test
    void eachPayloadIsItsRawUtf8MessageOnItsChannel() {
        String message = "Grüße, Ελλάδα, 世界";
        for (Case<?> c : List.of(
                new Case<>("servermod:afk", AfkPayload.CODEC, AfkPayload::new),
                new Case<>("servermod:modlist", ModListPayload.CODEC, ModListPayload::new),
                new Case<>("servermod:verify", VerifyPayload.CODEC, VerifyPayload::new))) {
            check(c, message);
        }
    }

    private static <T extends class_8710> void check(Case<T> c, String message) {
        T payload = c.make().apply(message);
        assertEquals(c.channel(), payload.method_56479().id().toString());

        class_9129 buf = new class_9129(Unpooled.buffer());
        c.codec().encode(buf, payload);
        byte[] bytes = new byte[buf.readableBytes()];
        // Every written byte is copied out, so a length prefix or any other extra byte would fail
        // the comparison below.
        buf.method_52979(bytes);
        assertArrayEquals(message.getBytes(StandardCharsets.UTF_8), bytes, c.channel());

        assertEquals(payload, c.codec().decode(new class_9129(Unpooled.wrappedBuffer(bytes))));
        // An empty buffer must decode to a payload with an empty message rather than fail.
        assertEquals(c.make().apply(""), c.codec().decode(new class_9129(Unpooled.buffer())));
    }
}
