// Stand-in for Minecraft 1.7.10's BlockVine, not the game's code.
package net.minecraft.block;

public class BlockVine extends Block {}
