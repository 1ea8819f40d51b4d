/*
 * Adapter whose single value field plays one of two roles. As a Function3 it sorts the given List
 * in place, using value cast to a_2 as the comparator, and returns that same list. As an
 * OnCompleteListener it casts value to TaskContinuation and forwards the Task's outcome to it. The
 * value must match the role used, or the cast throws ClassCastException.
 */
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;

import app.proto2.Prefs;

import coroutines.TaskContinuation;

import dispatch.CoroutineDispatcher;
import dispatch.Dispatchers;

import functions.Function3;

import androidx.constraintlayout.core.utils.a_2;

public final class TaskResumer implements OnCompleteListener, Function3 {
    public final Object value;

    public TaskResumer(Object value) {
        this.value = value;
    }

    @Override
    public Object apply(Object value) {
        List list = (List) value;
        Collections.sort(list, (a_2) this.value);
        return list;
    }

    @Override
    public void onComplete(Task task) {
        TaskContinuation cont = (TaskContinuation) this.value;
        Exception ex = task.getException();
        // An exception takes priority and resumes the continuation with Prefs.createFailure;
        // otherwise a cancelled task cancels it with a null cause, and a successful one resumes it
        // with the task's result.
        if (ex == null) {
            if (task.isCanceled()) {
                cont.cancel(null);
            } else {
                CoroutineDispatcher coroutineDispatcher = Dispatchers.DEFAULT;
                cont.resumeWith(task.getResult());
            }
        } else {
            CoroutineDispatcher coroutineDispatcher2 = Dispatchers.DEFAULT;
            cont.resumeWith(Prefs.createFailure(ex));
        }
    }
}
