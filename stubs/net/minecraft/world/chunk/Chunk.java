// Stand-in for Minecraft 1.7.10's Chunk, not the game's code: 16x256x16 blocks in sections of 16 high.
package net.minecraft.world.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;

public class Chunk
{
    // A section is made when a block is first set in it
    private final Block[][] blocks = new Block[16][];
    private final byte[][] metadata = new byte[16][];
    public final Map<Integer, TileEntity> chunkTileEntityMap = new HashMap<Integer, TileEntity>();

    public static int index(int x, int y, int z)
    {
        return (y & 15) << 8 | z << 4 | x;
    }

    public Block getBlock(int x, int y, int z)
    {
        if (y < 0 || y > 255 || blocks[y >> 4] == null) return Blocks.air;
        Block block = blocks[y >> 4][index(x, y, z)];
        return block == null ? Blocks.air : block;
    }

    public int getBlockMetadata(int x, int y, int z)
    {
        if (y < 0 || y > 255 || metadata[y >> 4] == null) return 0;
        return metadata[y >> 4][index(x, y, z)];
    }

    public boolean setBlock(int x, int y, int z, Block block, int meta)
    {
        if (y < 0 || y > 255) return false;
        if (blocks[y >> 4] == null)
        {
            blocks[y >> 4] = new Block[4096];
            metadata[y >> 4] = new byte[4096];
        }
        blocks[y >> 4][index(x, y, z)] = block;
        metadata[y >> 4][index(x, y, z)] = (byte) meta;
        return true;
    }

    // One above the highest block that is not air
    public int getHeightValue(int x, int z)
    {
        for (int y = 255; y >= 0; y--)
        {
            if (getBlock(x, y, z) != Blocks.air) return y + 1;
        }
        return 0;
    }
}
