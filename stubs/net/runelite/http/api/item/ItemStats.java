// Stand-in for RuneLite's http ItemStats: an item's stats, here only its equipment stats.
package net.runelite.http.api.item;

public class ItemStats {
    private final ItemEquipmentStats equipment;

    public ItemStats(ItemEquipmentStats equipment) {
        this.equipment = equipment;
    }

    public ItemEquipmentStats getEquipment() {
        return equipment;
    }
}
