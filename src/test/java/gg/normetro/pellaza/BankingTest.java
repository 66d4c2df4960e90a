package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

import pellaza.tasks.WalkToBankTask;
import pellaza.tasks.WithdrawItemsTask;

class BankingTest extends PluginFixture {
    private static final int SHARK = 385;

    @Test
    void walksToTheConfiguredBankUntilThere() {
        configure("bank", BankLocation.VARROCK_WEST);
        assertTrue(tick().contains("walk " + BankLocation.VARROCK_WEST.getLocation()));
        assertEquals("Walking to the bank", plugin.getManager().getCurrentTask());

        place(client.localPlayer, BankLocation.VARROCK_WEST.getLocation());
        assertFalse(task(WalkToBankTask.class).run());

        plugin.setBankOnStart(false);
        place(client.localPlayer, LUMBRIDGE);
        assertFalse(task(WalkToBankTask.class).run());
    }

    @Test
    void leavesAnInstanceThroughItsPortalAndEatsFirstWhenBankingEarly() throws Exception {
        String portal = hidden(WalkToBankTask.class, "strings", 3);
        String portalAction = hidden(WalkToBankTask.class, "strings", 4);
        String leave = hidden(WalkToBankTask.class, "strings", 0);
        client.instanced = true;
        client.objects.add(place(new TileObject(1, portal, portalAction), LUMBRIDGE.dx(3)));
        assertTrue(tick().contains("interact " + portal + " " + leave));

        client.objects.clear();
        configure("earlyBank", true);
        client.health = 50;
        carry(new Item(SHARK, "Shark", hidden(WalkToBankTask.class, "strings", 2)));
        List<String> asked = tick();
        assertTrue(asked.contains("interact Shark " + hidden(WalkToBankTask.class, "strings", 1)));
        assertFalse(asked.stream().anyMatch(r -> r.startsWith("walk ")));

        client.health = 51;
        assertTrue(tick().stream().anyMatch(r -> r.startsWith("walk ")));
    }

    @Test
    void withdrawsTheLoadoutAndStopsBankingOnceComplete() {
        place(client.localPlayer, BankLocation.GRAND_EXCHANGE.getLocation());
        WithdrawItemsTask withdraw = task(WithdrawItemsTask.class);

        // no loadout chosen: logged, nothing asked
        assertFalse(withdraw.run());
        assertTrue(client.getRequests().isEmpty());

        configure("bankLoadout", new Selection("Trip"));
        Selection.save("Trip", new BankLoadout(Map.of(SHARK, 2), new EquipmentSetup("Main", Map.of(EquipmentInventorySlot.WEAPON, 4151))));
        carry(new Item(SHARK, "Shark", "Eat"));
        assertFalse(withdraw.run());
        assertEquals(List.of("bank open", "bank open", "bank open", "bank open", "bank open"), client.getRequests());

        client.bankOpen = true;
        client.getRequests().clear();
        assertTrue(tick().contains("withdraw 385 1 DEFAULT"));
        assertEquals("Withdrawing items", plugin.getManager().getCurrentTask());
        assertTrue(plugin.isBankOnStart());

        carry(new Item(SHARK, "Shark", "Eat"), new Item(SHARK, "Shark", "Eat"));
        client.getRequests().clear();
        assertFalse(withdraw.run());
        assertFalse(plugin.isBankOnStart());
        assertEquals(List.of("bank close"), client.getRequests());
    }
}
