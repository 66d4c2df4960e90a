// Stand-in for the RuneLite client's part: loads the plug-in as the client's plug-in loader does and plays a few game ticks.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.pellaza.SquirePellaza;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class StandInClient {
    public final Client client = new Client();
    public final Injector injector;
    public final SquirePellaza plugin = new SquirePellaza();

    public StandInClient() throws Exception {
        Static.setClient(client);
        injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
        injector.createChildInjector(binder -> {
            binder.bind(SquirePellaza.class).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        injector.getInstance(EventBus.class).register(plugin);
    }

    /**
     * Only the tick count changes before GameTick is posted; the live client updates the whole
     * scene each tick.
     */
    public void tick() {
        client.tickCount++;
        injector.getInstance(EventBus.class).post(new GameTick());
    }

    public static void main(String[] args) throws Exception {
        StandInClient standIn = new StandInClient();
        Client client = standIn.client;
        client.localPlayer = new Player("Squire");
        client.localPlayer.setWorldLocation(new WorldPoint(3210, 3424, 0));
        client.runEnergy = 80;
        client.health = 99;
        client.prayerPoints = 70;
        client.inventory = new ItemContainer(new Item(2434, "Prayer potion(4)", "Drink"), new Item(385, "Shark", "Eat"));
        for (int tick = 1; tick <= 5; tick++) {
            int asked = client.getRequests().size();
            standIn.tick();
            System.out.println("tick " + tick + ": " + standIn.plugin.getManager().getCurrentTask());
            // only walks are printed: other requests can carry a hidden action's text
            client.getRequests().subList(asked, client.getRequests().size()).stream()
                    .filter(r -> r.startsWith("walk ")).forEach(r -> System.out.println("  " + r));
        }
        File png = new File("target/overlays.png");
        ImageIO.write(standIn.injector.getInstance(OverlayManager.class).render(832, 832), "png", png);
        System.out.println("overlays drawn to " + png.getAbsolutePath());
        standIn.plugin.shutDown();
    }
}
