/*
 * Reads the mod's numeric settings from limbloss.properties in the Fabric config folder into
 * public static fields, then rewrites that file with a comment and a default line above each key.
 * load() clears the raw values and reads the file, then calls num() once per setting. Each num()
 * call both registers the key in OPTIONS and returns the parsed value or its default. write()
 * walks OPTIONS afterwards, so it must run only after every num() call. Other code reads the
 * fields directly and converts them with fraction() and ticks().
 */
package com.example.limbloss;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The settings file: plain readable text so any player can open it in a text editor,
 * change a number and type {@code /limbloss reload}.
 */
public final class Config {
    private Config() {
    }

    /**
     * Insertion-ordered, so the written file lists settings in the order load() registers them; it
     * is emptied and refilled on every load.
     */
    private static final Map<String, Option> OPTIONS = new LinkedHashMap<>();
    /**
     * Raw strings as read from the file. write() copies from here too, so an entry that failed to
     * parse is written back unchanged, while keys that no num() call registers are dropped on
     * rewrite.
     */
    private static final Properties VALUES = new Properties();

    /** Percent chance that a zombie hit which lands rips a limb off. 100 = every hit. */
    public static double limbChancePercent;
    /** Decapitation chance (percent) for each limb already lost. */
    public static double headChancePerLostLimbPercent;
    /** How often, in percent, a zombie holding a sword rips limbs off. 100 means no change. */
    public static double swordZombieLimbMultiplierPercent;
    /** How much armor helps against losing a limb. 0 = armor does nothing. */
    public static double armorProtectionPercent;
    /** Health lost each bleed cycle per open stump. */
    public static double bleedDamagePerStump;
    /** Seconds between bleeds. */
    public static double bleedEverySeconds;
    /** Seconds a limb takes to grow back after a golden apple. */
    public static double regrowSeconds;

    /**
     * Movement and mining penalties in percent, with meanings given by the comments passed to
     * num() in load().
     */
    public static double oneLegSlownessPercent;
    public static double bothLegsSlownessPercent;
    public static double oneLegJumpLossPercent;
    public static double bothLegsJumpLossPercent;
    public static double oneArmMiningLossPercent;
    public static double bothArmsMiningLossPercent;

    /** Seconds a zombie spends eating a limb or head. */
    public static double eatSeconds;

    /** Health a zombie regains every second it eats. */
    public static double eatHealPerSecond;

