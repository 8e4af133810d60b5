// Stand-in for Minecraft 1.7.10's BlockButton, not the game's code.
package net.minecraft.block;

public class BlockButton extends Block {}
