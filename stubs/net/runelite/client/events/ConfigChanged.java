// Stand-in for RuneLite's ConfigChanged event.
package net.runelite.client.events;

public class ConfigChanged {
}
