// Stand-in helper for unethicalite's entity queries: the match nearest to the local player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Entity;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

class Nearest {
    static <T extends Entity> T of(List<T> entities, Predicate<? super T> filter) {
        WorldPoint here = Static.getClient().getLocalPlayer() == null ? null : Static.getClient().getLocalPlayer().getWorldLocation();
        return entities.stream().filter(filter).min(Comparator.comparingInt(e -> distance(here, e.getWorldLocation()))).orElse(null);
    }

    // tiles apart, the larger of the two axes; a tile on another plane or unknown counts as far away
    private static int distance(WorldPoint a, WorldPoint b) {
        if (a == null || b == null || a.getPlane() != b.getPlane()) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(a.getWorldX() - b.getWorldX()), Math.abs(a.getWorldY() - b.getWorldY()));
    }

    static boolean idIn(Entity entity, int... ids) {
        return Arrays.stream(ids).anyMatch(id -> id == entity.getId());
    }
}
