/*
 * Holds the one shared ConsentMappers instance used as the companion.
 */
package app.consent3;

public abstract class ConsentMapping {
  public static final ConsentMappers Companion = new ConsentMappers();
}
