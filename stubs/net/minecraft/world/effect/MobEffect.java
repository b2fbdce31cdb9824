// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.effect;

public final class MobEffect {
}
