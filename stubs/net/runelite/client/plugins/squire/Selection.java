// Stand-in for the Squire framework's setting that names one of the client's saved bank loadouts or equipment setups.
package net.runelite.client.plugins.squire;

import java.util.HashMap;
import java.util.Map;

public class Selection {
    // the client's saved loadouts and setups, by type and name
    private static final Map<String, Object> SAVED = new HashMap<>();

    private final String selected;

    public Selection(String selected) {
        this.selected = selected;
    }

    public static void save(String name, Object loadoutOrSetup) {
        SAVED.put(loadoutOrSetup.getClass().getName() + ":" + name, loadoutOrSetup);
    }

    public static void clearSaved() {
        SAVED.clear();
    }

    public String getSelected() {
        return selected;
    }

    // the saved one of this type with the chosen name, or null
    public <T> T selected(Class<T> type) {
        return type.cast(SAVED.get(type.getName() + ":" + selected));
    }
}
