package pellaza.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = 2137483647)
public class StaminaTask extends Task {
    private final SquirePellaza plugin;

	/**
	 * Dependencies arrive through constructor injection, so both fields are final and set before
	 * run can be called.
	 */
	@Inject
	StaminaTask(SquirePellaza plugin, SquirePellazaConfig config) {
		this.plugin = plugin;
		this.config = config;
	}
	private final SquirePellazaConfig config;

    @Override
    public boolean run() {
        // The match is a substring test, so any item whose name contains strings[2] qualifies;
        // getFirst yields null when nothing matches.
        Item staminaPotion = Inventory.getFirst(i -> i.getName().contains(strings[2]));

        if (isNull(staminaPotion))
            return false;

        // Example: energy 45 returns false here. Energy 20 with a boost returns false, and energy
        // 5 with a boost uses strings[0]. Energy 20 without a boost uses strings[1].
        if (Movement.getRunEnergy() >= 30)
            return false;

        if (Movement.isStaminaBoosted()) {
            if (Movement.getRunEnergy() < 10)
                staminaPotion.interact(strings[0]);
            else
                return false;
        } else {
            staminaPotion.interact(strings[1]);
        }

        return true;
    }



	private static int[] constants;

	static {
		initConstants();
		// This must follow initConstants, since initStrings sizes and indexes the array from
		// constants.
		initStrings();
	}

	private static void initConstants() {
		constants = new int[6];
		constants[0] = ((0x59 ^ 0x6d ^ (0x21 ^ 0x70)) & (0x12 ^ 0x6 ^ (0xa2 ^ 0x8c)
				^ (3 ^ 0x2e ^ (0x41 ^ 0x56) ^ -(0xF7 ^ 0x91))));
		constants[1] = 280 / 4 - 62 + 22;
		constants[2] = 143 - 144 + 3 + 8;
		constants[3] = " ".length();
		constants[4] = "  ".length();
		constants[5] = "   ".length();

	}

	private static void initStrings() {
		// constants[5] is 3, and the indices constants[0], [3] and [4] are 0, 1 and 2. The XOR
		// expression for constants[0] reduces to x & ~x, which is 0.
		strings = new String[constants[5]];
		strings[constants[0]] = xorDecode("", "");
		strings[constants[3]] = decrypt("", "");
		strings[constants[4]] = decrypt("", "");
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static String[] strings;

	// Base64-decodes the data, then XORs each char with the key chars in turn.
	private static String xorDecode(String encryptedData, String secretKey) {
		encryptedData = new String(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder decryptedData = new StringBuilder();
		// j starts at 0 and is taken modulo the key length, so the key repeats over the data. An
		// empty key makes the modulo throw ArithmeticException as soon as there is data.
		int j = constants[0];
		char[] secretKeyCharArray = secretKey.toCharArray();
		for (char c : encryptedData.toCharArray()) {
			decryptedData.append((char) (c ^ secretKeyCharArray[j % secretKeyCharArray.length]));
			j++;
		}
		return String.valueOf(decryptedData);
	}

	// Decrypts Base64 data with a key taken from a digest of the secret.
	private static String decrypt(String encryptedData, String secretKey) {
		try {
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher cipher = Cipher.getInstance("");
			// constants[4] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[4], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
