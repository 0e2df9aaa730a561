// Replacement for the helper library's slider base: a value from min to max, snapped to steps from min, with a label of the value and a handler for each change.
package io.github.raldalio.maltcore.client.gui;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

abstract class SteppedSlider extends AbstractSliderButton {
    private final double min;
    private final double max;
    private final double step;

    SteppedSlider(int x, int y, int width, int height, double min, double max, double step, double initial) {
        super(x, y, width, height, Component.literal(""), (Mth.clamp(initial, min, max) - min) / (max - min));
        this.min = min;
        this.max = max;
        this.step = step;
    }

    private double stepped() {
        return Mth.clamp(min + Math.round(value * (max - min) / step) * step, min, max);
    }

    @Override
    protected void updateMessage() { setMessage(label(stepped())); }

    @Override
    protected void applyValue() {
        double stepped = stepped();
        value = (stepped - min) / (max - min);
        changed(stepped);
    }

    protected abstract Component label(double value);

    protected abstract void changed(double value);
}
