// Stand-in for the Squire framework's BankLoadout: the items (id to quantity) to carry and the equipment to wear.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Map;

import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

public class BankLoadout {
    private final Map<Integer, Integer> items;
    private final EquipmentSetup equipmentSetup;

    public BankLoadout(Map<Integer, Integer> items, EquipmentSetup equipmentSetup) {
        this.items = items;
        this.equipmentSetup = equipmentSetup;
    }

    public Map<Integer, Integer> getItems() {
        return items;
    }

    public EquipmentSetup getEquipmentSetup() {
        return equipmentSetup;
    }

    // true while the inventory holds fewer of an item than the loadout asks for
    public boolean needsToBank() {
        return items.entrySet().stream()
                .anyMatch(e -> Inventory.getCount(i -> i.getId() == e.getKey()) < e.getValue());
    }
}
