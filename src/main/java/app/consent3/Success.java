/*
 * A Result variant carrying the controller built at startup; a null controller is rejected.
 */
package app.consent3;

import kotlin.jvm.internal.Intrinsics;

public final class Success extends Result {
  public final ConsentManager data;

  public Success(ConsentController consentController) {
    super();
    Intrinsics.checkNotNullParameter(consentController, "value");
    this.data = consentController;
  }
}
