// Stand-in for Minecraft's PacketCodec (not served here): an encoder and a decoder for one value type.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public record class_9139<B, V>(BiConsumer<V, B> encoder, Function<B, V> decoder) {
    public static <B, V> class_9139<B, V> method_56438(BiConsumer<V, B> encoder, Function<B, V> decoder) {
        return new class_9139<>(encoder, decoder);
    }

    public void encode(B buf, V value) {
        encoder.accept(value, buf);
    }

    public V decode(B buf) {
        return decoder.apply(buf);
    }
}
