package app.consent3;

/**
 * Holds no state and is reached only as Alignment.Companion.
 */
public final class AlignmentCompanion {
}
