/*
 * Loads a compressed NBT schematic into per-cell id, metadata and optional name arrays, then
 * pastes it into a World at a chosen origin. The constructor reads the whole stream and decodes
 * each cell in y, z, x order. It keeps the tile-entity tags and precomputes the vertical extent of
 * non-air cells in every column. placeInWorld places blocks in two passes so attached blocks
 * follow their supports. It then restores tile entities at world coordinates, notifies a one-block
 * border around the volume, and hands each placed chest to an optional populator. Block lookup
 * prefers stored names over numeric ids and substitutes stone for names it cannot resolve.
 */
package belvono;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockFlowerPot;
import net.minecraft.block.BlockLadder;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockPressurePlate;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.BlockRedstoneWire;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.BlockTripWireHook;
import net.minecraft.block.BlockVine;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;

public class MCEditSchematic
{
    /**
     * Schematic dimensions as stored in the tag; every per-cell array below is indexed [x][y][z]
     * within these bounds.
     */
    public short width;
    public short height;
    public short length;

    private int[][][] blocks;
    private int[][][] meta;
    private String[][][] blockNames;
    /**
     * Set whenever a BlockNames tag exists, because splitting with limit -1 always yields at least
     * one element; once true, numeric ids are ignored for every cell in resolveBlock.
     */
    private boolean hasBlockNames;
    /**
     * Per (x, z) column, the lowest and highest y holding a non-air cell, filled by
     * computeColumnBounds and read by shouldClearAir.
     */
    private int[][] columnMinY;
    private int[][] columnMaxY;
    private boolean[][] columnHasSolid;

    /**
     * Stays null when the tag has no TileEntities list; every reader checks for that.
     */
    private NBTTagList tileEntities;

    /**
     * Static and shared by all instances, so namespace prefixes from every loaded schematic
     * accumulate here and are never removed by this class.
     */
    public static Set<String> modsRequired = new HashSet<String>();
    /**
     * Static, so each unresolved name is logged at most once across all instances rather than once
     * per cell.
     */
    private static final Set<String> WARNED_BLOCK_NAMES = new HashSet<String>();

    /**
     * Receives each placed chest together with the metadata of the schematic cell directly beneath
     * it.
     */
    public interface ChestPopulator
    {
        void populate(TileEntityChest chest, Random rand, int lootColor);
    }

    public MCEditSchematic(InputStream stream) throws IOException
    {
        NBTTagCompound tag = CompressedStreamTools.readCompressed(stream);

        // A missing Materials tag reads as an empty string and is rejected the same way as any
        // other value.
        if (!"Alpha".equals(tag.getString("Materials"))) throw new IOException("Non-Alpha schematics are not supported");

        width = tag.getShort("Width");
        height = tag.getShort("Height");
        length = tag.getShort("Length");

        blocks = new int[width][height][length];
        meta = new int[width][height][length];
        this.blockNames = new String[width][height][length];

        // Blocks and Data must hold at least width*height*length bytes, one per cell, or the
        // decoding loop throws an index exception.
        byte[] blockBytes = tag.getByteArray("Blocks");
        byte[] metaBytes = tag.getByteArray("Data");
        // Optional extension array holding four extra id bits per cell, two cells per byte.
        byte[] blockUpperBits = tag.hasKey("AddBlocks", Constants.NBT.TAG_BYTE_ARRAY) ? tag.getByteArray("AddBlocks") : null;
        String[] blockNameList = null;
        if (tag.hasKey("BlockNames", Constants.NBT.TAG_BYTE_ARRAY))
        {
            // Limit -1 keeps trailing empty entries, so name positions stay aligned with cell
            // indices even when the last names are blank.
            blockNameList = new String(tag.getByteArray("BlockNames"), "UTF-8").split(",", -1);
            this.hasBlockNames = blockNameList.length > 0;
        }

        // Linear cell index matching the loop order, so blockIdx = (y * length + z) * width + x.
        int blockIdx = 0;

        for (int y = 0; y < height; ++y)
        {
            for (int z = 0; z < length; ++z)
            {
                for (int x = 0; x < width; ++x)
                {
                    int id = blockBytes[blockIdx] & 0xff;

                    // Add the upper four bits of the block id, two blocks packed per byte
                    if (blockUpperBits != null && (blockIdx >> 1) < blockUpperBits.length)
                    {
                        // Example: AddBlocks byte 0x3A covers cells 4 and 5; cell 4 (even) takes
                        // 0xA << 8 = 0xA00, cell 5 (odd) takes 0x30 << 4 = 0x300, so a low byte of
                        // 0x12 at cell 4 gives id 0xA12.
                        if ((blockIdx & 1) == 0)
                        {
                            id |= (blockUpperBits[blockIdx >> 1] & 0x0f) << 8;
                        }
                        else
                        {
                            id |= (blockUpperBits[blockIdx >> 1] & 0xf0) << 4;
                        }
                    }

                    blocks[x][y][z] = id;
                    // Only the low four bits of each Data byte are kept as metadata.
                    meta[x][y][z] = metaBytes[blockIdx] & 0xf;
                    // Cells past the end of a short name list keep a null name, which resolveBlock
                    // then treats as air because hasBlockNames is set.
                    if (blockNameList != null && blockIdx < blockNameList.length)
                    {
                        blockNames[x][y][z] = blockNameList[blockIdx].trim();
                        String blockName = blockNames[x][y][z];
                        // The text before the first colon is recorded, so "foo:bar" adds "foo".
                        if (blockName.contains(":"))
                            modsRequired.add(blockName.split(":")[0]);
                    }

                    ++blockIdx;
                }
            }
        }

        if (tag.hasKey("TileEntities", Constants.NBT.TAG_LIST))
        {
            tileEntities = tag.getTagList("TileEntities", Constants.NBT.TAG_COMPOUND);
        }

        // Must run after the arrays are filled, because it resolves every cell through
        // resolveBlock.
        computeColumnBounds();
    }

