/*
 * Shared base for fight tasks: each run checks that the player is in an instanced region, then
 * recomputes arena reference tiles from the nearest arena object, finds the local player and the
 * nearest NPC named by the first decrypted string, and sets engaged before handing off to the
 * subclass's runStep. Any failed check returns false before runStep is reached. The four tile
 * fields are static, so every subclass instance reads the tiles from whichever task ran last. They
 * must be derived in order because each builds on the one before.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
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
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class BasePellazaTask extends Task {

    /**
     * Integer constants computed at class load, evaluating to 0, 1, 2, 5, -5, -2 and 8, and used
     * as indices, array sizes, booleans and tile offsets. This field is declared before options
     * because initStrings reads it during class initialization.
     */
    private static final int[] values = initInts();
    /**
     * One-entry table holding the decrypted NPC name; the entry is null if decryption threw.
     */
    private static final String[] options = initStrings();
    protected final Client client;
    protected final SquirePellaza plugin;
    protected final SquirePellazaConfig config;
    protected final PellazaTracker tracker;
    protected final WeaponSpeedPlugin weaponSpeed;
    protected NPC targetNpc;
    protected Player localPlayer;
    /**
     * Reset to false on each run once the player is found, then set true only when a fight object
     * exists or the NPC is interacting.
     */
    protected boolean engaged;
    /**
     * Static and rewritten by every run that passes the region check, so all task instances share
     * the most recent tiles.
     */
    protected static WorldPoint objectLocation;
    protected static WorldPoint anchorLocation;
    protected static WorldPoint northLocation;
    protected static WorldPoint southLocation;

    @Inject
    protected BasePellazaTask(SquirePellaza plugin, SquirePellazaConfig config, PellazaTracker tracker, WeaponSpeedPlugin weaponSpeed, Client client) {
        this.plugin = plugin;
        this.config = config;
        this.tracker = tracker;
        this.weaponSpeed = weaponSpeed;
        this.client = client;
    }

    @Override
    public boolean run() {
        // Outside an instanced region nothing is recomputed, so the static tiles keep their
        // previous values.
        if (isZero(client.isInInstancedRegion() ? 1 : 0))
            return values[0] != 0;

        // Order matters here: objectOffset reads objectLocation, and both anchors read the
        // anchorLocation set just before them.
        objectLocation = findObjectLocation();
        anchorLocation = objectOffset();
        northLocation = northAnchor();
        southLocation = southAnchor();
        localPlayer = Players.getLocal();

        if (isNull(localPlayer))
            return values[0] != 0;

        engaged = values[0] != 0;
        // One-slot name array (values[1] is 1), so getNearest receives only the decrypted name at
        // index 0.
        final String[] npcNames = new String[values[1]];
        npcNames[values[0]] = options[values[0]];
        targetNpc = NPCs.getNearest(npcNames);

        if (isNull(targetNpc))
            return values[0] != 0;

        // Engaged while either fight object is present or the boss is interacting with something
        final int[] fightObjectIds = new int[values[2]];
        fightObjectIds[values[0]] = Constants.FIGHT_OBJECT_ID;
        fightObjectIds[values[1]] = Constants.FIGHT_OBJECT_ALT_ID;
        if (!isNull(TileObjects.getNearest(fightObjectIds)) || isNotNull(targetNpc.getInteracting()))
            engaged = values[1] != 0;

        // Reached only when the region, player and NPC checks all pass; the subclass result
        // becomes this task's result.
        return runStep();
    }

    public abstract boolean runStep();

    /**
     * Returns the nearest arena object's tile shifted by +2 on x and +5 on y. With no such object
     * it returns 0,0 on plane 0, and every derived tile then becomes an offset from that origin
     * instead of from the arena.
     */
    protected WorldPoint findObjectLocation() {
        final int[] objectIds = new int[values[1]];
        objectIds[values[0]] = Constants.ARENA_OBJECT_ID;
        final TileObject object = TileObjects.getNearest(objectIds);
        if (isNull(object))
            return new WorldPoint(values[0], values[0], values[0]);
        return object.getWorldLocation().dx(values[2]).dy(values[3]);
    }

    /**
     * Example: an object at x=100 gives objectLocation x=102, and this anchor x=97, since
     * values[4] is -5.
     */
    protected WorldPoint objectOffset() {
        return objectLocation.dx(values[4]);
    }

    /**
     * One tile east and two tiles north of the anchor; southAnchor uses the same x shift and two
     * tiles south, since values[5] is -2.
     */
    protected WorldPoint northAnchor() {
        return anchorLocation.dx(values[1]).dy(values[2]);
    }

    protected WorldPoint southAnchor() {
        return anchorLocation.dx(values[1]).dy(values[5]);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static String[] initStrings() {
        final String[] strings = new String[values[1]];
        strings[values[0]] = decryptDes("YwIsOkJIOi+UzVNJPhwDvw==", "lOAOd");
        return strings;
    }

    private static int[] initInts() {
        final int[] ints = new int[7];
        ints[0] = (0x89 ^ 0xb0) & ~(0x19 ^ 0x20);
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = 0x86 ^ 0x83;
        ints[4] = -(103 ^ 98);
        ints[5] = -"  ".length();
        ints[6] = 7 ^ 0x7c ^ (0x63 ^ 0x10);
        return ints;
    }

    /**
     * Hashes the key string with MD5 and keeps the first 8 bytes (values[6]), the length a DES key
     * needs. It then Base64-decodes the text and decrypts it with the provider's default DES mode
     * and padding; mode value 2 is Cipher.DECRYPT_MODE. Any failure prints the stack trace and
     * yields null.
     */
    private static String decryptDes(final String ct, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), values[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(values[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ct.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
