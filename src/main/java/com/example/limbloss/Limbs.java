/*
 * Stores lost limbs as a bitmask attached to each entity, with one bit per arm and leg and a head
 * bit set on decapitation, and turns that mask into gameplay. A zombie hit runs tryBiteOff. It
 * rolls armor-scaled odds to either set a limb bit plus a matching bleeding bit, or to decapitate,
 * and hands the severed part to the zombie so ZombieEating can run the meal. The per-player tick
 * then drops items from missing hands, keeps speed, jump and mining modifiers in step with the
 * mask, drains health from unbandaged stumps, and drives regrowth started by finishing a golden
 * apple. Using a bandage clears one bleeding bit, and the use and attack checks block actions that
 * need a missing arm.
 */
package com.example.limbloss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/**
 * Reads/edits the limb bitmask and applies the downside debuffs.
 */
public final class Limbs {
    private Limbs() {}

    /**
     * Each limb owns one bit, so several losses combine by OR; for example, left arm plus right
     * leg is 1 | 8 = 9.
     */
    public static final int LEFT_ARM  = 1;
    public static final int RIGHT_ARM = 2;
    public static final int LEFT_LEG  = 4;
    public static final int RIGHT_LEG = 8;
    public static final int HEAD      = 16;
    /**
     * The order here decides which stump a bandage treats first and which index a random pick maps
     * to. HEAD is left out, so it is never picked as a limb to bite off or regrow.
     */
    private static final int[] ALL = {LEFT_ARM, RIGHT_ARM, LEFT_LEG, RIGHT_LEG};

    private static final int ARMS = LEFT_ARM | RIGHT_ARM;
    private static final int LEGS = LEFT_LEG | RIGHT_LEG;

    public static int get(Entity e) {
        // An entity with nothing attached reads as 0, which means all limbs are intact.
        return e.getAttachedOrElse(LimbLoss.LIMBS, 0);
    }

    public static boolean isMissing(Entity e, int bit) {
        return (get(e) & bit) != 0;
    }

    public static boolean isArm(int bit) {
        return bit == LEFT_ARM || bit == RIGHT_ARM;
    }

    public static boolean noArms(Entity e) {
        // True only when both arm bits are set; one missing arm gives false.
        return (get(e) & ARMS) == ARMS;
    }

    /** Limbs currently bleeding (cleared by bandage or regrowth). */
    public static int bleeding(Entity e) {
        return e.getAttachedOrElse(LimbLoss.BLEEDING, 0);
    }

    /** Limbs currently regrowing. */
    public static int regrowing(Entity e) {
        return e.getAttachedOrElse(LimbLoss.REGROW, 0);
    }

    /** Stumps still bleeding: missing AND not yet bandaged AND not regrowing. */
    public static int activeBleeding(Entity e) {
        // Example: limbs 5 (left arm, left leg), bleeding 5 and regrowing 1 give 5 & 5 & 15 & ~1 =
        // 4, so only the left leg bleeds. The ARMS | LEGS mask keeps the head bit out of the
        // result.
        return get(e) & bleeding(e) & (ARMS | LEGS) & ~regrowing(e);
    }

    /** How many legs are gone (0, 1, or 2). */
    public static int legsGone(Entity e) {
        return Integer.bitCount(get(e) & LEGS);
    }

    /** Regrow source for a held item, or null if it isn't a food that regrows limbs. */
    public static String regrowKind(ItemStack stack) {
        if (stack.isEmpty()) return null;
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Only items in the minecraft namespace count, so an item from another namespace with the
        // same path returns null.
        if (id == null || !id.getNamespace().equals("minecraft")) return null;
        return switch (id.getPath()) {
            case "golden_apple" -> "golden";
            case "enchanted_golden_apple" -> "enchanted";
            default -> null;
        };
    }

