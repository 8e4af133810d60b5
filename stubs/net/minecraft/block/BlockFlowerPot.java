// Stand-in for Minecraft 1.7.10's BlockFlowerPot, not the game's code.
package net.minecraft.block;

public class BlockFlowerPot extends Block {}
