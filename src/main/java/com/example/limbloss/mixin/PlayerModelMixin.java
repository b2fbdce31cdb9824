/*
 * Runs after PlayerModel.setupAnim has posed the model. It passes the root part and the three limb
 * values that AvatarRendererMixin stored to LimbRender.apply, so the limb changes come after
 * vanilla posing.
 */
package com.example.limbloss.mixin;

import com.example.limbloss.client.LimbRender;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hides or scales the limb parts once the model is posed. */
@Mixin(PlayerModel.class)
public abstract class PlayerModelMixin {

    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;)V", at = @At("TAIL"))
    private void limbloss$apply(AvatarRenderState state, CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not a PlayerModel subtype at
        // compile time; at runtime this object is the PlayerModel.
        LimbRender.apply(((PlayerModel) (Object) this).root(), state.getData(LimbRender.MISSING),
            state.getData(LimbRender.REGROW_MASK), state.getData(LimbRender.REGROW_PROGRESS));
    }
}
