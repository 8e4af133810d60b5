// Stand-in for Minecraft 1.7.10's BlockCactus, not the game's code.
package net.minecraft.block;

public class BlockCactus extends Block {}
