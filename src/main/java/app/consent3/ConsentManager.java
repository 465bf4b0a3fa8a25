/*
 * Abstract contract for a consent manager. It covers setup with a context, an id string, an int
 * and a result callback, plus queries for categories, category statuses, services and consent
 * state. It also defines accepting all consents through a continuation and setting a status.
 */
package app.consent3;

import android.content.Context;

import app.continuations.Resumption;
import app.errors.SdkException;
import app.functions.Callback0;
import app.functions.Callback1;
import app.model.ServiceGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ConsentManager {
  public abstract void initialize(Context paramContext, String paramString, int paramInt, Callback1 paramCallback1) throws SdkException;

  public abstract ArrayList getAdtlConsent();

  public abstract ConsentState getConsentState();

  public abstract ArrayList getServicesFromIds(List paramList);

  public abstract Object acceptAll(boolean paramBoolean, Callback0 paramCallback0, Callback1 paramCallback1, Resumption paramResumption);

  public abstract ArrayList getCategories();

  public abstract ArrayList getCategoryStatuses(boolean paramBoolean);

  public abstract ArrayList getServicesFor(ServiceGroup paramServiceGroup);

  public abstract void setStatus(int paramInt);
}
