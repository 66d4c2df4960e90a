package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.items.Inventory;

/**
 * A step of recovering after a death, which runs only while the death is pending.
 */
public abstract class DeathPellazaTask extends Task {
    private static final int FAIRY_RING_ITEM_ID = 772;

    // the boss area, where the walk back ends and the items are grabbed
    protected final WorldArea deathArea = new WorldArea(
            new WorldPoint(1113, 3427, 0),
            new WorldPoint(1120, 3435, 0));
    @Inject
    protected DeathState deathState;

    @Override
    public boolean run() {
        return deathState.isPending() && runStep();
    }

    public abstract boolean runStep();

    protected boolean hasFairyRingItem() {
        return Inventory.getFirst(item -> item.getId() == FAIRY_RING_ITEM_ID) != null;
    }
}
