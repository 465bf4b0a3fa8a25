/*
 * Shared regular expression that matches a single underscore or hyphen character.
 */
package app.consent3;

import kotlin.text.Regex;

public abstract class NameSeparators {
    public static final Regex separatorPattern = new Regex("[_\\-]");
}
