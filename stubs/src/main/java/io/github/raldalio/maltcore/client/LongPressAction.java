// Replacement for the helper library's tap-or-hold key action, driven once per client tick.
package io.github.raldalio.maltcore.client;

import net.minecraft.client.KeyMapping;

public class LongPressAction {
    private final KeyMapping key;
    private final int longPressTicks;
    private final Runnable onTap;
    private final Runnable onHold;
    private int heldTicks;

    public LongPressAction(KeyMapping key, int longPressTicks, Runnable onTap, Runnable onHold) {
        this.key = key;
        this.longPressTicks = longPressTicks;
        this.onTap = onTap;
        this.onHold = onHold;
    }

    /** Holding for longPressTicks runs onHold once; a release before that runs onTap. */
    public void tick() {
        if (key.isDown()) {
            if (++heldTicks == longPressTicks) {
                onHold.run();
            }
            return;
        }
        if (heldTicks > 0 && heldTicks < longPressTicks) {
            onTap.run();
        }
        heldTicks = 0;
    }
}
