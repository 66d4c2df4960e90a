// Stand-in for unethicalite's Dialog: reads the open dialog and records each option chosen.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isOpen() {
        return Static.getClient().dialogOpen;
    }

    public static boolean isViewingOptions() {
        return !Static.getClient().dialogOptions.isEmpty();
    }

    public static void chooseOption(int index) {
        Static.getClient().record("dialog " + index);
    }

    // the game picks the shown option of that text, if any
    public static void chooseOption(String... names) {
        Static.getClient().record("dialog " + Arrays.toString(names));
    }
}
