// Stand-in for RuneLite's EnumComposition: a game enum mapping int keys to int values.
package net.runelite.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class EnumComposition {
    private final Map<Integer, Integer> values = new LinkedHashMap<>();

    public EnumComposition put(int key, int value) {
        values.put(key, value);
        return this;
    }

    public int[] getKeys() {
        return values.keySet().stream().mapToInt(Integer::intValue).toArray();
    }

    public int getIntValue(int key) {
        return values.getOrDefault(key, -1);
    }
}
