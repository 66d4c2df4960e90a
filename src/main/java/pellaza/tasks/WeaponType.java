package pellaza.tasks;

import static pellaza.tasks.AttackStyle.ACCURATE;
import static pellaza.tasks.AttackStyle.AGGRESSIVE;
import static pellaza.tasks.AttackStyle.CASTING;
import static pellaza.tasks.AttackStyle.CONTROLLED;
import static pellaza.tasks.AttackStyle.DEFENSIVE;
import static pellaza.tasks.AttackStyle.DEFENSIVE_CASTING;
import static pellaza.tasks.AttackStyle.LONGRANGE;
import static pellaza.tasks.AttackStyle.OTHER;
import static pellaza.tasks.AttackStyle.RANGING;

/**
 * The game's weapon types in the order of varbit 357, each with its attack styles in the order of varp 43.
 */
public enum WeaponType {
    UNARMED(ACCURATE, AGGRESSIVE, DEFENSIVE),
    AXE(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    BLUNT(ACCURATE, AGGRESSIVE, DEFENSIVE),
    BOW(RANGING, RANGING, LONGRANGE),
    CLAW(ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    CROSSBOW(RANGING, RANGING, LONGRANGE),
    SALAMANDER(AGGRESSIVE, RANGING, CASTING),
    CHINCHOMPA(RANGING, RANGING, LONGRANGE),
    GUN(OTHER, AGGRESSIVE),
    SLASH_SWORD(ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    TWO_HANDED_SWORD(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    PICKAXE(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    POLEARM(CONTROLLED, AGGRESSIVE, DEFENSIVE),
    POLESTAFF(ACCURATE, AGGRESSIVE, DEFENSIVE),
    SCYTHE(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    SPEAR(CONTROLLED, CONTROLLED, CONTROLLED, DEFENSIVE),
    SPIKED(ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    STAB_SWORD(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    STAFF(ACCURATE, AGGRESSIVE, DEFENSIVE, CASTING, DEFENSIVE_CASTING),
    THROWN(RANGING, RANGING, LONGRANGE),
    WHIP(ACCURATE, CONTROLLED, DEFENSIVE),
    BLADED_STAFF(ACCURATE, AGGRESSIVE, DEFENSIVE, CASTING, DEFENSIVE_CASTING);

    private final AttackStyle[] attackStyles;

    WeaponType(AttackStyle... attackStyles) {
        this.attackStyles = attackStyles;
    }

    public static WeaponType fromVarbit(int value) {
        return values()[value];
    }

    public AttackStyle[] getAttackStyles() {
        return attackStyles;
    }
}
