// Stand-in for unethicalite's Thralls: reads whether a thrall can be raised and records each cast.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Thralls {
    public static boolean canUse() {
        return Static.getClient().thrallReady;
    }

    public static boolean useBestThrall() {
        Static.getClient().record("cast thrall");
        return true;
    }
}
