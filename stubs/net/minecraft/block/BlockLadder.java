// Stand-in for Minecraft 1.7.10's BlockLadder, not the game's code.
package net.minecraft.block;

public class BlockLadder extends Block {}
