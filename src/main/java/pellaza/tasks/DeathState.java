package pellaza.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.events.ActorDeath;
import net.runelite.client.eventbus.Subscribe;

/**
 * Whether a death of the local player waits to be recovered from.
 */
@Singleton
public class DeathState {
    private final Client client;
    private boolean pending;
    private boolean recovered;

    @Inject
    public DeathState(Client client) {
        this.client = client;
    }

    @Subscribe
    public void onActorDeath(ActorDeath event) {
        if (event.getActor() == client.getLocalPlayer()) {
            pending = true;
            recovered = false;
        }
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isRecovered() {
        return recovered;
    }

    public void setRecovered(boolean recovered) {
        this.recovered = recovered;
    }
}
