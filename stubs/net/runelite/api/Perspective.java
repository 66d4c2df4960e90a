// Stand-in for RuneLite's Perspective: a plain top-down view, each scene tile a square of TILE pixels, north up.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective {
    public static final int TILE = 8;

    public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
        int x = point.getSceneX() * TILE;
        int y = (LocalPoint.SCENE_SIZE - 1 - point.getSceneY()) * TILE;
        return new Polygon(new int[]{x, x + TILE, x + TILE, x}, new int[]{y, y, y + TILE, y + TILE}, 4);
    }
}
