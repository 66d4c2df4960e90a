package pellaza.tasks;

public enum AttackStyle {
    ACCURATE,
    AGGRESSIVE,
    DEFENSIVE,
    CONTROLLED,
    RANGING,
    LONGRANGE,
    CASTING,
    DEFENSIVE_CASTING,
    OTHER
}
