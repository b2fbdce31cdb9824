/*
 * Sets up the test world: each instance makes a server, its overworld, a player named Steve and a
 * zombie. The constructor writes the settings file and loads Config before the player and zombie
 * enter the level, so handlers that run as they are added already see the test's settings. The
 * helpers replace the lost-limb mask, make the zombie attack, search the player's received
 * messages and run server ticks.
 */
package com.example.limbloss;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

/** The host's part: a server with a level, a survival player and a zombie beside them. */
final class Game {
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final ServerPlayer player = new ServerPlayer(level, "Steve");
    final Mob zombie = EntityType.ZOMBIE.create(level);

    /** The settings file holds just these lines. */
    Game(String... settings) {
        // With no arguments the file is written empty.
        write(settings);
        Config.load();
        server.getPlayerList().placeNewPlayer(player);
        level.addFreshEntity(zombie);
    }

    static void write(String... settings) {
        try {
            // Overwrites the whole file, joining the lines with "\n" and adding no trailing
            // newline.
            Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("limbloss.properties"), String.join("\n", settings));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void lose(int limbs) {
        // Replaces the entire mask rather than adding bits, so 0 restores every limb.
        player.setAttached(LimbLoss.LIMBS, limbs);
    }

    void bite() {
        zombie.doHurtTarget(level, player);
    }

    boolean told(String message) {
        // Matches a substring of any message received since the player joined, not only the latest
        // one.
        return player.received.stream().anyMatch(c -> c.getString().contains(message));
    }

    void tick(int ticks) {
        // Each call runs one full server tick; the supplier always reports time left.
        for (int i = 0; i < ticks; i++) server.tickServer(() -> true);
    }
}
