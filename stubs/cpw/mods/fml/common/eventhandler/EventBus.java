// Stand-in for Forge's EventBus (Minecraft 1.7.10 host), not the game's code.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
    private final List<Object> listeners = new ArrayList<Object>();

    public void register(Object target)
    {
        // Forge ignores a second registration of the same object, but here it is added again and
        // its handlers run twice.
        listeners.add(target);
    }

    // Calls each registered object's @SubscribeEvent methods whose parameter type takes the event
    public void post(Object event)
    {
        for (Object target : listeners)
        {
            for (Method method : target.getClass().getMethods())
            {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0].isInstance(event))
                {
                    try
                    {
                        method.invoke(target, event);
                    }
                    catch (IllegalAccessException | InvocationTargetException e)
                    {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
