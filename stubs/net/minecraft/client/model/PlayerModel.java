// Stand-in for Minecraft, not the real thing.
package net.minecraft.client.model;

import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class PlayerModel {
    private final ModelPart root = new ModelPart(Map.of("head", part("hat"), "body", part("jacket"),
        "left_arm", part("left_sleeve"), "right_arm", part("right_sleeve"),
        "left_leg", part("left_pants"), "right_leg", part("right_pants")));

    private static ModelPart part(String overlay) {
        return new ModelPart(Map.of(overlay, new ModelPart(Map.of())));
    }

    public ModelPart root() {
        return root;
    }

    /**
     * The body is empty here; in Minecraft, setupAnim poses the model's parts from the render
     * state.
     */
    public void setupAnim(AvatarRenderState state) {
    }
}
