// Stand-in for unethicalite's Gear: records each request to wear an equipment setup.
package net.unethicalite.api.game;

import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public class Gear {
    public static void swapTo(EquipmentSetup setup) {
        Static.getClient().record("wear " + setup.getName());
    }
}
