/*
 * Builds a set of game ids and a list of loot names once, when the class is loaded. The static
 * block first fills an int table, then uses its entries as the size of, and the indexes into, a
 * string table whose slots come from three decoders, and finally copies chosen entries into the
 * public fields. The int table must be filled first, since the string table's length and every
 * slot index are read from it. The two cipher-based decoders print a stack trace and yield null
 * when they fail.
 */
package pellaza.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Constants
{

    /**
     * String table sized from intArr[2] (34) and filled by initStr; it is only read during static
     * initialization.
     */
    private static String[] strArr;
    /**
     * Int table of 41 entries; entries 3 to 36 hold the slot numbers 0 to 33 used to index strArr,
     * and the rest hold a table size and ids.
     */
    private static int[] intArr;
    public static int ARENA_OBJECT_ID;
    public static int rangedProjectileId;
    public static int FIGHT_OBJECT_ID;
    public static int FIGHT_OBJECT_ALT_ID;
    public static int spawnNpcId;
    public static List<String> lootNames;
    public static List<Integer> fixedIds;

    static {
        initInt();
        initStr();
        // Immutable two-element list of intArr[0] and intArr[1]; its first element is the same
        // value later given to spawnNpcId.
        fixedIds = List.of
                (
                        intArr[0],
                        intArr[1]
                );
        // Fixed-size list backed by the array, holding the 34 decoded strings in slot order 0 to
        // 33; unlike List.of it accepts null, so a slot whose decoding failed shows up as a null
        // entry.
        lootNames = Arrays.asList
                (
                        new String[]
                        {
                                strArr[intArr[3]],
                                strArr[intArr[4]],
                                strArr[intArr[5]],
                                strArr[intArr[6]],
                                strArr[intArr[7]],
                                strArr[intArr[8]],
                                strArr[intArr[9]],
                                strArr[intArr[10]],
                                strArr[intArr[11]],
                                strArr[intArr[12]],
                                strArr[intArr[13]],
                                strArr[intArr[14]],
                                strArr[intArr[15]],
                                strArr[intArr[16]],
                                strArr[intArr[17]],
                                strArr[intArr[18]],
                                strArr[intArr[19]],
                                strArr[intArr[20]],
                                strArr[intArr[21]],
                                strArr[intArr[22]],
                                strArr[intArr[23]],
                                strArr[intArr[24]],
                                strArr[intArr[25]],
                                strArr[intArr[26]],
                                strArr[intArr[27]],
                                strArr[intArr[28]],
                                strArr[intArr[29]],
                                strArr[intArr[30]],
                                strArr[intArr[31]],
                                strArr[intArr[32]],
                                strArr[intArr[33]],
                                strArr[intArr[34]],
                                strArr[intArr[35]],
                                strArr[intArr[36]]
                        }
                );
        ARENA_OBJECT_ID = intArr[37];
        rangedProjectileId = intArr[38];
        FIGHT_OBJECT_ID = intArr[39];
        FIGHT_OBJECT_ALT_ID = intArr[40];
        // spawnNpcId reuses intArr[0], so it always equals fixedIds.get(0).
        spawnNpcId = intArr[0];
    }

    private static void initStr() {
        // intArr[2] is 34, one slot for each decoded string at indexes 0 to 33.
        strArr = new String[intArr[2]];
        strArr[intArr[3]] = desDecrypt("", "");
        strArr[intArr[4]] = digestDecrypt("", "");
        strArr[intArr[5]] = xorDecode("", "");
        strArr[intArr[6]] = xorDecode("", "");
        strArr[intArr[7]] = digestDecrypt("", "");
        strArr[intArr[8]] = digestDecrypt("", "");
        strArr[intArr[9]] = digestDecrypt("", "");
        strArr[intArr[10]] = digestDecrypt("", "");
        strArr[intArr[11]] = desDecrypt("", "");
        strArr[intArr[12]] = digestDecrypt("", "");
        strArr[intArr[13]] = xorDecode("", "");
        strArr[intArr[14]] = xorDecode("", "");
        strArr[intArr[15]] = digestDecrypt("", "");
        strArr[intArr[16]] = xorDecode("", "");
        strArr[intArr[17]] = xorDecode("", "");
        strArr[intArr[18]] = digestDecrypt("", "");
        strArr[intArr[19]] = desDecrypt("", "");
        strArr[intArr[20]] = xorDecode("", "");
        strArr[intArr[21]] = digestDecrypt("", "");
        strArr[intArr[22]] = desDecrypt("", "");
        strArr[intArr[23]] = digestDecrypt("", "");
        strArr[intArr[24]] = digestDecrypt("", "");
        strArr[intArr[25]] = desDecrypt("", "");
        strArr[intArr[26]] = digestDecrypt("", "");
        strArr[intArr[27]] = xorDecode("", "");
        strArr[intArr[28]] = digestDecrypt("", "");
        strArr[intArr[29]] = digestDecrypt("", "");
        strArr[intArr[30]] = desDecrypt("", "");
        strArr[intArr[31]] = desDecrypt("", "");
        strArr[intArr[32]] = desDecrypt("", "");
        strArr[intArr[33]] = digestDecrypt("", "");
        strArr[intArr[34]] = desDecrypt("", "");
        strArr[intArr[35]] = desDecrypt("", "");
        strArr[intArr[36]] = xorDecode("", "");
    }

    private static void initInt() {
        // Entries 4 to 6 and 31 are written as expressions but evaluate to 1, 2, 3 and 28, which
        // keeps entries 3 to 36 equal to 0 to 33 in order.
        intArr = new int[41];
        intArr[0] = 12225;
        intArr[1] = 12227;
        intArr[2] = 34;
        intArr[3] = 0;
        intArr[4] = "!".length();
        intArr[5] = "  ".length();
        intArr[6] = "   ".length();
        intArr[7] = 4;
        intArr[8] = 5;
        intArr[9] = 6;
        intArr[10] = 7;
        intArr[11] = 8;
        intArr[12] = 9;
        intArr[13] = 10;
        intArr[14] = 11;
        intArr[15] = 12;
        intArr[16] = 13;
        intArr[17] = 14;
        intArr[18] = 15;
        intArr[19] = 16;
        intArr[20] = 17;
        intArr[21] = 18;
        intArr[22] = 19;
        intArr[23] = 20;
        intArr[24] = 21;
        intArr[25] = 22;
        intArr[26] = 23;
        intArr[27] = 24;
        intArr[28] = 25;
        intArr[29] = 26;
        intArr[30] = 27;
        intArr[31] = 0 & 104 | (0 & 1 | 28);
        intArr[32] = 29;
        intArr[33] = 30;
        intArr[34] = 31;
        intArr[35] = 32;
        intArr[36] = 33;
        intArr[37] = 48422;
        intArr[38] = 2521;
        intArr[39] = 47599;
        intArr[40] = 26209;
    }

    private static String xorDecode(String str, String key) {
        // The input is Base64 text, and the decoded bytes are read as UTF-8 before the XOR step,
        // so the XOR works on chars rather than bytes.
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder res = new StringBuilder();
        char[] keyArr = key.toCharArray();
        int k = intArr[3];
        char[] strArr = str.toCharArray();
        // i and k both start at intArr[3], which is 0, and advance together, so the key repeats
        // cyclically: with a three-character key, the character at index 4 is XORed with key[1].
        for (int strLen = strArr.length, i = intArr[3]; i < strLen; i++) {
            char c = strArr[i];
            res.append((char) (c ^ keyArr[k % keyArr.length]));
            k++;
        }
        return String.valueOf(res);
    }

    private static String digestDecrypt(String encryptedText, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            // The key is the whole digest of the UTF-8 key string, so the key length equals the
            // digest length.
            SecretKeySpec spec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // intArr[5] is 2, the value of Cipher.DECRYPT_MODE, so the cipher decrypts.
            cipher.init(intArr[5], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    private static String desDecrypt(String encryptedString, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            // DES takes an 8-byte key, so the digest is cut to intArr[11] (8) bytes; Arrays.copyOf
            // would pad with zeros if the digest were shorter.
            byte[] k = Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), intArr[11]);
            SecretKeySpec spec = new SecretKeySpec(k, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 decrypts, the same as in digestDecrypt.
            cipher.init(intArr[5], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

}
