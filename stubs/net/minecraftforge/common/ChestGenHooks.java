// Stand-in for Forge's ChestGenHooks (Minecraft 1.7.10 host), not the game's code.
package net.minecraftforge.common;

import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ChestGenHooks
{
    public static final String DUNGEON_CHEST = "dungeonChest";
    private static final String[] DUNGEON_LOOT = {"saddle", "iron_ingot", "bread", "wheat", "gunpowder", "string", "bucket", "golden_apple", "redstone"};

    // One stack of 1 to 4 of an item picked at random from the category's table; null for a category without one
    public static ItemStack getOneItem(String category, Random rand)
    {
        if (!DUNGEON_CHEST.equals(category)) return null;
        Item item = Item.itemRegistry.getObject(DUNGEON_LOOT[rand.nextInt(DUNGEON_LOOT.length)]);
        return new ItemStack(item, rand.nextInt(4) + 1);
    }
}
