// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object target, Method method) {
    }
    private final List<Listener> listeners = new ArrayList<>();
    // A Class brings its static subscribers, an instance its non-static ones.
    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics) {
                m.setAccessible(true);
                listeners.add(new Listener(statics ? null : target, m));
            }
        }
    }
    public boolean post(Event event) {
        // Listeners run in registration order, with none of Forge's priorities.
        for (Listener l : List.copyOf(listeners)) {
            if (l.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    l.method.invoke(l.target, event);
                } catch (ReflectiveOperationException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e);
                }
            }
        }
        // Always false, where Forge returns whether the event was cancelled.
        return false;
    }
    public void clear() { listeners.clear(); } // A new server starts with an empty game bus.
}
