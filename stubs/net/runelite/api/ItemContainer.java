// Stand-in for RuneLite's ItemContainer: the items of an inventory or of the worn equipment, by slot (null for an empty slot).
package net.runelite.api;

public class ItemContainer {
    private final Item[] items;

    public ItemContainer(Item... items) {
        this.items = items;
    }

    public Item[] getItems() {
        return items;
    }

    public Item getItem(int slot) {
        return slot < items.length ? items[slot] : null;
    }
}
