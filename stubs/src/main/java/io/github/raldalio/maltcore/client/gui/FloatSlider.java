// Replacement for the helper library's decimal slider.
package io.github.raldalio.maltcore.client.gui;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class FloatSlider extends SteppedSlider {
    private final Function<Float, Component> label;
    private final Consumer<Float> onChange;

    public FloatSlider(int x, int y, int width, int height, float min, float max, float step, float initial,
                       Function<Float, Component> label, Consumer<Float> onChange) {
        super(x, y, width, height, min, max, step, initial);
        this.label = label;
        this.onChange = onChange;
        updateMessage();
    }

    @Override
    protected Component label(double value) { return label.apply((float) value); }

    @Override
    protected void changed(double value) { onChange.accept((float) value); }
}
