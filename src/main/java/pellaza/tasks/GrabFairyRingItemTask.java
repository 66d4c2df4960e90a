/*
 * Gets the fairy ring item into the inventory by walking to the nearest bank, opening it and
 * withdrawing one. It returns false without acting once the item is held, and true on every call
 * that acts.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Grabbing fairy ring item [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class GrabFairyRingItemTask extends DeathPellazaTask {

    private static final int[] values = initInts();
    /**
     * Cached on first use and never refreshed, so the bank chosen is the one nearest when this
     * task first ran.
     */
    private BankLocation bankArea;

    @Override
    public boolean runStep() {
        if (isNonZero(hasFairyRingItem() ? 1 : 0))
            return values[0] != 0;

        if (isNull(bankArea)) {
            bankArea = BankLocation.getNearest();
        }

        // Inside the bank area the task withdraws if the bank is open and otherwise tries to open
        // it; if opening fails, control falls through to walkTo below.
        if (isNonZero(bankArea.getArea().contains(Players.getLocal()) ? 1 : 0)) {
            if (isNonZero(Bank.isOpen() ? 1 : 0)) {
                // Withdraws quantity 1 (values[2]) of the item id held in values[1].
                Bank.withdraw(values[1], values[2], Bank.WithdrawMode.DEFAULT);
                return values[2] != 0;
            }

            if (isNonZero(Bank.open() ? 1 : 0))
                return values[2] != 0;
        }

        Movement.walkTo(bankArea.getArea());
        return values[2] != 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    /**
     * values[0] evaluates to 0 and values[2] to 1; they serve as false, true and the withdraw
     * quantity.
     */
    private static int[] initInts() {
        final int[] ints = new int[3];
        ints[0] = (0 + 197 - 53 + 60 ^ 56 + 137 - 75 + 28)
                & (19 + 55 - -63 + 19 ^ 44 + 180 - 75 + 45 ^ -" ".length());
        ints[1] = ~0x7cd8 & 0x7fdc;
        ints[2] = " ".length();
        return ints;
    }
}
