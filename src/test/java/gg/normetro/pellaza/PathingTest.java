package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pellaza.tasks.PellazaPathingTask;

// The item, object and dialog texts of this task are hidden strings left empty: the XOR ones yield "", the others null.
class PathingTest extends PluginFixture {
    private static final WorldPoint BOSS_AREA = new WorldPoint(1115, 3430, 0);
    private PellazaPathingTask pathing;

    @BeforeEach
    void doneBanking() {
        plugin.setBankOnStart(false);
        pathing = task(PellazaPathingTask.class);
    }

    @Test
    void walksToTheBossUsesTheItemWhenTheVarbitIsSetAndTalksInTheBossArea() {
        assertTrue(tick().contains("walk WorldPoint[x=1117, y=3428, plane=0]"));
        assertEquals("Pathing to Boss", plugin.getManager().getCurrentTask());

        client.varbits.put(15140, 1);
        carry(new Item(1, null), new Item(2, "", ""));
        client.dialogOpen = true;
        client.dialogOptions = List.of("one", "two");
        assertEquals(List.of("dialog 5", "interact  "), runAndAsked());

        // inside the boss region the item is not used
        client.mapRegions = new int[]{4661};
        assertEquals(List.of("walk WorldPoint[x=1117, y=3428, plane=0]"), runAndAsked());

        place(client.localPlayer, BOSS_AREA);
        assertEquals(List.of("dialog []"), runAndAsked());
        client.dialogOptions = List.of();
        assertTrue(runAndAsked().isEmpty());
    }

    @Test
    void holdsWhileBankingRunningOrInAnInstance() {
        plugin.setBankOnStart(true);
        assertFalse(pathing.run());
        plugin.setBankOnStart(false);
        plugin.setRunning(true);
        assertTrue(pathing.run());
        client.instanced = true;
        assertFalse(pathing.run());
        assertTrue(client.getRequests().isEmpty());
    }

    private List<String> runAndAsked() {
        client.getRequests().clear();
        assertTrue(pathing.run());
        return client.getRequests();
    }
}
