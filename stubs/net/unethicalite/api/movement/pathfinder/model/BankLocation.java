// Stand-in for unethicalite's BankLocation: a few banks of the game world and the area each one covers.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Lists only three banks, whereas unethicalite's enum covers many more.
 */
public enum BankLocation {
    GRAND_EXCHANGE(new WorldArea(new WorldPoint(3160, 3484, 0), new WorldPoint(3170, 3494, 0))),
    VARROCK_WEST(new WorldArea(new WorldPoint(3180, 3433, 0), new WorldPoint(3185, 3446, 0))),
    FEROX_ENCLAVE(new WorldArea(new WorldPoint(3127, 3627, 0), new WorldPoint(3135, 3633, 0)));

    private final WorldArea area;

    BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }

    public WorldPoint getLocation() {
        WorldPoint sw = area.southWest();
        WorldPoint ne = area.northEast();
        return new WorldPoint((sw.getWorldX() + ne.getWorldX()) / 2, (sw.getWorldY() + ne.getWorldY()) / 2, sw.getPlane());
    }

    public int getRegionId() {
        return getLocation().getRegionID();
    }

    // the bank nearest to the local player
    public static BankLocation getNearest() {
        WorldPoint here = Static.getClient().getLocalPlayer().getWorldLocation();
        return Arrays.stream(values()).min(Comparator.comparingInt(b ->
                Math.abs(b.getLocation().getWorldX() - here.getWorldX()) + Math.abs(b.getLocation().getWorldY() - here.getWorldY()))).orElseThrow();
    }
}
