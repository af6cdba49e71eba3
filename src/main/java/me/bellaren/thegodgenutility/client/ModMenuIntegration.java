/*
 * Gives Mod Menu a factory that builds this mod's config screen, with the screen that was open
 * passed in as its parent.
 */
package me.bellaren.thegodgenutility.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.bellaren.thegodgenutility.client.gui.ModernConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Mod Menu's entry for this mod, named in fabric.mod.json: it opens the config screen.
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference fits create(parent), so each open makes a new screen.
        return ModernConfigScreen::new;
    }
}
