// Stand-in for Minecraft 1.7.10's BlockLog, not the game's code.
package net.minecraft.block;

public class BlockLog extends Block {}
