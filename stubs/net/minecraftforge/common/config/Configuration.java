// Stand-in for Forge's Configuration (Minecraft 1.7.10 host), not the game's code.
// Its file holds "category.key=value" lines, each below a "# comment" line.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration
{
    private final File file;
    private final Map<String, String> fileValues = new HashMap<String, String>();
    private final Map<String, Property> properties = new LinkedHashMap<String, Property>();

    public Configuration(File file)
    {
        this.file = file;
        if (!file.exists()) return;
        try
        {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
            {
                int equals = line.indexOf('=');
                if (!line.startsWith("#") && equals > 0)
                    fileValues.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public Property get(String category, String key, boolean defaultValue, String comment)
    {
        return get(category, key, String.valueOf(defaultValue), comment);
    }

    public Property get(String category, String key, int defaultValue, String comment)
    {
        return get(category, key, String.valueOf(defaultValue), comment);
    }

    public Property get(String category, String key, int[] defaultValues, String comment)
    {
        return get(category, key, Property.join(defaultValues), comment);
    }

    // The file's value where it has one, else the default
    public Property get(String category, String key, String defaultValue, String comment)
    {
        String name = category + "." + key;
        if (!properties.containsKey(name))
        {
            String value = fileValues.get(name);
            properties.put(name, new Property(value != null ? value : defaultValue, comment));
        }
        return properties.get(name);
    }

    /**
     * In Forge, getFloat and getInt return the default when the stored text does not parse, and
     * they add the range and default to the comment. Here both throw NumberFormatException and
     * keep the comment as given.
     */
    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment)
    {
        float value = Float.parseFloat(get(category, name, Float.toString(defaultValue), comment).getString());
        return Math.max(minValue, Math.min(maxValue, value));
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment)
    {
        int value = get(category, name, defaultValue, comment).getInt();
        return Math.max(minValue, Math.min(maxValue, value));
    }

    public void save()
    {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Property> entry : properties.entrySet())
        {
            text.append("# ").append(entry.getValue().comment).append('\n');
            // Forge saves each category as a braced block of typed entries, so a Forge-written
            // file gives none of these keys here.
            text.append(entry.getKey()).append('=').append(entry.getValue().getString()).append("\n\n");
        }
        try
        {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
