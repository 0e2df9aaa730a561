/*
 * Intercepts Entity.isCurrentlyGlowing at its start and, for item entities only, overrides the
 * result: false when highlighting is off or the item's id is blocked, otherwise true on the server
 * and the distance filter's answer on the client. Every other entity runs the original method
 * unchanged.
 */
package io.github.raldalio.drophighlighter.mixin;

import io.github.raldalio.drophighlighter.DropHighlighterState;
import io.github.raldalio.drophighlighter.client.GlowDistanceFilter;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public class ItemEntityGlowMixin {

    @Inject(method = "isCurrentlyGlowing", at = @At("HEAD"), cancellable = true)
    private void onIsGlowing(CallbackInfoReturnable<Boolean> cir) {
        if ((Object)this instanceof ItemEntity itemEntity) {
            if (!DropHighlighterState.isHighlightEnabled()) {
                cir.setReturnValue(false);
                return;
            }

            // The registry key prints as namespace:path, the form stored in the blocklist.
            String itemId = BuiltInRegistries.ITEM.getKey(itemEntity.getItem().getItem()).toString();
            if (DropHighlighterState.isItemBlocked(itemId)) {
                cir.setReturnValue(false);
                return;
            }

            // The distance check is applied only on the client side.
            if (itemEntity.level().isClientSide()) {
                cir.setReturnValue(GlowDistanceFilter.isWithinGlowDistance(itemEntity));
            } else {
                cir.setReturnValue(true);
            }
        }
    }
}
