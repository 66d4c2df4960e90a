// Stand-in for RuneLite's TileObject: a game object on a tile.
package net.runelite.api;

public class TileObject extends Entity {
    public TileObject(int id, String name, String... actions) {
        super(id, name, actions);
    }
}
