// Stand-in for RuneLite's Client: the game's scene and state that the plug-in reads, set by the start and by tests,
// and the list of what the plug-in asked of the game. The game does not react by itself: the caller changes the scene between ticks.
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.unethicalite.api.account.AccountType;

public class Client {
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();
    public ItemContainer inventory = new ItemContainer();
    public ItemContainer equipment = new ItemContainer();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Integer, Integer> varps = new HashMap<>();
    public final Map<Integer, EnumComposition> enums = new HashMap<>();
    public int[] mapRegions = {};
    public int tickCount;
    public boolean instanced;
    // the instance's tiles stand this far from the world tiles they copy
    public int instanceDx;
    public int instanceDy;
    // the local player's state, read through unethicalite's helpers
    public int runEnergy;
    public boolean runEnabled;
    public boolean staminaBoosted;
    public int health;
    public int prayerPoints;
    public int specEnergy;
    public boolean specActivated;
    public boolean thrallReady;
    public AccountType accountType = AccountType.NORMAL;
    public boolean bankOpen;
    public boolean dialogOpen;
    public List<String> dialogOptions = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public int getVarpValue(int varp) {
        return varps.getOrDefault(varp, 0);
    }

    public ItemContainer getItemContainer(InventoryID id) {
        return id == InventoryID.EQUIPMENT ? equipment : inventory;
    }

    public EnumComposition getEnum(int id) {
        return enums.computeIfAbsent(id, k -> new EnumComposition());
    }

    public int getTickCount() {
        return tickCount;
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    public int[] getMapRegions() {
        return mapRegions;
    }

    public void record(String request) {
        requests.add(request);
    }

    // what the plug-in asked of the game, oldest first: "interact NAME ACTION", "walk WHERE", "flick [..]", ...
    public List<String> getRequests() {
        return requests;
    }
}
