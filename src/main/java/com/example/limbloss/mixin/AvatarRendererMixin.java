/*
 * Copies an avatar's limb state into its render state after vanilla extraction has finished, so
 * that PlayerModelMixin can read it while the model is posed. The missing mask, the regrowing mask
 * and a regrowth progress value are stored under three LimbRender keys. The progress value is
 * computed from the partial tick, so it can change smoothly between game ticks.
 */
package com.example.limbloss.mixin;

import com.example.limbloss.Limbs;
import com.example.limbloss.client.LimbRender;

import net.minecraft.client.renderer.entity.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hands the missing / regrowing limbs of players and mannequin corpses to the render state. */
@Mixin(AvatarRenderer.class)
public abstract class AvatarRendererMixin {

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void limbloss$extract(Avatar avatar, AvatarRenderState state, float partialTick, CallbackInfo ci) {
        state.setData(LimbRender.MISSING, Limbs.get(avatar));
        state.setData(LimbRender.REGROW_MASK, Limbs.regrowing(avatar));
        state.setData(LimbRender.REGROW_PROGRESS, LimbRender.progress(avatar, partialTick));
    }
}
