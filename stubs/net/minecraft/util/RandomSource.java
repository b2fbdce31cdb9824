// Stand-in for Minecraft, not the real thing.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource extends Random {
    public static RandomSource create() {
        return new RandomSource();
    }
}
