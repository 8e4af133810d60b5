// Stand-in for Minecraft 1.7.10's BlockLeaves, not the game's code.
package net.minecraft.block;

public class BlockLeaves extends Block {}
