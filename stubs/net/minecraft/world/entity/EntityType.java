// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.Mannequin;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<ServerPlayer> PLAYER = register("player", "Player", null);
    /**
     * With no factory, create gives null for items here, whereas Minecraft builds an ItemEntity.
     */
    public static final EntityType<ItemEntity> ITEM = register("item", "Item", null);
    public static final EntityType<Mannequin> MANNEQUIN = register("mannequin", "Mannequin", Mannequin::new);
    public static final EntityType<Mob> ZOMBIE = register("zombie", "Zombie", Mob::new),
        SKELETON = register("skeleton", "Skeleton", Mob::new);

    private final Component description;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(Component description, BiFunction<EntityType<T>, Level, T> factory) {
        this.description = description;
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String name, String description,
                                                             BiFunction<EntityType<T>, Level, T> factory) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, new EntityType<>(Component.literal(description), factory));
    }

    public Component getDescription() {
        return description;
    }

    public T create(Level level) {
        return factory == null ? null : factory.apply(this, level);
    }
}