    /** Vanilla zombie variants. */
    public static boolean isZombieType(Mob mob) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        // Uses the same namespace rule as regrowKind, so only the four vanilla type paths listed
        // below match.
        if (id == null || !id.getNamespace().equals("minecraft")) return false;
        String name = id.getPath();
        return name.equals("zombie") || name.equals("husk") || name.equals("drowned")
                || name.equals("zombie_villager");
    }

    /** Which body limb the {@code hand} logically controls (accounts for off-hand swap). */
    public static int armFor(Player player, InteractionHand hand) {
        // With a right main arm, MAIN_HAND maps to RIGHT_ARM and OFF_HAND maps to LEFT_ARM; a
        // left-handed player gets the reverse.
        HumanoidArm arm = (hand == InteractionHand.MAIN_HAND)
                ? player.getMainArm()
                : player.getMainArm().getOpposite();
        return arm == HumanoidArm.LEFT ? LEFT_ARM : RIGHT_ARM;
    }

    /** Using items / blocks is allowed only if that hand's arm is intact. */
    public static InteractionResult useCheck(Player player, InteractionHand hand) {
        // Golden/enchanted apples are exempt so missing limbs can be regrown.
        if (regrowKind(player.getItemInHand(hand)) != null) {
            // The apple check runs before the arm checks, so even a player with no arms can still
            // eat a regrow apple.
            return InteractionResult.PASS;
        }
        // With both arms gone, every other use fails, even with an empty hand.
        if (noArms(player)) {
            return InteractionResult.FAIL;
        }
        int bit = armFor(player, hand);
        // A single missing arm blocks use only when that hand holds something, so empty-hand
        // interactions on that side still pass.
        if (isMissing(player, bit) && !player.getItemInHand(hand).isEmpty()) {
            return InteractionResult.FAIL;
        }
        return InteractionResult.PASS;
    }

    /** Punching is blocked with no arms. */
    public static InteractionResult attackCheck(Player player) {
        return noArms(player) ? InteractionResult.FAIL : InteractionResult.PASS;
    }

    private static String nameOf(int bit) {
        return switch (bit) {
            case LEFT_ARM -> "left arm";
            case RIGHT_ARM -> "right arm";
            case LEFT_LEG -> "left leg";
            // Any other value, including HEAD, reads as "right leg"; every caller in this class
            // passes one of the four limb bits from ALL.
            default -> "right leg";
        };
    }

    /**
     * Called when a zombie hits the player. Rolls the odds and either
     * decapitates the player or rips off ONE limb and gives it to the zombie,
     * which then eats it.
     */
    public static void tryBiteOff(ServerPlayer player, Mob attacker) {
        // Dead, creative and spectator players are never maimed here.
        if (!player.isAlive() || player.isCreative() || player.isSpectator()) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        // Worn armor lowers both chances.
        float armor = Math.min(player.getArmorValue(), 20);
        // Armor is capped at 20 before scaling. With protection fraction f, armor 11 gives 1 -
        // 11/22 * f = 1 - f/2. The clamp keeps the scale at 0 or above when f is large.
        float armorScale = Math.max(0F, 1F - armor / 22F * Config.fraction(Config.armorProtectionPercent));

        int lost = Integer.bitCount(get(player) & (ARMS | LEGS));
        // Head odds grow with the number of limbs already lost, so a player with all four limbs
        // (lost = 0) can never be decapitated.
        float headChance = Config.fraction(Config.headChancePerLostLimbPercent) * lost * armorScale;
        // Sword-carrying zombies use a separate limb multiplier.
        float swordFactor = hasSword(attacker) ? Config.fraction(Config.swordZombieLimbMultiplierPercent) : 1F;
        float limbChance = Config.fraction(Config.limbChancePercent) * armorScale * swordFactor;

        // One roll covers both outcomes: below headChance the player is decapitated, the next band
        // of width limbChance takes a limb, and anything above does nothing. With headChance 0.1
        // and limbChance 0.3, a roll of 0.05 decapitates, 0.25 takes a limb and 0.45 does nothing.
        float roll = player.getRandom().nextFloat();
        if (roll < headChance) { decapitate(player, attacker, level); return; }
        if (roll >= headChance + limbChance) return;

        int cur = get(player);
        List<Integer> choices = new ArrayList<>();
        // Only intact limbs can be picked, so with all four gone a roll in the limb band ends here
        // with no effect.
        for (int b : ALL) if ((cur & b) == 0) choices.add(b);
        if (choices.isEmpty()) return;
        int bit = choices.get(player.getRandom().nextInt(choices.size()));
        player.setAttached(LimbLoss.LIMBS, cur | bit);
        // Fresh wound: bleeding until bandaged.
        player.setAttached(LimbLoss.BLEEDING, bleeding(player) | bit);

        String who = player.getName().getString();
        String type = isArm(bit) ? "Arm" : "Leg";
        ItemStack limb = new ItemStack(isArm(bit) ? LimbLoss.SEVERED_ARM : LimbLoss.SEVERED_LEG);
        // The trophy is named after the victim, in the form "<name>'s Arm" or "<name>'s Leg".
        limb.set(DataComponents.CUSTOM_NAME, Component.literal(who + "'s " + type));

        // Zombie catches the limb; it heals while eating it.
        EquipmentSlot slot = holdTrophy(attacker, limb, false);
        // If the zombie has no free slot, it gets no limb and does not start eating.
        if (slot != null) ZombieEating.startEating(attacker, slot);

        // Arm losses spray blood at height 1.2 above the feet, and leg losses spray lower, at 0.4.
        gore(level, player, isArm(bit) ? 1.2 : 0.4, 50, false);
        player.sendSystemMessage(Component.literal("Your " + nameOf(bit)
                + " was ripped off! You are bleeding, find a bandage!"), true);
    }

    /** Zombie rips the head off: gore, broadcast, zombie holds it, player dies. */
    private static void decapitate(ServerPlayer player, Mob zombie, ServerLevel level) {
        String who = player.getName().getString();
        ItemStack head = new ItemStack(LimbLoss.SEVERED_HEAD);
        head.set(DataComponents.CUSTOM_NAME, Component.literal(who + "'s Head"));
        // Passing true marks the zombie persistent, so the mob carrying a head is kept from
        // despawning.
        EquipmentSlot slot = holdTrophy(zombie, head, true);
        if (slot != null) ZombieEating.startEating(zombie, slot);

        gore(level, player, 1.6, 140, true);
        level.getServer().getPlayerList().broadcastSystemMessage(
                Component.literal(who + " was decapitated by a "
                        + zombie.getType().getDescription().getString()), false);
        // The HEAD bit is set before kill, so the mask already records the decapitation when the
        // player dies.
        player.setAttached(LimbLoss.LIMBS, get(player) | HEAD);
        player.kill(level);
    }

    /** Put {@code stack} on the mob's head (if it has a sword), main hand or off hand; null if none is free. */
    private static EquipmentSlot holdTrophy(Mob mob, ItemStack stack, boolean persistent) {
        EquipmentSlot slot;
        // hasSword implies the main hand is occupied, so a sword zombie wears the trophy on its
        // head; other mobs use the main hand, then the off hand.
        if (hasSword(mob) && mob.getItemBySlot(EquipmentSlot.HEAD).isEmpty()) slot = EquipmentSlot.HEAD;
        else if (mob.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()) slot = EquipmentSlot.MAINHAND;
        else if (mob.getItemBySlot(EquipmentSlot.OFFHAND).isEmpty()) slot = EquipmentSlot.OFFHAND;
        else return null; // no free slot
        mob.setItemSlot(slot, stack);
        // A drop chance of 1 makes the trophy always drop when the mob dies.
        mob.setDropChance(slot, 1F);
        if (persistent) mob.setPersistenceRequired();
        return slot;
    }

    public static boolean hasSword(Mob mob) {
        ItemStack hand = mob.getItemBySlot(EquipmentSlot.MAINHAND);
        if (hand.isEmpty()) return false;
        Identifier id = BuiltInRegistries.ITEM.getKey(hand.getItem());
        // Any namespace is accepted, so every item whose path ends in "_sword" counts.
        return id != null && id.getPath().endsWith("_sword");
    }

    public static BlockParticleOption blood() {
        // Break particles of a redstone block serve as the blood effect.
        return new BlockParticleOption(ParticleTypes.BLOCK, Blocks.REDSTONE_BLOCK.defaultBlockState());
    }

    /** Blood burst + squash + heavy hurt sound at the given height offset. */
    public static void gore(ServerLevel level, Entity at, double yOffset, int blood, boolean big) {
        double x = at.getX(), y = at.getY() + yOffset, z = at.getZ();
        level.sendParticles(blood(), x, y, z, blood, 0.3, 0.3, 0.3, 0.2);
        level.sendParticles(ParticleTypes.DAMAGE_INDICATOR, x, y, z, big ? 20 : 6, 0.3, 0.3, 0.3, 0.1);
        // A big gore adds a second, wider and faster burst 0.3 higher, more damage indicators and
        // an extra heavy sound.
        if (big) level.sendParticles(blood(), x, y + 0.3, z, blood, 0.6, 0.8, 0.6, 0.35);
        level.playSound(null, x, y, z, SoundEvents.TURTLE_EGG_CRACK, SoundSource.PLAYERS, 1.6F, 0.5F);
        level.playSound(null, x, y, z, SoundEvents.PLAYER_HURT, SoundSource.PLAYERS, 1.4F, 0.6F);
        if (big) level.playSound(null, x, y, z, SoundEvents.ZOMBIE_ATTACK_IRON_DOOR, SoundSource.HOSTILE, 1.2F, 0.5F);
    }

    /** Called every server tick per player. */
    public static void tick(ServerPlayer player) {
        // The mask is read once so that arms and legs see the same state. Limbs freed by
        // tickRegrow later in this tick update their modifiers only on the next tick.
        int missing = get(player);
        tickArms(player, missing);
        tickLegs(player, missing);
        tickBleeding(player);
        tickRegrow(player);
        // Eating is checked last, so a regrowth started here is first timed by tickRegrow on the
        // following tick.
        tickEating(player);
    }

    /** Bitten-off stumps bleed: red drip + steady HP loss until bandaged. */
    private static void tickBleeding(ServerPlayer player) {
        int active = activeBleeding(player);
        if (active == 0) return;
        if (!(player.level() instanceof ServerLevel level)) return;
        int stumps = Integer.bitCount(active);
        // A drip appears every 8 ticks, with one particle per bleeding stump plus one.
        if (player.tickCount % 8 == 0) {
            level.sendParticles(blood(), player.getX(), player.getY() + 0.9, player.getZ(),
                    1 + stumps, 0.2, 0.35, 0.2, 0.02);
        }
        // Damage lands only on multiples of the bleed period, and never on creative or spectator
        // players, although the drip above still shows for them.
        if (player.tickCount % Config.ticks(Config.bleedEverySeconds) != 0
                || player.isCreative() || player.isSpectator()) return;
        // Drain per stump but never kill outright (stop at 2 HP).
        float dmg = Math.min((float) Config.bleedDamagePerStump * stumps, player.getHealth() - 2F);
        if (dmg <= 0) return;
        player.hurtServer(level, level.damageSources().generic(), dmg);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.WARDEN_HEARTBEAT, SoundSource.PLAYERS, 0.8F, 1.2F);
        player.sendSystemMessage(Component.literal("You are bleeding! Use a bandage."), true);
    }

    /** Use a bandage in an intact hand (works off-hand too) to stop bleeding. */
    public static InteractionResult bandageUse(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!stack.is(LimbLoss.BANDAGE)) return InteractionResult.PASS;
        // The arm of the hand holding the bandage must be intact, so a player with no arms can
        // never bandage.
        if (noArms(player) || isMissing(player, armFor(player, hand))) return InteractionResult.PASS;
        int bit = 0;
        int active = activeBleeding(player);
        if (active == 0) return InteractionResult.PASS;
        if (!(player instanceof ServerPlayer sp) || !(sp.level() instanceof ServerLevel level)) {
            // Off the server nothing changes; the attachment edit and the item cost happen only in
            // the server branch below.
            return InteractionResult.SUCCESS; // client-side predict
        }
        // Bandage the first bleeding stump.
        for (int b : ALL) if ((active & b) != 0) { bit = b; break; }
        // Example: active 10 (right arm, right leg) picks the right arm (2) first because of the
        // ALL order, and only that bit is cleared from the bleeding mask.
        sp.setAttached(LimbLoss.BLEEDING, bleeding(sp) & ~bit);
        if (!sp.isCreative()) stack.shrink(1);
        level.playSound(null, sp.getX(), sp.getY(), sp.getZ(),
                SoundEvents.WOOL_PLACE, SoundSource.PLAYERS, 1.0F, 0.8F);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, sp.getX(), sp.getY() + 1.0,
                sp.getZ(), 6, 0.3, 0.4, 0.3, 0.0);
        sp.sendSystemMessage(Component.literal("You bandaged your " + nameOf(bit) + ". The bleeding stops."), true);
        return InteractionResult.SUCCESS;
    }

    // --- Regrowth --------------------------------------------------------

    // Track eating so we catch "finished" even if the item is swapped at the end.
    private record Eating(String kind, int remaining) {}
    /**
     * Keyed by player UUID, each entry holds the apple kind and the remaining use ticks seen on
     * the last tick the player was eating a regrow apple.
     */
    private static final Map<UUID, Eating> EATING = new HashMap<>();

    private static void tickEating(ServerPlayer player) {
        UUID id = player.getUUID();
        if (player.isUsingItem()) {
            String kind = regrowKind(player.getUseItem());
            // The entry is refreshed every tick of use; switching to a non-regrow item drops it.
            if (kind != null) EATING.put(id, new Eating(kind, player.getUseItemRemainingTicks()));
            else EATING.remove(id);
            return;
        }
        // The entry is always removed once use stops. A last-seen remaining value of 1 means the
        // apple was finished, while letting go at, say, 20 ticks left gives no regrowth.
        Eating e = EATING.remove(id);
        // Just finished the last tick of eating a regrow apple -> grow a limb.
        if (e != null && e.remaining() <= 1) startRegrow(player, e.kind());
    }

    private static void startRegrow(ServerPlayer player, String kind) {
        if (!(player.level() instanceof ServerLevel level)) return;
        // Candidates are missing arms and legs that are not already regrowing; the head is never a
        // candidate.
        int candidates = get(player) & (ARMS | LEGS) & ~regrowing(player);
        if (candidates == 0) return; // nothing to grow
        int chosen;
        if (kind.equals("enchanted")) {
            chosen = candidates; // all missing limbs
        } else {
            List<Integer> missing = new ArrayList<>();
            for (int b : ALL) if ((candidates & b) != 0) missing.add(b);
            // A golden apple picks one candidate uniformly; for example, candidates 12 give the
            // list [4, 8] and a random index of 0 or 1.
            chosen = missing.get(player.getRandom().nextInt(missing.size()));
        }
        player.setAttached(LimbLoss.REGROW, regrowing(player) | chosen);
        // The start time is shared by all regrowing limbs, so starting a new regrowth restarts the
        // timer for limbs that were already regrowing.
        player.setAttached(LimbLoss.REGROW_START, level.getGameTime());
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ZOMBIE_VILLAGER_CURE, SoundSource.PLAYERS, 0.8F, 1.3F);
        player.sendSystemMessage(Component.literal("Your flesh begins to knit back together..."), true);
    }

    private static void tickRegrow(ServerPlayer player) {
        int regrow = regrowing(player);
        if (regrow == 0) return;
        if (!(player.level() instanceof ServerLevel level)) return;
        long now = level.getGameTime();
        Long start = player.getAttached(LimbLoss.REGROW_START);
        // If no start time is stored, the current time is recorded and the timing begins on the
        // next tick.
        if (start == null) { player.setAttached(LimbLoss.REGROW_START, now); return; }
        long elapsed = now - start;
        // Sparkles appear every 4 ticks of elapsed regrowth time.
        if (elapsed % 4 == 0) {
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER, player.getX(), player.getY() + 1.0,
                    player.getZ(), 4, 0.4, 0.6, 0.4, 0.0);
            level.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 1.0,
                    player.getZ(), 2, 0.35, 0.6, 0.35, 0.02);
        }
        if (elapsed >= Config.ticks(Config.regrowSeconds)) {
            // All regrowing bits are restored together: they are cleared from both the lost and
            // bleeding masks, and REGROW is reset to 0, so later ticks return early.
            player.setAttached(LimbLoss.LIMBS, get(player) & ~regrow);
            player.setAttached(LimbLoss.BLEEDING, bleeding(player) & ~regrow);
            player.setAttached(LimbLoss.REGROW, 0);
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, player.getX(), player.getY() + 1.0,
                    player.getZ(), 30, 0.4, 0.7, 0.4, 0.3);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0F, 0.9F);
            player.sendSystemMessage(Component.literal("Your limb has grown back!"), true);
        }
    }

    private static void tickArms(ServerPlayer player, int missing) {
        // Drop held items for any hand whose arm is gone.
        for (InteractionHand hand : InteractionHand.values()) {
            // This is checked every tick, so anything placed in a missing arm's hand is dropped
            // again on the next tick.
            if ((missing & armFor(player, hand)) != 0) {
                dropHeld(player, hand);
            }
        }

        // Mining speed: reduce the player's block-break-speed attribute (persists until healed).
        int arms = Integer.bitCount(missing & ARMS);
        // Masking with ARMS leaves only 0, 1 or 2, and 2 takes the default (both-arms) value.
        double mine = switch (arms) {
            case 0 -> 0.0;
            case 1 -> -Config.fraction(Config.oneArmMiningLossPercent);
            default -> -Config.fraction(Config.bothArmsMiningLossPercent);
        };
        setModifier(player, Attributes.BLOCK_BREAK_SPEED, MINING_ID, mine);
    }

    private static void dropHeld(ServerPlayer player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // Regrow apples stay in hand so the player can still eat them.
        if (held.isEmpty() || regrowKind(held) != null) return;
        player.setItemInHand(hand, ItemStack.EMPTY);
        if (player.level() instanceof ServerLevel level) {
            ItemEntity drop = new ItemEntity(level, player.getX(), player.getY() + 1.0, player.getZ(), held);
            // A 100-tick pickup delay stops the player from collecting the item straight back into
            // the same hand.
            drop.setPickUpDelay(100);
            level.addFreshEntity(drop);
        }
    }

    private static void tickLegs(ServerPlayer player, int missing) {
        int legs = Integer.bitCount(missing & LEGS);

        // Remove any infinite slowness effect.
        MobEffectInstance current = player.getEffect(MobEffects.SLOWNESS);
        // Any infinite-duration slowness on the player is removed every tick, whatever its source;
        // the leg penalty comes from the attribute modifier below instead.
        if (current != null && current.isInfiniteDuration()) {
            player.removeEffect(MobEffects.SLOWNESS);
        }

        // Movement speed: percentage reduction scaled by missing legs (persists until healed).
        double slow = switch (legs) {
            case 0 -> 0.0;
            case 1 -> -Config.fraction(Config.oneLegSlownessPercent);
            default -> -Config.fraction(Config.bothLegsSlownessPercent);
        };
        setModifier(player, Attributes.MOVEMENT_SPEED, LEG_SPEED_ID, slow);

        // Can't sprint with any leg gone.
        if (legs > 0 && player.isSprinting()) {
            // Sprinting is cancelled again on every tick while any leg is missing.
            player.setSprinting(false);
        }

        // Jump loss, also percentage-based (persists until healed).
        double jump = switch (legs) {
            case 0 -> 0.0;
            case 1 -> -Config.fraction(Config.oneLegJumpLossPercent);
            default -> -Config.fraction(Config.bothLegsJumpLossPercent);
        };
        setModifier(player, Attributes.JUMP_STRENGTH, JUMP_ID, jump);
    }

    /**
     * Fixed ids let setModifier find and replace the same modifier on each tick instead of
     * stacking new copies.
     */
    private static final Identifier LEG_SPEED_ID = LimbLoss.id("leg_speed");
    private static final Identifier JUMP_ID = LimbLoss.id("leg_jump");
    private static final Identifier MINING_ID = LimbLoss.id("arm_mining");

    private static void setModifier(ServerPlayer player, Holder<Attribute> attr, Identifier id, double amount) {
        AttributeInstance inst = player.getAttribute(attr);
        if (inst == null) return;
        AttributeModifier existing = inst.getModifier(id);
        // An amount of zero means no penalty, so the modifier is removed if it is present.
        if (amount == 0.0) {
            if (existing != null) inst.removeModifier(id);
            return;
        }
        // The modifier is written only when the amount changes, so a steady state costs nothing
        // per tick. ADD_MULTIPLIED_TOTAL scales the final value by 1 + amount, so -0.5 halves it.
        // Being transient, the modifier is rebuilt from the mask by the tick.
        if (existing == null || existing.amount() != amount) {
            inst.addOrUpdateTransientModifier(new AttributeModifier(id, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
    }
}
