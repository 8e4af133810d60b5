// Stand-in for Minecraft 1.7.10's BlockFlower, not the game's code.
package net.minecraft.block;

public class BlockFlower extends Block {}
