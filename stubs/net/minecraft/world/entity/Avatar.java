// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Avatar extends LivingEntity {
    protected Avatar(EntityType<? extends Avatar> type, Level level) {
        super(type, level);
    }
}
