/*
 * Builds a settings dialog centered on the screen, with category tabs, a search box, a scrolling
 * list of ConfigEntry rows and Cancel/Save footer buttons. The constructor registers the
 * categories and entries once, binding each entry to a field of the ModConfig instance. The layout
 * method then recomputes the dialog position and list bounds and recreates the widgets. Each
 * frame, rendering and click handling rebuild the visible list the same way (search matches across
 * all categories, otherwise the active tab's entries) and walk it with the same row arithmetic, so
 * the two must stay in step. Only the Save button calls save() on entries and ModConfig.save();
 * Cancel and the close method return to the parent unsaved.
 */
package me.bellaren.thegodgenutility.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.bellaren.thegodgenutility.client.gui.entry.BooleanEntry;
import me.bellaren.thegodgenutility.client.gui.entry.EnumEntry;
import me.bellaren.thegodgenutility.client.gui.entry.SliderEntry;
import me.bellaren.thegodgenutility.client.gui.sound.UISoundHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import unnamed.ModConfig;

/**
 * A custom, self-contained configuration screen with tabs, search bar, and scrolling.
 */
@Environment(EnvType.CLIENT)
public class ModernConfigScreen extends class_437 {
    /**
     * Screen shown again when the dialog leaves through Cancel, Save or the close method.
     */
    private final class_437 parent;

    /**
     * Fixed dialog size in pixels; every offset used for the header, tabs, list bounds and footer
     * is relative to dialogX/dialogY and assumes these sizes.
     */
    private final int dialogWidth = 320;
    private final int dialogHeight = 220;
    private int dialogX;
    private int dialogY;

    /**
     * Vertical bounds of the scrolling list, set in the layout method: 54 below the dialog top
     * down to 34 above its bottom, which gives a 132-pixel viewport with the 220 height.
     */
    private int startY;
    private int endY;
    private final int rowHeight = 20;
    private final int spacing = 4;
    /**
     * Pixels the list is scrolled down. The wheel handler changes it without bounds, and render
     * clamps it to 0..maxScroll on the next frame.
     */
    private double scrollOffset = 0;

    private class_342 searchField;
    private final List<class_339> footerButtons = new ArrayList<>();

    private final List<String> categories = new ArrayList<>();
    /**
     * Starts on the first registered category. A value missing from categories would leave no tab
     * highlighted and an empty list when not searching.
     */
    private String activeCategory = "general";

    /**
     * Registration order is also the display order within a tab, and the order in which keys,
     * typed characters and save() calls reach the entries.
     */
    private final List<ConfigEntry> entries = new ArrayList<>();

    public ModernConfigScreen(class_437 parent) {
        super(class_2561.method_43471("config.thegodgenutility.title"));
        this.parent = parent;

        // Each entry gets the current field value as its starting value and a setter lambda that
        // writes back into this same instance.
        ModConfig config = ModConfig.getInstance();

        // Register categories
        categories.add("general");
        // Category ids serve both as the suffix of each tab's translation key and as the exact
        // strings entries are filtered by; tabs are drawn left to right in this order.
        categories.add("automine");

        // Register entries
        // General Category
        entries.add(new BooleanEntry(
                class_2561.method_43471("config.thegodgenutility.option.shareModList"),
                splitTooltip(class_2561.method_43471("config.thegodgenutility.option.shareModList.tooltip").getString()),
                "general",
                config.shareModList,
                val -> config.shareModList = val
        ));

        // Auto Mine Category
        entries.add(new EnumEntry<>(
                class_2561.method_43471("config.thegodgenutility.option.requiredTool"),
                splitTooltip(class_2561.method_43471("config.thegodgenutility.option.requiredTool.tooltip").getString()),
                "automine",
                config.requiredToolType,
                ModConfig.RequiredToolType.values(),
                type -> class_2561.method_43470(type.getLabel()),
                val -> config.requiredToolType = val
        ));

        // Slider spanning 0 to 100 with a percent suffix, shown in the automine tab.
        entries.add(new SliderEntry(
                class_2561.method_43471("config.thegodgenutility.option.durabilityThreshold"),
                splitTooltip(class_2561.method_43471("config.thegodgenutility.option.durabilityThreshold.tooltip").getString()),
                "automine",
                config.durabilityThresholdPct,
                0,
                100,
                "%",
                val -> config.durabilityThresholdPct = val
        ));

        entries.add(new BooleanEntry(
                class_2561.method_43471("config.thegodgenutility.option.mineInBackground"),
                splitTooltip(class_2561.method_43471("config.thegodgenutility.option.mineInBackground.tooltip").getString()),
                "automine",
                config.mineInBackground,
                val -> config.mineInBackground = val
        ));

        entries.add(new BooleanEntry(
                class_2561.method_43471("config.thegodgenutility.option.afkMiningMode"),
                splitTooltip(class_2561.method_43471("config.thegodgenutility.option.afkMiningMode.tooltip").getString()),
                "automine",
                config.afkMiningMode,
                val -> config.afkMiningMode = val
        ));
    }

