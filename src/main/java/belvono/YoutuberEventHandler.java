/*
 * Persists the structures and toBeSpawned maps of YoutuberWorldGen across server restarts, using
 * Java object serialization into BelvoNo.dat in the world save directory. Loading and saving react
 * only to the server-side overworld, so there is one file per save. Both read and write the maps
 * in the same order, structures first. Each save keeps the previous file as BelvoNo.dat.old, which
 * loading falls back to when the main file is absent.
 */
package belvono;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.world.WorldEvent;

public class YoutuberEventHandler
{
    @SubscribeEvent
    public void onWorldLoad(WorldEvent.Load event)
    {
        if(!event.world.isRemote && event.world.provider.dimensionId == 0)
        {
            try
            {
                MinecraftServer server = MinecraftServer.getServer();
                if(server == null)
                {
                    return;
                }

                File file = new File(server.worldServerForDimension(event.world.provider.dimensionId).getSaveHandler().getWorldDirectory(), "BelvoNo.dat");
                // Falls back to the backup, for example when a save stopped after renaming the old
                // file but before writing the new one.
                if(!file.exists())
                {
                    file = new File(server.worldServerForDimension(event.world.provider.dimensionId).getSaveHandler().getWorldDirectory(), "BelvoNo.dat.old");
                }

                if(!file.exists())
                {
                    return;
                }

                ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
                // The order of these reads must match the writes in onWorldSave.
                YoutuberWorldGen.structures = (Map) ois.readObject();
                YoutuberWorldGen.toBeSpawned = (Map) ois.readObject();
                ois.close();
                YoutuberWorldGen.sanitizeLoadedStructureData();
            }

            catch(Throwable ex)
            {
                // A failure partway leaves any map already assigned in place, while the other
                // keeps its previous contents.
                BelvoNo.logger.error("Failed to load BelvoNo save data.", ex);
            }
        }
    }

    @SubscribeEvent
    public void onWorldSave(WorldEvent.Save event)
    {
        if(!event.world.isRemote && event.world.provider.dimensionId == 0)
        {
            try
            {
                MinecraftServer server = MinecraftServer.getServer();
                if(server == null)
                {
                    return;
                }

                File file = new File(server.worldServerForDimension(event.world.provider.dimensionId).getSaveHandler().getWorldDirectory(), "BelvoNo.dat");

                if(file.exists())
                {
                    File bak = new File(file.getParentFile(), "BelvoNo.dat.old");
                    // If an old backup cannot be deleted, it is only scheduled for removal at
                    // exit, and the current file is then overwritten rather than renamed.
                    if(bak.exists() && !bak.delete())
                    {
                        bak.deleteOnExit();
                    }

                    else
                    {
                        file.renameTo(bak);
                    }
                }

                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(YoutuberWorldGen.structures);
                oos.writeObject(YoutuberWorldGen.toBeSpawned);
                oos.flush();
                oos.close();
            }

            catch(Throwable ex)
            {
                BelvoNo.logger.error("Failed to save BelvoNo data.", ex);
            }
        }
    }
}
