// Stand-in for the game's scrolling list of rows that hold widgets: rows stack from the list's top, shifted by the scroll amount; only the rows inside the list are drawn and take clicks.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>>
        extends AbstractWidget implements ContainerEventHandler {
    private static final int PADDING = 4;

    private final int defaultItemHeight;
    private final List<E> entries = new ArrayList<>();
    private final List<Integer> heights = new ArrayList<>();
    private double scrollAmount;
    private GuiEventListener focused;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.literal(""));
        this.defaultItemHeight = itemHeight;
    }

    public int getRowWidth() { return 220; }

    protected void clearEntries() {
        entries.clear();
        heights.clear();
    }

    protected int addEntry(E entry) { return addEntry(entry, defaultItemHeight); }

    protected int addEntry(E entry, int height) {
        entries.add(entry);
        heights.add(height);
        return entries.size() - 1;
    }

    public void updateSize(int width, HeaderAndFooterLayout layout) {
        this.width = width;
        this.height = layout.getContentHeight();
        setX(0);
        setY(layout.getHeaderHeight());
        scroll(0);
    }

    @Override
    public List<E> children() { return entries; }

    @Override
    public GuiEventListener getFocused() { return focused; }

    @Override
    public void setFocused(GuiEventListener focused) { this.focused = focused; }

    private void scroll(double by) {
        int content = heights.stream().mapToInt(Integer::intValue).sum() + 2 * PADDING;
        scrollAmount = Mth.clamp(scrollAmount + by, 0, Math.max(0, content - height));
    }

    /** Places every row; returns the row whose place holds y, or null when none inside the list does. */
    private E layoutRows(double mouseY) {
        int top = getY() + PADDING - (int) scrollAmount;
        E under = null;
        for (int i = 0; i < entries.size(); i++) {
            E entry = entries.get(i);
            int rowHeight = heights.get(i);
            entry.place(getX() + (width - getRowWidth()) / 2, top, getRowWidth(), rowHeight - PADDING);
            if (mouseY >= top && mouseY < top + rowHeight && mouseY >= getY() && mouseY < getY() + height) {
                under = entry;
            }
            top += rowHeight;
        }
        return under;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        E hovered = layoutRows(mouseY);
        for (E entry : entries) {
            // A row that only partly overlaps the list is drawn whole, because this stub does not
            // clip to the list's box as the game's list does with a scissor; it also draws no
            // scroll bar.
            if (entry.y + entry.height > getY() && entry.y < getY() + height) {
                entry.extractContent(graphics, mouseX, mouseY, entry == hovered, partialTick);
            }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        E entry = isMouseOver(event.x(), event.y()) ? layoutRows(event.y()) : null;
        if (entry == null || !entry.mouseClicked(event, isDoubleClick)) {
            return false;
        }
        setFocused(entry);
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (!isMouseOver(mouseX, mouseY)) {
            return false;
        }
        scroll(-verticalAmount * defaultItemHeight);
        return true;
    }

    public abstract static class Entry<E extends Entry<E>> implements ContainerEventHandler {
        int x;
        int y;
        int width;
        int height;
        private GuiEventListener focused;

        void place(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public abstract List<? extends NarratableEntry> narratables();

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                                            boolean hovered, float partialTick);

        public int getContentX() { return x; }
        public int getContentY() { return y; }
        public int getContentWidth() { return width; }
        public int getContentXMiddle() { return x + width / 2; }
        public int getContentYMiddle() { return y + height / 2; }

        @Override
        public GuiEventListener getFocused() { return focused; }

        @Override
        public void setFocused(GuiEventListener focused) { this.focused = focused; }
    }
}
