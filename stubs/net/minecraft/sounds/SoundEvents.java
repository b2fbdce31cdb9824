// Stand-in for Minecraft, not the real thing.
package net.minecraft.sounds;

/**
 * Unregistered instances with no sound id, unlike Minecraft.
 */
public final class SoundEvents {
    public static final SoundEvent TURTLE_EGG_CRACK = new SoundEvent(), PLAYER_HURT = new SoundEvent(),
        ZOMBIE_ATTACK_IRON_DOOR = new SoundEvent(), WARDEN_HEARTBEAT = new SoundEvent(), WOOL_PLACE = new SoundEvent(),
        ZOMBIE_VILLAGER_CURE = new SoundEvent(), PLAYER_LEVELUP = new SoundEvent(), ZOMBIE_AMBIENT = new SoundEvent();
}
