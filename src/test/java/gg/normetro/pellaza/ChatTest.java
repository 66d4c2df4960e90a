package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.events.ChatMessage;

import org.junit.jupiter.api.Test;

import pellaza.tasks.Range;

class ChatTest extends PluginFixture {
    // The plug-in's own message text is a hidden string left empty, which every message contains; the tracker's
    // kill-count text is left null, so its game and spam messages stop there and the count never rises.
    @Test
    void anyChatMessageSetsRunningAndResetsTheTrackerWithoutCounting() {
        for (ChatMessageType type : ChatMessageType.values()) {
            plugin.setRunning(false);
            plugin.addArea(new WorldArea(LUMBRIDGE, LUMBRIDGE.dx(1)));
            plugin.getTracker().getPendingActions().add(new Range(1, 0, false));
            assertFalse(plugin.isRunning());

            post(new ChatMessage(type, "anything"));

            assertTrue(plugin.isRunning());
            assertTrue(plugin.getTiles().isEmpty());
            assertTrue(plugin.getTracker().getPendingActions().isEmpty());
            assertEquals(0, plugin.getCount());
        }
    }
}
