package app.consent3;

import app.runtime.Checks;

public final class Success extends Result {
  public final ConsentManager data;

  /**
   * Rejects a null controller, so data is never null after construction.
   */
  public Success(ConsentController consentController) {
    super();
    Checks.notNullParam(consentController, "value");
    this.data = consentController;
  }
}
