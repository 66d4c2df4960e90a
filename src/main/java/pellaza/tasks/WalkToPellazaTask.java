/*
 * Walks the player to a fixed tile once they hold the fairy ring item and have left the death
 * area. When hasRequiredItem reports the right map, varbit and inventory item, it instead answers
 * any option dialog and uses an item with a decrypted action. Each call that acts returns true,
 * and the early exits return false. Class initialization computes values first, then decrypts
 * options from it, and finally the static block reads values into the varbit id and the
 * destination tile.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Walking to pellaza [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class WalkToPellazaTask extends DeathPellazaTask {

    /**
     * values[1], [2], [3], [5], [8] and [9] evaluate to 0, 5, 1, 2, 3 and 8. values[0] is compared
     * with map regions, values[4] is the varbit id, and values[6] and values[7] are the tile's x
     * and y.
     */
    private static final int[] values = initInts();
    /**
     * Three entries: the item name and action used in runStep at indices 0 and 1, and the item
     * name checked by hasRequiredItem at index 2.
     */
    private static final String[] options = initStrings();
    private static final int varbitId;
    private static WorldPoint pellazaTile;
    private final int baseValue = values[0];

    static {
        varbitId = values[4];
        // Destination tile on plane 0 (values[1]).
        pellazaTile = new WorldPoint(values[6], values[7], values[1]);
    }

    @Override
    public boolean runStep() {
        // Without the fairy ring item, this returns false without acting.
        if (isZero(hasFairyRingItem() ? 1 : 0))
            return values[1] != 0;

        final Player player = Players.getLocal();

        if (isNonZero(deathArea.contains(player) ? 1 : 0))
            return values[1] != 0;

        if (isNonZero(hasRequiredItem() ? 1 : 0)) {
            // An open option dialog is answered with option 5, and the item is still used in the
            // same call.
            if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
                if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                    Dialog.chooseOption(values[2]);
                }
            }

            final String[] itemNames = new String[values[3]];
            itemNames[values[1]] = options[values[1]];
            // Uses the first inventory item named options[0] with the action options[1].
            Inventory.getFirst(itemNames).interact(options[values[3]]);
            return values[3] != 0;
        }

        Movement.walkTo(pellazaTile);
        return values[3] != 0;
    }

    /**
     * True only when none of the loaded map regions equals values[0], the varbit values[4] equals
     * 1, and the inventory holds the item named options[2]. The ternaries reduce to plain
     * booleans: values[3] & 1 is 1 and values[1] & 1 is 0. Example: regions {values[0], other}
     * make noneMatch false, so the method returns false whatever the varbit is.
     */
    private boolean hasRequiredItem() {
        final Client client = Static.getClient();
        final String[] itemNames = new String[values[3]];
        itemNames[values[1]] = options[values[5]];
        return isNonZero(IntStream.of(client.getMapRegions()).noneMatch(i -> intsEqual(i, values[0]) ? (values[3] & 1) != 0 : (values[1] & 1) != 0) ? 1 : 0) && intsEqual(client.getVarbitValue(values[4]), values[3]) && isNonZero(Inventory.contains(itemNames) ? 1 : 0) ? (values[3] & 1) != 0 : (values[1] & 1) != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean intsEqual(final int n, final int n2) {
        return n == n2;
    }

    /**
     * Array size is 3 (values[8]); indices 0 and 1 come from Blowfish, index 2 from DES.
     */
    private static String[] initStrings() {
        final String[] strings = new String[values[8]];
        strings[values[1]] = decryptBlowfish("cj/Q5qb96AlC8DmIBMnOXw==", "wpWvO");
        strings[values[3]] = decryptBlowfish("3y0G1mdFSmJq5P6IUZJM7w==", "aHSWG");
        strings[values[5]] = decryptDes("/arcRdiR/RNVFkTXow7shw==", "OZShD");
        return strings;
    }

    private static int[] initInts() {
        final int[] ints = new int[10];
        ints[0] = ~0x240a & 0x363f;
        ints[1] = (0xd9 ^ 0xba ^ (0x7b ^ 0x5f)) & (0x66 ^ 8 ^ (0x21 ^ 8) ^ -" ".length());
        ints[2] = 0xc7 ^ 0xc2;
        ints[3] = " ".length();
        ints[4] = -(~0x2029 & 0x64eb) & (~0xa & 0x7fef);
        ints[5] = "  ".length();
        ints[6] = -(~0x6446 & 0x77c7) & (~0x6000 & 0x77dd);
        ints[7] = ~0x529a & 0x5ffe;
        ints[8] = "   ".length();
        ints[9] = 146 + 177 - 138 + 6 ^ 120 + 2 - 77 + 138;
        return ints;
    }

    /**
     * Blowfish takes the full 16-byte MD5 digest as its key, while decryptDes keeps only the first
     * 8 bytes (values[9]). Both decrypt Base64 text in mode 2 and return null after printing the
     * stack trace on any error.
     */
    private static String decryptBlowfish(final String ct, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(values[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ct.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(final String ct, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), values[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(values[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ct.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
