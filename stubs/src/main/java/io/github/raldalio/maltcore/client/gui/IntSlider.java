// Replacement for the helper library's whole-number slider.
package io.github.raldalio.maltcore.client.gui;

import java.util.function.IntConsumer;
import java.util.function.IntFunction;

import net.minecraft.network.chat.Component;

public class IntSlider extends SteppedSlider {
    private final IntFunction<Component> label;
    private final IntConsumer onChange;

    public IntSlider(int x, int y, int width, int height, int min, int max, int step, int initial,
                     IntFunction<Component> label, IntConsumer onChange) {
        super(x, y, width, height, min, max, step, initial);
        this.label = label;
        this.onChange = onChange;
        updateMessage();
    }

    @Override
    protected Component label(double value) { return label.apply((int) Math.round(value)); }

    @Override
    protected void changed(double value) { onChange.accept((int) Math.round(value)); }
}
