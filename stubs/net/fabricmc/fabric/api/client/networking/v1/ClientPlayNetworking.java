// Stand-in for Fabric API's ClientPlayNetworking (not served here): encodes a payload with the
// codec registered for its id and hands the bytes to the stand-in server.
package net.fabricmc.fabric.api.client.networking.v1;

import host.StandInServer;
import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    public static void send(class_8710 payload) {
        class_8710.class_9154<?> id = payload.method_56479();
        class_9129 buf = new class_9129(Unpooled.buffer());
        PayloadTypeRegistry.playC2S().codec(id).encode(buf, payload);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.method_52979(bytes);
        // Fabric API throws when the client is not connected; this delivers at once, joined or
        // not.
        StandInServer.receive(id, bytes);
    }
}
