// Stand-in for Minecraft 1.7.10's NBTTagList, not the game's code; it wraps adventure-nbt's list.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.ListBinaryTag;

public class NBTTagList
{
    private final ListBinaryTag list;

    public NBTTagList(ListBinaryTag list)
    {
        this.list = list;
    }

    public int tagCount()
    {
        return list.size();
    }

    public NBTTagCompound getCompoundTagAt(int index)
    {
        return new NBTTagCompound(list.getCompound(index));
    }
}
