// Stand-in for Minecraft 1.7.10's ISaveHandler, not the game's code.
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler
{
    File getWorldDirectory();
}
