// Stand-in for Minecraft, not the real thing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

/** Draws players and mannequins; here it only fills the render state. */
public class AvatarRenderer {
    public void extractRenderState(Avatar avatar, AvatarRenderState state, float partialTick) {
    }
}
