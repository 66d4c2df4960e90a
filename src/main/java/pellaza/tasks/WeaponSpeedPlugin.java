/*
 * Counts the game ticks left before the local player's next attack, as a two-state machine of
 * NOT_ATTACKING and DELAYED. A delay starts when the player is seen animating while idle, either
 * on a game tick or when the player starts interacting with an NPC. Its length is the equipped
 * weapon's attack speed, minus one in one ranged case. Every tick lowers the count, and certain
 * spam chat messages lengthen a running delay. Three match strings are decrypted once at class
 * load and shared by all instances.
 */
package pellaza.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.InteractingChanged;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.runelite.http.api.item.ItemStats;

@Singleton
public class WeaponSpeedPlugin {

    /**
     * Index 0 and 1 are matched as message prefixes with startsWith, and index 2 as a substring of
     * the lowercased message.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    // Constants
    private final int bonusTicks;

    /**
     * Set in the constructor to 2, against 3 for bonusTicks; onChatMessage picks one of the two
     * per message.
     */
    private final int extraDelay;


    // Delay
    public AttackState attackState;
    /**
     * Keeps the full length of the latest delay while delayTicks counts it down.
     */
    public int lastDelay;
    /**
     * Lowered on every tick in both states, so it goes below zero while idle until beginDelay
     * overwrites it.
     */
    public int delayTicks;
    final int baseDelay = 0;

    // RuneLite API
    @Inject
    private Client client;
    @Inject
    private ItemManager itemManager;


    /**
     * The highest priority runs this handler before lower-priority GameTick subscribers, so they
     * read the count already updated for this tick.
     */
    @Subscribe(priority = Integer.MAX_VALUE)
    public void onGameTick(GameTick e) {
        boolean isAnimating = isPlayerAnimating();
        switch (attackState) {
            case NOT_ATTACKING: {
                if (isAnimating) {
                    beginDelay();
                }
                break;
            }
            case DELAYED: {
                // Example: a 4-tick delay set on tick T drops to 3, then 2, 1 and 0 by T+3, so on
                // T+4 an ongoing animation starts the next delay, or the state returns to idle.
                if (delayTicks <= 0) {
                    if (isAnimating) {
                        beginDelay();
                        break;
                    }
                    attackState = AttackState.NOT_ATTACKING;
                }
                break;
            }
            default:
                break;
        }
        // Runs after the switch, so a delay begun this tick is already one lower when the tick
        // ends.
        delayTicks--;
    }

    private boolean isPlayerAnimating() {
        return AnimationUtil.describe(client.getLocalPlayer().getAnimation()) != null;
    }

    private void beginDelay() {
        attackState = AttackState.DELAYED;
        delayTicks = computeAttackSpeed();
        lastDelay = delayTicks;
    }

    private AttackStyle getAttackStyle() {

        // The value is used as an index into the weapon's style array; an index past its end falls
        // back to ACCURATE.
        var currentAttackStyleIdx = client.getVarpValue(43);
        AttackStyle[] attackStyles = WeaponType.fromVarbit(client.getVarbitValue(357)).getAttackStyles();

        if (currentAttackStyleIdx < attackStyles.length) {
            return attackStyles[currentAttackStyleIdx];
        }

        return AttackStyle.ACCURATE;

    }

    private int computeAttackSpeed() {
        var stats = getEquippedWeaponStats();

        if (stats == null) {
            // Taken when the weapon slot is empty or the item manager returns no stats.
            return 4;
        }

        int aspeed = stats.getEquipment().getAspeed();
        AttackStyle attackStyle = getAttackStyle();

        if (attackStyle == AttackStyle.RANGING) {
            // This reads the same value that chose the style index, so the reduction applies only
            // at index 1 when that style is RANGING, e.g. speed 5 becomes 4.
            boolean preciseChecked = client.getVarpValue(43) == 1;
            if (preciseChecked) {
                aspeed--;
            }
        }

        return aspeed;
    }

    public int getLastDelay() {
        return lastDelay;
    }

    // <editor-fold desc="Chat Message Listener">

    @Subscribe
    public void onChatMessage(ChatMessage e) {
        if (e.getType() != ChatMessageType.SPAM) {
            return;
        }

        String msg = e.getMessage();

        if (msg.startsWith(strings[0]) || msg.startsWith(strings[1])) {
            int tickDiff;
            if (msg.toLowerCase().contains(strings[2])) {
                tickDiff = extraDelay;
            } else {
                tickDiff = bonusTicks;
            }

            // Only a delay that is running is lengthened; while idle the message is ignored.
            if (attackState == AttackState.DELAYED) {
                delayTicks += tickDiff;
            }
        }
    }

    @Subscribe
    public void onInteractingChanged(InteractingChanged e) {
        // Lets a delay start at once when an attack begins between ticks, but only from the local
        // player onto an NPC, while idle and animating.
        Actor interactingSource = e.getSource();
        Actor interactingTarget = e.getTarget();

        // Skip if not on this player
        if (!interactingSource.equals(client.getLocalPlayer())
                // Skip if not on NPC
                || !(interactingTarget instanceof NPC)) {

            return;
        }


        switch (attackState) {
            case NOT_ATTACKING: {
                if (isPlayerAnimating()) {
                    beginDelay();
                }
                break;
            }
            default:
                break;
        }
    }

    // </editor-fold>

    // <editor-fold desc="Util">
    private ItemStats getEquippedWeaponStats() {
        var container = client.getItemContainer(InventoryID.EQUIPMENT);
        return getItemStats(container, EquipmentInventorySlot.WEAPON.getSlotIdx());
    }

    private ItemStats getItemStats(ItemContainer container, int slot) {
        Item item = container.getItem(slot);
        // A null item gives null stats, which computeAttackSpeed turns into 4 ticks.
        return item != null ? itemManager.getItemStats(item.getId(), false) : null;
    }


    public void resetDelay() {
        // The state is left as it is, so in DELAYED the next tick sees zero and either restarts
        // the delay or returns to idle.
        this.delayTicks = baseDelay;
    }

    public int getDisplayDelay() {
        // Adds back the decrement applied at the end of the tick that started the delay, so a
        // 4-tick delay shows 4 once that tick has ended.
        return delayTicks + 1;
    }

    // <editor-fold desc="String">
    private static String decrypt(String encoded, String key) {
        try {
            // The key string's MD5 digest, 16 bytes, is the Blowfish key; mode 2 is
            // Cipher.DECRYPT_MODE. Any failure prints the trace and returns null.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(2, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        // Runs once from the static block, before any instance handles a chat message.
        strings = new String[3];
        strings[0] = decrypt("YfW5/I5NP2g=", "gswMJ");
        strings[1] = decrypt("kaDLFYbWwYOHUpyCrXIUF8e4F6md34w4", "hfHeV");
        strings[2] = decrypt("GG/BTZi6zUUKjybhmZsflg==", "NeCep");
    }

    // </editor-fold>


    @Inject
    public WeaponSpeedPlugin() {
        // These fixed tick counts are added to delayTicks by onChatMessage.
        bonusTicks = 3;
        extraDelay = 2;
        lastDelay = baseDelay;
        delayTicks = baseDelay;
        attackState = AttackState.NOT_ATTACKING; // Set initial state
    }
    // </editor-fold>
}
