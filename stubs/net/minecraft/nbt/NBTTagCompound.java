// Stand-in for Minecraft 1.7.10's NBTTagCompound, not the game's code; it wraps adventure-nbt's compound.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public class NBTTagCompound
{
    // adventure-nbt's tags are immutable: a setter replaces it, and a copy can share it
    private CompoundBinaryTag tag;

    public NBTTagCompound(CompoundBinaryTag tag)
    {
        this.tag = tag;
    }

    public String getString(String key)
    {
        return tag.getString(key);
    }

    public short getShort(String key)
    {
        return tag.getShort(key);
    }

    public int getInteger(String key)
    {
        return tag.getInt(key);
    }

    public byte[] getByteArray(String key)
    {
        return tag.getByteArray(key);
    }

    public NBTTagList getTagList(String key, int type)
    {
        return new NBTTagList(tag.getList(key));
    }

    public void setInteger(String key, int value)
    {
        tag = tag.putInt(key, value);
    }

    // True when the key holds a tag of that type id
    public boolean hasKey(String key, int type)
    {
        BinaryTag value = tag.get(key);
        return value != null && value.type().id() == type;
    }

    public NBTTagCompound copy()
    {
        return new NBTTagCompound(tag);
    }
}
