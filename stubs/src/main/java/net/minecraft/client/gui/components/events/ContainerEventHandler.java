// Stand-in for the game's listener of child listeners: input goes to the child under the pointer, which then has the focus, and typing goes to the focused child.
package net.minecraft.client.gui.components.events;

import java.util.List;

import net.minecraft.client.input.MouseButtonEvent;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> children();

    GuiEventListener getFocused();

    void setFocused(GuiEventListener focused);

    @Override
    default boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        for (GuiEventListener child : children()) {
            if (child.mouseClicked(event, isDoubleClick)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return children().stream().anyMatch(child -> child.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount));
    }

    @Override
    default boolean charTyped(String text) { return getFocused() != null && getFocused().charTyped(text); }
}
