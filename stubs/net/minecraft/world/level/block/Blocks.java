// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block REDSTONE_BLOCK = new Block();
}
