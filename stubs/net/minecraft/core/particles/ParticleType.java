// Stand-in for Minecraft, not the real thing.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
