// Stand-in for Minecraft 1.7.10's Item, not the game's code.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.util.RegistryNamespaced;

public class Item
{
    public static final RegistryNamespaced<Item> itemRegistry = new RegistryNamespaced<Item>();

    // The vanilla ids and names of the items of the loot table and the host's recipes
    static
    {
        register(264, "diamond");
        register(265, "iron_ingot");
        register(266, "gold_ingot");
        register(280, "stick");
        register(287, "string");
        register(289, "gunpowder");
        register(296, "wheat");
        register(297, "bread");
        register(322, "golden_apple");
        register(325, "bucket");
        register(329, "saddle");
        register(331, "redstone");
    }

    private static void register(int id, String name)
    {
        itemRegistry.addObject(id, "minecraft:" + name, new Item());
    }

    public static Item getItemFromBlock(Block block)
    {
        return itemRegistry.getObject(Block.blockRegistry.getNameForObject(block));
    }
}
