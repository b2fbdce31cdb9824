// Stand-in for Minecraft, not the real thing.
package net.minecraft.commands;

public interface CommandBuildContext {
}
