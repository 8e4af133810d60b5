// Stand-in for Minecraft 1.7.10's BlockPressurePlate, not the game's code.
package net.minecraft.block;

public class BlockPressurePlate extends Block {}
