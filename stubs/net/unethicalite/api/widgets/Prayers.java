// Stand-in for unethicalite's Prayers: reads the prayer points and records each flick and switch-off.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Static.getClient().prayerPoints;
    }

    public static void flick(List<Prayer> prayers) {
        Static.getClient().record("flick " + prayers);
    }

    public static void disableAll() {
        Static.getClient().record("disable prayers");
    }
}
