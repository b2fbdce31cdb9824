// Stand-in for Minecraft, not the real thing.
package net.minecraft.core.particles;

/**
 * Unregistered plain instances, unlike Minecraft's registered particle types.
 */
public final class ParticleTypes {
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>();
    public static final SimpleParticleType DAMAGE_INDICATOR = new SimpleParticleType(), HAPPY_VILLAGER = new SimpleParticleType(),
        END_ROD = new SimpleParticleType(), TOTEM_OF_UNDYING = new SimpleParticleType();
}
