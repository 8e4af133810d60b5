// Stand-in for Minecraft 1.7.10's BlockRailBase, not the game's code.
package net.minecraft.block;

public class BlockRailBase extends Block {}
