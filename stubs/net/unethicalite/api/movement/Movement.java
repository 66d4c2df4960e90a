// Stand-in for unethicalite's Movement: reads the run state and records each walk and run toggle.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    /**
     * Only records the request, whereas unethicalite's walkTo moves the player toward the
     * destination.
     */
    public static void walkTo(WorldPoint destination) {
        Static.getClient().record("walk " + destination);
    }

    public static void walkTo(WorldArea destination) {
        Static.getClient().record("walk " + destination);
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static void toggleRun() {
        Static.getClient().record("toggle run");
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().staminaBoosted;
    }
}
