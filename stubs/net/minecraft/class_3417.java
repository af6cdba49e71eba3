// Stand-in for Minecraft's SoundEvents (not served here): the sounds the mod plays, by their ids.
package net.minecraft;

/**
 * These sounds are built but never registered, unlike Minecraft's.
 */
public final class class_3417 {
    public static final class_6880<class_3414> field_14725 = new class_6880<>(sound("ui.button.click"));
    public static final class_6880<class_3414> field_15204 = new class_6880<>(sound("block.note_block.hat"));
    public static final class_3414 field_40067 = sound("item.book.page_turn");
    public static final class_3414 field_26980 = sound("block.amethyst_block.chime");

    private static class_3414 sound(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }
}
