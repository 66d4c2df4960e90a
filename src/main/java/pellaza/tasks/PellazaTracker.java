/*
 * Turns spawns of one NPC type into timed Range entries for the plugin. Each spawn's offset from a
 * shifted point near the nearest marker object is mapped to a small code and collected in
 * spawnOffsets. onGameTick, the lowest-priority subscriber, reads those codes, queues entries one
 * or six ticks ahead, and empties the list. Game and spam chat messages clear the tracked state:
 * one text also bumps the plugin's counter, and another marks it running. A static table of ints
 * and strings, filled once at class load, supplies the constants.
 */
package pellaza.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.pellaza.SquirePellaza;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class PellazaTracker {
    // offset codes of the NPCs spawned during the current tick
    @Getter
    List<Integer> spawnOffsets = new ArrayList<>();
    final SquirePellaza plugin;
    int tickCount;
    int state;

    final Client client;
    Set<Integer> seenIds = new HashSet<>();
    @Getter
    List<Range> pendingActions = new ArrayList<>(); // up next
    /**
     * Guice builds one shared instance, so every handler works on the same lists.
     */
    @Inject
    public PellazaTracker(SquirePellaza pellaza, Client client) {
        this.plugin = pellaza;
        this.client = client;
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onChatMessage(ChatMessage message) {
        final String messageText = message.getMessage();

        // Only game and spam messages pass, so player chat with the same text cannot trigger a
        // reset.
        if (message.getType() != ChatMessageType.GAMEMESSAGE && message.getType() != ChatMessageType.SPAM)
            return;

        if (messageText.contains(strings[0])) {
            reset();
            System.out.println(strings[1]);
            plugin.incrementCount();
        }

        // numbers[1] is 1, so this always sets running to true, then clears the state.
        if (messageText.contains(strings[2])) {
            plugin.setRunning(numbers[1] != 0);
            reset();
        }
    }



    /**
     * Derivation of `worldPoint.dx(2).dy(5)` from the nearest marker object.
     *
     * @return the shifted location of the nearest marker object, or (0, 0, 0) if none is found
     */
    private WorldPoint nearestObjectPoint() {
        // A one-element id array (numbers[1] is 1) holding the marker id at index 0 is passed to
        // the nearest-object lookup.
        int[] ids = new int[numbers[1]];
        ids[numbers[3]] = Constants.ARENA_OBJECT_ID;
        TileObject nearest = TileObjects.getNearest(ids);
        if (nearest == null) {
            // With no marker present the point falls back to (0, 0, 0), so spawn offsets are then
            // measured from the world origin.
            return new WorldPoint(numbers[3], numbers[3], numbers[3]);
        }
        return nearest.getWorldLocation().dx(numbers[0]).dy(numbers[5]);
    }


    /**
     * Parses individual NPCs after they spawn. Each NPC's offset from the marker object point
     * is converted to a code and collected for the current tick.
     *
     * @param event
     */
    @Subscribe(priority = Integer.MAX_VALUE)
    public void onNpcSpawned(NpcSpawned event) {
        final NPC npc = event.getNpc();

        if (npc.getId() != Constants.spawnNpcId) {
            return;
        }

        WorldPoint nearest = nearestObjectPoint();
        int boss_x = nearest.getWorldX();
        int boss_y = nearest.getWorldY();

        int npc_x = npc.getWorldX();
        int npc_y = npc.getWorldY();

        // The offset is the marker point minus the NPC position, so an NPC two tiles west of the
        // point gives x = 2, not -2. Repeated codes in one tick add duplicates, which the contains
        // checks treat as one.
        spawnOffsets.add(offsetToCode(boss_x - npc_x, boss_y - npc_y));
    }

    /**
     * Ticks tick up for the game. The instant the tick updates, the array built up from the onNpcSpawned method is then analyzed and compiled into pendingActions
     *
     */
    @Subscribe(priority = -Integer.MAX_VALUE)
    public void onGameTick(GameTick event) {
        // test print
        if (spawnOffsets.size() > 0)
            System.out.println("" + this.spawnOffsets);

        int tick = client.getTickCount();

        // code 2 schedules an action one tick ahead
        if (spawnOffsets.contains(numbers[0])) {
            // With code 2 present, codes 1 and 3 together give Range(tick + 1, 0, true), code 1
            // alone gives Range(tick + 1, 1, false), and neither gives Range(tick + 1, 0, false).
            if (spawnOffsets.contains(numbers[1]) && spawnOffsets.contains(numbers[2]))
                pendingActions.add(new Range(tick + numbers[1], numbers[3], numbers[1] != 0));
            else if (spawnOffsets.contains(numbers[1]))
                pendingActions.add(new Range(tick + numbers[1], numbers[1], numbers[3] != 0));
            else
                pendingActions.add(new Range(tick + numbers[1], numbers[3], numbers[3] != 0));
        }

        // code 6 schedules an action six ticks ahead
        if (spawnOffsets.contains(numbers[4])) {
            // Code 6 follows the same pattern with codes 5 and 7 and a six-tick delay. Both blocks
            // can fire in one tick, adding two entries.
            if (spawnOffsets.contains(numbers[5]) && spawnOffsets.contains(numbers[6]))
                pendingActions.add(new Range(tick + numbers[4], numbers[3], numbers[1] != 0));
            else if (spawnOffsets.contains(numbers[5]))
                pendingActions.add(new Range(tick + numbers[4], numbers[1], numbers[3] != 0));
            else
                pendingActions.add(new Range(tick + numbers[4], numbers[3], numbers[3] != 0));

        }

        // Clearing after the analysis keeps each tick's codes apart, so the next tick's spawns
        // start from an empty list.
        spawnOffsets.clear();
    }
    /**
     * Clears the plugin's tiles and all collected ids, offset codes and pending actions.
     */
    public void reset() {
        plugin.clearTiles();
        seenIds.clear();
        spawnOffsets.clear();
        pendingActions.clear();
    }

    // maps an (x, y) offset to a code, -1 if the offset is not known
    private int offsetToCode(int x, int y) {
        // x 6 maps y 6, 1 and -4 to codes 3, 2 and 1; x -4 maps the same y values to 5, 6 and 7; x
        // 1 maps y 6 to 4 and y -4 to 8. For example, offset (6, 1) returns 2, the one-tick code.
        // Any other pair returns -1.
        if (x == numbers[4]) {
            if (y == numbers[4])
                return numbers[2];
            if (y == numbers[1])
                return numbers[0];
            if (y == numbers[7])
                return numbers[1];
        }
        if (x == numbers[7]) {
            if (y == numbers[4])
                return numbers[5];
            if (y == numbers[1])
                return numbers[4];
            if (y == numbers[7])
                return numbers[6];
        }
        if (x == numbers[1]) {
            if (y == numbers[4])
                return numbers[8];
            if (y == numbers[7])
                return numbers[9];
        }

        return numbers[10];
    }

    public int getState() {
        return state;
    }


    public int getTickCount() {
        return tickCount;
    }

    public Set<Integer> getSeenIds() {
        return seenIds;
    }


public int getHp() {
    // Reads the varbit whose id is numbers[11] through the client variable API.
    return Vars.getBit(numbers[11]);
}

// INT storage
private static int[] numbers;

// String storage
private static String[] strings;

private static void initIntTable() {
    // Slots are shared by unrelated uses, so changing one value shifts several rules; numbers[1]
    // is an array size, a tick delay and an offset at once.
    numbers = new int[12];
    numbers[0] = 2;
    numbers[1] = 1;
    numbers[2] = 3;
    numbers[3] = 0;
    numbers[4] = 6;
    numbers[5] = 5;
    numbers[6] = 7;
    numbers[7] = -4;
    numbers[8] = 4;
    numbers[9] = 8;
    numbers[10] = -1;
    numbers[11] = 6099;
}

private static void initStrings() {
    strings = new String[3];
    strings[0] = desDecrypt("", "");
    strings[1] = cipherDecrypt("", "");
    strings[2] = xorDecode("", "");
}

private static String xorDecode(String string, String key) {
    // The input is Base64-decoded to text first. Each char is then XORed with the key char at
    // index k modulo the key length, with k starting at numbers[3], which is 0.
    string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder res = new StringBuilder();
    char[] keyc = key.toCharArray();
    int k = numbers[3];
    for (char c : string.toCharArray()) {
        res.append((char) (c ^ keyc[k % keyc.length]));
        ++k;
    }
    return String.valueOf(res);
}



private static String cipherDecrypt(String string, String key) {
    String out = null;
    try {
        SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
        Cipher cipher = Cipher.getInstance("");
        // numbers[0] is 2, the value of Cipher.DECRYPT_MODE. Any exception is printed and leaves
        // null as the result.
        cipher.init(numbers[0], secretKeySpec);
        out = new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception exception) {
        exception.printStackTrace();
    }
    return out;
}

private static String desDecrypt(String str, String key) {
    String b64dec = null;
    try {
        // The digest is cut to numbers[9], which is 8 bytes, the key length DES takes.
        SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[9]), "DES");
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(numbers[0], secretKeySpec);
        b64dec = new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception exception) {
        exception.printStackTrace();
    }
    return b64dec;
}


static {
    // The string decoders read numbers[0], numbers[3] and numbers[9], so the int table must be
    // filled first.
    initIntTable();
    initStrings();
}
}
