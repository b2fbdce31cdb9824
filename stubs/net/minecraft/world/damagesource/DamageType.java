// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.damagesource;

public final class DamageType {
}
