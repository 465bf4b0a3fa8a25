/*
 * Abstract base of Success and Failure, with a shared, empty companion.
 */
package app.consent3;

public abstract class Result {
  public static final ResultCompanion Companion = new ResultCompanion();
}
