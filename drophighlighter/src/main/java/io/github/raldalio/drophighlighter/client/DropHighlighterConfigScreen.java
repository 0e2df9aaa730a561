/*
 * Builds a scrolling settings screen whose rows edit the highlight toggle, the glow distance
 * bounds, the radar options and an item blocklist, writing each change straight to
 * DropHighlighterConfig. init creates every widget once. rebuildList then fills the list with row
 * wrappers around those same widgets, so rebuilding after each blocklist edit keeps slider and
 * search state. Typing in the search box refills a suggestion list from the item registry. The
 * screen draws those suggestions as a dropdown over the list and handles clicks and scrolls inside
 * it before the normal widgets see them.
 */
package io.github.raldalio.drophighlighter.client;

import io.github.raldalio.drophighlighter.DropHighlighterConfig;
import io.github.raldalio.maltcore.client.gui.FloatSlider;
import io.github.raldalio.maltcore.client.gui.IntSlider;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class DropHighlighterConfigScreen extends Screen {

    private final Screen parent;
    /**
     * The header holds the title, the contents hold the scrolling list and the footer holds the
     * Done button; repositionElements sizes the list to the space between them.
     */
    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
    /**
     * These widgets are created once in init and reused by every rebuildList, so their values and
     * focus survive list rebuilds.
     */
    private EditBox searchBox;
    private Button toggleButton;
    private AbstractWidget glowMinSlider;
    private AbstractWidget glowMaxSlider;
    private Button radarToggleButton;
    private AbstractWidget radarRangeSlider;
    private AbstractWidget radarNearSlider;
    private AbstractWidget radarFarSlider;
    private AbstractWidget radarScaleSlider;
    private Button addButton;
    private Button recommendedButton;
    private ConfigList configList;

    /**
     * Matching item ids for the current search text, at most 100, in the order the dropdown shows
     * them; the list is emptied whenever the text changes.
     */
    private final List<String> suggestions = new ArrayList<>();
    /**
     * Index of the first suggestion shown; kept between 0 and suggestions.size() - 8 so the
     * dropdown never reads past the list.
     */
    private int suggestionScroll = 0;
    /**
     * Together these set the dropdown height: up to 8 rows of 16 pixels, so 128 pixels at most.
     */
    private static final int MAX_VISIBLE_SUGGESTIONS = 8;
    private static final int SUGGESTION_ITEM_HEIGHT = 16;

    public DropHighlighterConfigScreen(Screen parent) {
        super(Component.translatable("screen.drophighlighter.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        layout.addToHeader(new StringWidget(title, font));

        // The list is the layout's content element, so visitWidgets below registers it, and the
        // list in turn routes input to its rows' widgets.
        configList = layout.addToContents(new ConfigList(minecraft));

        // The config value is flipped first and the label is rebuilt from the new state, so the
        // label always matches what was stored.
        toggleButton = Button.builder(getToggleText(), button -> {
                    DropHighlighterConfig.toggle();
                    button.setMessage(getToggleText());
                })
                .width(200)
                .build();

        // the glow slider's max is the item range made visible by the "Render Distance" and
        // "Entity Distance Scaling" settings; one extra notch past it stands in for "unlimited"
        // and maps to max = 0
        int visible = GlowDistanceFilter.visibleRange();
        // Example: render distance 12 and scaling 1.0 give visible = 24, so the min slider spans 0
        // to 23 and the max slider spans 1 to 25, with 25 meaning unlimited.
        int unlimitedNotch = visible + 1;
        // The min is clamped to visible - 1 both on display and on save, so a stored value beyond
        // the current view range shows and saves as the top notch; when visible is 1 the range is
        // widened to 0..1 so it is not empty, yet the value still clamps to 0.
        glowMinSlider = new IntSlider(0, 0, 200, 20, 0, Math.max(1, visible - 1), 1,
                Math.min(DropHighlighterConfig.getGlowMinDistance(), visible - 1),
                v -> Component.translatable("screen.drophighlighter.config.glow.min", v),
                v -> DropHighlighterConfig.setGlowMinDistance(Math.min(v, visible - 1)));
        int glowMax = DropHighlighterConfig.getGlowMaxDistance();
        // A stored unlimited value starts on the extra notch, and a finite value larger than
        // visible is shown clamped to visible; the unlimited label also shows visible, so the
        // player sees the range actually reached.
        glowMaxSlider = new IntSlider(0, 0, 200, 20, 1, unlimitedNotch, 1,
                glowMax == DropHighlighterConfig.GLOW_DISTANCE_UNLIMITED ? unlimitedNotch : Math.min(glowMax, visible),
                v -> v >= unlimitedNotch
                        ? Component.translatable("screen.drophighlighter.config.glow.max.unlimited", visible)
                        : Component.translatable("screen.drophighlighter.config.glow.max", v),
                v -> DropHighlighterConfig.setGlowMaxDistance(v >= unlimitedNotch ? DropHighlighterConfig.GLOW_DISTANCE_UNLIMITED : v));

        radarToggleButton = Button.builder(getRadarToggleText(), button -> {
                    DropHighlighterConfig.toggleRadar();
                    button.setMessage(getRadarToggleText());
                })
                .width(200)
                .build();

        // Radar range moves in steps of 8 from 8 to 128, the near range in single steps from 0 to
        // 16, and the far on-screen range in steps of 4 from 8 to 128.
        radarRangeSlider = new IntSlider(0, 0, 200, 20, 8, 128, 8,
                DropHighlighterConfig.getRadarRange(),
                v -> Component.translatable("screen.drophighlighter.config.radar.range", v),
                DropHighlighterConfig::setRadarRange);

        radarNearSlider = new IntSlider(0, 0, 200, 20, 0, 16, 1,
                DropHighlighterConfig.getRadarNearRange(),
                v -> Component.translatable("screen.drophighlighter.config.radar.near", v),
                DropHighlighterConfig::setRadarNearRange);

        radarFarSlider = new IntSlider(0, 0, 200, 20, 8, 128, 4,
                DropHighlighterConfig.getRadarFarOnScreenRange(),
                v -> Component.translatable("screen.drophighlighter.config.radar.far", v),
                DropHighlighterConfig::setRadarFarOnScreenRange);

        // Scale is stored as a factor from 0.5 to 3.0 in quarter steps and labelled as a
        // percentage, e.g. 1.25 shows as 125%.
        radarScaleSlider = new FloatSlider(0, 0, 200, 20, 0.5f, 3.0f, 0.25f,
                DropHighlighterConfig.getRadarScale(),
                v -> Component.translatable("screen.drophighlighter.config.radar.scale", String.format("%.0f%%", v * 100)),
                DropHighlighterConfig::setRadarScale);

        searchBox = new EditBox(font, 0, 0, 160, 20,
                Component.translatable("screen.drophighlighter.config.blocklist.search"));
        searchBox.setHint(Component.translatable("screen.drophighlighter.config.blocklist.search.hint"));
        searchBox.setMaxLength(256);
        // Every text change, including the setValue("") calls after an item is added, reruns the
        // search, so clearing the box also empties the dropdown.
        searchBox.setResponder(this::onSearchChanged);

        addButton = Button.builder(Component.translatable("screen.drophighlighter.config.blocklist.add"), button -> addItemToBlocklist())
                .width(40)
                .build();

        // Adds only recommended items that are registered and not yet blocked, then rebuilds so
        // the new rows appear and the button is disabled.
        recommendedButton = Button.builder(Component.translatable("screen.drophighlighter.config.blocklist.recommended"), button -> {
                    DropHighlighterConfig.addAllToBlocklist(missingRecommendedIgnores());
                    rebuildList();
                })
                .width(200)
                .tooltip(Tooltip.create(Component.translatable("screen.drophighlighter.config.blocklist.recommended.tooltip")))
                .build();

        rebuildList();

        layout.addToFooter(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .width(200)
                .build());

        // Registers the header, the list and the footer as renderable, clickable children; the
        // rows' widgets are reached through the list and are not registered directly.
        layout.visitWidgets(this::addRenderableWidget);

        repositionElements();
    }

    @Override
    protected void repositionElements() {
        // The layout must be arranged first so the header and footer sizes are known when the list
        // takes the space between them.
        layout.arrangeElements();
        configList.updateSize(this.width, this.layout);
    }

    /**
     * Discards all rows and recreates them in a fixed order: the highlight toggle, the glow
     * sliders, the radar section, the blocklist controls, then one row per blocked id sorted by
     * its full id string. Label rows get height 16; the rest use the list's default of 24.
     */
    private void rebuildList() {
        configList.clearEntries();

        configList.addEntry(new ButtonEntry(toggleButton));
        configList.addEntry(new ButtonEntry(glowMinSlider));
        configList.addEntry(new ButtonEntry(glowMaxSlider));

        configList.addEntry(new LabelEntry(Component.translatable("screen.drophighlighter.config.radar.title"), false), 16);
        configList.addEntry(new ButtonEntry(radarToggleButton));
        configList.addEntry(new ButtonEntry(radarRangeSlider));
        configList.addEntry(new ButtonEntry(radarNearSlider));
        configList.addEntry(new ButtonEntry(radarFarSlider));
        configList.addEntry(new ButtonEntry(radarScaleSlider));

        // Blocklist section
        configList.addEntry(new LabelEntry(Component.translatable("screen.drophighlighter.config.blocklist.title"), false), 16);
        configList.addEntry(new LabelEntry(
                        Component.translatable("screen.drophighlighter.config.blocklist.subtitle")
                                .withStyle(ChatFormatting.GRAY), true), 16);
        configList.addEntry(new SearchEntry(searchBox, addButton));
        // Re-evaluated on each rebuild, so the button is disabled once every recommended item that
        // exists is blocked.
        recommendedButton.active = !missingRecommendedIgnores().isEmpty();
        configList.addEntry(new ButtonEntry(recommendedButton));

        // Sorting happens on a new list, not on the collection returned by the config.
        List<String> sorted = new ArrayList<>(DropHighlighterConfig.getBlocklist());
        sorted.sort(String::compareTo);

        for (String itemId : sorted) {
            configList.addEntry(new BlocklistItemEntry(itemId));
        }
    }

    /**
     * Scroll resets to the top on every change so it cannot point past a shorter result list.
     */
    private void onSearchChanged(String text) {
        suggestions.clear();
        suggestionScroll = 0;

        // Empty text shows no dropdown at all rather than the whole registry.
        if (text.isEmpty()) {
            return;
        }

        // Registry ids are lowercase, so lowercasing the input makes matching case-insensitive.
        String lower = text.toLowerCase();
        // At most 100 matches are kept, and the dropdown shows 8 of them at a time, scrolling
        // through the rest.
        BuiltInRegistries.ITEM.keySet().stream()
                .map(Identifier::toString)
                .filter(id -> id.contains(lower))
                .filter(id -> !DropHighlighterConfig.isItemBlocked(id))
                // exact name matches first, then name prefix matches, then the rest alphabetically
                .sorted((a, b) -> {
                    // The name is the part after the colon; an id without a colon gives indexOf
                    // -1, so the whole string is used. Example for "coal": minecraft:coal (exact)
                    // sorts before minecraft:coal_block (prefix), which sorts before
                    // minecraft:charcoal (substring only).
                    String nameA = a.substring(a.indexOf(':') + 1);
                    String nameB = b.substring(b.indexOf(':') + 1);

                    boolean exactA = nameA.equals(lower);
                    boolean exactB = nameB.equals(lower);
                    if (exactA != exactB) {
                        return exactA ? -1 : 1;
                    }

                    boolean startsA = nameA.startsWith(lower);
                    boolean startsB = nameB.startsWith(lower);
                    if (startsA != startsB) {
                        return startsA ? -1 : 1;
                    }

                    // Ties fall back to the full id, so the namespace decides the order between
                    // items from different mods.
                    return a.compareTo(b);
                })
                .limit(100)
                .forEach(suggestions::add);
    }

    /**
     * Runs on the Add button. Text that parses to a registered item id is added as it is;
     * otherwise the first unblocked id containing the text is added. On success the box is cleared
     * and the list rebuilt; if nothing matches, the text stays.
     */
    private void addItemToBlocklist() {
        String text = searchBox.getValue().trim();
        if (text.isEmpty()) {
            return;
        }

        // Text with characters not allowed in ids gives null here and goes on to the substring
        // search.
        Identifier id = Identifier.tryParse(text);
        if (id != null && BuiltInRegistries.ITEM.containsKey(id)) {
            String itemId = id.toString();
            if (!DropHighlighterConfig.isItemBlocked(itemId)) {
                DropHighlighterConfig.addToBlocklist(itemId);
                searchBox.setValue("");
                rebuildList();
            }
            // A valid, registered id that is already blocked stops here without trying the
            // substring search.
            return;
        }

        // treat the whole string as a substring search, so e.g. "coal" adds the first matching item
        String lower = text.toLowerCase();
        // Unlike the dropdown, this ordering has no exact-name preference: it takes the first
        // matching id alphabetically.
        BuiltInRegistries.ITEM.keySet().stream()
                .map(Identifier::toString)
                .filter(s -> s.contains(lower))
                .filter(s -> !DropHighlighterConfig.isItemBlocked(s))
                .sorted()
                .findFirst()
                .ifPresent(itemId -> {
                    DropHighlighterConfig.addToBlocklist(itemId);
                    searchBox.setValue("");
                    rebuildList();
                });
    }

    // recommended-ignore items that aren't already blocklisted and actually exist in this game/mod set
    private List<String> missingRecommendedIgnores() {
        List<String> result = new ArrayList<>();
        for (String itemId : DropHighlighterConfig.RECOMMENDED_IGNORES) {
            if (DropHighlighterConfig.isItemBlocked(itemId)) {
                continue;
            }
            // Ids from the recommended list that are absent from this game's item registry are
            // dropped, so the button never adds unknown ids.
            Identifier id = Identifier.tryParse(itemId);
            if (id != null && BuiltInRegistries.ITEM.containsKey(id)) {
                result.add(itemId);
            }
        }
        return result;
    }

    private Component getToggleText() {
        return DropHighlighterConfig.isHighlightEnabled()
                ? Component.translatable("screen.drophighlighter.config.highlight.on")
                : Component.translatable("screen.drophighlighter.config.highlight.off");
    }

    private Component getRadarToggleText() {
        return DropHighlighterConfig.isRadarEnabled()
                ? Component.translatable("screen.drophighlighter.config.radar.on")
                : Component.translatable("screen.drophighlighter.config.radar.off");
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawn after the screen's widgets so the dropdown covers the list rows beneath the search
        // box.
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);

        // suggestion dropdown, drawn below the search box on top of the list
        if (suggestions.isEmpty() || searchBox == null) {
            return;
        }

        int x = searchBox.getX();
        int y = searchBox.getY() + searchBox.getHeight();
        int w = searchBox.getWidth();
        // Fewer than 8 matches shrink the box to fit them.
        int visible = Math.min(suggestions.size(), MAX_VISIBLE_SUGGESTIONS);
        int h = visible * SUGGESTION_ITEM_HEIGHT;

        // A translucent black backing is drawn first, then a lighter strip over the hovered row.
        guiGraphics.fill(x, y, x + w, y + h, 0xE0000000);

        for (int i = 0; i < visible; i++) {
            int itemY = y + i * SUGGESTION_ITEM_HEIGHT;
            boolean hovered = mouseX >= x && mouseX < x + w && mouseY >= itemY && mouseY < itemY + SUGGESTION_ITEM_HEIGHT;

            if (hovered) {
                guiGraphics.fill(x + 1, itemY, x + w - 1, itemY + SUGGESTION_ITEM_HEIGHT, 0x40FFFFFF);
            }

            // Rows show suggestions from suggestionScroll onward; the scroll clamp keeps i +
            // suggestionScroll below the list size.
            guiGraphics.text(font, suggestions.get(i + suggestionScroll), x + 4, itemY + 4, 0xFFFFFFFF);
        }

        // Example with 20 suggestions: h = 128, the thumb height is max(4, 128 * 8 / 20) = 51,
        // maxScroll is 12, and at scroll 6 the thumb top sits (128 - 51) * 6 / 12 = 38 pixels
        // down.
        if (suggestions.size() > MAX_VISIBLE_SUGGESTIONS) {
            int sbX = x + w - 3;
            int thumbH = Math.max(4, h * MAX_VISIBLE_SUGGESTIONS / suggestions.size());
            int maxScroll = suggestions.size() - MAX_VISIBLE_SUGGESTIONS;
            int thumbY = y + (h - thumbH) * suggestionScroll / maxScroll;
            guiGraphics.fill(sbX, y, sbX + 2, y + h, 0x40FFFFFF);
            guiGraphics.fill(sbX, thumbY, sbX + 2, thumbY + thumbH, 0xC0FFFFFF);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean isDoubleClick) {
        // Checked before the normal handlers, so a click on a dropdown row, which overlaps list
        // rows, adds that item instead of reaching the widget underneath.
        if (!suggestions.isEmpty() && searchBox != null) {
            int x = searchBox.getX();
            int y = searchBox.getY() + searchBox.getHeight();
            int w = searchBox.getWidth();
            int visible = Math.min(suggestions.size(), MAX_VISIBLE_SUGGESTIONS);

            if (mouseButtonEvent.x() >= x && mouseButtonEvent.x() < x + w) {
                // Floor keeps clicks above the dropdown negative so the row check rejects them;
                // e.g. a click 37 pixels below the dropdown's top edge is row 2.
                int row = (int) Math.floor((mouseButtonEvent.y() - y) / SUGGESTION_ITEM_HEIGHT);
                int index = row + suggestionScroll;

                if (row >= 0 && row < visible && index < suggestions.size()) {
                    // The suggestions already exclude ids that were blocked when the search ran.
                    DropHighlighterConfig.addToBlocklist(suggestions.get(index));
                    // Clearing the box also clears the suggestions through the search responder,
                    // which closes the dropdown.
                    searchBox.setValue("");
                    rebuildList();
                    return true;
                }
            }
        }

        return super.mouseClicked(mouseButtonEvent, isDoubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Only a dropdown with more than 8 matches scrolls; otherwise the wheel goes to the list.
        if (!suggestions.isEmpty() && searchBox != null && suggestions.size() > MAX_VISIBLE_SUGGESTIONS) {
            int x = searchBox.getX();
            int y = searchBox.getY() + searchBox.getHeight();
            int w = searchBox.getWidth();
            int h = MAX_VISIBLE_SUGGESTIONS * SUGGESTION_ITEM_HEIGHT;

            if (mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h) {
                int maxScroll = suggestions.size() - MAX_VISIBLE_SUGGESTIONS;
                // Wheel up gives a positive amount and moves toward the first match; the result is
                // clamped to 0..maxScroll, e.g. 20 matches allow 0 to 12.
                suggestionScroll = Math.max(0, Math.min(maxScroll, suggestionScroll - (int) verticalAmount));
                return true;
            }
        }

        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void onClose() {
        // parent is null when the screen is opened from a key binding.
        this.minecraft.setScreenAndShow(parent);
    }

    /**
     * Scrolling list of config rows, 260 pixels wide, with a default row height of 24.
     */
    private class ConfigList extends ContainerObjectSelectionList<ConfigEntry> {

        public ConfigList(Minecraft minecraft) {
            super(minecraft, 0, 0, 0, 24);
        }

        @Override
        public int getRowWidth() {
            return 260;
        }

        /**
         * These overrides only forward to the superclass, which lets the enclosing screen call
         * them on configList.
         */
        @Override
        public void clearEntries() {
            super.clearEntries();
        }

        @Override
        public int addEntry(ConfigEntry entry) {
            return super.addEntry(entry);
        }

        @Override
        public int addEntry(ConfigEntry entry, int height) {
            return super.addEntry(entry, height);
        }
    }

    /**
     * Common row type, so the list can hold buttons, labels, the search row and blocklist rows
     * together.
     */
    private abstract class ConfigEntry extends ContainerObjectSelectionList.Entry<ConfigEntry> {
    }

    private class ButtonEntry extends ConfigEntry {
        private final AbstractWidget button;

        public ButtonEntry(AbstractWidget button) {
            this.button = button;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY,
                                   boolean hovered, float partialTick) {
            // The position is set every frame from the row's current place, because scrolling
            // moves rows and the shared widget has no fixed spot of its own.
            button.setX(getContentXMiddle() - button.getWidth() / 2);
            button.setY(getContentY());
            button.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            // Listing the widget as a child lets the list pass clicks, keys and focus to it.
            return List.of(button);
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of(button);
        }
    }

    /**
     * Text-only row; with no children it takes no input or focus, and gray selects the lighter
     * subtitle colour.
     */
    private class LabelEntry extends ConfigEntry {
        private final Component text;
        private final boolean gray;

        public LabelEntry(Component text, boolean gray) {
            this.text = text;
            this.gray = gray;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY,
                                   boolean hovered, float partialTick) {
            int color = gray ? 0xFFAAAAAA : 0xFFFFFFFF;
            // Subtracting 4 lifts the text by about half a line, so it centres on the row's
            // middle.
            guiGraphics.centeredText(font, text, getContentXMiddle(), getContentYMiddle() - 4, color);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of();
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of();
        }
    }

    private class SearchEntry extends ConfigEntry {
        private final EditBox editBox;
        private final Button addBtn;

        public SearchEntry(EditBox editBox, Button addBtn) {
            this.editBox = editBox;
            this.addBtn = addBtn;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY,
                                   boolean hovered, float partialTick) {
            // The box and the Add button are centred as one group with a 4-pixel gap: 160 + 4 + 40
            // = 204 pixels wide, starting 102 pixels left of centre.
            int totalWidth = editBox.getWidth() + 4 + addBtn.getWidth();
            int startX = getContentXMiddle() - totalWidth / 2;

            editBox.setX(startX);
            editBox.setY(getContentY());
            editBox.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);

            addBtn.setX(startX + editBox.getWidth() + 4);
            addBtn.setY(getContentY());
            addBtn.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of(editBox, addBtn);
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of(editBox, addBtn);
        }
    }

    /**
     * One row per blocked id, each with its own remove button, which is created anew on each
     * rebuild.
     */
    private class BlocklistItemEntry extends ConfigEntry {
        private final String itemId;
        private final Button removeButton;

        public BlocklistItemEntry(String itemId) {
            this.itemId = itemId;
            this.removeButton = Button.builder(Component.translatable("screen.drophighlighter.config.blocklist.remove"), button -> {
                        // Removing an id rebuilds the whole list, which replaces this row.
                        DropHighlighterConfig.removeFromBlocklist(BlocklistItemEntry.this.itemId);
                        rebuildList();
                    })
                    .size(20, 20)
                    .build();
        }

        @Override
        public void extractContent(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY,
                                   boolean hovered, float partialTick) {
            guiGraphics.text(font, itemId, getContentX(), getContentYMiddle() - 4, 0xFFFFFFFF);

            // The button is right-aligned in the row, while the id text starts at the row's left
            // edge.
            removeButton.setX(getContentX() + getContentWidth() - 20);
            removeButton.setY(getContentY());
            removeButton.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of(removeButton);
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of(removeButton);
        }
    }
}
