// Stand-in for RuneLite's TileItem: an item lying on the ground.
package net.runelite.api;

public class TileItem extends Entity {
    public TileItem(int id, String name, String... actions) {
        super(id, name, actions);
    }
}
