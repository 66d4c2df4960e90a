// Stand-in for RuneLite's LineComponent: a panel line with a left and a right text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public int render(Graphics2D graphics, int x, int y) {
        String line = left + "  " + right;
        graphics.setColor(Color.WHITE);
        graphics.drawString(line, x, y);
        return graphics.getFontMetrics().stringWidth(line);
    }
}
