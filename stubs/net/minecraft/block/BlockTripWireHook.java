// Stand-in for Minecraft 1.7.10's BlockTripWireHook, not the game's code.
package net.minecraft.block;

public class BlockTripWireHook extends Block {}
