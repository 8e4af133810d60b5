// Stand-in for Minecraft 1.7.10's Block, not the game's code.
package net.minecraft.block;

import net.minecraft.item.Item;
import net.minecraft.util.RegistryNamespaced;

public class Block
{
    public static final RegistryNamespaced<Block> blockRegistry = new RegistryNamespaced<Block>();

    // The vanilla ids and names of the blocks that the schematics and the host's terrain use
    static
    {
        register(0, "air", new Block());
        register(1, "stone", new Block());
        register(2, "grass", new Block());
        register(3, "dirt", new Block());
        register(7, "bedrock", new Block());
        register(17, "log", new BlockLog());
        register(18, "leaves", new BlockLeaves());
        register(35, "wool", new Block());
        register(41, "gold_block", new Block());
        register(50, "torch", new BlockTorch());
        register(54, "chest", new Block());
    }

    // Each block has an item of the same id and name
    private static void register(int id, String name, Block block)
    {
        blockRegistry.addObject(id, "minecraft:" + name, block);
        Item.itemRegistry.addObject(id, "minecraft:" + name, new Item());
    }

    public static Block getBlockById(int id)
    {
        return blockRegistry.getObjectById(id);
    }

    public static Block getBlockFromName(String name)
    {
        return blockRegistry.getObject(name);
    }
}
