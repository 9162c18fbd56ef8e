/*
 * Defines five user levels, each with a name string, a colour and an icon resource. fromValue
 * turns the text "1" through "5" into the matching level.
 */
package belmetra.searchcashback.model2;

import com.belmetra.searchcashback.R;

public enum Level {
    level1(R.string.level_1, R.color.level_1, R.drawable.icon_1),
    level2(R.string.level_2, R.color.level_2, R.drawable.icon_2),
    level3(R.string.level_3, R.color.level_3, R.drawable.icon_3),
    level4(R.string.level_4, R.color.level_4, R.drawable.icon_4),
    level5(R.string.level_5, R.color.level_5, R.drawable.icon_5);

    public int nameRes;
    public int colorRes;
    public int iconRes;

    private Level(int nameRes, int colorRes, int iconRes) {
        this.nameRes = nameRes;
        this.colorRes = colorRes;
        this.iconRes = iconRes;
    }

    public static Level fromValue(String level) {
        // Any other text, such as "6", "01" or "", keeps this level1 default. A null argument
        // throws NullPointerException at the first equals call.
        Level ret = Level.level1;
        if (level.equals("1")) {
            ret = Level.level1;
        } else if (level.equals("2")) {
            ret = Level.level2;
        } else if (level.equals("3")) {
            ret = Level.level3;
        } else if (level.equals("4")) {
            ret = Level.level4;
        } else if (level.equals("5")) {
            ret = Level.level5;
        }
        return ret;
    }
}
