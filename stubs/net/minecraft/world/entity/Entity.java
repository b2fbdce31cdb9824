// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    private static int lastId;
    private final int id = ++lastId;
    private final EntityType<?> type;
    private final Level level;
    private final Map<AttachmentType<?>, Object> attached = new HashMap<>();
    protected final RandomSource random = RandomSource.create();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private boolean removed, noGravity, sprinting, invulnerable;
    private Component customName;
    private Pose pose = Pose.STANDING;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void tick() {
        // Ticking only counts here, whereas Minecraft's Entity.tick also runs baseTick.
        tickCount++;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public RandomSource getRandom() { return random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    /**
     * Eye height is fixed at 1.62 here, whereas Minecraft takes it from the entity type and pose.
     */
    public double getEyeY() { return y + 1.62; }
    /**
     * The box is always 0.6 wide and 1.8 tall here, whereas Minecraft sizes it by type and pose.
     */
    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public Pose getPose() { return pose; }
    public void setPose(Pose pose) { this.pose = pose; }
    public boolean hasCustomName() { return customName != null; }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public Component getName() { return hasCustomName() ? customName : type.getDescription(); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attached.get(type);
    }

    public <A> A getAttachedOrElse(AttachmentType<A> type, A fallback) {
        A value = getAttached(type);
        return value == null ? fallback : value;
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attached.remove(type) : attached.put(type, value));
    }
}
