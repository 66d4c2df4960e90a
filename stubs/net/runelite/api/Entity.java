// Stand-in base for the game's things (NPCs, players, objects, items, projectiles): an id, a name, a menu of actions and a tile.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Entity {
    private final int id;
    private final String name;
    private final List<String> actions;
    private WorldPoint worldLocation;

    protected Entity(int id, String name, String... actions) {
        this.id = id;
        this.name = name;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public void setWorldLocation(WorldPoint worldLocation) {
        this.worldLocation = worldLocation;
    }

    public int getWorldX() {
        return worldLocation.getWorldX();
    }

    public int getWorldY() {
        return worldLocation.getWorldY();
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    // The game does not answer by itself: the click is only recorded.
    public void interact(String action) {
        Static.getClient().record("interact " + name + " " + action);
    }
}
