// Stand-in for Minecraft 1.7.10's BlockLever, not the game's code.
package net.minecraft.block;

public class BlockLever extends Block {}
