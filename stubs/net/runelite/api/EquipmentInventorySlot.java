// Stand-in for RuneLite's EquipmentInventorySlot: the worn-equipment slot and its index.
package net.runelite.api;

public enum EquipmentInventorySlot {
    WEAPON(3);

    private final int slotIdx;

    EquipmentInventorySlot(int slotIdx) {
        this.slotIdx = slotIdx;
    }

    public int getSlotIdx() {
        return slotIdx;
    }
}
