/*
 * Continuation step for the controller's saveConsents call. When resumed, it stores the result and
 * calls saveConsents again with itself.
 */
package app.consent3;

import callbacks.Completion;
import coroutines.SuspendStep;
import functions.Callback0;
import functions.Callback1;
import model.StateSnapshot;

public final class StyleLoadContinuation extends SuspendStep {
    public Callback0 onDone;
    public ConsentController settings;
    public Object result;
    public int resultState;
    public final ConsentController owner;
    public StateSnapshot storage;
    public Callback1 onUpdate;
    public StyleLoadContinuation(ConsentController owner, Completion completion) {
        super(completion);
        this.owner = owner;
    }
    @Override 
    public final Object resume(Object result) {
        this.result = result;
        // Sets the top bit of resultState before re-entering saveConsents. The same false, null,
        // null arguments are passed on every resume.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.saveConsents(false, null, null, this);
    }
}
