// Stand-in for RuneLite's PanelComponent: a box of text lines inside a border, drawn on a dark background.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    /**
     * Stacks lines top to bottom with no gap, whereas RuneLite's panel also offers horizontal
     * orientation and gaps between children.
     */
    public Dimension render(Graphics2D graphics) {
        int lineHeight = graphics.getFontMetrics().getHeight();
        int height = border.y + border.height + children.size() * lineHeight;
        int width = preferredSize.width;
        graphics.setColor(new Color(30, 30, 30, 200));
        graphics.fillRect(0, 0, width, height);
        int y = border.y;
        for (LayoutableRenderableEntity child : children) {
            y += lineHeight;
            width = Math.max(width, border.x + border.width + child.render(graphics, border.x, y));
        }
        return new Dimension(width, height);
    }
}
