// Stand-in for Minecraft 1.7.10's RegistryNamespaced, not the game's code.
package net.minecraft.util;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryNamespaced<T> implements Iterable<T>
{
    private final Map<String, T> byName = new LinkedHashMap<String, T>();
    private final Map<Integer, T> byId = new HashMap<Integer, T>();
    private final Map<Object, String> names = new IdentityHashMap<Object, String>();

    public void addObject(int id, String name, T object)
    {
        byId.put(id, object);
        byName.put(name, object);
        names.put(object, name);
    }

    // A name without a namespace is in "minecraft:"
    public T getObject(String name)
    {
        return byName.get(name.contains(":") ? name : "minecraft:" + name);
    }

    public T getObjectById(int id)
    {
        return byId.get(id);
    }

    public String getNameForObject(Object object)
    {
        return names.get(object);
    }

    @Override
    public Iterator<T> iterator()
    {
        // Iterates in the order names were first added, unlike Minecraft, which walks its
        // id-indexed table in id order.
        return byName.values().iterator();
    }
}
