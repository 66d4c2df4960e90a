// Stand-in for RuneLite's WorldArea: the tiles between two corners, on one plane.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Actor;

public record WorldArea(WorldPoint southWest, WorldPoint northEast) {
    public boolean contains(WorldPoint p) {
        // A null point gives false here; RuneLite's WorldArea would throw on it.
        return p != null && p.getPlane() == southWest.getPlane()
                && p.getWorldX() >= southWest.getWorldX() && p.getWorldX() <= northEast.getWorldX()
                && p.getWorldY() >= southWest.getWorldY() && p.getWorldY() <= northEast.getWorldY();
    }

    public boolean contains(Actor actor) {
        return actor != null && contains(actor.getWorldLocation());
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int x = southWest.getWorldX(); x <= northEast.getWorldX(); x++) {
            for (int y = southWest.getWorldY(); y <= northEast.getWorldY(); y++) {
                points.add(new WorldPoint(x, y, southWest.getPlane()));
            }
        }
        return points;
    }
}
