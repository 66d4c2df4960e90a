// Stand-in for RuneLite's Overlay: something drawn over the game view each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Keeps only the position and layer of RuneLite's many overlay settings.
 */
public abstract class Overlay {
    private OverlayPosition position = OverlayPosition.DYNAMIC;
    private OverlayLayer layer = OverlayLayer.ABOVE_SCENE;

    public abstract Dimension render(Graphics2D graphics);

    public OverlayPosition getPosition() {
        return position;
    }

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    public OverlayLayer getLayer() {
        return layer;
    }

    public void setLayer(OverlayLayer layer) {
        this.layer = layer;
    }
}
