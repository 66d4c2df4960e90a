/*
 * Drives WeaponSpeedPlugin's attack-delay countdown through the player's animation, varbit and
 * varp values, the worn weapon, interaction events and spam chat lines, reading its state fields
 * directly. Before each test item 861 is worn with a speed of 5.
 */
package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.InteractingChanged;
import net.runelite.client.game.ItemManager;
import net.runelite.http.api.item.ItemEquipmentStats;
import net.runelite.http.api.item.ItemStats;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pellaza.tasks.AttackState;
import pellaza.tasks.WeaponSpeedPlugin;

class WeaponSpeedTest extends PluginFixture {
    private static final int WHIP_ATTACK = 1658;
    private WeaponSpeedPlugin speed;

    @BeforeEach
    void wieldAWeapon() {
        speed = plugin.getWeaponSpeed();
        // Three empty slots come first, since the weapon slot has index 3.
        client.equipment = new ItemContainer(null, null, null, new Item(861, "Bow", "Wield"));
        standIn.injector.getInstance(ItemManager.class).putItemStats(861, new ItemStats(new ItemEquipmentStats(5)));
    }

    @Test
    void anAttackStartsADelayOfTheWeaponSpeedThatCountsDownAndRestartsWhileAttacking() {
        client.localPlayer.setAnimation(WHIP_ATTACK);
        tick();
        assertEquals(AttackState.DELAYED, speed.attackState);
        assertEquals(5, speed.getLastDelay());
        // The attack tick already counts one off the speed of 5, leaving 4.
        assertEquals(4, speed.delayTicks);
        for (int left = 3; left >= 0; left--) {
            tick();
            assertEquals(left, speed.delayTicks);
        }
        // At 0 the animation is still playing, so a new attack restarts the delay at 4.
        tick();
        assertEquals(4, speed.delayTicks);

        client.localPlayer.setAnimation(-1);
        // Five idle ticks run 4 down through 0 and past it, which ends the attack and leaves -1.
        for (int i = 0; i < 5; i++) {
            tick();
        }
        assertEquals(AttackState.NOT_ATTACKING, speed.attackState);
        assertEquals(-1, speed.delayTicks);
    }

    @Test
    void rapidRangingTakesATickOffAndAnEmptyWeaponSlotCountsFour() {
        client.varbits.put(357, 3);
        client.varps.put(43, 1);
        client.localPlayer.setAnimation(WHIP_ATTACK);
        tick();
        assertEquals(4, speed.getLastDelay());

        // a style index past the weapon type's styles counts as accurate
        client.varps.put(43, 7);
        // The delay of 4 is already at 3, so four idle ticks end the attack and the next animation
        // starts a new delay.
        client.localPlayer.setAnimation(-1);
        tick();
        tick();
        tick();
        tick();
        client.localPlayer.setAnimation(WHIP_ATTACK);
        tick();
        assertEquals(5, speed.getLastDelay());

        // An empty container has no slot 3, so the weapon reads as null.
        client.equipment = new ItemContainer();
        client.localPlayer.setAnimation(-1);
        for (int i = 0; i < 6; i++) {
            tick();
        }
        // Neither this change between two NPCs nor the player targeting itself starts an attack.
        post(new InteractingChanged(new NPC(1, "other"), new NPC(2, "boss")));
        client.localPlayer.setAnimation(WHIP_ATTACK);
        post(new InteractingChanged(client.localPlayer, client.localPlayer));
        assertEquals(AttackState.NOT_ATTACKING, speed.attackState);
        // Targeting an NPC starts the delay at once, without a tick: 4 for the empty slot.
        post(new InteractingChanged(client.localPlayer, new NPC(2, "boss")));
        assertEquals(AttackState.DELAYED, speed.attackState);
        assertEquals(4, speed.getLastDelay());
    }

    @Test
    void spamMessagesAdjustTheDelayOnlyWhileDelayed() throws Exception {
        // The expected chat lines are read from the plug-in's private table through the fixture,
        // so the test holds no copy of them.
        String start = hidden(WeaponSpeedPlugin.class, "strings", 0);
        String otherStart = hidden(WeaponSpeedPlugin.class, "strings", 1);
        String shorter = hidden(WeaponSpeedPlugin.class, "strings", 2);

        post(new ChatMessage(ChatMessageType.SPAM, start));
        assertEquals(0, speed.delayTicks);

        client.localPlayer.setAnimation(WHIP_ATTACK);
        tick();
        post(new ChatMessage(ChatMessageType.SPAM, start));
        assertEquals(4 + 3, speed.delayTicks);
        // A line made of the second text followed by the third adds 2 to the 7.
        post(new ChatMessage(ChatMessageType.SPAM, otherStart + shorter));
        assertEquals(4 + 3 + 2, speed.delayTicks);
        post(new ChatMessage(ChatMessageType.GAMEMESSAGE, start));
        // A game message, and a line with a character before the text, both leave the delay at 9.
        post(new ChatMessage(ChatMessageType.SPAM, "x" + start));
        assertEquals(4 + 3 + 2, speed.delayTicks);
    }
}
