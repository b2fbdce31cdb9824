// Stand-in for Minecraft, not the real thing.
package net.minecraft.network.codec;

public interface ByteBufCodecs {
    StreamCodec<Object, Integer> INT = new StreamCodec<>() {};
}
