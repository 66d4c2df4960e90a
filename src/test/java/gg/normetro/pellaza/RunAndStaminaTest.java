package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import pellaza.tasks.RunToggleTask;
import pellaza.tasks.StaminaTask;

class RunAndStaminaTest extends PluginFixture {
    @Test
    void togglesRunOnceThereIsEnergyForIt() {
        client.runEnergy = 10;
        assertTrue(tick().contains("toggle run"));

        RunToggleTask toggle = task(RunToggleTask.class);
        client.runEnergy = 9;
        assertFalse(toggle.run());
        client.runEnergy = 100;
        client.runEnabled = true;
        assertFalse(toggle.run());
        assertEquals(1, client.getRequests().stream().filter("toggle run"::equals).count());
    }

    // The potion's name is a hidden string left empty (null): with any item carried the search fails, so only the
    // empty inventory is reachable.
    @Test
    void drinksNoStaminaWithoutAPotion() {
        client.runEnergy = 5;
        assertFalse(task(StaminaTask.class).run());
        assertTrue(client.getRequests().isEmpty());
    }
}
