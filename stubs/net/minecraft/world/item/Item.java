// Stand-in for Minecraft, not the real thing.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
    private final int maxStackSize;
    private final int useDuration;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        useDuration = properties.useDuration;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public int getUseDuration() {
        return useDuration;
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int useDuration;

        public Properties setId(ResourceKey<Item> id) {
            // The key is ignored here; Minecraft stores it and fails when an item is built without
            // one.
            return this;
        }

        public Properties stacksTo(int size) {
            maxStackSize = size;
            return this;
        }

        public Properties food() {
            useDuration = 32;
            return this;
        }
    }
}
