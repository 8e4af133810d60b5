// Stand-in for Minecraft 1.7.10's TileEntity, not the game's code.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;

public class TileEntity
{
    public int xCoord;
    public int yCoord;
    public int zCoord;

    // The tile entity that the tag's id names, at the tag's coordinates; null for an id that is not known
    public static TileEntity createAndLoadEntity(NBTTagCompound tag)
    {
        if (!"Chest".equals(tag.getString("id"))) return null;

        TileEntity tileEntity = new TileEntityChest();
        tileEntity.xCoord = tag.getInteger("x");
        tileEntity.yCoord = tag.getInteger("y");
        tileEntity.zCoord = tag.getInteger("z");
        return tileEntity;
    }
}
