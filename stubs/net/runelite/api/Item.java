// Stand-in for RuneLite's Item: an item held in an inventory or worn.
package net.runelite.api;

public class Item extends Entity {
    public Item(int id, String name, String... actions) {
        super(id, name, actions);
    }
}
