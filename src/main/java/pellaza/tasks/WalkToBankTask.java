package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", priority = 2147483597, blocking = true)
public class WalkToBankTask extends BankTask {
	@Override
	protected boolean execute() {
		// The exit step comes first, so inside an instance leaving takes priority over eating or
		// walking. If no matching object is found, execution falls through.
		if (client.isInInstancedRegion()) {
			TileObject portal = TileObjects.getNearest(t -> t.getName().equals(strings[3]) && t.hasAction(strings[4]));
			if (isNotNull(portal)) {
				portal.interact(strings[0]);
				return true;
			}
		}
		// The && short-circuits, so eatIfLow runs only when earlyBank is on. Eating uses up this
		// pass.
		if (config.earlyBank() && eatIfLow()) {
			return true;
		}
		// Being anywhere in the bank's region counts as arrived, since isAtBank compares region
		// IDs and not tiles.
		if (isAtBank()) {
			return false;
		}
		Movement.walkTo(config.bank().getLocation());
		return true;
	}

	private boolean eatIfLow() {
		// Example: with eatAt at 20, health 21 returns false, and health 20 goes on to look for
		// food.
		if (isGreaterThan(Combat.getCurrentHealth(), config.eatAt())) {
			return false;
		}
		// Food is picked by action strings[2], and the first match is used.
		var food = Inventory.getFirst(f -> f.hasAction(strings[2]));
		if (isNull(food)) {
			return false;
		}
		food.interact(strings[1]);
		return true;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isGreaterThan(int var0, int var1) {
		return var0 > var1;
	}

	/**
	 * This stays null until the static block at the end of the class runs initStrings.
	 */
	private static String[] strings = null;

	// Base64-decodes the data, then XORs each char with the key chars in turn.
	private static String xorDecode(String encryptedData, String secretKey) {
		encryptedData = new String(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decryptedData = new StringBuilder();
		// constants2[0] evaluates to 0, so the key index starts at the first key char and repeats
		// by modulo.
		int j = constants2[0];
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
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// constants2[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants2[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// DES-decrypts Base64 data with a key cut from a digest of the secret.
	private static String decryptDes(String encryptedData, String secretKey) {
		try {
			// constants2[6] is 0x31 ^ 0x39, which is 8, the DES key length the digest is cut to.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), constants2[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants2[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure prints the stack trace and yields null for that slot.
		return null;
	}

	private static int[] constants2 = null;

	private static void initConstants2() {
		constants2 = new int[7];
		// The left side is 0x3F and the right side is ~0x3F, because + binds tighter than ^. The
		// result is 0.
		constants2[0] = (0x1B ^ 0x3b ^ (0xa7 ^ 0xb8)) & (0x56 ^ 0x8 ^ 34 / 2 + 80 ^ -" ".length());
		constants2[1] = " ".length();
		constants2[2] = "  ".length();
		constants2[3] = "   ".length();
		// 3 ^ 7 = 4 is the index of the last slot.
		constants2[4] = 3 ^ 7;
		// 240 / 5 - 45 + 2 = 5 slots, filled at indices 0 through 4.
		constants2[5] = 240 / 5 - 45 + 2;
		constants2[6] = (0x31 ^ 0x39);
	}

	private static void initStrings() {
		strings = new String[constants2[5]];
		strings[constants2[0]] = decryptDes("", "");
		strings[constants2[1]] = decrypt("", "");
		strings[constants2[2]] = decrypt("", "");
		strings[constants2[3]] = xorDecode("", "");
		strings[constants2[4]] = xorDecode("", "");
	}

	static {
		// Static initializers run in source order, so this block must stay after the "= null"
		// initializers of strings and constants2, or they would overwrite the arrays.
		// initConstants2 must also precede initStrings.
		initConstants2();
		initStrings();
	}
}
