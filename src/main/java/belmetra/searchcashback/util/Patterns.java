package belmetra.searchcashback.util;

import java.util.regex.Pattern;

public class Patterns {
    /** letter, digit and special character (length is checked by the caller) */
    public static final Pattern passwordPattern = Pattern.compile("^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#$%^&*])");
    public static final Pattern pinPattern = Pattern.compile("[0-9]{4}");
}
