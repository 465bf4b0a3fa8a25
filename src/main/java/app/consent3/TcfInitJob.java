/*
 * A suspend block that rethrows a failed resume value and otherwise returns the result of
 * initialize on the controller's TcfService. invoke builds a fresh copy through create and starts
 * it with Done.INSTANCE.
 */
package app.consent3;

import app.base.Done;
import app.continuations.Resumption;
import app.coroutines.SuspendBlock;
import app.dispatch.DispatcherScope;
import app.functions.Callback2;
import app.results.Outcomes;
import app.tcf.TcfService;

public final class TcfInitJob extends SuspendBlock implements Callback2 {
  public final ConsentController manager;

  public TcfInitJob(ConsentController consentController, Resumption resumption) {
    super(2, resumption);
    this.manager = consentController;
  }

  @Override
  public final Resumption create(Object object, Resumption resumption) {
    return new TcfInitJob(this.manager, resumption);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    return ((TcfInitJob)create((DispatcherScope)object, (Resumption)object2)).invokeSuspend(Done.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object object) {
    Outcomes.throwIfFailure(object);
    // getTcfService must return a TcfService, or the cast throws ClassCastException.
    TcfService tcfService = (TcfService)this.manager.getTcfService();
    return tcfService.initialize();
  }
}
