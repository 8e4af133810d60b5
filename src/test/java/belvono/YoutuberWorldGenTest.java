/*
 * Drives YoutuberWorldGen one chunk at a time through the stub GameRegistry.generateWorld and
 * reads back the recorded structures, placed blocks and chest contents. preInit loads the shipped
 * schematics once and keeps a copy. Before each test the record is cleared, ODDS is set to 1 and
 * schematic 7 alone is chosen.
 */
package belvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class YoutuberWorldGenTest
{
    @TempDir
    static File gameDirectory;
    static List<MCEditSchematic> shipped;

    @BeforeAll
    static void preInit()
    {
        new BelvoNo().preInit(new FMLPreInitializationEvent("BelvoNo", new File(gameDirectory, "config")));
        // A copy, because use clears BelvoNo.schematics on every call.
        shipped = new ArrayList<MCEditSchematic>(BelvoNo.schematics);
        // A recipe whose output is sticks, so the rare loot test has a craftable item to look for.
        CraftingManager.getInstance().getRecipeList().add(() -> new ItemStack(Items.stick, 4));
    }

    @BeforeEach
    void everyChunkPassesTheOdds()
    {
        YoutuberWorldGen.structures.clear();
        YoutuberConfig.ODDS = 1;
        use(7);
    }

    // Generate with only this one of the shipped schematics: 0..2 white wool, 7 black
    static void use(int index)
    {
        BelvoNo.schematics.clear();
        BelvoNo.schematics.add(shipped.get(index));
    }

    static List<Integer> placedX()
    {
        List<Integer> xs = new ArrayList<Integer>();
        // Throws a NullPointerException if dimension 0 has no list yet.
        for (Coordinate coordinate : YoutuberWorldGen.structures.get(0)) xs.add(coordinate.getX());
        return xs;
    }

    static List<Item> chestItems(World world, int x, int y, int z)
    {
        TileEntityChest chest = (TileEntityChest) world.getTileEntity(x, y, z);
        List<Item> items = new ArrayList<Item>();
        for (int slot = 0; slot < chest.getSizeInventory(); slot++)
            if (chest.getStackInSlot(slot) != null) items.add(chest.getStackInSlot(slot).getItem());
        return items;
    }

    @Test
    void aStructureIsPlacedAtTheChunkCornerOnTheGroundBelowATreeAndRecorded()
    {
        World world = new World(0);
        // Column (34, 50) is stone up to y 3, logs to y 7 and leaves at y 8; the structure is
        // expected on the stone at y 3, not on the tree.
        for (int y = 0; y < 4; y++) world.setBlock(34, y, 50, Blocks.stone, 0, 2);
        for (int y = 4; y < 8; y++) world.setBlock(34, y, 50, Blocks.log, 0, 2);
        world.setBlock(34, 8, 50, Blocks.leaves, 0, 2);

        // Chunk (2, 3) has its corner at x 32, z 48, so the chest at schematic (2, 1, 2) lands at
        // (34, 4, 50).
        GameRegistry.generateWorld(2, 3, world, null, null);

        Coordinate placed = YoutuberWorldGen.structures.get(0).get(0);
        assertEquals(Arrays.asList(32, 3, 48), Arrays.asList(placed.getX(), placed.getY(), placed.getZ()));
        assertSame(Blocks.wool, world.getBlock(32, 3, 48));
        assertSame(Blocks.chest, world.getBlock(34, 4, 50));
    }

    @Test
    void aChestOnBlackWoolGetsRareLootWithCraftableItemsThatOneOnWhiteWoolDoesNot()
    {
        World world = new World(0);
        GameRegistry.generateWorld(0, 0, world, null, null);
        use(0);
        // Chunk 20 starts at x 320, so this chest sits at (322, 1, 2), the same offset as the
        // first.
        GameRegistry.generateWorld(20, 0, world, null, null);

        assertTrue(chestItems(world, 2, 1, 2).contains(Items.stick));
        assertFalse(chestItems(world, 322, 1, 2).contains(Items.stick));
        assertFalse(chestItems(world, 322, 1, 2).isEmpty());
    }

    @Test
    void noStructureInAnotherDimensionNearAnEarlierOneOrAtOddsZero()
    {
        GameRegistry.generateWorld(0, 0, new World(-1), null, null);
        // GenerateOverworldOnly defaults to true, so dimension -1 gets no list at all.
        assertNull(YoutuberWorldGen.structures.get(-1));

        World world = new World(0);
        GameRegistry.generateWorld(0, 0, world, null, null);
        GameRegistry.generateWorld(12, 0, world, null, null); // 192 blocks away
        GameRegistry.generateWorld(13, 0, world, null, null); // 208 blocks away
        // 192 is under the default 200-block minimum distance, so only chunk 13 joins chunk 0.
        assertEquals(Arrays.asList(0, 208), placedX());

        YoutuberConfig.ODDS = 0;
        // Chunk 40, at x 640, is far enough away, so only ODDS of 0 stops it.
        GameRegistry.generateWorld(40, 0, world, null, null);
        assertEquals(Arrays.asList(0, 208), placedX());
    }
}
