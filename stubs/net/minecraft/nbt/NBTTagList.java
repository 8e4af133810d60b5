// Stand-in for Minecraft 1.7.10's NBTTagList, not the game's code; it holds adventure-nbt's list's compounds.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.nbt.ListBinaryTag;

public class NBTTagList
{
    // The same compound each time, as in the game: a change to one stays in the list
    private final List<NBTTagCompound> compounds = new ArrayList<NBTTagCompound>();

    public NBTTagList(ListBinaryTag list)
    {
        for (int i = 0; i < list.size(); i++) compounds.add(new NBTTagCompound(list.getCompound(i)));
    }

    public int tagCount()
    {
        return compounds.size();
    }

    public NBTTagCompound getCompoundTagAt(int index)
    {
        return compounds.get(index);
    }
}
