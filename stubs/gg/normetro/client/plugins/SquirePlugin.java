// Stand-in for the Squire framework's SquirePlugin: a plug-in whose tasks a TaskManager runs each game tick.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    // set before the plug-in's fields are injected, since they may read it
    private final TaskManager manager = new TaskManager();
    private Instant started;
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    public void startUp() {
        started = Instant.now();
        manager.clear();
        for (Class<?> type : tasks()) {
            manager.add((Task) injector.getInstance(type));
        }
        eventBus.register(manager);
        onStart();
    }

    @Override
    public void shutDown() {
        eventBus.unregister(manager);
        onStop();
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return false;
    }

    public String getStatusText() {
        return "";
    }
}
