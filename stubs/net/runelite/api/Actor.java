// Stand-in for RuneLite's Actor: a moving, animating character that may be interacting with another.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.unethicalite.client.Static;

public abstract class Actor extends Entity {
    private int animation = -1;
    private Actor interacting;
    private boolean moving;

    protected Actor(int id, String name, String... actions) {
        super(id, name, actions);
    }

    public int getAnimation() {
        return animation;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public Actor getInteracting() {
        return interacting;
    }

    /**
     * Only sets the field; RuneLite's client also posts InteractingChanged when a target changes.
     */
    public void setInteracting(Actor interacting) {
        this.interacting = interacting;
    }

    public boolean isMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public LocalPoint getLocalLocation() {
        return LocalPoint.fromWorld(Static.getClient(), getWorldLocation());
    }
}
