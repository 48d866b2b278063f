/*
 * Holds a fixed set of modes, each carrying an enabled flag and a sticky flag; VALUES lists
 * DEFAULT, an unnamed enabled and sticky mode, THIRD, FOURTH and FIFTH in that order.
 */
package app.level;

public final class Mode {
    public static final Mode DEFAULT = new Mode(0, true, false);
    public static final Mode THIRD = new Mode(2, false, false);
    public static final Mode FOURTH = new Mode(3, true, false);
    public static final Mode FIFTH = new Mode(4, true, false);

    public static final Mode[] VALUES = {
            DEFAULT,
            new Mode(1, true, true),
            THIRD,
            FOURTH,
            FIFTH
    };

    public final boolean enabled;
    public final boolean sticky;

    public Mode(int raw, boolean enable, boolean sticky) {
        this.enabled = enable;
        this.sticky = sticky;
    }
}
