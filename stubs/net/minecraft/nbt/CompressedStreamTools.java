// Stand-in for Minecraft 1.7.10's CompressedStreamTools, not the game's code; adventure-nbt reads the NBT.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.InputStream;

import net.kyori.adventure.nbt.BinaryTagIO;

public class CompressedStreamTools
{
    // A gzipped NBT file whose root is a compound
    public static NBTTagCompound readCompressed(InputStream stream) throws IOException
    {
        return new NBTTagCompound(BinaryTagIO.unlimitedReader().read(stream, BinaryTagIO.Compression.GZIP));
    }
}
