// Stand-in for RuneLite's ItemManager: the item stats the caller has put in, by item id.
package net.runelite.client.game;

import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.http.api.item.ItemStats;

@Singleton
public class ItemManager {
    private final Map<Integer, ItemStats> stats = new HashMap<>();

    public void putItemStats(int itemId, ItemStats itemStats) {
        stats.put(itemId, itemStats);
    }

    public ItemStats getItemStats(int itemId, boolean allowNote) {
        return stats.get(itemId);
    }
}
