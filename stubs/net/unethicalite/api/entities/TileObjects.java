// Stand-in for unethicalite's TileObjects: the nearest object of the client's scene.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects {
    public static TileObject getNearest(Predicate<TileObject> filter) {
        return Nearest.of(Static.getClient().objects, filter);
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(o -> Nearest.idIn(o, ids));
    }
}
