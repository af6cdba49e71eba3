/*
 * Loads the saved config, registers the codecs of three client-to-server payloads, and on each
 * server join sends the ids of all loaded mods as one comma-joined string, but only while
 * shareModList is on. Registration comes first because Fabric API cannot send a payload type it
 * has no codec for.
 */
package me.bellaren.thegodgenutility.client;

import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;

import unnamed.AfkPayload;
import unnamed.ModConfig;
import unnamed.ModListPayload;
import unnamed.VerifyPayload;

/**
 * The mod's client entrypoint, named in fabric.mod.json.
 */
@Environment(EnvType.CLIENT)
public class TheGodGenUtilityClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModConfig.load();

        PayloadTypeRegistry.playC2S().register(AfkPayload.ID, AfkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ModListPayload.ID, ModListPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(VerifyPayload.ID, VerifyPayload.CODEC);

        // The setting is read at join time, since load() replaces the config instance.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (!ModConfig.getInstance().shareModList) return;
            // Ids are joined in getAllMods() order with bare commas: mods a and b give "a,b", and
            // a single mod gives just its id.
            String modIds = FabricLoader.getInstance().getAllMods().stream()
                    .map(mod -> mod.getMetadata().getId())
                    .collect(Collectors.joining(","));
            // Sent once per join, so turning sharing on mid-session sends nothing until the next
            // join.
            ClientPlayNetworking.send(new ModListPayload(modIds));
        });
    }
}
