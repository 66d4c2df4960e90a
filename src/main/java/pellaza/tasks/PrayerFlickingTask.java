package pellaza.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE - 1)
public class PrayerFlickingTask extends Task {
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }

    private static boolean notEquals(int n, int n2) {
        return n != n2;
    }

    // Base64-decodes the input and decrypts it with Blowfish using a digest of the key string
    private static String decryptBlowfish(String str, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[0], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[1]] = decryptBlowfish("", "");
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    @Override
    public boolean run() {
        TileObject spawn = TileObjects.getNearest(new int[]{Constants.FIGHT_OBJECT_ID, Constants.FIGHT_OBJECT_ALT_ID});
        NPC npc = NPCs.getNearest(strings[constants[1]]);
        if (!isNotNull(npc) || !isNotNull(npc.getInteracting()) || isNull(spawn)) {
            Prayers.disableAll();
            return constants[1] != 0;
        }
        if (isNotPositive(Prayers.getPoints())) {
            return constants[1] != 0;
        }
        Prayers.flick(this.selectPrayers());
        return constants[1] != 0;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = "  ".length();
        constants[1] = (0x70 ^ 0x45) & ~(0x7C ^ 0x49);
        constants[2] = " ".length();
        constants[3] = ~0x40B0 & 0x4FF5;
        constants[4] = 0x71 ^ 0x79;
        constants[5] = "   ".length();
        constants[6] = 31 + 153 - 145 + 129 ^ 17 + 92 - 76 + 115;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private List<Prayer> selectPrayers() {
        ArrayList<Prayer> prayers = new ArrayList<Prayer>();
        if (notEquals(Static.getClient().getVarbitValue(constants[3]), constants[4])) {
            prayers.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN));
        } else {
            prayers.add(Prayer.PIETY);
        }
        Projectile projectile = Projectiles.getNearest(new int[]{Constants.rangedProjectileId});
        if (!isNotNull(projectile) || !isLessThan(projectile.getRemainingCycles(), constants[6]) || !isPositive(projectile.getRemainingCycles())) {
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        } else {
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
        }
        return prayers;
    }
}
