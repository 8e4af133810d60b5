// Plays the part of Minecraft 1.7.10 with Forge (the stand-in in stubs/) for the BelvoNo mod: loads the mod,
// generates a world of plain terrain around spawn and saves it. The game folder is target/minecraft.
import belvono.BelvoNo;
import belvono.YoutuberWorldGen;

import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

/**
 * Runs the mod's lifecycle in a fixed order, with each step seeing what the earlier ones set up:
 * extra items and recipes, then preInit and postInit, the overworld's Load event, serverInit,
 * chunk generation and last the Save event.
 */
public class ExampleHost
{
    /**
     * Chunks -24 to 24 on both axes make a 49 by 49 square of 2401 chunks.
     */
    private static final int RADIUS = 24; // in chunks around spawn

    public static void main(String[] args)
    {
        File gameDirectory = new File("target/minecraft");
        File worldDirectory = new File(gameDirectory, "saves/world");

        // Another mod's superhero armour: one complete set, one without legs and boots
        String[] parts = {"helmet", "chest", "legs", "boots"};
        // Ids 4000 to 4003 get all four pieces, and ItemArmor receives the same index i that picks
        // the part name.
        for (int i = 0; i < 4; i++) Item.itemRegistry.addObject(4000 + i, "sus:batman" + parts[i], new ItemArmor(i));
        // Only i = 0 and 1 run, so this set has just a helmet and chest.
        for (int i = 0; i < 2; i++) Item.itemRegistry.addObject(4010 + i, "sus:robin" + parts[i], new ItemArmor(i));
        // Each recipe is a lambda that only supplies an output stack.
        CraftingManager.getInstance().getRecipeList().add(() -> new ItemStack(Items.stick, 4));
        CraftingManager.getInstance().getRecipeList().add(() -> new ItemStack(Items.bread, 1));
        CraftingManager.getInstance().getRecipeList().add(() -> new ItemStack(Items.bucket, 1));

        BelvoNo mod = new BelvoNo();
        BelvoNo.instance = mod;
        mod.preInit(new FMLPreInitializationEvent("BelvoNo", new File(gameDirectory, "config")));
        mod.postInit(new FMLPostInitializationEvent());

        WorldServer overworld = new MinecraftServer(worldDirectory).worldServerForDimension(0);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(overworld));
        // Counted here, after Load but before generation, and again after generation, so the two
        // printed numbers can be compared.
        System.out.println("Structures read from BelvoNo.dat: " + placedStructures());
        mod.serverInit(new FMLServerStartedEvent());

        List<TileEntityChest> chests = new ArrayList<TileEntityChest>();
        for (int chunkX = -RADIUS; chunkX <= RADIUS; chunkX++)
        {
            for (int chunkZ = -RADIUS; chunkZ <= RADIUS; chunkZ++)
            {
                // The ground goes in before the registered generators run, so they find grass at y
                // 3 and any tree. Only this chunk's tile entities are gathered, right after it is
                // generated, so a chest put into a chunk already passed is not listed.
                generateTerrain(overworld, chunkX, chunkZ);
                GameRegistry.generateWorld(chunkX, chunkZ, overworld, null, null);
                for (TileEntity tileEntity : overworld.getChunkFromChunkCoords(chunkX, chunkZ).chunkTileEntityMap.values())
                    if (tileEntity instanceof TileEntityChest) chests.add((TileEntityChest) tileEntity);
            }
        }

        for (TileEntityChest chest : chests)
        {
            List<ItemStack> contents = new ArrayList<ItemStack>();
            for (int slot = 0; slot < chest.getSizeInventory(); slot++)
                if (chest.getStackInSlot(slot) != null) contents.add(chest.getStackInSlot(slot));
            // This is the metadata of the block under the chest, printed as the wool colour; the
            // block type is not checked, so a chest on grass shows 0.
            int wool = overworld.getBlockMetadata(chest.xCoord, chest.yCoord - 1, chest.zCoord);
            System.out.println("Chest at " + chest.xCoord + ", " + chest.yCoord + ", " + chest.zCoord + " on wool " + wool + ": " + contents);
        }
        System.out.println("Structures known after generating: " + placedStructures());

        // Save is posted last, after every chunk and print; the next line only prints the two
        // paths.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(overworld));
        System.out.println("Config: " + new File(gameDirectory, "config/BelvoNo.cfg") + ", saved: " + new File(worldDirectory, "BelvoNo.dat"));
    }

    private static int placedStructures()
    {
        List<?> overworldStructures = YoutuberWorldGen.structures.get(0);
        // A missing entry for key 0 counts as zero.
        return overworldStructures == null ? 0 : overworldStructures.size();
    }

    // Bedrock, two layers of dirt and grass, and now and then a tree
    private static void generateTerrain(World world, int chunkX, int chunkZ)
    {
        for (int x = chunkX * 16; x < chunkX * 16 + 16; x++)
        {
            for (int z = chunkZ * 16; z < chunkZ * 16 + 16; z++)
            {
                world.setBlock(x, 0, z, Blocks.bedrock, 0, 2);
                world.setBlock(x, 1, z, Blocks.dirt, 0, 2);
                world.setBlock(x, 2, z, Blocks.dirt, 0, 2);
                world.setBlock(x, 3, z, Blocks.grass, 0, 2);
            }
        }
        // The seed depends only on the chunk position, so a chunk always gets the same tree.
        // nextInt(3) != 0 skips about two chunks in three.
        Random random = new Random(chunkX * 31L + chunkZ * 1000003L);
        if (random.nextInt(3) != 0) return;

        // An offset of 1 to 14 keeps the 3 by 3 leaves, at offsets 0 to 15, inside the chunk.
        int treeX = chunkX * 16 + 1 + random.nextInt(14);
        int treeZ = chunkZ * 16 + 1 + random.nextInt(14);
        for (int x = treeX - 1; x <= treeX + 1; x++)
            for (int y = 6; y <= 8; y++)
                for (int z = treeZ - 1; z <= treeZ + 1; z++)
                    world.setBlock(x, y, z, Blocks.leaves, 0, 2);
        // The trunk stands on the grass. It is written after the leaves, so it replaces the centre
        // leaves at y 6 and 7 and leaves one leaf on top at y 8.
        for (int y = 4; y <= 7; y++)
            world.setBlock(treeX, y, treeZ, Blocks.log, 0, 2);
    }
}