    /**
     * Scans every column bottom to top; a column with no non-air cell keeps min = height, max = -1
     * and columnHasSolid false, so shouldClearAir rejects all of its cells.
     */
    private void computeColumnBounds()
    {
        columnMinY = new int[width][length];
        columnMaxY = new int[width][length];
        columnHasSolid = new boolean[width][length];

        for (int x = 0; x < width; ++x)
        {
            for (int z = 0; z < length; ++z)
            {
                columnMinY[x][z] = height;
                columnMaxY[x][z] = -1;

                for (int y = 0; y < height; ++y)
                {
                    if (isSchematicAir(x, y, z))
                        continue;

                    columnHasSolid[x][z] = true;

                    if (y < columnMinY[x][z])
                        columnMinY[x][z] = y;

                    if (y > columnMaxY[x][z])
                        columnMaxY[x][z] = y;
                }
            }
        }
    }

    /**
     * A null result from resolveBlock counts as air here as well.
     */
    private boolean isSchematicAir(int x, int y, int z)
    {
        Block block = resolveBlock(x, y, z);
        return block == null || block == Blocks.air;
    }

    /**
     * Air cells only overwrite the world between the lowest and highest non-air cells of their own
     * column: with blocks at y = 2 and y = 5, air at y = 3 and 4 is written, while air at y = 0, 1
     * or 6 leaves the existing world block in place.
     */
    private boolean shouldClearAir(int x, int y, int z)
    {
        return columnHasSolid[x][z] && y >= columnMinY[x][z] && y <= columnMaxY[x][z];
    }

