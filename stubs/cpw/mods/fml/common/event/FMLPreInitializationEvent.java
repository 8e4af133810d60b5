// Stand-in for Forge's FMLPreInitializationEvent (Minecraft 1.7.10 host), not the game's code.
package cpw.mods.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.simple.SimpleLogger;
import org.apache.logging.log4j.util.PropertiesUtil;

public class FMLPreInitializationEvent
{
    private final String modId;
    private final File configDirectory;

    public FMLPreInitializationEvent(String modId, File configDirectory)
    {
        this.modId = modId;
        this.configDirectory = configDirectory;
    }

    // The mod's own log, info level and up, on the console
    public Logger getModLog()
    {
        return new SimpleLogger(modId, Level.INFO, true, false, false, false, null, null, PropertiesUtil.getProperties(), System.out);
    }

    public File getSuggestedConfigurationFile()
    {
        return new File(configDirectory, modId + ".cfg");
    }
}
