// Stand-in for the Squire framework's Task: one step of a plug-in, tried each game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    // true when the task acted this tick
    public abstract boolean run();

    // no task runs for the next ticks
    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
