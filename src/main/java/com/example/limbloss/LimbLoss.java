package com.example.limbloss;

import com.mojang.serialization.Codec;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LimbLoss implements ModInitializer {
    public static final String MOD_ID = "limbloss";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /** Which limbs the player is missing. Persistent so it survives relogging, and synced to clients. */
    public static final AttachmentType<Integer> LIMBS = AttachmentRegistry.create(
        id("missing_limbs"),
        builder -> builder
            .initializer(() -> 0)
            .persistent(Codec.INT)
            .syncWith(ByteBufCodecs.INT, AttachmentSyncPredicate.all()));

    /** Bleeding state of the player's stumps. Persistent and synced to clients. */
    public static final AttachmentType<Integer> BLEEDING = AttachmentRegistry.create(
        id("bleeding"),
        builder -> builder
            .initializer(() -> 0)
            .persistent(Codec.INT)
            .syncWith(ByteBufCodecs.INT, AttachmentSyncPredicate.all()));

    /** Regrowth state after a golden apple. Persistent and synced to clients. */
    public static final AttachmentType<Integer> REGROW = AttachmentRegistry.create(
        id("regrow"),
        builder -> builder
            .initializer(() -> 0)
            .persistent(Codec.INT)
            .syncWith(ByteBufCodecs.INT, AttachmentSyncPredicate.all()));

    /** Game time when the current regrow started. */
    public static final AttachmentType<Long> REGROW_START = AttachmentRegistry.create(
        id("regrow_start"),
        builder -> builder.persistent(Codec.LONG));

    /** Game time at which a corpse entity must be removed (persistent, survives unload). */
    public static final AttachmentType<Long> CORPSE_EXPIRES = AttachmentRegistry.create(
        id("corpse_expires"),
        builder -> builder.persistent(Codec.LONG));

    public static final Item SEVERED_ARM = registerItem("severed_arm", 64);
    public static final Item SEVERED_LEG = registerItem("severed_leg", 64);
    public static final Item SEVERED_HEAD = registerItem("severed_head", 64);
    public static final Item BANDAGE = registerItem("bandage", 16);

    private static Item registerItem(String name, int stackSize) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
        return Registry.register(BuiltInRegistries.ITEM, key,
            new Item(new Item.Properties().setId(key).stacksTo(stackSize)));
    }

    @Override
    public void onInitialize() {
        Config.load();
        LimbCommand.register();

        // The parts and the bandage are listed in the creative Ingredients tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(output -> {
            output.accept(SEVERED_ARM);
            output.accept(SEVERED_LEG);
            output.accept(SEVERED_HEAD);
            output.accept(BANDAGE);
        });

        // Zombie bites and decapitation.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) -> {
            if (blocked || !(entity instanceof ServerPlayer player)) return;
            if (source.is(DamageTypes.MOB_ATTACK) && source.getEntity() instanceof Mob attacker) {
                if (Limbs.isZombieType(attacker)) {
                    Limbs.tryBiteOff(player, attacker);
                }
            }
        });

        // Death itself: gore when a zombie kills the player, and a mannequin corpse is left
        // behind wearing the player's skin unless they fell out of the world.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (!(entity instanceof ServerPlayer player)) return;
            if (source.getEntity() instanceof Mob killer && Limbs.isZombieType(killer)
                && player.level() instanceof ServerLevel level) {
                Limbs.gore(level, player, 1.0, 90, true);
            }
            if (!source.is(DamageTypes.FELL_OUT_OF_WORLD)) {
                Corpses.spawn(player);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                Limbs.tick(player);
            }
            Corpses.tick(server);
            ZombieEating.tick(server);
        });

        // Zombies loaded without gravity get it back, and a "Dinnerbone" name on them
        // is cleared.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            Corpses.onEntityLoad(entity, level);
            if (entity instanceof Mob mob && Limbs.isZombieType(mob) && mob.isNoGravity()) {
                mob.setNoGravity(false);
                if (mob.hasCustomName() && "Dinnerbone".equals(mob.getCustomName().getString())) {
                    mob.setCustomName(null);
                }
            }
        });

        // Bandage use.
        UseItemCallback.EVENT.register((player, level, hand) -> Limbs.bandageUse(player, hand));

        // Missing arms restrict attacking and using things with a hand.
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> Limbs.attackCheck(player));
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> Limbs.attackCheck(player));
        UseItemCallback.EVENT.register((player, level, hand) -> Limbs.useCheck(player, hand));
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> Limbs.useCheck(player, hand));
        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> Limbs.useCheck(player, hand));

        // A player with no arms cannot break blocks.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> !Limbs.noArms(player));
    }
}
