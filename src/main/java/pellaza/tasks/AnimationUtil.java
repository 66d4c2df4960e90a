package pellaza.tasks;

import java.util.Map;

/**
 * Names the local player's attack animations; any other animation, and -1 for idle, has none.
 */
public class AnimationUtil {
    private static final Map<Integer, String> ATTACKS = Map.of(
            422, "punch",
            423, "kick",
            386, "stab",
            390, "slash",
            401, "crush",
            426, "bow",
            4230, "crossbow",
            1658, "whip",
            7045, "godsword");

    public static String describe(int animationId) {
        return ATTACKS.get(animationId);
    }
}
