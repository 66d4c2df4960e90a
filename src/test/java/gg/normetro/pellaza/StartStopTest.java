/*
 * Checks the plug-in's start and stop. Start-up, run by the fixture, fills the task manager with
 * one instance of each class tasks() lists, registers two overlays and adds a listener that marks
 * the local player's death as pending. shutDown must undo all three and leave no current task.
 */
package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.events.ActorDeath;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

import pellaza.tasks.DeathState;
import pellaza.tasks.TileOverlay;

class StartStopTest extends PluginFixture {
    @Test
    void startUpCreatesEveryTaskAndAddsOverlaysAndListenersWhichShutDownRemoves() throws Exception {
        Comparator<Class<?>> byName = Comparator.comparing(Class::getName);
        // Both lists are sorted by class name, since the manager keeps its tasks in priority
        // order.
        List<Class<?>> created = plugin.getManager().getTasks().stream().map(Object::getClass).sorted(byName).collect(Collectors.toList());
        assertEquals(Arrays.stream(plugin.tasks()).sorted(byName).collect(Collectors.toList()), created);

        List<Overlay> overlays = standIn.injector.getInstance(OverlayManager.class).getOverlays();
        assertEquals(2, overlays.size());
        assertTrue(overlays.get(0) instanceof SquirePellazaBox);
        assertTrue(overlays.get(1) instanceof TileOverlay);

        DeathState deathState = standIn.injector.getInstance(DeathState.class);
        post(new ActorDeath(client.localPlayer));
        assertTrue(deathState.isPending());

        plugin.shutDown();
        // Clearing the flag first lets the next death show that the listener no longer hears
        // events.
        deathState.setPending(false);
        post(new ActorDeath(client.localPlayer));
        assertFalse(deathState.isPending());
        // The list fetched before shutDown is expected to empty, so it must be the overlay
        // manager's live list.
        assertTrue(overlays.isEmpty());
        assertTrue(tick().isEmpty());
        assertEquals(null, plugin.getManager().getCurrentTask());
    }
}
