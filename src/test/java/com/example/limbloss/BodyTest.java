/*
 * Checks what missing arms and legs do to a player through the Game harness. Break speed, movement
 * and jump modifiers, dropped items and the crawling pose are checked after game.tick(1), so they
 * happen in the server tick. Attack, block-use and block-break callback results are checked
 * straight after lose(), with no tick.
 */
package com.example.limbloss;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Arm and leg loss effects, and crawling. */
class BodyTest {
    /**
     * Fires the attack event as if the player hit the zombie with the main hand. Listener results
     * are combined so that the first non-PASS result wins, so PASS means no listener objected.
     */
    private static InteractionResult attack(Game game) {
        return AttackEntityCallback.EVENT.invoker().interact(game.player, game.level, InteractionHand.MAIN_HAND, game.zombie, null);
    }

    /**
     * The hit result is null, so block-use listeners are expected to decide from the player and
     * hand alone.
     */
    private static InteractionResult use(Game game, InteractionHand hand) {
        return UseBlockCallback.EVENT.invoker().interact(game.player, game.level, hand, null);
    }

    @Test
    void aMissingArmDropsWhatItHeldAndSlowsMining() {
        Game game = new Game();
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        game.lose(Limbs.RIGHT_ARM);
        game.tick(1);
        assertTrue(game.player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        // Searches 2 blocks around the player for the dropped sword; get(0) throws if nothing was
        // dropped.
        ItemEntity drop = game.level.getEntitiesOfClass(ItemEntity.class, game.player.getBoundingBox().inflate(2), e -> true).get(0);
        // The pickup delay keeps the dropped sword from being collected again at once.
        assertTrue(drop.getItem().is(Items.IRON_SWORD) && drop.hasPickUpDelay());
        // Block break speed starts at 1.0, so one missing arm gives 0.5 and two give 0.1.
        assertEquals(0.5, game.player.getAttribute(Attributes.BLOCK_BREAK_SPEED).getValue(), 1e-6);
        // lose() replaces the whole mask, so both arm bits are passed rather than only the new
        // one.
        game.lose(Limbs.LEFT_ARM | Limbs.RIGHT_ARM);
        game.tick(1);
        assertEquals(0.1, game.player.getAttribute(Attributes.BLOCK_BREAK_SPEED).getValue(), 1e-6);
        // With no arms, the before-break event returns false, which cancels the break; the
        // position, state and block entity are all null here.
        assertFalse(PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(game.level, game.player, null, null, null));
    }

    @Test
    void oneArmLeftCanStillAttackAndUseButNoArmsCannot() {
        Game game = new Game();
        game.lose(Limbs.RIGHT_ARM);
        game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.IRON_SWORD));
        assertEquals(InteractionResult.PASS, attack(game));
        assertEquals(InteractionResult.PASS, use(game, InteractionHand.OFF_HAND));
        // Unlike the sword in the previous test, a golden apple in the lost arm's hand is expected
        // to stay there after a tick.
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLDEN_APPLE));
        game.tick(1);
        assertTrue(game.player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.GOLDEN_APPLE), "the apple is kept");
        game.lose(Limbs.LEFT_ARM | Limbs.RIGHT_ARM);
        assertEquals(InteractionResult.FAIL, attack(game));
        assertEquals(InteractionResult.FAIL, use(game, InteractionHand.OFF_HAND));
        // With no arms, off-hand use fails, but main-hand use with the golden apple still passes,
        // so the apple can still be eaten.
        assertEquals(InteractionResult.PASS, use(game, InteractionHand.MAIN_HAND), "but the apple can be eaten");
    }

    @Test
    void aMissingLegSlowsWalkingAndJumpingAndStopsSprinting() {
        Game game = new Game();
        game.player.setSprinting(true);
        // An infinite, hidden Slowness effect is added beforehand. The test expects it to be gone
        // after the leg-loss tick rather than stacking with the leg penalty.
        game.player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, MobEffectInstance.INFINITE_DURATION, 0, false, false, false));
        game.lose(Limbs.LEFT_LEG);
        game.tick(1);
        // The player's base speed of 0.1 and jump strength of 0.42 are expected to be scaled by
        // 0.55 and 0.9 for one missing leg.
        assertEquals(0.1 * 0.55, game.player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-6);
        assertEquals(0.42 * 0.9, game.player.getAttribute(Attributes.JUMP_STRENGTH).getValue(), 1e-6);
        assertFalse(game.player.isSprinting());
        assertNull(game.player.getEffect(MobEffects.SLOWNESS));
        // A mask of 0 restores every limb, and the next tick should remove the modifier with the
        // leg_speed id.
        game.lose(0);
        game.tick(1);
        assertNull(game.player.getAttribute(Attributes.MOVEMENT_SPEED).getModifier(LimbLoss.id("leg_speed")));
    }

    @Test
    void withBothLegsGoneThePlayerCrawls() {
        Game game = new Game();
        game.lose(Limbs.LEFT_LEG);
        game.tick(1);
        assertEquals(Pose.STANDING, game.player.getPose());
        game.lose(Limbs.LEFT_LEG | Limbs.RIGHT_LEG);
        game.tick(1);
        // SWIMMING is the pose the game uses for crawling, so only the loss of both legs is
        // expected to make the player crawl.
        assertEquals(Pose.SWIMMING, game.player.getPose());
    }
}
