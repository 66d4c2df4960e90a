// Stand-in for unethicalite's Bank: reads whether the bank is open and records each request to the game.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {
    public enum WithdrawMode {
        DEFAULT
    }

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    public static boolean open() {
        Static.getClient().record("bank open");
        return isOpen();
    }

    public static void close() {
        Static.getClient().record("bank close");
    }

    public static void withdraw(int id, int quantity, WithdrawMode mode) {
        Static.getClient().record("withdraw " + id + " " + quantity + " " + mode);
    }
}
