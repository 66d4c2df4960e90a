// Stand-in for RuneLite's OverlayManager: holds the overlays and draws them, in the order added, over a plain dark game view.
package net.runelite.client.ui.overlay;

import com.google.inject.Singleton;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

@Singleton
public class OverlayManager {
    private final List<Overlay> overlays = new ArrayList<>();

    public void add(Overlay overlay) {
        overlays.add(overlay);
    }

    public void remove(Overlay overlay) {
        overlays.remove(overlay);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    // an overlay that throws is printed and the next one drawn
    public BufferedImage render(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D view = image.createGraphics();
        view.setColor(Color.DARK_GRAY);
        view.fillRect(0, 0, width, height);
        view.dispose();
        for (Overlay overlay : overlays) {
            Graphics2D graphics = image.createGraphics();
            try {
                overlay.render(graphics);
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                graphics.dispose();
            }
        }
        return image;
    }
}