    /**
     * Turns an already resolved translation string into one literal line per newline-separated
     * part. A null or blank string gives an empty list, which render skips when drawing tooltips.
     * The text is resolved once, in the constructor, so the lines keep the language that was
     * active when the screen was built.
     */
    private List<class_2561> splitTooltip(String text) {
        if (text == null || text.isBlank()) return List.of();
        return Arrays.stream(text.split("\n"))
                .<class_2561>map(class_2561::method_43470)
                .toList();
    }

    @Override
    protected void method_25426() {
        // Centers the dialog. For example, an 854 by 480 window gives dialogX 267 and dialogY 130;
        // every stored coordinate is recomputed here rather than accumulated.
        this.dialogX = (this.field_22789 - dialogWidth) / 2;
        this.dialogY = (this.field_22790 - dialogHeight) / 2;

        this.startY = dialogY + 54;
        this.endY = dialogY + dialogHeight - 34;

        // Preserve previous search query if recalculated
        String oldText = this.searchField != null ? this.searchField.method_1882() : "";

        // Search field in top-right
        int searchW = 80;
        int searchH = 12;
        // Right-aligned 12 pixels from the dialog edge. Render repeats these same numbers to paint
        // the box behind the field, so both places must change together.
        int searchX = dialogX + dialogWidth - searchW - 12;
        int searchY = dialogY + 9;

        // A new field replaces the old one on each layout pass, and the text copied above is
        // restored into it so a query survives re-layout.
        this.searchField = new class_342(this.field_22793, searchX, searchY, searchW, searchH, class_2561.method_43471("config.thegodgenutility.search"));
        this.searchField.method_1880(32);
        this.searchField.method_1852(oldText);
        // Any text change jumps back to the top, because the newly filtered list may be shorter
        // than the old offset.
        this.searchField.method_1863(text -> {
            scrollOffset = 0;
        });
        // Render paints its own border and fill behind the field at matching coordinates, and the
        // border turns the accent color while the field has focus.
        this.searchField.method_1858(false);
        this.method_37063(this.searchField);

        // Footer buttons
        footerButtons.clear();
        int btnW = 75;
        int btnH = 16;
        // Buttons sit 24 pixels above the dialog bottom, below the footer divider that render
        // draws 30 pixels above the bottom.
        int bottomY = dialogY + dialogHeight - 24;

        // Cancel goes back to the parent without calling save() on any entry or ModConfig.save().
        class_4185 cancelBtn = class_4185.method_46430(class_2561.method_43471("config.thegodgenutility.cancel"), btn -> {
            UISoundHelper.playButtonSound();
            if (this.field_22787 != null) {
                this.field_22787.method_1507(parent);
            }
        }).method_46434(dialogX + dialogWidth - btnW * 2 - 16, bottomY, btnW, btnH).method_46431();
        this.method_37063(cancelBtn);
        // Each button is both passed to method_37063 and kept in footerButtons. Render draws the
        // buttons from this list because it does not call the superclass render.
        footerButtons.add(cancelBtn);

        class_4185 saveBtn = class_4185.method_46430(class_2561.method_43471("config.thegodgenutility.save"), btn -> {
            // Every entry is saved, not only those visible in the current tab or search. This
            // happens before ModConfig.save() so that all values are written in one pass.
            for (ConfigEntry entry : entries) {
                entry.save();
            }
            ModConfig.save();
            UISoundHelper.playSaveSound();
            // If the client reference is null, the settings are still saved but the screen stays
            // open.
            if (this.field_22787 != null) {
                this.field_22787.method_1507(parent);
            }
        }).method_46434(dialogX + dialogWidth - btnW - 10, bottomY, btnW, btnH).method_46431();
        this.method_37063(saveBtn);
        footerButtons.add(saveBtn);
    }

