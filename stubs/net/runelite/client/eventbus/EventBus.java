// Stand-in for RuneLite's EventBus: post calls each registered @Subscribe method that takes the event, higher priority first.
package net.runelite.client.eventbus;

import com.google.inject.Singleton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@Singleton
public class EventBus {
    private record Handler(Object subscriber, Method method, int priority) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public synchronized void register(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    handlers.add(new Handler(subscriber, method, subscribe.priority()));
                }
            }
        }
        handlers.sort(Comparator.comparingInt(Handler::priority).reversed());
    }

    public synchronized void unregister(Object subscriber) {
        handlers.removeIf(h -> h.subscriber() == subscriber);
    }

    // a subscriber that throws is printed and the others still run
    public void post(Object event) {
        List<Handler> current;
        synchronized (this) {
            current = new ArrayList<>(handlers);
        }
        for (Handler h : current) {
            // This also matches subclasses of the parameter type, whereas RuneLite's bus looks up
            // handlers by the event's exact class only.
            if (!h.method().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                h.method().invoke(h.subscriber(), event);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
