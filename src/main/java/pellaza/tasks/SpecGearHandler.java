package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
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
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearHandler extends BasePellazaTask {

    private static int[] intConstants;
    private static String[] strings;

    static {
        initIntConstants();
        initStrings();
    }

    @Inject
    protected SpecGearHandler(SquirePellaza pellaza, SquirePellazaConfig config, PellazaTracker tracker, WeaponSpeedPlugin weaponSpeedPlugin, Client client) {
        super(pellaza, config, tracker, weaponSpeedPlugin, client);
    }

    private static boolean isLessOrEqual(int v, int m) {
        return v <= m;
    }

    @Override
    public boolean runStep() {
        String specGear = config.specGear().getSelected();
        if (isNotNull(specGear) && isZero(((specGear.equals(strings[intConstants[0]])) ? 1 : 0))) {
            if (isGreaterOrEqual(CombatOptions.getSpecialAttackEnergy(), getSpecCost())
                    && isLessOrEqual(tracker.getHp(), config.specHp())
                    && !isLess(tracker.getHp(), intConstants[1])) {
                EquipmentSetup equipmentSetup = specGearSetup();
                int weapon = equipmentSetup.get(EquipmentInventorySlot.WEAPON);
                // the weapon must be a key of the special attack cost enum
                boolean isSpecWeapon = Arrays.stream(Static.getClient()
                        .getEnum(intConstants[2])
                        .getKeys()).anyMatch(key -> {
                    int ms;
                    if (isEqual(key, weapon)) {
                        ms = intConstants[3];
                    } else {
                        ms = intConstants[0];
                    }
                    return (ms & 1) != 0;
                });
                if (isZero(((isSpecWeapon) ? 1 : 0))) {
                    Log.warn(strings[intConstants[3]]);
                    return intConstants[0] != 0;
                }
                if (isZero(((specGearSetup().isEquipped()) ? 1 : 0))) {
                    specGearSetup().swap();
                }
                if (isNonZero(((CombatOptions.isSpecialAttackActivated()) ? 1 : 0))) {
                    return intConstants[0] != 0;
                }
                Combat.toggleSpec();
                return intConstants[3] != 0;
            } else {
                swapBankLoadout();
                return intConstants[0] != 0;
            }
        }
        return intConstants[0] != 0;
    }

    private EquipmentSetup specGearSetup() {
        return config.specGear().selected(EquipmentSetup.class);
    }

    private static boolean isLess(int v, int m) {
        return v < m;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private void swapBankLoadout() {
        BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);
        EquipmentSetup equipmentSetup = bankLoadout.getEquipmentSetup();
        if (isZero(((equipmentSetup.isEquipped()) ? 1 : 0))) {
            equipmentSetup.swap();
        }
    }

    private int getSpecCost() {
        int weapon = specGearSetup().get(EquipmentInventorySlot.WEAPON);
        return Static.getClient().getEnum(intConstants[2]).getIntValue(weapon) / intConstants[4];
    }

    private static boolean isNonZero(int v) {
        return v != 0;
    }

    private static boolean isZero(int v) {
        return v == 0;
    }

    private static boolean isEqual(int v, int m) {
        return v == m;
    }

    private static boolean isGreaterOrEqual(int v, int m) {
        return v >= m;
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeXor(String x, String y) {
        String t = new String(Base64.getDecoder().decode(x.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder tobRis = new StringBuilder();
        final char[] yCha = y.toCharArray();
        int j = intConstants[0];
        for (char ts : t.toCharArray()) {
            tobRis.append((char)(((int)ts) ^ ((int)yCha[j % yCha.length])));
            j++;
        }
        return String.valueOf(tobRis);
    }

    private static void initStrings() {
        strings = new String[intConstants[5]];
        strings[intConstants[0]] = decryptDes2("", "");
        strings[intConstants[3]] = decodeXor("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        intConstants[0] = 0;
        intConstants[1] = 40;
        intConstants[2] = 906;
        intConstants[3] = 1;
        intConstants[4] = 10;
        intConstants[5] = 2;
        intConstants[6] = 8;
    }

    // DES-decrypts Base64 text with a key taken from the digest of the given key
    private static String decryptDes2(String secret, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] hash = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec k = new SecretKeySpec(Arrays.copyOf(hash, intConstants[6]), "DES");
            Cipher dc = Cipher.getInstance("DES");
            dc.init(intConstants[5], k);
            return new String(dc.doFinal(Base64.getDecoder().decode(secret.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception u) {
            u.printStackTrace();
            return null;
        }
    }
}
