// Stand-in for Forge's WorldEvent (Minecraft 1.7.10 host), not the game's code.
package net.minecraftforge.event.world;

import net.minecraft.world.World;

/**
 * Unlike Forge's WorldEvent, this one does not extend Event.
 */
public class WorldEvent
{
    public final World world;

    public WorldEvent(World world)
    {
        this.world = world;
    }

    public static class Load extends WorldEvent
    {
        public Load(World world)
        {
            super(world);
        }
    }

    public static class Save extends WorldEvent
    {
        public Save(World world)
        {
            super(world);
        }
    }
}
