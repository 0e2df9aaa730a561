// Stand-in for the game's screen layout: a header and a footer band, each 33 high, with the contents between them; each widget is centred in its band.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public class HeaderAndFooterLayout {
    private static final int BAND_HEIGHT = 33;

    private final Screen screen;
    private final List<AbstractWidget> header = new ArrayList<>();
    private final List<AbstractWidget> contents = new ArrayList<>();
    private final List<AbstractWidget> footer = new ArrayList<>();

    public HeaderAndFooterLayout(Screen screen) { this.screen = screen; }

    public <T extends AbstractWidget> T addToHeader(T widget) {
        header.add(widget);
        return widget;
    }

    public <T extends AbstractWidget> T addToContents(T widget) {
        contents.add(widget);
        return widget;
    }

    public <T extends AbstractWidget> T addToFooter(T widget) {
        footer.add(widget);
        return widget;
    }

    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        header.forEach(visitor);
        contents.forEach(visitor);
        footer.forEach(visitor);
    }

    public int getHeaderHeight() { return BAND_HEIGHT; }
    public int getContentHeight() { return screen.height - 2 * BAND_HEIGHT; }

    public void arrangeElements() {
        center(header, 0, BAND_HEIGHT);
        center(contents, BAND_HEIGHT, getContentHeight());
        center(footer, screen.height - BAND_HEIGHT, BAND_HEIGHT);
    }

    private void center(List<AbstractWidget> widgets, int top, int bandHeight) {
        for (AbstractWidget widget : widgets) {
            widget.setX((screen.width - widget.getWidth()) / 2);
            widget.setY(top + (bandHeight - widget.getHeight()) / 2);
        }
    }
}
