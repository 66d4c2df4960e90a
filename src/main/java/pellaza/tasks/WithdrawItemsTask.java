/*
 * Withdraws the configured bank loadout while the player is at a bank. It returns false when not
 * at a bank, when there is no loadout (after logging an error), or when withdrawal fails after
 * retries (after logging). When the loadout no longer needs banking, it clears the plugin's
 * bank-on-start flag, closes the bank and pauses.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Withdrawing items", priority = 2_147_482_647, blocking = true)
public class WithdrawItemsTask extends BankTask {

    @Override
    public boolean execute() {
        if (!isAtBank()) return false;

        if (getBankLoadout() == null) {
            Log.error(decryptCipher("", ""));
            return false;
        }

        // This is the exit path. Clearing the flag lets PellazaPathingTask.run go on to execute.
        if (!getBankLoadout().needsToBank()) {
            plugin.setBankOnStart(false);
            Bank.close();
            sleep(3);
            return false;
        }

        // 5 is the retry count passed to BankLoadouts.withdrawWithRetries.
        if (!BankLoadouts.withdrawWithRetries(getBankLoadout(), 5)) {
            Log.info(decodeXor("", ""));
            return false;
        }

        // A successful withdrawal pauses, then returns true.
        sleep(2);
        return true;
    }

    private static String decryptCipher(String encryptedData, String password) {
        try {
            // The full digest of the password is the key, and any exception prints its stack trace
            // and returns null.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The input is Base64-decoded, and each character is XORed with the key cyclically; with a
     * 2-character key, characters alternate between key[0] and key[1].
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
}
