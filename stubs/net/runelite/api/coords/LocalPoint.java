// Stand-in for RuneLite's LocalPoint: a tile of the loaded scene, SCENE_SIZE tiles square and centred on the local player.
package net.runelite.api.coords;

import net.runelite.api.Client;

public record LocalPoint(int getSceneX, int getSceneY) {
    public static final int SCENE_SIZE = 104;

    // null when the tile is outside the loaded scene
    public static LocalPoint fromWorld(Client client, WorldPoint point) {
        WorldPoint base = base(client);
        if (base == null || point == null || point.getPlane() != base.getPlane()) {
            return null;
        }
        int x = point.getWorldX() - base.getWorldX();
        int y = point.getWorldY() - base.getWorldY();
        return x < 0 || y < 0 || x >= SCENE_SIZE || y >= SCENE_SIZE ? null : new LocalPoint(x, y);
    }

    WorldPoint toWorld(Client client) {
        return base(client).dx(getSceneX).dy(getSceneY);
    }

    private static WorldPoint base(Client client) {
        if (client.getLocalPlayer() == null || client.getLocalPlayer().getWorldLocation() == null) {
            return null;
        }
        return client.getLocalPlayer().getWorldLocation().dx(-SCENE_SIZE / 2).dy(-SCENE_SIZE / 2);
    }
}
