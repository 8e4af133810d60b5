// Stand-in for Forge's FMLCommonHandler (Minecraft 1.7.10 host), not the game's code.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler
{
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance()
    {
        return INSTANCE;
    }

    public EventBus bus()
    {
        return bus;
    }

    // The stand-in is a dedicated server: all code runs on its server side
    public Side getEffectiveSide()
    {
        // Always SERVER here; Forge checks the calling thread.
        return Side.SERVER;
    }
}
