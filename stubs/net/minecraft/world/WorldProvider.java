// Stand-in for Minecraft 1.7.10's WorldProvider, not the game's code.
package net.minecraft.world;

public class WorldProvider
{
    public int dimensionId;
}
