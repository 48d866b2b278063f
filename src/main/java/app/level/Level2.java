/*
 * Fixed table of levels, each an int paired with a flag; VALUES lists twelve of them in
 * non-decreasing level order, with level 10 appearing both unflagged and flagged.
 */
package app.level;

public final class Level2 {
    public final int level;
    public final boolean flagged;

    public final static Level2 ZERO = new Level2(0, false);
    public final static Level2 TWO=new Level2(2, false);
    public final static Level2 FOUR=new Level2(4, false);
    public final static Level2 SIX=new Level2(6, false);
    public final static Level2 NINE= new Level2(9, true);
    public final static Level2[] VALUES;

    static {
        VALUES = new Level2[]{
                ZERO,
                new Level2(1, true),
                TWO,
                new Level2(3, true),
                FOUR,
                new Level2(5, true),
                SIX,
                new Level2(7, true),
                new Level2(8, false),
                NINE,
                new Level2(10, false),
                new Level2(10, true),
        };
    }

    public Level2(int level, boolean flagged) {
        this.level = level;
        this.flagged = flagged;
    }

    // 当前level低于给定level，或两者level相等且当前未标记（或就是NINE）时返回true
    public boolean covers(Level2 bit){
        // Example: (3, false) covers (3, true), but (3, true) does not cover (3, false). The NINE
        // exception uses reference equality, so only the shared NINE instance gets it, not a
        // separate new Level2(9, true).
        return this.level < bit.level || ((!this.flagged || Level2.NINE == this) && this.level == bit.level);
    }
}
