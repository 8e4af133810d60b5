/*
 * Builds schematic NBT in memory with adventure-nbt, gzips it and hands the bytes to
 * MCEditSchematic, then checks block lookup, bounds, tile entity tags and placement in a stub
 * World. Every schematic goes through the schematic helper. It fills the Alpha fields and a Data
 * array of zeros, then merges each test's extra tags, such as AddBlocks, BlockNames or
 * TileEntities.
 */
package belvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.BinaryTagTypes;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MCEditSchematicTest
{
    @BeforeAll
    static void logger()
    {
        // These tests never run preInit, so the logger is set here; the null config folder is
        // never read because only the log is asked for.
        BelvoNo.logger = new FMLPreInitializationEvent("BelvoNo", null).getModLog();
    }

    // An Alpha schematic of these numeric ids (y, then z, then x) and metadata 0, with the extra tags
    static MCEditSchematic schematic(int width, int height, int length, byte[] blocks, CompoundBinaryTag extra) throws IOException
    {
        // extra is merged last, so its keys replace the defaults, which is how the Classic test
        // overrides Materials; with width 2 and length 1, Blocks entry 4 is x 0, y 2.
        CompoundBinaryTag tag = CompoundBinaryTag.builder().putString("Materials", "Alpha")
            .putShort("Width", (short) width).putShort("Height", (short) height).putShort("Length", (short) length)
            .putByteArray("Blocks", blocks).putByteArray("Data", new byte[blocks.length]).put(extra).build();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BinaryTagIO.writer().write(tag, out, BinaryTagIO.Compression.GZIP);
        return new MCEditSchematic(new ByteArrayInputStream(out.toByteArray()));
    }

    static CompoundBinaryTag tileEntities(CompoundBinaryTag... tileEntities)
    {
        ListBinaryTag list = ListBinaryTag.of(BinaryTagTypes.COMPOUND, Arrays.<BinaryTag>asList(tileEntities));
        return CompoundBinaryTag.builder().put("TileEntities", list).build();
    }

    static CompoundBinaryTag tileEntity(String id, int x, int y, int z)
    {
        return CompoundBinaryTag.builder().putString("id", id).putInt("x", x).putInt("y", y).putInt("z", z).build();
    }

    @Test
    void idsTakeTheirUpperBitsFromAddBlocksAndNamesFromBlockNames() throws IOException
    {
        Block low = new Block();
        Block high = new Block();
        Block.blockRegistry.addObject(0x12C, "othermod:low", low);
        Block.blockRegistry.addObject(0x22C, "othermod:high", high);
        // AddBlocks holds a nibble per block: block 0 takes the low nibble of 0x21, so 1 gives
        // 0x12C, and block 1 takes the high nibble, so 2 gives 0x22C.
        MCEditSchematic added = schematic(2, 1, 1, new byte[] {0x2C, 0x2C},
            CompoundBinaryTag.builder().putByteArray("AddBlocks", new byte[] {0x21}).build());
        assertSame(low, added.getBlock(0, 0, 0));
        assertSame(high, added.getBlock(1, 0, 0));

        byte[] names = "minecraft:torch,othermod:missing,air".getBytes(StandardCharsets.UTF_8);
        // Names go by position, not by id: block 2 has id 1 yet becomes air, and the unknown name
        // at block 1 is expected to fall back to stone and add its prefix to modsRequired.
        MCEditSchematic named = schematic(3, 1, 1, new byte[] {1, 50, 1}, CompoundBinaryTag.builder().putByteArray("BlockNames", names).build());
        assertSame(Blocks.torch, named.getBlock(0, 0, 0));
        assertSame(Blocks.stone, named.getBlock(1, 0, 0));
        assertSame(Blocks.air, named.getBlock(2, 0, 0));
        assertTrue(MCEditSchematic.modsRequired.contains("othermod"));
    }

    @Test
    void readsAreBoundedTileEntityTagsAreCopiesAndNonAlphaIsRefused() throws IOException
    {
        MCEditSchematic schematic = schematic(1, 1, 1, new byte[] {54}, tileEntities(tileEntity("Chest", 0, 0, 0)));
        assertSame(Blocks.air, schematic.getBlock(1, 0, 0));
        assertSame(Blocks.air, schematic.getBlock(0, -1, 0));
        assertEquals(0, schematic.getBlockMeta(0, 0, 1));
        // Changing the returned tag's x must not move the stored tile entity, which is still found
        // at (0, 0, 0).
        schematic.getTileEntityNBT(0, 0, 0).setInteger("x", 9);
        assertTrue(schematic.hasTileEntity(0, 0, 0));

        CompoundBinaryTag classic = CompoundBinaryTag.builder().putString("Materials", "Classic").build();
        assertThrows(IOException.class, () -> schematic(1, 1, 1, new byte[] {1}, classic));
    }

    @Test
    void placementClearsAirInAColumnsSpanOnlyPutsTorchesLastAndMovesTileEntities() throws IOException
    {
        // x 0: torch, air, stone; x 1: chest, air, air
        MCEditSchematic schematic = schematic(2, 3, 1, new byte[] {50, 54, 0, 0, 1, 0},
            tileEntities(tileEntity("Chest", 1, 0, 0), tileEntity("Unknown", 0, 2, 0)));
        List<Block> placed = new ArrayList<Block>();
        // Records the order of setBlock calls so the torch can be seen placed after the stone.
        World world = new World(0)
        {
            @Override
            public boolean setBlock(int x, int y, int z, Block block, int meta, int flags)
            {
                placed.add(block);
                return super.setBlock(x, y, z, block, meta, flags);
            }
        };
        for (int x = 10; x < 12; x++)
            for (int y = 20; y < 23; y++)
                world.setBlock(x, y, 30, Blocks.dirt, 0, 2);

        schematic.placeInWorld(world, 10, 20, 30, null, null);

        // Column x 0 has air between the torch and the stone, so that cell is cleared; column x 1
        // has only air above its chest, so the dirt there stays.
        assertSame(Blocks.air, world.getBlock(10, 21, 30));
        assertSame(Blocks.dirt, world.getBlock(11, 21, 30));
        assertSame(Blocks.dirt, world.getBlock(11, 22, 30));
        // The torch comes first in the Blocks array but is expected to be placed after the stone.
        assertTrue(placed.indexOf(Blocks.torch) > placed.indexOf(Blocks.stone));
        // The chest tag's x of 1 is shifted by the origin of 10 to 11.
        assertEquals(11, ((TileEntityChest) world.getTileEntity(11, 20, 30)).xCoord);
        // The stub creates no tile entity for an id other than Chest, so nothing appears here.
        assertNull(world.getTileEntity(10, 22, 30));
        assertTrue(schematic.hasTileEntity(1, 0, 0));
    }
}
