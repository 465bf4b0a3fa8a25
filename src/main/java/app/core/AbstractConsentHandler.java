/*
 * Holds one untyped field whose contents depend on the constructor: a UsercentricsSettings, a
 * BillingBuilder (int 3) or an ArrayList (any other int). Each method casts that field to the one
 * type it needs. buildConsentPayload works only with the settings constructor, addJob only with
 * the list and createBillingClient only with the BillingBuilder. executeOnIo runs a task on the IO
 * dispatcher, waits for it and sends any failure to ErrorReporter. Subclasses supply initialize().
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import model.ConsentData;
import model.ConsentHistoryEntry;
import model.ConsentType;
import model.ConsentsDto;
import model.ServiceConsentDto;

import actions.TaskAction;

import worker.DispatcherType;
import worker.Task;

import client.ClientHandle;

import com.google.android.gms.internal.ads.Yd;
import com.google.android.gms.internal.play_billing.C_2;
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings;

import errors.ErrorReporter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import dates.DateFormatter;

import common.LazyValue;

import collections.CollectionUtils;

import builders.BillingBuilder;

import functions.JobBody;

import deferred.DeferredAction;

public abstract class AbstractConsentHandler {
  /**
   * Read through casts in the methods below, so using a method that does not match the constructor
   * throws ClassCastException.
   */
  public Object _applicationContext;

  public AbstractConsentHandler(UsercentricsSettings settings) {
    Intrinsics.checkNotNullParameter(settings, "settings");
    this._applicationContext = settings;
  }

  /**
   * Case 3 hands this handler and 5 to BillingBuilder. Every other value stores an empty list for
   * addJob; SystemStorageHolder passes 0.
   */
  public AbstractConsentHandler(int i) {
    switch (i) {
      case 3:
        this._applicationContext = new BillingBuilder(this, 5);
        return;
      default:
        this._applicationContext = new ArrayList();
        return;
    }
  }

  /**
   * Wraps the job in a DeferredAction (mode 1), turns it into a LazyValue through C_2.d0, keeps it
   * in the list and also returns it.
   */
  public LazyValue addJob(JobBody jobBody) {
    LazyValue lazyValue = C_2.d0(new DeferredAction(jobBody, 1));
    ((ArrayList) this._applicationContext).add(lazyValue);
    return lazyValue;
  }

  public abstract void initialize();

  /**
   * Turns each history entry into a ServiceConsentDto, in input order, holding a settings label,
   * the timestamp formatted with the shared local date format, and the accepted flag. The payload
   * also carries the data's hasConsent flag.
   */
  public ConsentsDto buildConsentPayload(ConsentData consentData) {
    Iterable iterable = (Iterable) consentData.entries;
    ArrayList arrayList =
        new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
    Iterator it = iterable.iterator();
    while (it.hasNext()) {
      ConsentHistoryEntry consentHistoryEntry = (ConsentHistoryEntry) it.next();
      boolean z = consentHistoryEntry.accepted;
      ConsentType consentType = ConsentType.IMPLICIT;
      UsercentricsSettings usercentricsSettings =
          (UsercentricsSettings) this._applicationContext;
      ConsentType consentType2 = consentHistoryEntry.type;
      // Accepted implicit gives J0, declined implicit gives I0 and declined explicit gives U.
      // Anything else, such as accepted explicit, falls through to f0.
      String label = z && consentType2 == consentType
              ? usercentricsSettings.a.J0
              : !z && consentType2 == consentType
              ? usercentricsSettings.a.I0
              : !z && consentType2 == ConsentType.EXPLICIT
              ? usercentricsSettings.a.U
              : usercentricsSettings.a.f0;
      DateFormatter dateFormatter = new DateFormatter(consentHistoryEntry.timestamp);
      String formattedDate =
          ((SimpleDateFormat) DateFormatter.localDateFormat.getValue())
              .format(dateFormatter.calendar.getTime());
      arrayList.add(new ServiceConsentDto(label, formattedDate, z));
    }
    return new ConsentsDto(arrayList, consentData.hasConsent);
  }

  public void executeOnIo(Task task) {
    DispatcherType dispatcherType = DispatcherType.IO;
    try {
      // get() blocks the caller until the dispatched TaskAction finishes.
      task.dispatch(dispatcherType, new TaskAction(this, 5)).get();
    } catch (Throwable th) {
      // Every throwable, including failures from get(), is reported here and never reaches the
      // caller.
      ErrorReporter.report(th);
    }
  }

  public ClientHandle createBillingClient() {
    // Needs the handler to have been built with the int 3.
    return Yd.a.b((BillingBuilder) this._applicationContext);
  }
}
