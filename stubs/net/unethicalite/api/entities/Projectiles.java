// Stand-in for unethicalite's Projectiles: the nearest projectile in flight.
package net.unethicalite.api.entities;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {
    public static Projectile getNearest(int... ids) {
        return Nearest.of(Static.getClient().projectiles, p -> Nearest.idIn(p, ids));
    }
}
