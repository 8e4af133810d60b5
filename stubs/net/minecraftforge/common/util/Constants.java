// Stand-in for Forge's Constants (Minecraft 1.7.10 host), not the game's code.
package net.minecraftforge.common.util;

public class Constants
{
    // The NBT tag type ids
    public static class NBT
    {
        public static final int TAG_BYTE_ARRAY = 7;
        public static final int TAG_LIST = 9;
        public static final int TAG_COMPOUND = 10;
    }
}
