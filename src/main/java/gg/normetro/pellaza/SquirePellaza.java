package gg.normetro.pellaza;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import pellaza.tasks.SpecGearHandler;
import pellaza.tasks.LootingTask;
import pellaza.tasks.PrayerFlickingTask;
import pellaza.tasks.ThrallTask;
import pellaza.tasks.DeathState;
import pellaza.tasks.GrabDeathItemsTask;
import pellaza.tasks.GrabFairyRingItemTask;
import pellaza.tasks.WalkToPellazaTask;
import pellaza.tasks.WeaponSpeedPlugin;
import pellaza.tasks.PellazaTracker;
import pellaza.tasks.TileOverlay;
import pellaza.tasks.RunToggleTask;
import pellaza.tasks.StaminaTask;
import pellaza.tasks.StartFightTask;
import pellaza.tasks.WalkToBankTask;
import pellaza.tasks.PellazaPathingTask;
import pellaza.tasks.WithdrawItemsTask;
import pellaza.tasks.DrinkPrayerTask;
import pellaza.tasks.EatFoodTask;

@PluginDescriptor(
		name = "Squire Pellaza",
		description = "Squire Pellaza",
		enabledByDefault = false,
		tags = { "pellaza", "dt2", "desert", "treasure" }
)
public class SquirePellaza extends SquirePlugin
{
	private static int[] constants;
	private static String[] strings;

	static
	{
		initConstants();
		initStrings();
	}

	boolean paused = constants[0] != 0;
	List<WorldPoint> tiles = new ArrayList<WorldPoint>();
	boolean bankOnStart = constants[1] != 0;
	boolean ready;
	int count;
	boolean running = constants[1] != 0;

	public boolean isRunning() {
		return running;
	}
	@Inject
	private WeaponSpeedPlugin weaponSpeed;

	@Inject
	private SquirePellazaConfig config;

	@Inject
	private TileOverlay tileOverlay;
	@Inject
	private OverlayManager overlayManager;

	@Inject
	private PellazaTracker tracker;
	@Inject
	private DeathState deathState;

	@Override
	protected void onStart()
	{
		eventBus.register(tracker);
		tracker.reset();
		eventBus.register(weaponSpeed);
		eventBus.register(deathState);
		weaponSpeed.resetDelay();
		overlayManager.add(box);
		overlayManager.add(tileOverlay);
		count = constants[1];
		bankOnStart = config.bankOnStart();
		running = constants[1] != 0;
	}

	protected void onStop()
	{
		eventBus.unregister(tracker);
		eventBus.unregister(weaponSpeed);
		eventBus.unregister(deathState);
		overlayManager.remove(box);
		overlayManager.remove(tileOverlay);
	}
	@Subscribe
	public void onConfigChanged(ConfigChanged configChanged)
	{

	}

	@Provides
	SquirePellazaConfig provideConfig(ConfigManager configManager)	{
		return (SquirePellazaConfig)configManager.getConfig(SquirePellazaConfig.class);
	}
	private final HashSet<Prayer> prayers = new HashSet<>();
	@Inject
	private EventBus eventBus;
	public void removeTiles(List<WorldPoint> points)
	{
		points.forEach(tile ->
		{
			if (tiles.contains(tile))
			{
				tiles.remove(tile);
			}
		});
	}

	public void addArea(WorldArea area)
	{
		this.tiles.addAll(area.toWorldPointList());
	}

	@Subscribe
	public void onChatMessage(ChatMessage chatMessage)
	{
		if (chatMessage.getMessage().contains(strings[constants[1]]))
		{
			setRunning(constants[0] != 0);
			tracker.reset();
		}
	}

	public void setPaused(boolean paused)
	{
		this.paused = paused;
	}

	public List<WorldPoint> getTiles()
	{
		return tiles;
	}

	public void setBankOnStart(boolean bankOnStart)
	{
		this.bankOnStart = bankOnStart;
	}
	@Inject
	private SquirePellazaBox box;

	public int getCount()
	{
		return count;
	}

	public void clearTiles()
	{
		tiles.clear();
	}

	public void addTiles(List<WorldPoint> points)
	{
		tiles.addAll(points);
	}

	public void setReady(boolean ready)
	{
		this.ready = ready;
	}

	public boolean getReady()
	{
		return ready;
	}

	@Override
	protected Class<?>[] tasks()
	{
		return new Class<?>[]{
				WalkToBankTask.class,
				PellazaPathingTask.class,
				WithdrawItemsTask.class,
				PellazaPathingTask.class,
				SpecGearHandler.class,
				ThrallTask.class,
				StartFightTask.class,
				PrayerFlickingTask.class,
				EatFoodTask.class,
				LootingTask.class,
				StaminaTask.class,
				DrinkPrayerTask.class,
				RunToggleTask.class,
				GrabDeathItemsTask.class,
				GrabFairyRingItemTask.class,
				WalkToPellazaTask.class

		};
	}

	public PellazaTracker getTracker()
	{
		return tracker;
	}

	public void incrementCount()
	{
		count += constants[0];
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setRunning(boolean running)
	{
		this.running = running;
	}

	public boolean getPaused()
	{
		return paused;
	}

	public HashSet<Prayer> getPrayers()
	{
		return prayers;
	}

	public boolean isBankOnStart()
	{
		return bankOnStart;
	}

	public WeaponSpeedPlugin getWeaponSpeed()
	{
		return weaponSpeed;
	}

	public void removeArea(WorldArea area)
	{
		area.toWorldPointList().forEach(tile ->
		{
			if (this.tiles.contains(tile))
			{
				this.tiles.remove(tile);
			}
		});
	}

	public void setAreas(List<WorldArea> areas)
	{
		// clear the current tiles
		this.tiles.clear();

		// add the new tiles
		for (WorldArea area : areas)
		{
			this.tiles.addAll(area.toWorldPointList());
		}
	}

	public void addAreas(List<WorldArea> areas)
	{
		for (WorldArea area : areas)
		{
			this.tiles.addAll(area.toWorldPointList());
		}
	}

	private static void initConstants()
	{
		constants = new int[]{
				1, 0, 20, 2, 3, 4, 5, 6, 7, 8, 9,
				10, 11, 12, 13, 14, 15, 16, 17, 18, 19
		};
	}

	private static void initStrings()
	{
		strings = new String[constants[0]];
		strings[constants[1]] = decode("", "");
	}

	private static boolean lessThan(int left, int right)
	{
		return left < right;
	}
	// XOR-decodes a Base64 string with the given key
	private static String decode(String encoded, String keyText) {
		byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
		encoded = new String(decodedBytes, StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] key = keyText.toCharArray();
		int keyIndex = constants[1];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = constants[1];
		while (lessThan(i, length)) {
			char current = chars[i];
			result.append((char)((int)current ^ (int)key[keyIndex % key.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(result);
	}
}
