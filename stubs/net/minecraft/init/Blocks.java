// Stand-in for Minecraft 1.7.10's Blocks, not the game's code.
package net.minecraft.init;

import net.minecraft.block.Block;

/**
 * This stub has eleven of Minecraft's many block fields.
 */
public class Blocks
{
    public static final Block air = Block.getBlockFromName("air");
    public static final Block stone = Block.getBlockFromName("stone");
    public static final Block grass = Block.getBlockFromName("grass");
    public static final Block dirt = Block.getBlockFromName("dirt");
    public static final Block bedrock = Block.getBlockFromName("bedrock");
    public static final Block log = Block.getBlockFromName("log");
    public static final Block leaves = Block.getBlockFromName("leaves");
    public static final Block wool = Block.getBlockFromName("wool");
    public static final Block gold_block = Block.getBlockFromName("gold_block");
    public static final Block torch = Block.getBlockFromName("torch");
    public static final Block chest = Block.getBlockFromName("chest");
}
