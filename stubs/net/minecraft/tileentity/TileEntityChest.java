// Stand-in for Minecraft 1.7.10's TileEntityChest, not the game's code.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityChest extends TileEntity
{
    private final ItemStack[] contents = new ItemStack[27];

    public int getSizeInventory()
    {
        return contents.length;
    }

    public ItemStack getStackInSlot(int slot)
    {
        return contents[slot];
    }

    public void setInventorySlotContents(int slot, ItemStack stack)
    {
        // Stub skips Minecraft's stack-size clamp and markDirty call.
        contents[slot] = stack;
    }
}
