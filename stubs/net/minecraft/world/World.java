// Stand-in for Minecraft 1.7.10's World, not the game's code: blocks, metadata and tile entities kept per chunk.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.chunk.Chunk;

public class World
{
    public boolean isRemote;
    public final WorldProvider provider = new WorldProvider();
    private final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();

    public World(int dimensionId)
    {
        provider.dimensionId = dimensionId;
    }

    // A chunk is made when first touched
    public Chunk getChunkFromChunkCoords(int chunkX, int chunkZ)
    {
        long key = ((long) chunkX << 32) | (chunkZ & 0xffffffffL);
        if (!chunks.containsKey(key)) chunks.put(key, new Chunk());
        return chunks.get(key);
    }

    public Chunk getChunkFromBlockCoords(int x, int z)
    {
        return getChunkFromChunkCoords(x >> 4, z >> 4);
    }

    public Block getBlock(int x, int y, int z)
    {
        return getChunkFromBlockCoords(x, z).getBlock(x & 15, y, z & 15);
    }

    public int getBlockMetadata(int x, int y, int z)
    {
        return getChunkFromBlockCoords(x, z).getBlockMetadata(x & 15, y, z & 15);
    }

    public boolean setBlock(int x, int y, int z, Block block, int meta, int flags)
    {
        // The flags argument is ignored here, while the game uses it to choose neighbour updates
        // and client notification.
        return getChunkFromBlockCoords(x, z).setBlock(x & 15, y, z & 15, block, meta);
    }

    public TileEntity getTileEntity(int x, int y, int z)
    {
        return getChunkFromBlockCoords(x, z).chunkTileEntityMap.get(Chunk.index(x & 15, y, z & 15));
    }

    public void setTileEntity(int x, int y, int z, TileEntity tileEntity)
    {
        tileEntity.xCoord = x;
        tileEntity.yCoord = y;
        tileEntity.zCoord = z;
        getChunkFromBlockCoords(x, z).chunkTileEntityMap.put(Chunk.index(x & 15, y, z & 15), tileEntity);
    }

    // No renderer and no neighbour updates in the stand-in
    public void markBlockForUpdate(int x, int y, int z) {}

    public void notifyBlockChange(int x, int y, int z, Block block) {}
}
