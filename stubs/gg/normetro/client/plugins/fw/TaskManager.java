// Stand-in for the Squire framework's TaskManager: on each game tick runs the tasks, highest priority first.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;
    private int sleepTicks;

    public void add(Task task) {
        task.manager = this;
        tasks.add(task);
        // a stable sort: ties keep the order added
        tasks.sort(Comparator.comparingInt((Task t) -> desc(t).priority()).reversed());
    }

    public void clear() {
        tasks.clear();
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public String getCurrentTask() {
        return currentTask;
    }

    void sleep(int ticks) {
        sleepTicks = ticks;
    }

    // a task that acts becomes the current task, and a blocking one ends the pass; one that throws is printed
    @Subscribe
    public void onGameTick(GameTick tick) {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        for (Task task : tasks) {
            try {
                if (task.run()) {
                    currentTask = desc(task).name();
                    if (desc(task).blocking()) {
                        return;
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
