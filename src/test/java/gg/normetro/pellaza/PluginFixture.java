package gg.normetro.pellaza;

import gg.normetro.client.plugins.fw.Task;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Entity;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.StandInClient;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.Selection;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the plug-in as the start in stubs/ does, with the local player standing far from the bank and the boss.
 */
abstract class PluginFixture {
    static final WorldPoint LUMBRIDGE = new WorldPoint(3222, 3218, 0);

    StandInClient standIn;
    Client client;
    SquirePellaza plugin;

    @BeforeEach
    void startPlugin() throws Exception {
        Selection.clearSaved();
        standIn = new StandInClient();
        client = standIn.client;
        plugin = standIn.plugin;
        client.localPlayer = new Player("Squire");
        place(client.localPlayer, LUMBRIDGE);
    }

    // posts a game tick and gives what the plug-in asked of the game during it
    List<String> tick() {
        int before = client.getRequests().size();
        standIn.tick();
        return new ArrayList<>(client.getRequests().subList(before, client.getRequests().size()));
    }

    void post(Object event) {
        standIn.injector.getInstance(EventBus.class).post(event);
    }

    void configure(String key, Object value) {
        standIn.injector.getInstance(ConfigManager.class).setConfiguration("squirepellaza", key, value);
    }

    void carry(Item... items) {
        client.inventory = new ItemContainer(items);
    }

    <T extends Task> T task(Class<T> type) {
        return type.cast(plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
    }

    static <T extends Entity> T place(T entity, WorldPoint where) {
        entity.setWorldLocation(where);
        return entity;
    }

    // a value the program hides, read from its class's own static field; never print it
    static String hidden(Class<?> type, String field, int index) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        return ((String[]) f.get(null))[index];
    }
}
