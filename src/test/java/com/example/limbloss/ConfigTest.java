package com.example.limbloss;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.api.FabricLoader;

class ConfigTest {
    @Test
    void aPlayerEditsTheFileAndReloads() {
        Game game = new Game();
        // Written after the Game has loaded its settings, so only the reload command can pick up
        // the new value.
        Game.write("limbChancePercent=55");
        game.server.getCommands().performPrefixedCommand(game.player.createCommandSourceStack(), "/limbloss reload");
        assertEquals(55, Config.limbChancePercent);
        assertTrue(game.told("Limb Loss settings reloaded."));
    }

    @Test
    void badOrMissingValuesFallBackAndTheFileIsRewrittenWithComments() throws Exception {
        // "lots" is not a number, so it falls back to 30, and the absent regrowSeconds takes 4,
        // while the valid 9 is kept.
        new Game("limbChancePercent=lots", "bleedEverySeconds=9");
        assertEquals(30, Config.limbChancePercent);
        assertEquals(4, Config.regrowSeconds);
        assertEquals(9, Config.bleedEverySeconds);
        String file = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("limbloss.properties"));
        // Each rewritten entry is expected to be a comment line, a default line and then the value
        // line.
        assertTrue(file.contains("# BLEEDING: seconds between bleeds.\n# default: 4\nbleedEverySeconds=9\n"), file);
        assertTrue(file.contains("\nregrowSeconds=4\n"), file);
    }

    @Test
    void anUnreadableFileIsNotOverwritten() throws Exception {
        new Game("limbChancePercent=55", "bad=\\uZZZZ");
        String file = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("limbloss.properties"));
        // Matches exactly what write() produced: the lines joined by "\n" with no trailing
        // newline.
        assertEquals("limbChancePercent=55\nbad=\\uZZZZ", file);
    }
}
