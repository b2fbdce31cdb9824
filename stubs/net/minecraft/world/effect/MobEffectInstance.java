// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final Holder<MobEffect> effect;
    private final int duration;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        this.effect = effect;
        // The amplifier and the three display flags are dropped in this stub.
        this.duration = duration;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public boolean isInfiniteDuration() {
        return duration == INFINITE_DURATION;
    }
}
