// Stand-in for RuneLite's Projectile: a missile in flight, with the game cycles it has left.
package net.runelite.api;

public class Projectile extends Entity {
    private final int remainingCycles;

    public Projectile(int id, int remainingCycles) {
        super(id, null);
        this.remainingCycles = remainingCycles;
    }

    public int getRemainingCycles() {
        return remainingCycles;
    }
}
