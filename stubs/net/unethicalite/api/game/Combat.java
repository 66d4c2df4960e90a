// Stand-in for unethicalite's Combat: reads the hitpoints and records each special attack toggle.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Combat {
    public static int getCurrentHealth() {
        return Static.getClient().health;
    }

    public static void toggleSpec() {
        Static.getClient().record("toggle spec");
    }
}
