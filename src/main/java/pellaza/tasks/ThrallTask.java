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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Thralls;

@TaskDesc(name = "Using thrall", priority = 4999)
public class ThrallTask
        extends BasePellazaTask {
    private static int[] constants;
    private static String[] strings;

    static {
        ThrallTask.initConstants();
        ThrallTask.initStrings();
    }

    @Inject
    protected ThrallTask(SquirePellaza plugin, SquirePellazaConfig config, PellazaTracker tracker, WeaponSpeedPlugin weaponSpeed, Client client) {
        super(plugin, config, tracker, weaponSpeed, client);
    }

    // Base64-decodes the input and decrypts it with DES using the first bytes of a digest of the key string
    private static String decryptDes(String str, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    // Base64-decodes the input and XORs each character with the repeating key
    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = constants[0];
        for (char ch : str.toCharArray()) {
            decoded.append((char) (ch ^ keyChars[j++ % keyChars.length]));
            "".length();
            if (-" ".length() != "   ".length()) continue;
            return null;
        }
        return String.valueOf(decoded);
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = (0x56 ^ 0x61) & ~(0xB5 ^ 0x82);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = 0xB6 ^ 0xBE;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = xorDecode("", "");
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    @Override
    public boolean runStep() {
        if (isZero(Thralls.canUse() ? 1 : 0)) {
            return constants[0] != 0;
        }
        NPC target = NPCs.getNearest(npc -> isNonZero(npc.getName().equalsIgnoreCase(strings[constants[0]]) ? 1 : 0) && npc.hasAction(new String[]{strings[constants[1]]}));
        if (isNull(target)) {
            return constants[0] != 0;
        }
        if (isNull(Players.getLocal())) {
            return constants[0] != 0;
        }
        return Thralls.useBestThrall();
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }
}
