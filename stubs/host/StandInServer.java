// Stand-in for a game server (none runs here): a join fires the client's join event, and each
// payload's bytes are decoded with the codec registered for its id, kept and printed.
package host;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class StandInServer {
    public static final List<class_8710> RECEIVED = new ArrayList<>();

    public static void join(class_310 client) {
        // Unlike a real join, there is no connection behind the handler and sender; both are fresh
        // objects.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_634(), new PacketSender() {}, client);
    }

    public static void receive(class_8710.class_9154<?> id, byte[] bytes) {
        class_8710 payload = PayloadTypeRegistry.playC2S().codec(id).decode(new class_9129(Unpooled.wrappedBuffer(bytes)));
        RECEIVED.add(payload);
        System.out.println("server got " + id.id() + ": " + payload);
    }
}
