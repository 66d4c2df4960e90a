package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Start Fight", priority = 10_000, blocking = true)
public class StartFightTask extends BasePellazaTask {
    @Inject
    protected StartFightTask(SquirePellaza pellaza, SquirePellazaConfig config, PellazaTracker tracker, WeaponSpeedPlugin weaponSpeedPlugin, Client client) {
        super(pellaza, config, tracker, weaponSpeedPlugin, client);
    }
    @Override
    public boolean runStep() {
        if (engaged)
            return false;

        // The null check guards the getName call on the interacting actor.
        if (isNotNull(localPlayer.getInteracting())) {
            if (localPlayer.getInteracting().getName().equals(strings[0]))
                return true;
        }
        // Example: with config.food() at 4 and 3 matching items, the flag is set. From then on,
        // BankTask.run lets its subclasses' execute run.
        if (Inventory.getCount(i -> i.hasAction(strings[2])) < config.food()) {
            plugin.setBankOnStart(true);
            return false;
        }

        targetNpc.interact(strings[1]);
        return true;
    }
	private static int[] constants;

	static {
		initConstants();
		// This runs after initConstants because the array size and the indices come from
		// constants.
		initStrings();
	}

	private static void initConstants() {
		constants = new int[5];
		// 3 & (3 ^ -1) is 3 & ~3, which is 0, the index of the first slot.
		constants[0] = ("   ".length() & ("   ".length() ^ -" ".length()));
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		// 134 - 53 + 92 - 165 = 8 is the length the digest is cut to, since a DES key is 8 bytes.
		constants[4] = 134 - 53 + 92 - 165;

	}

	private static void initStrings() {
		strings = new String[constants[3]];
		strings[constants[0]] = decrypt("", "");
		strings[constants[1]] = decrypt("", "");
		strings[constants[2]] = decrypt("", "");
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static String[] strings;

	// DES-decrypts Base64 data with a key cut from a digest of the secret.
	private static String decrypt(String encryptedData, String secretKey) {
		try {
			SecretKeySpec key = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
							constants[4]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			// constants[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
