/*
 * Gets the player to the boss area and starts the encounter there, but only outside an instanced
 * region. run hands off to execute unless the plugin's bank-on-start flag is set. execute tries
 * the following in order: stop if instanced, idle while the plugin reports running, and act inside
 * the boss area by answering a dialog or using a matching object. Otherwise it uses a carried item
 * when needsBossPrep holds, or walks toward walkTarget. The string helpers build object names,
 * actions and dialog text at runtime from Base64 input.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Pathing to Boss", priority = 2_147_483_547, blocking = true)
public class PellazaPathingTask extends BankTask {
    private final SquirePellaza pellaza;
    private final int regionCode = 4661;
    /**
     * The area spans x 1113–1120 and y 3427–3435 on plane 0, and walkTarget (1117, 3428) lies
     * inside it. Walking there therefore leads, on a later call, into the bossArea branch of
     * execute.
     */
    private WorldArea bossArea = new WorldArea(
            new WorldPoint(1113, 3427, 0),
            new WorldPoint(1120, 3435, 0));
    private static final int varbitId = 15140;
    private static WorldPoint walkTarget = new WorldPoint(1117, 3428, 0);
    private final PellazaTracker tracker;
    private final SquirePellazaConfig config2;

    @Override
    public boolean execute() {
        // While instanced, the task returns false without acting.
        if (Static.getClient().isInInstancedRegion()) return false;

        // Once the plugin reports running, the task only returns true and leaves everything else
        // alone.
        if (pellaza.isRunning()) return true;

        Player local = Players.getLocal();
        if (local == null) return false;

        // Inside the area, a visible option list takes precedence over the object interaction, and
        // either branch returns true.
        if (bossArea.contains(local)) {
            if (Dialog.isViewingOptions()) {
                Dialog.chooseOption(new String[]{decodeXor("", "")});
            } else {
                // An object is used only when its id, name and action all match.
                interactNearestObject(decryptDes("", ""), decryptCipher("", ""), 49495, local);
            }
            return true;
        }

        // This check comes before walking, so the item is used whenever the prep condition holds,
        // wherever the player stands.
        if (needsBossPrep()) {
            if (Dialog.isOpen() && Dialog.isViewingOptions()) {
                // When options are showing, option 5 is chosen, and the item interaction below
                // still runs in the same call.
                Dialog.chooseOption(5);
            }

            Inventory.getFirst(new String[]{decodeXor("", "")}).interact(decodeXor("", ""));
            return true;
        }

        Movement.walkTo(walkTarget);

        return true;
    }

    private boolean isBossRegion(int regionId) {
        return regionId == regionCode;
    }

    // True when outside the boss region, the varbit is set and the required item is carried
    private boolean needsBossPrep() {
        int[] mapRegions = client.getMapRegions();

        // noneMatch is true for an empty region array, so that case counts as outside the boss
        // region.
        return IntStream.of(mapRegions).noneMatch(this::isBossRegion) && client.getVarbitValue(varbitId) == 1
                && Inventory.contains(new String[]{decryptCipher("", "")});
    }

    private void interactNearestObject(String name, String action, int id, Player player) {
        TileObject nearest = TileObjects.getNearest(object ->
                object.getId() == id && object.getName().equals(name) && object.hasAction(new String[]{action}));

        // Nothing happens when no object matches or the player is moving, so the interaction is
        // only sent while the player stands still.
        if (nearest == null) return;

        if (player.isMoving()) return;

        nearest.interact(action);
    }

    @Inject
    public PellazaPathingTask(SquirePellaza pellaza, SquirePellazaConfig config2) {
        this.pellaza = pellaza;
        // The tracker is read once, at construction, from the injected plugin.
        this.tracker = pellaza.getTracker();
        this.config2 = config2;
    }

    @Override
    public boolean run() {
        // While bank-on-start is set, execute is skipped; WithdrawItemsTask clears that flag once
        // its loadout no longer needs banking.
        if (pellaza.isBankOnStart()) return false;
        return execute();
    }

    /**
     * The input is Base64-decoded to text, and then each character is XORed with the key character
     * at the same position, cycling through the key. With a 3-character key, the 4th character
     * reuses key[0], and the output has the same length as the decoded text.
     */
    private static String decodeXor(String encodedInput, String keyString) {
        encodedInput = new String(Base64.getDecoder().decode(encodedInput.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] key = keyString.toCharArray();
        int keyIndex = 0;
        for (char c : encodedInput.toCharArray()) {
            result.append((char) (c ^ key[keyIndex % key.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static String decryptDes(String data, String secretKey) {
        try {
            // Arrays.copyOf cuts the digest down, or pads it, to the 8 bytes a DES key takes. Any
            // exception prints its stack trace and yields null.
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, desKey);
            byte[] decodedData = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedData = cipher.doFinal(decodedData);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String data, String keyString) {
        try {
            // The whole digest is used as the key, and the algorithm names come from the given
            // strings. Any exception prints its stack trace and yields null.
            SecretKeySpec cipherKey = new SecretKeySpec(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, cipherKey);
            byte[] decodedData = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedData = cipher.doFinal(decodedData);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