    /**
     * Decides which blocks wait for the second pass: first by the resolved block's class, then by
     * substrings of the stored name, which also matches names such as "redstone_torch" or names
     * whose block class is not listed.
     */
    private boolean requiresDeferredPlacement(int x, int y, int z, Block block)
    {
        if (block == null || block == Blocks.air)
            return false;

        if (block instanceof BlockLadder
            || block instanceof BlockTorch
            || block instanceof BlockLever
            || block instanceof BlockButton
            || block instanceof BlockTripWireHook
            || block instanceof BlockFlowerPot
            || block instanceof BlockRailBase
            || block instanceof BlockRedstoneWire
            || block instanceof BlockVine
            || block instanceof BlockPressurePlate)
        {
            return true;
        }

        String blockName = blockNames[x][y][z];
        if (blockName != null)
        {
            String lower = blockName.toLowerCase();
            if (lower.contains("ladder")
                || lower.contains("torch")
                || lower.contains("lever")
                || lower.contains("button")
                || lower.contains("pressure_plate")
                || lower.contains("flowerpot")
                || lower.contains("flower_pot")
                || lower.contains("vine"))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Converts schematic-local coordinates to world coordinates by adding the origin and writes
     * the stored metadata with the block.
     */
    private void placeBlockAt(World world, int atX, int atY, int atZ, int x, int y, int z, Block block)
    {
        if (block == Blocks.air)
        {
            if (!shouldClearAir(x, y, z))
                return;

            world.setBlock(atX + x, atY + y, atZ + z, Blocks.air, 0, 2);
        }
        else
        {
            world.setBlock(atX + x, atY + y, atZ + z, block, meta[x][y][z], 2);
        }
    }

    /**
     * Coordinates outside the schematic read as air instead of throwing.
     */
    public Block getBlock(int x, int y, int z)
    {
        if (x < 0 || y < 0 || z < 0 || x >= width || y >= height || z >= length)
            return Blocks.air;

        return resolveBlock(x, y, z);
    }

    public int getBlockMeta(int x, int y, int z)
    {
        if (x < 0 || y < 0 || z < 0 || x >= width || y >= height || z >= length)
            return 0;
        return meta[x][y][z];
    }

    public boolean hasTileEntity(int x, int y, int z)
    {
        return getTileEntityTag(x, y, z) != null;
    }

    /**
     * Returns a copy, so callers can edit the result without changing the stored tag that
     * placeInWorld reads later.
     */
    public NBTTagCompound getTileEntityNBT(int x, int y, int z)
    {
        NBTTagCompound tag = getTileEntityTag(x, y, z);
        return tag == null ? null : (NBTTagCompound)tag.copy();
    }

    /**
     * Linear scan comparing schematic-local coordinates; if two tags share a position, the first
     * in list order wins.
     */
    private NBTTagCompound getTileEntityTag(int x, int y, int z)
    {
        if (tileEntities == null) return null;

        for (int i = 0; i < tileEntities.tagCount(); ++i)
        {
            NBTTagCompound tileEntityTag = tileEntities.getCompoundTagAt(i);

            if (tileEntityTag.getInteger("x") == x
             && tileEntityTag.getInteger("y") == y
             && tileEntityTag.getInteger("z") == z)
            {
                return tileEntityTag;
            }
        }

        return null;
    }

    public void placeInWorld(World world, int atX, int atY, int atZ, Random random, ChestPopulator chestPopulator)
    {
        // First pass: place all blocks except those that need an attached support
        for (int x = 0; x < width; ++x)
        {
            for (int y = 0; y < height; ++y)
            {
                for (int z = 0; z < length; ++z)
                {
                    Block block = resolveBlock(x, y, z);
                    // Null is folded into air so that the shouldClearAir rule also governs
                    // unresolved cells.
                    if (block == null) block = Blocks.air;

                    // Air always goes through placeBlockAt, where shouldClearAir decides whether
                    // it is written; non-air cells are written here only when they need no
                    // support.
                    if (block == Blocks.air)
                    {
                        placeBlockAt(world, atX, atY, atZ, x, y, z, block);
                    }
                    else if (!requiresDeferredPlacement(x, y, z, block))
                    {
                        placeBlockAt(world, atX, atY, atZ, x, y, z, block);
                    }
                }
            }
        }

        // Second pass: place the deferred blocks once their supports exist
        for (int x = 0; x < width; ++x)
        {
            for (int y = 0; y < height; ++y)
            {
                for (int z = 0; z < length; ++z)
                {
                    Block block = resolveBlock(x, y, z);
                    // Air was fully handled in the first pass, so only deferred non-air cells are
                    // placed here.
                    if (block == null || block == Blocks.air) continue;

                    if (requiresDeferredPlacement(x, y, z, block))
                    {
                        placeBlockAt(world, atX, atY, atZ, x, y, z, block);
                    }
                }
            }
        }

        // Re-set the tile entities
        if (tileEntities != null) for (int i = 0; i < tileEntities.tagCount(); ++i)
        {
            NBTTagCompound tileEntityTag = tileEntities.getCompoundTagAt(i);

            int schematicX = tileEntityTag.getInteger("x");
            int schematicY = tileEntityTag.getInteger("y");
            int schematicZ = tileEntityTag.getInteger("z");

            int worldX = atX + schematicX;
            int worldY = atY + schematicY;
            int worldZ = atZ + schematicZ;

            // The block is written again just before its tile entity so the cell holds the
            // matching block; an air cell gets no block but still gets a tile entity attempt.
            Block block = resolveBlock(schematicX, schematicY, schematicZ);

            // Set the tile entity's block
            if (block != null && block != Blocks.air)
            {
                world.setBlock(worldX, worldY, worldZ, block, meta[schematicX][schematicY][schematicZ], 2);
            }

            // MCEdit provides tile entities relative to the origin, so offset them
            NBTTagCompound tileData = (NBTTagCompound)tileEntityTag.copy();
            tileData.setInteger("x", worldX);
            tileData.setInteger("y", worldY);
            tileData.setInteger("z", worldZ);

            TileEntity tileEntity = TileEntity.createAndLoadEntity(tileData);
            // A tag that yields no tile entity is logged with its id and skipped; the remaining
            // tags are still processed.
            if (tileEntity == null)
            {
                BelvoNo.logger.warn("Failed to create tile entity '{}' at {}, {}, {}",
                    tileEntityTag.getString("id"), worldX, worldY, worldZ);
                continue;
            }

            // The coordinates are also assigned directly on the object before it is registered
            // with the world.
            tileEntity.xCoord = worldX;
            tileEntity.yCoord = worldY;
            tileEntity.zCoord = worldZ;
            world.setTileEntity(worldX, worldY, worldZ, tileEntity);
            world.markBlockForUpdate(worldX, worldY, worldZ);
        }

        // Notify the world of block changes
        for (int x = -1; x < width + 1; ++x)
        {
            for (int y = -1; y < height + 1; ++y)
            {
                for (int z = -1; z < length + 1; ++z)
                {
                    int worldX = atX + x;
                    int worldY = atY + y;
                    int worldZ = atZ + z;

                    world.notifyBlockChange(worldX, worldY, worldZ, world.getBlock(worldX, worldY, worldZ));
                }
            }
        }

        // Reads back from the world rather than the schematic, so only chests that actually exist
        // with a chest tile entity after placement are populated.
        if (chestPopulator != null)
        {
            for (int x = 0; x < width; ++x)
            {
                for (int y = 0; y < height; ++y)
                {
                    for (int z = 0; z < length; ++z)
                    {
                        int worldX = atX + x;
                        int worldY = atY + y;
                        int worldZ = atZ + z;

                        Block block = world.getBlock(worldX, worldY, worldZ);
                        if (block != Blocks.chest) continue;

                        TileEntity tileEntity = world.getTileEntity(worldX, worldY, worldZ);
                        if (!(tileEntity instanceof TileEntityChest)) continue;

                        // The colour is the schematic metadata of the cell below the chest: a
                        // chest at y = 4 above a cell with meta 14 gets 14, and a chest on the
                        // bottom layer gets 0.
                        int color = y > 0 ? meta[x][y - 1][z] : 0;
                        chestPopulator.populate((TileEntityChest)tileEntity, random, color);
                    }
                }
            }
        }
    }

    /**
     * Tries the name exactly, then retries with only the namespace lowercased, so "MyMod:ore" is
     * retried as "mymod:ore"; a name beginning with a colon gets no retry.
     */
    private Block resolveBlockByName(String blockName)
    {
        Block block = Block.getBlockFromName(blockName);
        if (block != null) return block;

        int colon = blockName.indexOf(':');
        if (colon > 0)
        {
            String altName = blockName.substring(0, colon).toLowerCase() + blockName.substring(colon);
            block = Block.getBlockFromName(altName);
            if (block != null) return block;
        }

        return null;
    }

    /**
     * Resolution order: the stored name when non-empty, then air for any empty name once a name
     * list exists, then the numeric id.
     */
    private Block resolveBlock(int x, int y, int z)
    {
        String blockName = blockNames[x][y][z];
        if (blockName != null && !blockName.isEmpty())
        {
            // Matches "air" or any namespaced ":air" case-insensitively, so these names never
            // reach the registry lookup or the stone fallback.
            if (blockName.toLowerCase().equals("air") || blockName.toLowerCase().endsWith(":air"))
            {
                return Blocks.air;
            }

            Block namedBlock = resolveBlockByName(blockName);
            if (namedBlock != null)
            {
                return namedBlock;
            }

            if (!WARNED_BLOCK_NAMES.contains(blockName))
            {
                WARNED_BLOCK_NAMES.add(blockName);
                BelvoNo.logger.warn("Could not resolve block name '{}', using stone instead of numeric id {}", blockName, blocks[x][y][z]);
            }
            // Unresolvable names become stone rather than air, so the cell stays filled and still
            // counts in the column bounds.
            return Blocks.stone;
        }

        // With a name list present, a cell lacking a name is air even if its numeric id is
        // non-zero.
        if (this.hasBlockNames)
        {
            return Blocks.air;
        }

        // Used only for schematics without a name list; an id with no registered block becomes
        // air.
        Block block = Block.getBlockById(blocks[x][y][z]);
        return block != null ? block : Blocks.air;
    }
}
