/*
 * Runnable whose behavior is chosen by kind, with target and context holding the two objects each
 * kind needs. Kind 0 wraps thread-factory tasks, kind 3 drains a queue of runnables, kind 5
 * cancels a slow Future, and the other kinds forward calls to the objects they hold. The
 * constructor whose third argument is typed Runnable stores its arguments in the opposite fields,
 * so the static type of that argument decides the layout.
 */
package app.thread;

import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;

import java.util.ArrayList;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.g_2;

import mc.a0_2;
import mc.b1_2;
import mc.g0_2;
import mc.n;

import rc.h;

import alnovio.danny.riverboatgambler.core.store.ChipStoreBillingListener;
import alnovio.danny.riverboatgambler.core.store.ChipStoreCoordinator;
import alnovio.danny.riverboatgambler.core.store.StoreBillingManager;

import v6.b0_2;
import v6.b_2;
import v6.e;
import v6.i_2;

public final class TaskRunner implements Runnable {

    public final int kind;
    /**
     * Not final because kind 3 replaces it with each next runnable it runs.
     */
    public Object target;
    public final Object context;


    public TaskRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.context = obj2;
    }

    public TaskRunner(int i, Object obj, Runnable runnable) {
        this.kind = i;
        this.context = obj;
        this.target = runnable;
    }

    @Override
    public final void run() {

        int i = 0;
        switch (this.kind) {

            case 0:
            {
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.context;
                // With strictMode set, any network access on this worker thread crashes the
                // process.
                if (namedThreadFactory.strictMode) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }

                try {
                    ((Runnable) this.target).run();
                } catch (Throwable th) {

                    namedThreadFactory.policy.getClass();
                    // Throwables from the task are swallowed, so run returns normally. They are
                    // logged only when the GlideExecutor tag is loggable at error level 6.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                    }
                }
            }
            break;
            // Kinds 1 and 2 both call B with Unit.INSTANCE but take the receiver from opposite
            // fields: context here, target in kind 2.
            case 1: {
                ((n)context).B((b1_2)this.target, Unit.INSTANCE);
            }
            break;
            case 2: {
                ((n)this.target).B((nc.c)this.context, Unit.INSTANCE);
            }
            break;
            case 3: {
                // Runs queued tasks, handing back to the dispatcher after every 16 when it needs dispatching
                h dispatcherContext = (h)this.context;
                a0_2 coroutineDispatcher = dispatcherContext.b;
                while (true) {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable th2) {
                        g0_2.m(th2, g_2.a);
                    }

                    Runnable r = dispatcherContext.r();
                    if(r == null) {
                        return;
                    }

                    // Stored before the check, so if this runner is re-dispatched it resumes with
                    // the task just fetched.
                    this.target = r;

                    // i counts fetched tasks. After the 16th fetch i is 16, and if the dispatcher
                    // needs dispatching the rest of the work moves to a fresh dispatch. Otherwise
                    // the loop keeps going and re-checks after every later fetch.
                    i = i + 1;
                    if (i < 16 || !coroutineDispatcher.isDispatchNeeded(dispatcherContext)) {
                        continue;
                    }


                    coroutineDispatcher.dispatch(dispatcherContext, this);
                    return;
                }
            }
            // Kinds 4 and 6 both call v with 24 and b0_2.j. They differ in the second code (9
            // versus 7) and in what the listener receives.
            case 4: {
                ((b_2) this.target).v(24, 9, b0_2.j);
                ((ChipStoreCoordinator) this.context).b(b0_2.j, zzco.zzl());
            }
            break;
            case 5: {

                Future future = (Future)this.context;
                // A future that is finished or already cancelled needs no timeout action.
                if(future.isDone() || future.isCancelled()) {
                    return;
                }

                Runnable timeoutAction = (Runnable)this.target;
                // Cancels with interruption, then runs the optional follow-up held in target,
                // which may be null.
                future.cancel(true);
                zze.zzl("BillingClient", "Async task is taking too long, cancel it!");

                if (timeoutAction != null) {
                    timeoutAction.run();
                }
            }
            break;
            case 6: {
                b_2 client = (b_2) this.target;
                ChipStoreBillingListener listener = (ChipStoreBillingListener) this.context;
                client.v(24, 7, b0_2.j);
                listener.b(b0_2.j, new ArrayList());
            }
            break;

            default:
            {
                b_2 client = (b_2)this.target;
                e billingResult = (e)this.context;
                // The listener is cast to StoreBillingManager, so any other i_2 implementation
                // throws ClassCastException.
                if(((i_2) client.e.c) != null) {

                    StoreBillingManager storeBillingManager = (StoreBillingManager) (i_2) client.e.c;
                    storeBillingManager.f(billingResult, null);
                }
                else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                }
            }

        }

    }


}
