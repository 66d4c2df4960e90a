package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class OverlayTest extends PluginFixture {
    private Overlay overlay(int index) {
        return standIn.injector.getInstance(OverlayManager.class).getOverlays().get(index);
    }

    private BufferedImage draw() {
        BufferedImage image = new BufferedImage(832, 832, BufferedImage.TYPE_INT_ARGB);
        overlay(1).render(image.createGraphics());
        return image;
    }

    // whether the middle of the tile's square is painted; the scene is centred on the local player
    private static boolean painted(BufferedImage image, WorldPoint tile) {
        int x = tile.getWorldX() - LUMBRIDGE.getWorldX() + 52;
        int y = 103 - (tile.getWorldY() - LUMBRIDGE.getWorldY() + 52);
        return (image.getRGB(x * Perspective.TILE + Perspective.TILE / 2, y * Perspective.TILE + Perspective.TILE / 2) >>> 24) != 0;
    }

    @Test
    void tileOverlayDrawsTheTilesGivenThroughAreas() {
        WorldPoint a = LUMBRIDGE.dx(2);
        WorldPoint b = LUMBRIDGE.dy(-3);
        WorldArea areaA = new WorldArea(a, a.dx(1));
        plugin.addArea(areaA);
        BufferedImage image = draw();
        assertTrue(painted(image, a) && painted(image, a.dx(1)));
        assertFalse(painted(image, b));

        plugin.setAreas(List.of(new WorldArea(b, b)));
        image = draw();
        assertTrue(painted(image, b));
        assertFalse(painted(image, a));

        plugin.removeArea(new WorldArea(b, b));
        // a tile outside the loaded scene is skipped
        plugin.addTiles(List.of(LUMBRIDGE.dx(500)));
        assertFalse(painted(draw(), b));
    }

    @Test
    void infoBoxRatesKillsPerHourAndStopsAtItsEmptiedFormat() throws Exception {
        SquirePellazaBox box = (SquirePellazaBox) overlay(0);
        Thread.sleep(50);
        Instant now = Instant.now();
        double rate = box.hourlyRate(10);
        long elapsed = Duration.between(plugin.getStarted(), now).toMillis();
        assertTrue(rate > 0 && rate <= 10 * 3_600_000.0 / elapsed);
        // the count line's format is a hidden string left empty, so drawing the box fails there
        assertThrows(NullPointerException.class, () -> box.render(draw().createGraphics()));
    }
}
