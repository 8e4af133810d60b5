// Stand-in for Forge's Property (Minecraft 1.7.10 host), not the game's code.
package net.minecraftforge.common.config;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Property
{
    private String value;
    final String comment;

    Property(String value, String comment)
    {
        this.value = value;
        this.comment = comment;
    }

    public String getString()
    {
        return value;
    }

    public boolean getBoolean()
    {
        return Boolean.parseBoolean(value);
    }

    public int getInt()
    {
        // Forge's getInt() gives -1 for text that is not an integer, but this stub throws
        // NumberFormatException.
        return Integer.parseInt(value);
    }

    // A list is written as comma-separated values
    public int[] getIntList()
    {
        return Arrays.stream(value.split(",")).map(String::trim).filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }

    public void set(int[] values)
    {
        value = join(values);
    }

    static String join(int[] values)
    {
        return Arrays.stream(values).mapToObj(String::valueOf).collect(Collectors.joining(","));
    }
}
