// Stand-in for Minecraft 1.7.10's ItemStack, not the game's code.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemStack
{
    public int stackSize;
    private final Item item;
    private final int itemDamage;

    public ItemStack(Block block, int stackSize)
    {
        this(Item.getItemFromBlock(block), stackSize, 0);
    }

    public ItemStack(Item item, int stackSize)
    {
        this(item, stackSize, 0);
    }

    public ItemStack(Item item, int stackSize, int itemDamage)
    {
        this.item = item;
        this.stackSize = stackSize;
        this.itemDamage = itemDamage;
    }

    public Item getItem()
    {
        return item;
    }

    public ItemStack copy()
    {
        return new ItemStack(item, stackSize, itemDamage);
    }

    @Override
    public String toString()
    {
        // The game prints the item's unlocalized name here, while this stub prints its registry
        // name.
        return stackSize + "x" + Item.itemRegistry.getNameForObject(item) + "@" + itemDamage;
    }
}
