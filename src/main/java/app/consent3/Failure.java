/*
 * A Result variant that carries the Throwable of a failed operation.
 */
package app.consent3;

public final class Failure extends Result {
  public final Throwable error;

  public Failure(Throwable error) {
    this.error = error;
  }
}
