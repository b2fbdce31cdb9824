package com.example.limbloss;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * When a player dies they leave behind a sleeping, immovable, invulnerable mannequin
 * wearing their skin, lying where they fell. It is removed after five in-game minutes.
 */
public final class Corpses {
    private Corpses() {
    }

    /** Five in-game minutes. */
    public static final long LIFETIME_TICKS = 6000L;

    private record Tracked(ResourceKey<Level> dimension, long expiresAt) {
    }

    /** UUIDs of corpses this run knows about, with when they should vanish. */
    private static final Map<UUID, Tracked> TRACKED = new HashMap<>();

    public static void spawn(ServerPlayer player) {
        if (!(player.level() instanceof ServerLevel level)) return;
        MinecraftServer server = level.getServer();
        UUID id = UUID.randomUUID();
        long expires = level.getGameTime() + LIFETIME_TICKS;
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        String name = player.getName().getString().replaceAll("[^A-Za-z0-9_]", "");
        String command = String.format(Locale.ROOT,
            "summon minecraft:mannequin %.3f %.3f %.3f {UUID:[I;%d,%d,%d,%d],profile:\"%s\","
                + "pose:\"sleeping\",immovable:1b,hide_description:1b,Invulnerable:1b}",
            player.getX(), player.getY(), player.getZ(),
            (int) (most >> 32), (int) most, (int) (least >> 32), (int) least, name);
        try {
            server.getCommands().performPrefixedCommand(
                server.createCommandSourceStack().withLevel(level).withSuppressedOutput(), command);
            Entity corpse = level.getEntity(id);
            if (corpse != null) {
                corpse.setAttached(LimbLoss.CORPSE_EXPIRES, expires);
                corpse.setAttached(LimbLoss.LIMBS, Limbs.get(player));
                TRACKED.put(id, new Tracked(level.dimension(), expires));
            }
        } catch (Exception e) {
            LimbLoss.LOGGER.warn("Could not spawn a corpse for {}", name, e);
        }
    }

    public static void tick(MinecraftServer server) {
        if (TRACKED.isEmpty() || server.getTickCount() % 20 != 0) return;
        Iterator<Map.Entry<UUID, Tracked>> iterator = TRACKED.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Tracked> entry = iterator.next();
            Tracked tracked = entry.getValue();
            ServerLevel level = server.getLevel(tracked.dimension());
            if (level == null) continue;
            if (level.getGameTime() < tracked.expiresAt()) continue;
            // Past its time: remove it if it is loaded right now, otherwise keep
            // it tracked and catch it on a later check once it is loaded.
            Entity corpse = level.getEntity(entry.getKey());
            if (corpse != null) {
                corpse.discard();
                iterator.remove();
            } else if (level.getGameTime() > tracked.expiresAt() + 24000L) {
                // A full day late and still missing: stop tracking it rather than
                // holding the UUID forever.
                iterator.remove();
            }
        }
    }

    /** A reloaded corpse keeps being tracked. */
    public static void onEntityLoad(Entity entity, ServerLevel level) {
        Long expires = entity.getAttached(LimbLoss.CORPSE_EXPIRES);
        if (expires != null) {
            TRACKED.putIfAbsent(entity.getUUID(), new Tracked(level.dimension(), expires));
        }
    }
}
