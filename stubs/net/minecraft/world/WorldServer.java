// Stand-in for Minecraft 1.7.10's WorldServer, not the game's code.
package net.minecraft.world;

import java.io.File;

import net.minecraft.world.storage.ISaveHandler;

public class WorldServer extends World
{
    private final File worldDirectory;

    public WorldServer(File worldDirectory, int dimensionId)
    {
        super(dimensionId);
        this.worldDirectory = worldDirectory;
    }

    public ISaveHandler getSaveHandler()
    {
        return () -> worldDirectory;
    }
}
