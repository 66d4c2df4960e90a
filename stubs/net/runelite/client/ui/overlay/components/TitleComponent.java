// Stand-in for RuneLite's TitleComponent: a panel's coloured title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    @Builder.Default
    private final Color color = Color.WHITE;

    @Override
    public int render(Graphics2D graphics, int x, int y) {
        graphics.setColor(color);
        // Drawn left-aligned, where RuneLite centres the title.
        graphics.drawString(text, x, y);
        return graphics.getFontMetrics().stringWidth(text);
    }
}
