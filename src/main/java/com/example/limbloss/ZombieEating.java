/*
 * Makes zombies that hold a severed arm, leg or head stand still and eat it, healing as they go.
 * Meals are kept in an identity map keyed by the mob object. A meal starts either directly from
 * Limbs when a trophy is handed over, or from a scan every 10 server ticks of zombie-type mobs
 * within 40 blocks of any player. The server tick then heals the mob, plays chomps and, once the
 * configured time has passed, clears the limb slot and ends the meal; dead or removed mobs are
 * dropped from the map.
 */
package com.example.limbloss;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

/**
 * A zombie holding a severed limb eats it for a while, healing a bit as it
 * eats.
 */
public final class ZombieEating {
    private ZombieEating() {}

    private record Meal(EquipmentSlot slot, int startTick) {}
    /**
     * Identity keys compare mob objects by reference, not by equals.
     */
    private static final Map<Mob, Meal> EATING = new IdentityHashMap<>();

    public static boolean isEating(Mob mob) {
        return EATING.containsKey(mob);
    }

    private static boolean isLimb(ItemStack stack) {
        return stack.is(LimbLoss.SEVERED_ARM)
                || stack.is(LimbLoss.SEVERED_LEG)
                || stack.is(LimbLoss.SEVERED_HEAD);
    }

    /** Start a meal: slowness + rooted in place, then heals over time. */
    public static void startEating(Mob zombie, EquipmentSlot slot) {
        if (!(zombie.level() instanceof ServerLevel level)) return;
        // A mob that is already eating keeps its first meal, slot and start tick.
        if (EATING.containsKey(zombie)) return;
        int now = level.getServer().getTickCount();
        EATING.put(zombie, new Meal(slot, now));
        zombie.addEffect(new MobEffectInstance(MobEffects.SLOWNESS,
                Config.ticks(Config.eatSeconds) + 10, 4, false, false, false));
        zombie.getNavigation().stop();
    }

    public static void tick(MinecraftServer server) {
        int now = server.getTickCount();

        // Every 10 ticks, check zombie-type mobs near players for held limbs.
        if (now % 10 == 0) {
            for (ServerPlayer p : server.getPlayerList().getPlayers()) {
                if (!(p.level() instanceof ServerLevel level)) continue;
                for (Mob mob : level.getEntitiesOfClass(Mob.class,
                        p.getBoundingBox().inflate(40.0), Limbs::isZombieType)) {
                    eatIfHolding(mob);
                }
            }
        }

        tickEating(now);
    }

    private static void eatIfHolding(Mob zombie) {
        if (EATING.containsKey(zombie) || !zombie.isAlive()) return;
        // Hands are checked before the head, and only the first slot holding a limb is eaten.
        EquipmentSlot[] slots = {
                EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND, EquipmentSlot.HEAD};
        for (EquipmentSlot slot : slots) {
            if (!isLimb(zombie.getItemBySlot(slot))) continue;
            startEating(zombie, slot);
            break;
        }
    }

    private static void tickEating(int now) {
        if (EATING.isEmpty()) return;
        Iterator<Map.Entry<Mob, Meal>> it = EATING.entrySet().iterator();
        while (it.hasNext()) {
            var e = it.next();
            Mob mob = e.getKey();
            Meal meal = e.getValue();
            if (!mob.isAlive() || mob.isRemoved() || !(mob.level() instanceof ServerLevel level)) {
                it.remove();
                continue;
            }
            int elapsed = now - meal.startTick();

            // Munch: a tiny heal every 0.25s (adds up to ~eatHealPerSecond per sec).
            if (elapsed % 5 == 0) {
                // Healing happens every 5 ticks, which is four times per 20 ticks, so the mob
                // gains about eatHealPerSecond each second.
                mob.heal((float) (Config.eatHealPerSecond / 4.0));
            }
            // Chomp noise + blood bite every half second.
            if (elapsed % 10 == 0) {
                level.playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                        SoundEvents.TURTLE_EGG_CRACK, SoundSource.HOSTILE, 1.2F, 0.7F);
                level.sendParticles(Limbs.blood(), mob.getX(), mob.getEyeY() - 0.35,
                        mob.getZ(), 6, 0.15, 0.1, 0.15, 0.05);
            }

            // Meal finished -> the limb is gone for good.
            if (elapsed >= Config.ticks(Config.eatSeconds)) {
                // The slot is emptied only if it still holds a limb, so any other item placed
                // there meanwhile is kept.
                if (isLimb(mob.getItemBySlot(meal.slot()))) {
                    mob.setItemSlot(meal.slot(), ItemStack.EMPTY);
                }
                level.playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                        SoundEvents.ZOMBIE_AMBIENT, SoundSource.HOSTILE, 1.0F, 0.5F);
                it.remove();
            }
        }
    }
}
