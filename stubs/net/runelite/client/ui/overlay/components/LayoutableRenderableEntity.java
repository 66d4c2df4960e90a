// Stand-in for RuneLite's LayoutableRenderableEntity: a component of a panel, drawn as one line of text.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    // draws the line with its baseline at y and returns its width
    int render(Graphics2D graphics, int x, int y);
}
