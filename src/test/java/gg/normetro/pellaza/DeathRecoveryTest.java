package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ActorDeath;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

import pellaza.tasks.DeathState;
import pellaza.tasks.GrabDeathItemsTask;
import pellaza.tasks.WalkToPellazaTask;

class DeathRecoveryTest extends PluginFixture {
    private static final String FAIRY_RING = "Grabbing fairy ring item [DEATH]";
    private static final String WALK_BACK = "Walking to pellaza [DEATH]";
    private static final String GRAB = "Grabbing death items [DEATH]";

    @Test
    void afterADeathFetchesTheFairyRingItemWalksBackAndGrabsTheItems() throws Exception {
        DeathState death = standIn.injector.getInstance(DeathState.class);
        post(new ActorDeath(new NPC(1, "other")));
        assertFalse(death.isPending());
        post(new ActorDeath(client.localPlayer));
        assertTrue(death.isPending());

        BankLocation bank = BankLocation.VARROCK_WEST;
        assertTrue(tick().contains("walk " + bank.getArea()));
        assertEquals(FAIRY_RING, plugin.getManager().getCurrentTask());
        place(client.localPlayer, bank.getLocation());
        assertTrue(tick().containsAll(List.of("bank open", "walk " + bank.getArea())));
        client.bankOpen = true;
        assertTrue(tick().contains("withdraw 772 1 DEFAULT"));

        Item staff = new Item(772, "Staff");
        carry(staff);
        assertTrue(tick().contains("walk WorldPoint[x=1117, y=3428, plane=0]"));
        assertEquals(WALK_BACK, plugin.getManager().getCurrentTask());

        String teleport = hidden(WalkToPellazaTask.class, "options", 0);
        client.varbits.put(15140, 1);
        carry(staff, new Item(1, hidden(WalkToPellazaTask.class, "options", 2)), new Item(2, teleport));
        client.dialogOpen = true;
        client.dialogOptions = List.of("one");
        List<String> asked = tick();
        assertTrue(asked.containsAll(List.of("dialog 5", "interact " + teleport + " " + hidden(WalkToPellazaTask.class, "options", 1))));

        place(client.localPlayer, new WorldPoint(1117, 3430, 0));
        NPC keeper = place(new NPC(9856, "keeper"), new WorldPoint(1118, 3431, 0));
        client.npcs.add(keeper);
        assertTrue(tick().contains("interact keeper " + hidden(GrabDeathItemsTask.class, "options", 0)));
        assertEquals(GRAB, plugin.getManager().getCurrentTask());

        configure("bankLoadout", new Selection("Trip"));
        Selection.save("Trip", new BankLoadout(Map.of(), new EquipmentSetup("Main", Map.of(EquipmentInventorySlot.WEAPON, 4151))));
        Item[] full = new Item[28];
        Arrays.fill(full, staff);
        client.inventory = new ItemContainer(full);
        assertTrue(tick().contains("wear Main"));

        client.npcs.remove(keeper);
        tick();
        assertFalse(death.isPending());
        assertTrue(death.isRecovered());
        assertFalse(tick().stream().anyMatch(r -> r.startsWith("interact keeper")));
    }
}
