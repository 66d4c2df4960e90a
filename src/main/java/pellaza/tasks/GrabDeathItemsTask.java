/*
 * Handles recovery after a death: while the local player stands in the death area, it interacts
 * with one NPC using a decrypted action, first swapping to the configured gear loadout whenever
 * the inventory is full. Once that NPC is no longer found, it marks the death as not pending and
 * recovered, then returns false. Each call that acts returns true.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Grabbing death items [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class GrabDeathItemsTask extends DeathPellazaTask {

    /**
     * Evaluates to 0, 1, the NPC id, 8 and 2; it must be initialized before options, which
     * decrypts using values[3] and values[4].
     */
    private static final int[] values = initInts();

    private static final String[] options = initStrings();
    private static final int npcId;

    static {
        npcId = values[2];
    }

    /**
     * Field-injected config used for the loadout swap; it hides the base class's config field of
     * the same type.
     */
    @Inject
    private SquirePellazaConfig config;

    @Override
    public boolean runStep() {
        final Player localPlayer = Players.getLocal();

        // Outside the death area the task does nothing and returns false.
        if (isZero(deathArea.contains(localPlayer) ? 1 : 0))
            return values[0] != 0;

        final int[] npcIds = new int[values[1]];
        npcIds[values[0]] = npcId;
        final NPC npc = NPCs.getNearest(npcIds);

        // A missing NPC is treated as the end of recovery, so both state flags are updated before
        // returning false.
        if (isNull(npc)) {
            deathState.setPending(values[0] != 0);
            deathState.setRecovered(values[1] != 0);
            return values[0] != 0;
        }

        // The NPC is interacted with only on a later call, once the inventory is no longer full.
        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            Gear.swapTo(config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup());
            return values[1] != 0;
        }

        // options holds one entry, the decrypted action; it is null if decryption failed.
        npc.interact(options[values[0]]);
        return values[1] != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static String[] initStrings() {
        final String[] strings = new String[values[1]];
        strings[values[0]] = decryptDes("5ajCqB76II0=", "vZwhn");
        return strings;
    }

    private static int[] initInts() {
        final int[] ints = new int[5];
        ints[0] = (109 + 116 - 134 + 49 ^ 25 + 60 - 4 + 53) & (0x7f ^ 1 ^ (9 ^ 0x7d) ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = -(~0x10e & 0x516e) & (~0 & 0x76df);
        ints[3] = 0xef ^ 0xa0 ^ (0x10 ^ 0x57);
        ints[4] = "  ".length();
        return ints;
    }

    /**
     * Uses the same scheme as the base class: the first 8 bytes of the key string's MD5 become the
     * DES key, mode 2 decrypts Base64 input, and any exception yields null.
     */
    private static String decryptDes(final String ct, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), values[3]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(values[4], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ct.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
