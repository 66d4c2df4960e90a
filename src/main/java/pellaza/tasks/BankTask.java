/*
 * Base for bank-related tasks. run hands off to the subclass's execute only while the plugin's
 * bank-on-start flag is set. isAtBank compares the player's current region with the configured
 * bank's region, resolving instance coordinates first when the player is in an instance. The
 * plugin, client and config fields are injected.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public abstract class BankTask extends Task {
	@Inject
	protected SquirePellaza plugin;
	@Inject
	protected Client client;
	@Inject
	protected SquirePellazaConfig config;

	protected boolean isAtBank() {
		return isInRegion(config.bank().getRegionId());
	}

	/**
	 * Inside an instance, the local point is mapped back to its non-instanced world location. This
	 * makes the region ID comparable with fixed region IDs such as the bank's.
	 */
	public int getRegionId()
	{
		WorldPoint worldLocation = client.getLocalPlayer().getWorldLocation();
		LocalPoint localLocation = client.getLocalPlayer().getLocalLocation();

		// The boolean becomes 1 or 0 and is tested for nonzero, so this branch runs exactly when
		// isInInstancedRegion is true.
		if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
			WorldPoint inst = WorldPoint.fromLocalInstance(client, localLocation);
			return inst.getRegionID();
		}

		return worldLocation.getRegionID();
	}

	private static boolean isEqual(int var0, int var1) {
		return var0 == var1;
	}

	private static boolean isNonZero(int var0) {
		return var0 != 0;
	}

	private static boolean isZero(int var0) {
		return var0 == 0;
	}

	public boolean isInRegion(int regionId) {
		// constants[1] is " ".length(), which is 1, so the right operand is always true and the
		// result equals the region match.
		return isEqual(getRegionId(), regionId) & constants[1] != 0;
	}

	@Override
	public boolean run() {
		// The flag is false, so execute is never reached.
		if (isZero(plugin.isBankOnStart() ? 1 : 0)) {
			return false;
		}
		return execute();
	}

	/**
	 * Reached only through run, once the bank-on-start flag is set.
	 */
	protected abstract boolean execute();
	protected BankLoadout getBankLoadout(){
		return config.bankLoadout().selected(BankLoadout.class);
	}
	private static int[] constants;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[2];
		constants[0] = (((0x24 ^ 0x20) & (0xAD ^ 0xa2 ^ (0xb7 ^ 0xb6) ^ -" ".length())));
		constants[1] = " ".length();
	}

}
