// Stand-in for unethicalite's LocalPlayer.
package net.unethicalite.api.account;

import net.unethicalite.client.Static;

public class LocalPlayer {
    public static AccountType getAccountType() {
        return Static.getClient().accountType;
    }
}
