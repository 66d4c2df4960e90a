package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

/**
 * Task that eats food once health drops to the configured threshold, and flags a bank trip when food runs low.
 */
@TaskDesc(
        name = "Eating food",
        priority = 10_000
)
public class EatFoodTask extends BasePellazaTask {

    private static String[] stringToDecrypt;

    @Inject
    protected EatFoodTask(
            final SquirePellaza plugin,
            final SquirePellazaConfig config,
            final PellazaTracker tracker,
            final WeaponSpeedPlugin weaponSpeedPlugin,
            final Client client) {
        super(plugin, config, tracker, weaponSpeedPlugin, client);
    }

    @Override
    public boolean runStep() {
        if (config.earlyBank() && Inventory.getCount(item -> item.hasAction(stringToDecrypt[3])) <= 1) {
            // Little or no food left, flag a bank trip.
            plugin.setBankOnStart(true);
            return false;
        }
        // Local player hitpoints is greater than our 'eat at HP' config option.
        if (Combat.getCurrentHealth() > config.eatAt()) {
            return false;
        }
        final Item first = Inventory.getFirst(item -> item.hasAction(stringToDecrypt[2]));
        if (first == null) {
            Log.error(stringToDecrypt[0]);
            // No food found, flag a bank trip.
            plugin.setBankOnStart(true);
            return false;
        }
        first.interact(stringToDecrypt[1]);
        sleep(3);
        return true;
    }

    static {
        stringToDecrypt = new String[4];
        stringToDecrypt[0] = decryptDes("kRraWHD84WE=", "sGRFL");
        stringToDecrypt[1] = decryptBlowfish("mKOcNxobBL0=", "HaEWP");
        stringToDecrypt[2] = decryptBlowfish("K59QEsTjoBs=", "afdQB");
        stringToDecrypt[3] = decryptDes("HxASr3JYo+U=", "rZFZw");
    }

    private static String decryptDes(String str, String keyText) {
        try {
            // DES keys are 8 bytes, so only the start of the MD5 digest is used
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("MD5").digest(keyText.getBytes(StandardCharsets.UTF_8)), 8);
            SecretKeySpec skey = new SecretKeySpec(key, "DES");
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(Cipher.DECRYPT_MODE, skey);
            byte[] res = desCipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)));
            return new String(res, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return null;
    }

    private static String decryptBlowfish(String str, String keyText) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(keyText.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skey = new SecretKeySpec(key, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, skey);
            byte[] res = cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)));
            return new String(res, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return null;
    }

}
