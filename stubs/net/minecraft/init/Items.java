// Stand-in for Minecraft 1.7.10's Items, not the game's code.
package net.minecraft.init;

import net.minecraft.item.Item;

/**
 * This stub has six of Minecraft's many item fields.
 */
public class Items
{
    public static final Item diamond = Item.itemRegistry.getObject("diamond");
    public static final Item iron_ingot = Item.itemRegistry.getObject("iron_ingot");
    public static final Item gold_ingot = Item.itemRegistry.getObject("gold_ingot");
    public static final Item stick = Item.itemRegistry.getObject("stick");
    public static final Item bread = Item.itemRegistry.getObject("bread");
    public static final Item bucket = Item.itemRegistry.getObject("bucket");
}
