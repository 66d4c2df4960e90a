// Stand-in for unethicalite's Inventory: queries on the client's inventory container.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    private static Stream<Item> items() {
        return Arrays.stream(Static.getClient().getItemContainer(InventoryID.INVENTORY).getItems()).filter(Objects::nonNull);
    }

    public static Item getFirst(Predicate<Item> filter) {
        return items().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(i -> Arrays.asList(names).contains(i.getName()));
    }

    public static int getCount(Predicate<Item> filter) {
        return (int) items().filter(filter).count();
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    public static boolean isFull() {
        return items().count() >= 28;
    }
}
