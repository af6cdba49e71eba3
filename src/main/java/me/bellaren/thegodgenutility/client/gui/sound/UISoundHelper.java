/*
 * Plays short client-side interface sounds. Each public method picks a fixed sound, pitch and
 * volume and passes them to a private play overload. That overload unwraps a wrapped sound if
 * needed and hands it to client.method_1483(). A call made before the client or that object exists
 * does nothing.
 */
package me.bellaren.thegodgenutility.client.gui.sound;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_6880;

/**
 * Plays vanilla UI sounds for toggles, tabs, sliders and buttons.
 */
@Environment(EnvType.CLIENT)
public class UISoundHelper {

    public static void playToggleOnSound() {
        play(class_3417.field_14725.comp_349(), 1.7f, 0.25f);
    }

    public static void playToggleOffSound() {
        // Lower pitch than the toggle-on sound.
        play(class_3417.field_14725.comp_349(), 1.2f, 0.20f);
    }

    public static void playTabSound() {
        play(class_3417.field_40067, 1.6f, 0.25f);
    }

    public static void playSliderTickSound() {
        play(class_3417.field_15204.comp_349(), 1.8f, 0.15f);
    }

    public static void playButtonSound() {
        play(class_3417.field_14725.comp_349(), 1.5f, 0.25f);
    }

    public static void playSaveSound() {
        play(class_3417.field_26980, 1.5f, 0.3f);
    }

    private static void play(class_3414 sound, float pitch, float volume) {
        class_310 client = class_310.method_1551();
        // Returns quietly when the client or method_1483() is not yet available, so callers can
        // trigger sounds at any time without their own null checks.
        if (client == null || client.method_1483() == null) return;
        if (sound == null) return;
        client.method_1483().method_4873(class_1109.method_4757(sound, pitch, volume));
    }

    private static void play(class_6880<class_3414> sound, float pitch, float volume) {
        if (sound == null) return;
        play(sound.comp_349(), pitch, volume);
    }
}
