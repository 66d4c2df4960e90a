// Stand-in for the Squire framework's CombatOptions: the special attack bar.
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public class CombatOptions {
    public static int getSpecialAttackEnergy() {
        return Static.getClient().specEnergy;
    }

    public static boolean isSpecialAttackActivated() {
        return Static.getClient().specActivated;
    }
}
