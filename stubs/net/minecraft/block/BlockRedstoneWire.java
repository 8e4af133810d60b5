// Stand-in for Minecraft 1.7.10's BlockRedstoneWire, not the game's code.
package net.minecraft.block;

public class BlockRedstoneWire extends Block {}
