// Stand-in for RuneLite's WorldPoint: a tile of the game world.
package net.runelite.api.coords;

import net.runelite.api.Client;

public record WorldPoint(int x, int y, int plane) {
    public int getWorldX() {
        return x;
    }

    public int getWorldY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    // regions are 64 by 64 tiles
    public int getRegionID() {
        return (x >> 6) << 8 | y >> 6;
    }

    // the world tile that the instance tile under a local point copies
    public static WorldPoint fromLocalInstance(Client client, LocalPoint point) {
        WorldPoint tile = point.toWorld(client);
        return new WorldPoint(tile.x - client.instanceDx, tile.y - client.instanceDy, tile.plane);
    }
}
