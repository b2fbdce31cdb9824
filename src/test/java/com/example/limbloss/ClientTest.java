/*
 * Draws a player or a mannequin the way one frame is rendered and reads a named part of the player
 * model. It checks that missing limbs are hidden, that a regrowing leg is scaled up over time and
 * that a headless corpse has no head. Each draw extracts fresh render state and reruns setupAnim,
 * so each reading reflects the entity at that moment.
 */
package com.example.limbloss;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.Mannequin;

/** Missing limbs hidden on the model, regrowing ones scaled up. */
class ClientTest {
    /**
     * One model is reused for every draw in a test. A part hidden on one draw is expected to be
     * visible again on a later draw once the limb is back.
     */
    private final PlayerModel model = new PlayerModel();

    /** One frame, as the game draws it. */
    private ModelPart draw(Avatar avatar, String part) {
        AvatarRenderState state = new AvatarRenderState();
        // A partial tick of 0 draws the entity exactly at its current tick.
        new AvatarRenderer().extractRenderState(avatar, state, 0);
        model.setupAnim(state);
        return model.root().getChild(part);
    }

    @Test
    void aMissingArmIsHiddenAndShownOnceItIsBack() {
        Game game = new Game();
        game.lose(Limbs.LEFT_ARM);
        assertFalse(draw(game.player, "left_arm").visible);
        assertTrue(draw(game.player, "right_arm").visible);
        game.lose(0);
        assertTrue(draw(game.player, "left_arm").visible);
    }

    @Test
    void aRegrowingLegGrowsAndADecapitatedCorpseHasNoHead() {
        Game game = new Game("regrowSeconds=1");
        game.lose(Limbs.LEFT_LEG);
        // Marking the left leg as regrowing makes it drawn at a tiny scale instead of hidden.
        game.player.setAttached(LimbLoss.REGROW, Limbs.LEFT_LEG);
        assertEquals(0.02f, draw(game.player, "left_leg").yScale);
        // With regrowSeconds=1 (20 ticks), the scale is expected to be 0.875 after 10 ticks. After
        // 21 ticks in all, the leg is expected to be full size and visible.
        game.tick(10);
        assertEquals(0.875f, draw(game.player, "left_leg").yScale, 1e-6);
        game.tick(11);
        ModelPart leg = draw(game.player, "left_leg");
        assertTrue(leg.visible && leg.yScale == 1);

        Mannequin corpse = EntityType.MANNEQUIN.create(game.level);
        // The mask on this bare corpse has only the head bit, and that alone should hide the head
        // part.
        corpse.setAttached(LimbLoss.LIMBS, Limbs.HEAD);
        assertFalse(draw(corpse, "head").visible);
    }
}