    /**
     * Draws in layers: backdrop, panel, border, header, tabs, then the clipped entry list,
     * scrollbar and widgets, and finally the tooltip, so each later layer appears over the earlier
     * ones.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Backdrop darkener
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x99000000);

        // Dialog main panel background
        context.method_25294(dialogX, dialogY, dialogX + dialogWidth, dialogY + dialogHeight, 0xFF18181B);
        
        // Clean border outlines
        context.method_25294(dialogX, dialogY, dialogX + dialogWidth, dialogY + 1, 0xFF27272A); // top
        context.method_25294(dialogX, dialogY + dialogHeight - 1, dialogX + dialogWidth, dialogY + dialogHeight, 0xFF27272A); // bottom
        context.method_25294(dialogX, dialogY, dialogX + 1, dialogY + dialogHeight, 0xFF27272A); // left
        context.method_25294(dialogX + dialogWidth - 1, dialogY, dialogX + dialogWidth, dialogY + dialogHeight, 0xFF27272A); // right

        // Draw Title
        class_2561 title = class_2561.method_43470("Utility");
        context.method_51439(this.field_22793, title, dialogX + 12, dialogY + 10, 0xFFE4E4E7, false);

        // Drawn custom search background field
        int searchW = 80;
        int searchH = 12;
        int searchX = dialogX + dialogWidth - searchW - 12;
        int searchY = dialogY + 9;
        int searchColor = 0xFF18181B;
        context.method_25294(searchX - 4, searchY - 2, searchX + searchW + 4, searchY + searchH + 2, searchField != null && searchField.method_25370() ? 0xFF6366F1 : 0xFF27272A);
        context.method_25294(searchX - 3, searchY - 1, searchX + searchW + 3, searchY + searchH + 1, searchColor);

        // Draw dividers above and below the tab row
        context.method_25294(dialogX + 1, dialogY + 28, dialogX + dialogWidth - 1, dialogY + 29, 0xFF27272A);
        context.method_25294(dialogX + 1, dialogY + 50, dialogX + dialogWidth - 1, dialogY + 51, 0xFF27272A);

        // Draw tabs under header
        int headerTabStartX = dialogX + 12;
        int headerTabY = dialogY + 34;

        String query = searchField != null ? searchField.method_1882() : "";
        // Any non-empty query, even one made only of spaces, switches to search mode. Tabs then
        // lose their active and hover states and the list spans all categories. Because
        // matchesSearch treats a blank query as matching everything, a query of spaces lists every
        // entry.
        boolean isSearching = !query.isEmpty();

        for (String cat : categories) {
            boolean active = cat.equals(activeCategory) && !isSearching;
            class_2561 catText = class_2561.method_43471("config.thegodgenutility.category." + cat);
            int tw = this.field_22793.method_27525(catText);
            // The hit box spans the label width and dialog rows 30 to 48. The click handler uses
            // the same bounds and the same 14-pixel step, so both must change together.
            boolean isHovered = mouseX >= headerTabStartX && mouseX <= headerTabStartX + tw && mouseY >= dialogY + 30 && mouseY <= dialogY + 48;

            if (active) {
                context.method_25294(headerTabStartX, dialogY + 48, headerTabStartX + tw, dialogY + 50, 0xFF6366F1);
            }

            int textColor = active ? 0xFFFFFFFF : (isHovered && !isSearching ? 0xFFE4E4E7 : 0xFFA1A1AA);
            context.method_51439(this.field_22793, catText, headerTabStartX, headerTabY, textColor, false);

            headerTabStartX += tw + 14;
        }

        // Draw divider above footer
        context.method_25294(dialogX + 1, dialogY + dialogHeight - 30, dialogX + dialogWidth - 1, dialogY + dialogHeight - 29, 0xFF27272A);

        // Filter entries
        List<ConfigEntry> visibleEntries = new ArrayList<>();
        // A search matches by name or tooltip text in any category; otherwise the entry's category
        // must equal the active tab exactly.
        for (ConfigEntry entry : entries) {
            if (isSearching) {
                if (entry.matchesSearch(query)) {
                    visibleEntries.add(entry);
                }
            } else {
                if (entry.getCategory().equals(activeCategory)) {
                    visibleEntries.add(entry);
                }
            }
        }

        int entryStartX = dialogX + 12;
        int rowW = 296;
        // With n rows the list is n row heights plus n-1 gaps, so 7 rows give 140+24=164. With no
        // rows it comes to -4, which maxScroll clamps to 0.
        int totalHeight = visibleEntries.size() * rowHeight + (visibleEntries.size() - 1) * spacing;
        int visibleHeight = endY - startY;
        int maxScroll = Math.max(0, totalHeight - visibleHeight);
        // Clamps any offset the wheel left out of range; for example, 164 pixels of content in the
        // 132 viewport allows offsets 0..32.
        scrollOffset = Math.max(0.0, Math.min(maxScroll, scrollOffset));

        // Clip entries to the list area
        context.method_44379(dialogX + 2, startY, dialogX + dialogWidth - 2, endY);

        // Truncating the offset keeps rows on whole pixels. The click handler truncates the same
        // way, so drawn and clicked rows line up.
        int currentY = startY - (int) scrollOffset;
        ConfigEntry hoveredEntry = null;

        for (ConfigEntry entry : visibleEntries) {
            // Rows wholly outside the viewport are skipped but still advance currentY, so later
            // rows keep their positions.
            if (currentY + rowHeight < startY || currentY > endY) {
                currentY += rowHeight + spacing;
                continue;
            }

            // The pointer must also lie inside the viewport, so a row partly scrolled under the
            // header or footer is not hovered through its clipped part.
            boolean hovered = mouseX >= entryStartX && mouseX <= entryStartX + rowW && mouseY >= currentY && mouseY <= currentY + rowHeight && mouseY >= startY && mouseY <= endY;
            if (hovered) {
                context.method_25294(entryStartX, currentY, entryStartX + rowW, currentY + rowHeight, 0x05FFFFFF);
                // The tooltip triggers only over the left 166 pixels of the 296-pixel row, never
                // over the rightmost 130.
                if (mouseX < entryStartX + rowW - 130) {
                    hoveredEntry = entry;
                }
            }

            entry.render(context, entryStartX, currentY, rowW, rowHeight, mouseX, mouseY, delta);
            context.method_25294(entryStartX, currentY + rowHeight + 1, entryStartX + rowW, currentY + rowHeight + 2, 0xFF27272A);
            currentY += rowHeight + spacing;
        }

        // Ends the clipping begun before the loop, so the scrollbar, widgets and tooltip are not
        // cut to the list area.
        context.method_44380();

        // Custom scrollbar line indicator on right side of dialog
        if (totalHeight > visibleHeight) {
            // The thumb length is the viewport's share of the content: 132/164 of 132 gives 106
            // pixels. This branch needs totalHeight above visibleHeight, so maxScroll is positive
            // and the division below cannot be by zero.
            int sbHeight = (int) ((visibleHeight / (double) totalHeight) * visibleHeight);
            // The thumb travels over the remaining 26 pixels in proportion to the offset; at
            // offset 16 of 32 it sits 13 pixels below startY.
            int thumbY = startY + (int) ((scrollOffset / maxScroll) * (visibleHeight - sbHeight));
            int scrollX = dialogX + dialogWidth - 5;
            context.method_25294(scrollX, thumbY, scrollX + 2, thumbY + sbHeight, (mouseX >= scrollX - 2 && mouseX <= dialogX + dialogWidth && mouseY >= thumbY && mouseY <= thumbY + sbHeight) ? 0xFF52525B : 0xFF27272A);
        }

        // Render search field and footer buttons
        if (searchField != null) {
            // The search field is drawn here explicitly because this render does not call the
            // superclass render.
            searchField.method_25394(context, mouseX, mouseY, delta);
        }

        for (class_339 btn : footerButtons) {
            btn.method_25394(context, mouseX, mouseY, delta);
        }

        // Render tooltips outside scissor so they overlap everything
        if (hoveredEntry != null) {
            // An entry whose tooltip is null or empty shows nothing.
            if (hoveredEntry.getTooltip() != null && !hoveredEntry.getTooltip().isEmpty()) {
                context.method_51434(this.field_22793, hoveredEntry.getTooltip(), mouseX, mouseY);
            }
        }
    }

    /**
     * This background pass only darkens the screen; render paints the same translucent layer again
     * itself.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Ensure linear dark screen with slight transparency
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x99000000);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // Registered widgets (the search field and footer buttons) get the click first; if one of
        // them takes it, tabs and entries are not checked.
        if (super.method_25402(click, doubleClick)) {
            return true;
        }

        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();

        String query = searchField != null ? searchField.method_1882() : "";
        boolean isSearching = !query.isEmpty();

        // Check tabs
        if (mouseY >= dialogY + 30 && mouseY <= dialogY + 48 && !isSearching) {
            // Tabs are ignored while searching. Otherwise this walks the tabs with render's
            // layout, and the first label span containing the pointer becomes active and resets
            // the scroll to the top.
            int tabX = dialogX + 12;
            for (String cat : categories) {
                class_2561 catText = class_2561.method_43471("config.thegodgenutility.category." + cat);
                int tw = this.field_22793.method_27525(catText);
                if (mouseX >= tabX && mouseX <= tabX + tw) {
                    activeCategory = cat;
                    scrollOffset = 0;
                    UISoundHelper.playTabSound();
                    return true;
                }
                tabX += tw + 14;
            }
        }

        // Check entries clicks
        if (mouseX >= dialogX + 5 && mouseX <= dialogX + dialogWidth - 5 && mouseY >= startY && mouseY <= endY) {
            // Built with the same filter render uses, so row positions match what was drawn.
            List<ConfigEntry> visibleEntries = new ArrayList<>();
            for (ConfigEntry entry : entries) {
                if (!isSearching) {
                    if (entry.getCategory().equals(activeCategory)) {
                        visibleEntries.add(entry);
                    }
                } else {
                    if (entry.matchesSearch(query)) {
                        visibleEntries.add(entry);
                    }
                }
            }

            int entryStartX = dialogX + 12;
            int rowW = 296;
            int currentYPos = startY - (int) scrollOffset;

            for (ConfigEntry entry : visibleEntries) {
                // Every row that overlaps the viewport is offered the click with its bounds, in
                // order, and the first that returns true ends the loop. Rows fully outside the
                // viewport are skipped but still advance the position.
                if (currentYPos + rowHeight >= startY && currentYPos <= endY) {
                    if (entry.mouseClicked(mouseX, mouseY, button, entryStartX, currentYPos, rowW, rowHeight)) {
                        return true;
                    }
                }
                currentYPos += rowHeight + spacing;
            }
        }

        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Each wheel unit moves the list 14 pixels, and a positive vertical amount scrolls toward
        // the top. The event is always consumed, wherever the pointer is.
        double scrollStep = 14.0;
        scrollOffset -= verticalAmount * scrollStep;
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Keys go to every entry, not only the visible ones, until one consumes the key; otherwise
        // the superclass handles it.
        for (ConfigEntry entry : entries) {
            if (entry.keyPressed(input)) {
                return true;
            }
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25400(class_11905 input) {
        // Typed characters follow the same rule as keys: all entries in order first, then the
        // superclass.
        for (ConfigEntry entry : entries) {
            if (entry.charTyped(input)) {
                return true;
            }
        }
        return super.method_25400(input);
    }

    @Override
    public void method_25419() {
        // Returns to the parent without calling save() on any entry or ModConfig.save().
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
