/*
 * Three horizontal alignment values, with a shared Companion instance held in a static field.
 */
package app.consent3;

public enum Alignment {
    START,
    CENTER,
    END;

    public static final AlignmentCompanion Companion = new AlignmentCompanion();
}
