/*
 * Checks the zombie bite through the Game harness. One bite takes a limb, which bleeds and is
 * handed to the zombie, and the zombie then eats it. A player already missing a limb can lose the
 * head and die, and the other players are told. Creative mode, another mob, full armour or a sword
 * in the zombie's hand each change the outcome. Each Game rewrites the settings file before Config
 * loads, so every test starts from its own settings.
 */
package com.example.limbloss;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

/** Zombie bites, decapitation and zombies eating what they take. */
class BiteTest {
    /**
     * These settings make every bite take a limb and never the head, so one bite() loses exactly
     * one limb.
     */
    private static final String[] EVERY_BITE = {"limbChancePercent=100", "headChancePerLostLimbPercent=0"};

    /**
     * Reads an item's custom name and gives "" for an empty slot; severed parts carry names such
     * as "Steve's Arm", so the tests compare names rather than item types.
     */
    private static String held(Mob mob, EquipmentSlot slot) {
        ItemStack stack = mob.getItemBySlot(slot);
        return stack.isEmpty() ? "" : stack.get(DataComponents.CUSTOM_NAME).getString();
    }

    @Test
    void aZombieBiteRipsALimbOffThatBleedsAndIsEaten() {
        Game game = new Game(EVERY_BITE);
        game.bite();
        int lost = Limbs.get(game.player);
        // Lost limbs form a bit mask with one bit per limb, so a bit count of 1 means exactly one
        // limb was taken.
        assertEquals(1, Integer.bitCount(lost));
        // The new stump's bit is the whole bleeding mask, so nothing else bleeds.
        assertEquals(lost, Limbs.activeBleeding(game.player));
        // The mask's single bit decides whether the zombie should hold an arm or a leg.
        assertEquals(Limbs.isArm(lost) ? "Steve's Arm" : "Steve's Leg", held(game.zombie, EquipmentSlot.MAINHAND));
        assertTrue(ZombieEating.isEating(game.zombie));
        assertTrue(game.told("was ripped off! You are bleeding, find a bandage!"));
    }

    @Test
    void aPlayerWhoLostLimbsCanBeDecapitated() {
        // With the head chance at 100 per lost limb and one limb already gone, the head roll
        // always succeeds.
        Game game = new Game("headChancePerLostLimbPercent=100");
        // A second player is placed so the death broadcast can be read from that player's received
        // messages.
        ServerPlayer other = new ServerPlayer(game.level, "Alex");
        game.server.getPlayerList().placeNewPlayer(other);
        game.lose(Limbs.LEFT_ARM);
        game.bite();
        assertFalse(game.player.isAlive());
        // The earlier arm stays in the mask and the head bit is added to it.
        assertEquals(Limbs.LEFT_ARM | Limbs.HEAD, Limbs.get(game.player));
        assertEquals("Steve's Head", held(game.zombie, EquipmentSlot.MAINHAND));
        assertEquals("Steve was decapitated by a Zombie", other.received.get(0).getString());
    }

    @Test
    void aZombieHoldingALimbEatsItSlowedAndHealing() {
        // One second is 20 server ticks. After 10 ticks the zombie should still be eating, and
        // after 30 in all the leg should be gone.
        Game game = new Game("eatSeconds=1");
        game.zombie.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(LimbLoss.SEVERED_LEG));
        // The 10 damage takes the zombie from its 20 maximum health to 10, so the final 15 shows
        // that eating healed 5.
        game.zombie.hurtServer(game.level, game.level.damageSources().generic(), 10);
        game.tick(10);
        assertNotNull(game.zombie.getEffect(MobEffects.SLOWNESS));
        game.tick(20);
        assertTrue(game.zombie.getItemBySlot(EquipmentSlot.OFFHAND).isEmpty());
        assertEquals(15, game.zombie.getHealth());
    }

    @Test
    void whoIsSparedAndWhereTheLimbGoes() {
        // One Game covers three cases: a creative bite, then skeleton hits in creative and in
        // survival. The single assertion at the end requires all three to leave the mask at 0.
        Game creative = new Game(EVERY_BITE);
        creative.player.setGameMode(GameType.CREATIVE);
        creative.bite();
        EntityType.SKELETON.create(creative.level).doHurtTarget(creative.level, creative.player);
        creative.player.setGameMode(GameType.SURVIVAL);
        EntityType.SKELETON.create(creative.level).doHurtTarget(creative.level, creative.player);
        assertEquals(0, Limbs.get(creative.player), "creative players and other mobs");

        Game armoured = new Game(EVERY_BITE);
        armoured.player.getAttribute(Attributes.ARMOR).setBaseValue(20);
        armoured.player.getRandom().setSeed(1); // rolls 0.73: a bite without armour, not with full armour
        armoured.bite();
        assertEquals(0, Limbs.get(armoured.player));

        // With the main hand already holding a sword, the severed limb should end up in the head
        // slot; startsWith accepts either an arm or a leg.
        Game sword = new Game(EVERY_BITE);
        sword.zombie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        sword.bite();
        assertTrue(held(sword.zombie, EquipmentSlot.HEAD).startsWith("Steve's"));
    }
}
