/*
 * Checks that a player killed by zombie bites leaves a sleeping mannequin corpse carrying the
 * player's name and lost limbs, removed after 6000 ticks (five minutes at 20 ticks a second).
 * Falling out of the world leaves no corpse. A mannequin given an expiry is removed once it is
 * due. Zombies added without gravity get gravity back, and the name Dinnerbone is cleared.
 */
package com.example.limbloss;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.decoration.Mannequin;

/** Corpses, and the zombie load fix. */
class CorpseTest {
    /**
     * Searches only the player's own bounding box, so a corpse is expected to appear where the
     * player died.
     */
    private static List<Mannequin> corpses(Game game) {
        return game.level.getEntitiesOfClass(Mannequin.class, game.player.getBoundingBox(), m -> true);
    }

    @Test
    void aPlayerKilledByAZombieLeavesACorpseForFiveMinutes() {
        // Both chances are 0, so each bite only deals damage, and the loop bites until the player
        // dies with only the pre-set left arm missing.
        Game game = new Game("limbChancePercent=0", "headChancePerLostLimbPercent=0");
        game.player.setPos(5, 64, -7);
        game.lose(Limbs.LEFT_ARM);
        while (game.player.isAlive()) game.bite();
        Mannequin corpse = corpses(game).get(0);
        assertEquals(Pose.SLEEPING, corpse.getPose());
        assertEquals("Steve", corpse.getProfile());
        assertEquals(Limbs.LEFT_ARM, Limbs.get(corpse));
        // The corpse is expected to survive 5999 ticks and be removed on tick 6000.
        game.tick(5999);
        assertFalse(corpse.isRemoved());
        game.tick(1);
        assertTrue(corpse.isRemoved());
    }

    @Test
    void noCorpseAfterFallingOutOfTheWorldAndAReloadedCorpseIsRemovedWhenDue() {
        Game game = new Game();
        game.player.hurtServer(game.level, game.level.damageSources().fellOutOfWorld(), 100);
        assertTrue(corpses(game).isEmpty());
        Mannequin loaded = EntityType.MANNEQUIN.create(game.level);
        // The expiry is given as 40, and the corpse is expected to be removed after 40 server
        // ticks.
        loaded.setAttached(LimbLoss.CORPSE_EXPIRES, 40L);
        game.level.addFreshEntity(loaded);
        game.tick(40);
        assertTrue(loaded.isRemoved());
    }

    @Test
    void aZombieLoadedWithoutGravityGetsItBackAndLosesDinnerbone() {
        Game game = new Game();
        // Both names start with no gravity. Only Dinnerbone, the vanilla name that draws a mob
        // upside down, is expected to lose its name.
        for (String name : new String[] {"Dinnerbone", "Bob"}) {
            Mob zombie = EntityType.ZOMBIE.create(game.level);
            zombie.setNoGravity(true);
            zombie.setCustomName(Component.literal(name));
            game.level.addFreshEntity(zombie);
            assertFalse(zombie.isNoGravity());
            if (name.equals("Bob")) assertEquals("Bob", zombie.getCustomName().getString());
            else assertNull(zombie.getCustomName());
        }
    }
}
