/*
 * Draws the outline of each tile in the plugin's tile list over the game scene in cyan on every
 * frame. The constructor places the overlay above the scene with a dynamic position, and render
 * hands the list to renderPath, which maps each world point to a scene point and then to a screen
 * polygon before drawing it.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.pellaza.SquirePellaza;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class TileOverlay extends Overlay {
	private final SquirePellaza plugin;

	@Inject
	public TileOverlay(SquirePellaza plugin) {
		this.plugin = plugin;
		this.setLayer(OverlayLayer.ABOVE_SCENE);
		this.setPosition(OverlayPosition.DYNAMIC);
	}

	public Dimension render(Graphics2D graphics2D) {
		renderPath(plugin.getTiles(), graphics2D, Color.CYAN);
		// Drawing goes straight onto the scene graphics, so no bounding size is reported.
		return null;
	}

	public void renderPath(List<WorldPoint> worldPoints, Graphics2D graphics2D, Color color) {
		for (WorldPoint worldPoint : worldPoints) {
			LocalPoint localPoint = LocalPoint.fromWorld(Static.getClient(), worldPoint);
			// points outside the loaded scene are skipped
			if (localPoint == null) {
				continue;
			}
			Polygon polygon = Perspective.getCanvasTilePoly(Static.getClient(), localPoint);
			// tiles that can't be projected on screen, such as behind the camera, are skipped
			if (polygon == null) {
				continue;
			}
			OverlayUtil.renderPolygon(graphics2D, polygon, color);
		}
	}

}
