package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Looting", blocking = true, priority = 50000)
public class LootingTask extends Task {
    private static String[] decodedStrings;
    private final SquirePellaza plugin;
    private final SquirePellazaConfig config;
    private static int[] constants;
    private PellazaTracker tracker;

    static {
        initConstants();
        initStrings();
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0xB4 ^ 0x98) & ~(0xEA ^ 0xC6);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0xA8 ^ 0xAC;
    }

    @Inject
    public LootingTask(SquirePellaza plugin, SquirePellazaConfig config) {
        this.config = config;
        this.plugin = plugin;
        this.tracker = plugin.getTracker();
    }

    // Base64-decodes the input and decrypts it with a key derived from the digest of the key string
    private static String decryptString(String str, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean run() {
        TileItem drop;
        if (isZero(Static.getClient().isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }
        TileItem nearest = TileItems.getNearest(item -> Constants.lootNames.contains(item.getName()));
        if (isNull(nearest)) {
            if (isZero(LocalPlayer.getAccountType().isIronman() ? 1 : 0) && isZero(LocalPlayer.getAccountType().isGroupIronman() ? 1 : 0)) {
                return constants[0] != 0;
            }
            drop = TileItems.getNearest(item -> item.getName().startsWith(decodedStrings[constants[3]]));
            if (isNull(drop)) {
                return constants[0] != 0;
            }
        } else {
            drop = nearest;
        }
        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            Item actionItem = Inventory.getFirst(item -> {
                String[] strArr = new String[constants[1]];
                strArr[constants[0]] = decodedStrings[constants[2]];
                return item.hasAction(strArr);
            });
            if (isNull(actionItem)) {
                this.plugin.setBankOnStart(constants[1] != 0);
                return constants[0] != 0;
            }
            actionItem.interact(decodedStrings[constants[0]]);
            return constants[1] != 0;
        }
        drop.interact(decodedStrings[constants[1]]);
        return constants[1] != 0;
    }

    private static void initStrings() {
        decodedStrings = new String[constants[4]];
        decodedStrings[constants[0]] = xorDecode("", "");
        decodedStrings[constants[1]] = xorDecode("", "");
        decodedStrings[constants[2]] = decryptString("", "");
        decodedStrings[constants[3]] = decryptString("", "");
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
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
            if (((0x3F ^ 0x7B) & ~(0x77 ^ 0x33)) < (0x51 ^ 0x55)) continue;
            return null;
        }
        return String.valueOf(decoded);
    }
}
