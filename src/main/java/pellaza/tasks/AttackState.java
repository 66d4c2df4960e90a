package pellaza.tasks;

public enum AttackState {
    NOT_ATTACKING,
    DELAYED
}
