// Stand-in for the Squire framework's BankLoadouts: withdraws what a loadout lacks from the open bank.
package net.runelite.client.plugins.squire;

import java.util.Map;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class BankLoadouts {
    // false while the bank is not open yet (it is asked to open); true once each missing item is asked for
    public static Boolean withdrawWithRetries(BankLoadout loadout, int retries) {
        for (int i = 0; i < retries && !Bank.isOpen(); i++) {
            Bank.open();
        }
        if (!Bank.isOpen()) {
            return false;
        }
        for (Map.Entry<Integer, Integer> item : loadout.getItems().entrySet()) {
            int missing = item.getValue() - Inventory.getCount(i -> i.getId() == item.getKey());
            if (missing > 0) {
                Bank.withdraw(item.getKey(), missing, Bank.WithdrawMode.DEFAULT);
            }
        }
        return true;
    }
}
