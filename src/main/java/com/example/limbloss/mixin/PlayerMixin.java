package com.example.limbloss.mixin;

import com.example.limbloss.Limbs;

import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * With BOTH legs gone the player can't walk, so force them to the vanilla
 * SWIMMING pose — the low "crawling by their stumps" stance — instead of
 * standing. Applied at the end of {@code updatePlayerPose}; {@code require = 0}
 * keeps the game booting if the target method is not found.
 */
@Mixin(Player.class)
public abstract class PlayerMixin {

    @Inject(method = "updatePlayerPose", at = @At("TAIL"), require = 0)
    private void limbloss$crawlWithoutLegs(CallbackInfo ci) {
        Player self = (Player) (Object) this;
        // Only crawl with two or more legs gone.
        if (Limbs.legsGone(self) < 2) return;
        if (self.isSpectator() || self.isFallFlying() || self.isSleeping()) return;
        self.setPose(Pose.SWIMMING);
    }
}
