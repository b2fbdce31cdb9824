/*
 * Checks bleeding, bandages and golden-apple regrowth through the Game harness. bleed() marks the
 * same limbs as lost and bleeding. use() puts a stack in a hand and uses it through the player's
 * game mode, as a right-click would. The assertions read the count on the stack that was passed
 * in.
 */
package com.example.limbloss;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Bleeding, bandages and golden-apple regrowth. */
class HealingTest {
    private static InteractionResult use(Game game, InteractionHand hand, ItemStack stack) {
        game.player.setItemInHand(hand, stack);
        return game.player.gameMode.useItem(game.player, game.level, stack, hand);
    }

    private static void bleed(Game game, int limbs) {
        game.lose(limbs);
        game.player.setAttached(LimbLoss.BLEEDING, limbs);
    }

    @Test
    void openStumpsBleedEachCycleButNeverTakeTheLastHeart() {
        // With bleeds every second (20 ticks) and two open stumps, health goes from 20 to 18, one
        // point per bleeding stump per cycle.
        Game game = new Game("bleedEverySeconds=1");
        bleed(game, Limbs.LEFT_LEG | Limbs.RIGHT_LEG);
        game.tick(20);
        assertEquals(18, game.player.getHealth());
        assertTrue(game.told("You are bleeding! Use a bandage."));
        // The 15 damage leaves 3. Two more cycles would take 4, but health is expected to stop at
        // 2, the last heart.
        game.player.hurtServer(game.level, game.level.damageSources().generic(), 15);
        game.tick(40);
        assertEquals(2, game.player.getHealth());
    }

    @Test
    void aBandageStopsOneStumpBleedingAndIsUsedUp() {
        Game game = new Game();
        bleed(game, Limbs.LEFT_LEG);
        ItemStack bandages = new ItemStack(LimbLoss.BANDAGE, 2);
        // One of the two bandages is used up and the left leg stops bleeding.
        assertEquals(InteractionResult.SUCCESS, use(game, InteractionHand.MAIN_HAND, bandages));
        assertEquals(0, Limbs.activeBleeding(game.player));
        assertEquals(1, bandages.getCount());
        assertTrue(game.told("You bandaged your left leg. The bleeding stops."));
    }

    @Test
    void aBandageIsKeptWithNothingBleedingOrInAMissingArmsHand() {
        Game game = new Game();
        ItemStack bandages = new ItemStack(LimbLoss.BANDAGE, 2);
        // With nothing bleeding, the bandage is expected to be kept.
        use(game, InteractionHand.MAIN_HAND, bandages);
        bleed(game, Limbs.RIGHT_ARM);
        // The main hand belongs to the missing right arm, so this use is expected to do nothing;
        // the count stays at 2 and the stump keeps bleeding.
        use(game, InteractionHand.MAIN_HAND, bandages);
        assertEquals(2, bandages.getCount());
        assertEquals(Limbs.RIGHT_ARM, Limbs.activeBleeding(game.player));
    }

    @Test
    void aGoldenAppleRegrowsOneLimbAnEnchantedOneAll() {
        for (Item apple : new Item[] {Items.GOLDEN_APPLE, Items.ENCHANTED_GOLDEN_APPLE}) {
            Game game = new Game("regrowSeconds=1");
            bleed(game, Limbs.LEFT_ARM | Limbs.LEFT_LEG | Limbs.RIGHT_LEG);
            // The apple is eaten from the hand of the missing arm, so eating is expected to need
            // no arm.
            use(game, InteractionHand.OFF_HAND, new ItemStack(apple)); // the missing left arm's hand
            // 52 ticks leave room for the apple's 32-tick eating time and the 20 ticks of
            // regrowSeconds=1.
            game.tick(52);
            // Of the three lost limbs, a golden apple regrows one and leaves 2, while the
            // enchanted apple regrows all three.
            assertEquals(apple == Items.GOLDEN_APPLE ? 2 : 0, Integer.bitCount(Limbs.get(game.player)));
            // Limbs still missing keep bleeding, and regrown ones leave the bleeding mask too.
            assertEquals(Limbs.get(game.player), Limbs.bleeding(game.player));
            assertTrue(game.told("Your limb has grown back!"));
        }
    }
}
