package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

/**
 * Task that drinks a prayer potion once prayer points drop to the configured threshold.
 */
@TaskDesc(
        name = "Drinking prayer",
        priority = 10_000
)
public class DrinkPrayerTask extends Task {

    private final SquirePellazaConfig config;
    private final PellazaTracker tracker;
    private final SquirePellaza plugin;

    private static String[] stringToDecrypt;

    @Override
    public boolean run() {
        if (Prayers.getPoints() > config.drinkPrayerAt()) {
            return false;
        }

        final Item potion = Inventory.getFirst(i -> i.getName().toLowerCase().contains(stringToDecrypt[1]) || i.getName().toLowerCase().contains(stringToDecrypt[2]));
        if (potion == null) {
            return false;
        }
        potion.interact(stringToDecrypt[0]);
        return true;
    }

    static {
        stringToDecrypt = new String[3];
        stringToDecrypt[0] = decryptBlowfish("wB7Kg/93uQo=", "hXPVw");
        stringToDecrypt[1] = decryptDes("O+0/UqTHZPWxHp/RgYc0sA==", "kSMeC");
        stringToDecrypt[2] = decryptDes("uqmGHvTlratQuMOS+lT5/A==", "sctoA");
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

    @Inject
    public DrinkPrayerTask(final SquirePellaza plugin, final SquirePellazaConfig config) {
        this.plugin = plugin;
        this.config = config;
        this.tracker = plugin.getTracker();
    }
}
