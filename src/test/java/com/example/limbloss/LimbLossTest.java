/*
 * Builds a Game so the mod boots, then checks that the three severed parts and the bandage are
 * registered under the mod's ids, that a bandage stacks to 16, and that the ingredients tab
 * receives exactly those four items in that order.
 */
package com.example.limbloss;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;

class LimbLossTest {
    @Test
    void bootRegistersTheItemsAndListsThemInIngredients() {
        // The Game is built only for the boot it causes; nothing else of it is used.
        new Game();
        assertEquals(LimbLoss.SEVERED_ARM, BuiltInRegistries.ITEM.getValue(LimbLoss.id("severed_arm")));
        assertEquals(LimbLoss.SEVERED_LEG, BuiltInRegistries.ITEM.getValue(LimbLoss.id("severed_leg")));
        assertEquals(LimbLoss.SEVERED_HEAD, BuiltInRegistries.ITEM.getValue(LimbLoss.id("severed_head")));
        assertEquals(16, BuiltInRegistries.ITEM.getValue(LimbLoss.id("bandage")).getDefaultMaxStackSize());
        // A fresh output collects whatever the registered listeners add, and list equality checks
        // both the order and that nothing extra was added.
        FabricCreativeModeTabOutput tab = new FabricCreativeModeTabOutput();
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).invoker().modifyOutput(tab);
        assertEquals(List.of(LimbLoss.SEVERED_ARM, LimbLoss.SEVERED_LEG, LimbLoss.SEVERED_HEAD, LimbLoss.BANDAGE), tab.items);
    }
}
