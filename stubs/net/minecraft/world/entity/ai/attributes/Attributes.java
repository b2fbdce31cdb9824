// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    /**
     * Minecraft's movement speed default is 0.7, not 0.1.
     */
    public static final Holder<Attribute> ARMOR = Holder.direct(new Attribute(0)),
        BLOCK_BREAK_SPEED = Holder.direct(new Attribute(1)), JUMP_STRENGTH = Holder.direct(new Attribute(0.42)),
        MOVEMENT_SPEED = Holder.direct(new Attribute(0.1));
}
