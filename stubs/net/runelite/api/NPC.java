// Stand-in for RuneLite's NPC.
package net.runelite.api;

public class NPC extends Actor {
    public NPC(int id, String name, String... actions) {
        super(id, name, actions);
    }
}
