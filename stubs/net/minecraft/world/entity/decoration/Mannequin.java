// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Mannequin extends Avatar {
    private String profile;

    public Mannequin(EntityType<Mannequin> type, Level level) {
        super(type, level);
    }

    public String getProfile() { return profile; }
    public void setProfile(String profile) { this.profile = profile; }
}
