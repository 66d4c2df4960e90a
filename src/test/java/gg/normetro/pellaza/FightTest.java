package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.Task;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.account.AccountType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pellaza.tasks.BasePellazaTask;
import pellaza.tasks.Constants;
import pellaza.tasks.DrinkPrayerTask;
import pellaza.tasks.EatFoodTask;
import pellaza.tasks.LootingTask;
import pellaza.tasks.PrayerFlickingTask;
import pellaza.tasks.SpecGearHandler;
import pellaza.tasks.StartFightTask;
import pellaza.tasks.ThrallTask;

class FightTest extends PluginFixture {
    private static final int SPEC_WEAPON = 11802;
    private NPC boss;

    @BeforeEach
    void enterTheBossInstance() throws Exception {
        client.instanced = true;
        boss = place(new NPC(1, hidden(BasePellazaTask.class, "options", 0), "Attack"), LUMBRIDGE.dx(4));
        client.npcs.add(boss);
        plugin.setBankOnStart(false);
    }

    // requests holding hidden values are compared with assertTrue, so that a failure does not print them
    private List<String> ran(boolean acted, Task task) {
        client.getRequests().clear();
        assertEquals(acted, task.run());
        return client.getRequests();
    }

    // Its texts are hidden strings left empty (null): food has a null action, and the attack's action is null.
    @Test
    void startFightBanksWithTooLittleFoodElseAttacksUntilEngaged() {
        StartFightTask start = task(StartFightTask.class);
        assertTrue(ran(false, start).isEmpty());
        assertTrue(plugin.isBankOnStart());

        plugin.setBankOnStart(false);
        configure("food", 1);
        carry(new Item(385, "Shark", (String) null));
        assertTrue(List.of("interact " + boss.getName() + " null").equals(ran(true, start)));

        boss.setInteracting(client.localPlayer);
        assertTrue(ran(false, start).isEmpty());
        boss.setInteracting(null);
        client.objects.add(new TileObject(Constants.FIGHT_OBJECT_ID, "fight"));
        assertTrue(ran(false, start).isEmpty());
        client.instanced = false;
        assertTrue(ran(false, start).isEmpty());
    }

    @Test
    void eatsAtTheThresholdAndBanksWhenOutOfFoodOrLowWithEarlyBank() throws Exception {
        EatFoodTask eat = task(EatFoodTask.class);
        Item food = new Item(385, "Shark", hidden(EatFoodTask.class, "stringToDecrypt", 2), hidden(EatFoodTask.class, "stringToDecrypt", 3));
        carry(food, food);
        client.health = 51;
        assertTrue(ran(false, eat).isEmpty());
        client.health = 50;
        assertTrue(List.of("interact Shark " + hidden(EatFoodTask.class, "stringToDecrypt", 1)).equals(ran(true, eat)));
        assertFalse(plugin.isBankOnStart());

        configure("earlyBank", true);
        carry(food);
        assertTrue(ran(false, eat).isEmpty());
        assertTrue(plugin.isBankOnStart());

        plugin.setBankOnStart(false);
        configure("earlyBank", false);
        carry(new Item(1, "Rune"));
        assertTrue(ran(false, eat).isEmpty());
        assertTrue(plugin.isBankOnStart());
    }

    @Test
    void drinksPrayerAtTheThreshold() throws Exception {
        DrinkPrayerTask drink = task(DrinkPrayerTask.class);
        String drinkAction = hidden(DrinkPrayerTask.class, "stringToDecrypt", 0);
        carry(new Item(1, "Rune"), new Item(2434, hidden(DrinkPrayerTask.class, "stringToDecrypt", 1).toUpperCase()));
        client.prayerPoints = 21;
        assertTrue(ran(false, drink).isEmpty());
        client.prayerPoints = 20;
        assertEquals(1, ran(true, drink).size());
        carry(new Item(2435, "x" + hidden(DrinkPrayerTask.class, "stringToDecrypt", 2)));
        assertTrue(ran(true, drink).get(0).endsWith(" " + drinkAction));
        carry(new Item(1, "Rune"));
        assertTrue(ran(false, drink).isEmpty());
    }

