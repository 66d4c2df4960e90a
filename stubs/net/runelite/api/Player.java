// Stand-in for RuneLite's Player.
package net.runelite.api;

public class Player extends Actor {
    public Player(String name) {
        super(-1, name);
    }
}
