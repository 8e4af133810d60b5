// Stand-in for Minecraft 1.7.10's MinecraftServer, not the game's code.
package net.minecraft.server;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.WorldServer;

public class MinecraftServer
{
    private static MinecraftServer server;
    private final File worldDirectory;
    private final Map<Integer, WorldServer> worlds = new HashMap<Integer, WorldServer>();

    // The server that is started is the running one; it makes its world folder
    public MinecraftServer(File worldDirectory)
    {
        this.worldDirectory = worldDirectory;
        worldDirectory.mkdirs();
        server = this;
    }

    public static MinecraftServer getServer()
    {
        return server;
    }

    public WorldServer worldServerForDimension(int dimension)
    {
        if (!worlds.containsKey(dimension)) worlds.put(dimension, new WorldServer(worldDirectory, dimension));
        return worlds.get(dimension);
    }
}
