// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.level.block.state;

public class BlockState {
}
