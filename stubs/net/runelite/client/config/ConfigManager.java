// Stand-in for RuneLite's ConfigManager: serves a settings interface whose items give the value set here, else their default.
package net.runelite.client.config;

import com.google.inject.Singleton;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@Singleton
public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * RuneLite saves the value as a string and posts ConfigChanged, while this stub keeps the
     * object as given and posts no event.
     */
    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, value);
    }

    public Object getConfig(Class<?> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        InvocationHandler handler = (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String key = item == null ? null : group + "." + item.keyName();
            if (key != null && values.containsKey(key)) {
                return values.get(key);
            }
            return InvocationHandler.invokeDefault(proxy, method, args);
        };
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
