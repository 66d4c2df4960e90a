/*
 * Checks how NPC spawns at fixed offsets from a point beside the arena marker become one pending
 * range after a game tick. spawnAndTick clears the tracker, posts an NpcSpawned for each code,
 * ticks once and requires the spawn offsets to be used up before it returns the pending actions,
 * which assertRange expects to be exactly one.
 */
package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;

import org.junit.jupiter.api.Test;

import pellaza.tasks.Constants;
import pellaza.tasks.Range;

class SpawnTrackingTest extends PluginFixture {
    private static final WorldPoint MARKER = new WorldPoint(3200, 3200, 0);
    // the point the offsets are taken from: the marker shifted by (2, 5)
    private static final WorldPoint ORIGIN = MARKER.dx(2).dy(5);

    // offset (point - npc) of each code
    private static final Map<Integer, int[]> OFFSETS = Map.of(
            1, new int[]{6, -4}, 2, new int[]{6, 1}, 3, new int[]{6, 6},
            5, new int[]{-4, 6}, 6, new int[]{-4, 1}, 7, new int[]{-4, -4});

    private List<Range> spawnAndTick(int npcId, int... codes) {
        plugin.getTracker().reset();
        for (int code : codes) {
            int[] offset = OFFSETS.get(code);
            // Placing the NPC at ORIGIN minus the offset makes point - npc equal the offset: code
            // 2 puts it at (3202 - 6, 3205 - 1) = (3196, 3204).
            post(new NpcSpawned(place(new NPC(npcId, "spawn"), ORIGIN.dx(-offset[0]).dy(-offset[1]))));
        }
        tick();
        assertTrue(plugin.getTracker().getSpawnOffsets().isEmpty());
        return plugin.getTracker().getPendingActions();
    }

    private void assertRange(List<Range> actions, int low, int high, boolean inclusive) {
        assertEquals(1, actions.size());
        assertEquals(low, actions.get(0).getLow());
        assertEquals(high, actions.get(0).getHigh());
        assertEquals(inclusive, actions.get(0).isInclusive());
    }

    @Test
    void spawnsAroundTheMarkerScheduleRangesOneOrSixTicksAhead() {
        client.objects.add(place(new TileObject(Constants.ARENA_OBJECT_ID, "marker"), MARKER));
        int id = Constants.spawnNpcId;

        // Java evaluates arguments left to right, so tickCount is read after spawnAndTick has
        // ticked. Codes 1 to 3 lead by one tick and 5 to 7 by six; with the middle code, both
        // neighbours give (0, inclusive), one gives (1, exclusive) and none gives (0, exclusive).
        assertRange(spawnAndTick(id, 2, 1, 3), client.tickCount + 1, 0, true);
        assertRange(spawnAndTick(id, 2, 1), client.tickCount + 1, 1, false);
        assertRange(spawnAndTick(id, 2), client.tickCount + 1, 0, false);
        assertRange(spawnAndTick(id, 6, 5, 7), client.tickCount + 6, 0, true);
        assertRange(spawnAndTick(id, 6, 5), client.tickCount + 6, 1, false);
        assertRange(spawnAndTick(id, 6), client.tickCount + 6, 0, false);

        // codes alone schedule nothing, nor do other NPCs
        assertTrue(spawnAndTick(id, 1, 3, 5, 7).isEmpty());
        assertTrue(spawnAndTick(id + 1, 2, 6).isEmpty());
    }
}
