// Stand-in for Minecraft, not the real thing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

public class AvatarRenderer {
    public void extractRenderState(Avatar avatar, AvatarRenderState state, float partialTick) {
    }
}