    public static void load() {
        // Cleared first so that a line deleted from the file since the last load falls back to its
        // default instead of keeping its old value.
        VALUES.clear();
        Path file = file();
        // Stays true when the file does not exist, so the first run creates it with all defaults.
        // It becomes false only when reading fails, which leaves an unreadable file as it is
        // rather than overwriting it.
        boolean read = true;
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                VALUES.load(reader);
            } catch (IOException | IllegalArgumentException e) {
                LimbLoss.LOGGER.warn("Could not read {}, using defaults", file, e);
                read = false;
            }
        }
        // Rebuilt here because each num() call below adds its own entry, and write() relies on
        // that complete list.
        OPTIONS.clear();
        limbChancePercent = num("limbChancePercent", 30.0,
            "LIMBS: chance (percent) that a zombie hit that lands rips off a limb. 100 = every hit.");
        headChancePerLostLimbPercent = num("headChancePerLostLimbPercent", 4.0,
            "LIMBS: decapitation chance (percent) for each limb you have already lost. 0 limbs lost = never.");
        swordZombieLimbMultiplierPercent = num("swordZombieLimbMultiplierPercent", 160.0,
            "LIMBS: a zombie holding a sword rips limbs off this percent as often. 100 = no difference.");
        armorProtectionPercent = num("armorProtectionPercent", 100.0,
            "LIMBS: how much your armor helps. 100 = full armor makes losing a limb about 10 times rarer. 0 = armor does nothing.");
        bleedDamagePerStump = num("bleedDamagePerStump", 1.0,
            "BLEEDING: health lost (2 = one heart) per open stump each time you bleed. Never takes your last heart.");
        bleedEverySeconds = num("bleedEverySeconds", 4.0, "BLEEDING: seconds between bleeds.");
        regrowSeconds = num("regrowSeconds", 4.0, "REGROWING: seconds a limb takes to grow back after a golden apple.");

        oneLegSlownessPercent = num("oneLegSlownessPercent", 45.0,
            "LEGS: how much slower you walk (percent) with one leg gone.");
        bothLegsSlownessPercent = num("bothLegsSlownessPercent", 60.0,
            "LEGS: how much slower you crawl (percent) with both legs gone.");
        oneLegJumpLossPercent = num("oneLegJumpLossPercent", 10.0,
            "LEGS: how much lower you jump (percent) with one leg gone.");
        bothLegsJumpLossPercent = num("bothLegsJumpLossPercent", 100.0,
            "LEGS: how much lower you jump (percent) with both legs gone. 100 = cannot jump.");

        oneArmMiningLossPercent = num("oneArmMiningLossPercent", 50.0,
            "ARMS: how much slower you mine (percent) with one arm gone.");
        bothArmsMiningLossPercent = num("bothArmsMiningLossPercent", 90.0,
            "ARMS: how much slower you mine (percent) with both arms gone.");

        eatSeconds = num("eatSeconds", 5.0,
            "EATING: seconds a zombie spends eating a limb or head (and it is slowed down while it does).");
        eatHealPerSecond = num("eatHealPerSecond", 4.0,
            "EATING: health a zombie gets back each second while eating.");

        if (read) write();
    }

    private static double num(String key, double fallback, String comment) {
        // Whole defaults are shown without a decimal point: 30.0 becomes "30", while 4.5 stays
        // "4.5".
        String shown = fallback == Math.rint(fallback) ? String.valueOf((long) fallback) : String.valueOf(fallback);
        OPTIONS.put(key, new Option(comment, shown));
        String raw = VALUES.getProperty(key);
        // A key absent from the file, or a file that could not be read, yields the default.
        if (raw == null) return fallback;
        try {
            double value = Double.parseDouble(raw.trim());
            // "NaN" and "Infinity" parse without error, so they are caught here and quietly
            // replaced by the default, with no warning logged.
            return Double.isNaN(value) || Double.isInfinite(value) ? fallback : value;
        } catch (NumberFormatException e) {
            LimbLoss.LOGGER.warn("limbloss.properties: '{}' is not a number for {}, using {}", raw, key, shown);
            return fallback;
        }
    }

    /**
     * Registers and reads a key the same way num() does, but only "true" or "false" in any letter
     * case count; any other text falls back to the default without a warning.
     */
    private static boolean bool(String key, boolean fallback, String comment) {
        OPTIONS.put(key, new Option(comment, String.valueOf(fallback)));
        String raw = VALUES.getProperty(key);
        if (raw != null) {
            String trimmed = raw.trim();
            if (trimmed.equalsIgnoreCase("true")) return true;
            if (trimmed.equalsIgnoreCase("false")) return false;
        }
        return fallback;
    }

    /** Rewrites the file every load it could read so comments stay accurate and new settings appear. */
    private static void write() {
        StringBuilder out = new StringBuilder();
        out.append("# Limb Loss settings. Change a number, save, then type /limbloss reload in the game.\n");
        out.append("# Delete a line to go back to its default. Chances and bonuses are percentages (30 = 30%).\n\n");
        for (Map.Entry<String, Option> entry : OPTIONS.entrySet()) {
            // Keeps the player's own value, trimmed, when the key is present, otherwise writes the
            // default.
            String kept = VALUES.getProperty(entry.getKey(), entry.getValue().defaultValue()).trim();
            out.append("# ").append(entry.getValue().comment()).append('\n');
            out.append("# default: ").append(entry.getValue().defaultValue()).append('\n');
            out.append(entry.getKey()).append('=').append(kept).append("\n\n");
        }
        try {
            Path file = file();
            // The config folder may not exist yet on a fresh install.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                writer.write(out.toString());
            }
        } catch (IOException e) {
            LimbLoss.LOGGER.warn("Could not write the settings file", e);
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("limbloss.properties");
    }

    /** Convenience: percent to fraction. */
    public static float fraction(double percent) {
        // For example, 30 becomes 0.3f and 160 becomes 1.6f.
        return (float) (percent / 100.0);
    }

    /** Convenience: seconds to whole game ticks, minimum one tick. */
    public static int ticks(double seconds) {
        // Uses 20 ticks per second, so 4.0 seconds gives 80 ticks. Any value that rounds to zero
        // or below becomes 1 tick; for example, 0.01 seconds rounds to 0 and is raised to 1.
        return Math.max(1, (int) Math.round(seconds * 20.0));
    }

    /**
     * Holds the comment and the displayed default that write() puts above each key.
     */
    private record Option(String comment, String defaultValue) {
    }
}
