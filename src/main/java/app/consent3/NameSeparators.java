package app.consent3;

import runtime.RegexPattern;

public abstract class NameSeparators {
    /**
     * This matches a single underscore or hyphen, one character per match.
     */
    public static final RegexPattern separatorPattern = new RegexPattern("[_\\-]");
}
