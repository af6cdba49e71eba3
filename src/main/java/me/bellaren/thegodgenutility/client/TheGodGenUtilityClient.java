package me.bellaren.thegodgenutility.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.ModConfig;

/**
 * The mod's client entrypoint, named in fabric.mod.json.
 */
@Environment(EnvType.CLIENT)
public class TheGodGenUtilityClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModConfig.load();
    }
}
