// Stand-in for Minecraft's PositionedSoundInstance (not served here): a sound to play at a pitch and volume.
package net.minecraft;

public record class_1109(class_3414 sound, float pitch, float volume) {
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, pitch, volume);
    }
}
