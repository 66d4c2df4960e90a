package gg.normetro.pellaza;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.Selection;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@ConfigGroup("squirepellaza")
public interface SquirePellazaConfig extends Config
{
	@ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Bank before the first trip")
	default boolean bankOnStart()
	{
		return true;
	}

	@ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at")
	default BankLocation bank()
	{
		return BankLocation.GRAND_EXCHANGE;
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The saved loadout to withdraw")
	default Selection bankLoadout()
	{
		return new Selection(null);
	}

	@ConfigItem(keyName = "specGear", name = "Spec gear", description = "The saved equipment setup to spec with")
	default Selection specGear()
	{
		return new Selection(null);
	}

	@ConfigItem(keyName = "earlyBank", name = "Early bank", description = "Bank when food runs low")
	default boolean earlyBank()
	{
		return false;
	}

	@ConfigItem(keyName = "eatAt", name = "Eat at", description = "Hitpoints to eat at")
	default int eatAt()
	{
		return 50;
	}

	@ConfigItem(keyName = "food", name = "Food", description = "The least food to start a fight with")
	default int food()
	{
		return 5;
	}

	@ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Prayer points to drink at")
	default int drinkPrayerAt()
	{
		return 20;
	}

	@ConfigItem(keyName = "specHp", name = "Spec HP", description = "The boss's hitpoints at or below which to spec")
	default int specHp()
	{
		return 300;
	}
}