    // The NPC it watches is named by a hidden string left empty (null).
    @Test
    void flicksPrayersByTheVarbitAndTheIncomingProjectileElseSwitchesThemOff() {
        PrayerFlickingTask flicking = task(PrayerFlickingTask.class);
        NPC watched = new NPC(2, null);
        watched.setInteracting(client.localPlayer);
        client.npcs.add(watched);
        assertEquals(List.of("disable prayers"), ran(false, flicking));

        client.objects.add(new TileObject(Constants.FIGHT_OBJECT_ALT_ID, "spawn"));
        assertTrue(ran(false, flicking).isEmpty());
        client.prayerPoints = 10;
        assertEquals(List.of("flick " + List.of(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN,
                Prayer.PROTECT_FROM_MELEE)), ran(false, flicking));
        client.varbits.put(3909, 8);
        client.projectiles.add(new Projectile(Constants.rangedProjectileId, 59));
        assertEquals(List.of("flick " + List.of(Prayer.PIETY, Prayer.PROTECT_FROM_MISSILES)), ran(false, flicking));
        client.projectiles.set(0, new Projectile(Constants.rangedProjectileId, 60));
        assertEquals(List.of("flick " + List.of(Prayer.PIETY, Prayer.PROTECT_FROM_MELEE)), ran(false, flicking));

        watched.setInteracting(null);
        assertEquals(List.of("disable prayers"), ran(false, flicking));
    }

    @Test
    void specsInsideTheHpWindowWithEnoughEnergyElseWearsTheLoadoutGear() {
        SpecGearHandler spec = task(SpecGearHandler.class);
        assertTrue(ran(false, spec).isEmpty());

        configure("specGear", new Selection("Spec"));
        configure("bankLoadout", new Selection("Trip"));
        Selection.save("Spec", new EquipmentSetup("Spec", Map.of(EquipmentInventorySlot.WEAPON, SPEC_WEAPON)));
        Selection.save("Trip", new BankLoadout(Map.of(), new EquipmentSetup("Main", Map.of(EquipmentInventorySlot.WEAPON, 4151))));
        client.enums.put(906, new EnumComposition().put(4151, 0).put(SPEC_WEAPON, 500));
        client.specEnergy = 50;
        client.varbits.put(6099, 300);
        assertEquals(List.of("wear Spec", "toggle spec"), ran(true, spec));

        client.equipment = new ItemContainer(null, null, null, new Item(SPEC_WEAPON, "Spec weapon"));
        client.specActivated = true;
        assertTrue(ran(false, spec).isEmpty());

        for (int[] outside : new int[][]{{49, 300}, {50, 301}, {50, 39}}) {
            client.specEnergy = outside[0];
            client.varbits.put(6099, outside[1]);
            assertEquals(List.of("wear Main"), ran(false, spec));
        }

        // a weapon that is no key of the spec cost enum only warns
        client.specEnergy = 100;
        client.varbits.put(6099, 40);
        client.enums.put(906, new EnumComposition());
        assertTrue(ran(false, spec).isEmpty());
    }

    // The thrall's target is named by a hidden string left empty (null), so no thrall is ever cast.
    @Test
    void raisesNoThrallWhileNoneCanBeUsedOrNoTargetMatches() {
        ThrallTask thrall = task(ThrallTask.class);
        assertTrue(ran(false, thrall).isEmpty());
        client.thrallReady = true;
        assertTrue(ran(false, thrall).isEmpty());
    }

    // Its texts are hidden strings: loot names from Constants.lootNames (left empty: "" or null) and actions.
    @Test
    void picksUpLootAndMakesRoomOrBanksWhenFull() throws Exception {
        LootingTask looting = task(LootingTask.class);
        String lootName = Constants.lootNames.stream().filter(n -> n != null).findFirst().orElseThrow();
        assertTrue(ran(false, looting).isEmpty());
        client.accountType = AccountType.IRONMAN;
        assertTrue(ran(false, looting).isEmpty());

        client.groundItems.add(place(new TileItem(1, lootName), LUMBRIDGE));
        assertTrue(List.of("interact " + lootName + " " + hidden(LootingTask.class, "decodedStrings", 1)).equals(ran(true, looting)));

        Item[] full = new Item[28];
        Arrays.fill(full, new Item(2, "Rune"));
        client.inventory = new ItemContainer(full);
        assertTrue(ran(false, looting).isEmpty());
        assertTrue(plugin.isBankOnStart());

        full[27] = new Item(3, "Vial", (String) null);
        assertTrue(List.of("interact Vial " + hidden(LootingTask.class, "decodedStrings", 0)).equals(ran(true, looting)));
    }
}
