// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private boolean persistenceRequired;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    /**
     * Always deals a fixed 3 damage, whereas Minecraft reads the mob's attack damage attribute and
     * applies knockback.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target.hurtServer(level, level.damageSources().mobAttack(this), 3);
    }

    public PathNavigation getNavigation() { return navigation; }
    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public void setPersistenceRequired() { persistenceRequired = true; }
}
