/*
 * An empty companion class with no members, held by Result.Companion.
 */
package app.consent3;

public final class ResultCompanion {
}
