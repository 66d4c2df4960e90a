/*
 * Turns on running when it is off and run energy is at least 10, and reports through run() whether
 * it toggled.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = Integer.MAX_VALUE)
public class RunToggleTask extends Task {

	private static int[] intArr;
	private final SquirePellaza plugin;

	private final SquirePellazaConfig config;

	@Inject
	RunToggleTask(final SquirePellaza plugin, final SquirePellazaConfig config) {
		this.plugin = plugin;
		this.config = config;
	}

	static {
		initInt();
	}

	private static void initInt() {
		intArr = new int[3];
		// Evaluates to 0 (33 & ~35), so intArr[0] != 0 is false; intArr[2] evaluates to 1, so
		// intArr[2] != 0 is true.
		intArr[0] = (0 | 32 | 33) & (~(34 | 1));
		intArr[1] = 10;
		intArr[2] = 0 | 0 & 113 | " ".length();
	}

	@Override
	public boolean run() {
		// Returns false when running is already on or energy is below 10, and true only after
		// calling toggleRun.
		if (Movement.isRunEnabled()) return intArr[0] != 0;
		if (Movement.getRunEnergy() < intArr[1]) return intArr[0] != 0;
		Movement.toggleRun();
		return intArr[2] != 0;
	}
}
