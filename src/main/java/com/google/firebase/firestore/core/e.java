/*
 * Forwards task outcomes into one TaskCompletionSource. accept sets a value as its result. apply
 * passes a Throwable, with the source, to DisplayCallbacksImpl.h and returns what that call
 * returns. The success and failure listeners hand a Map result or an exception to
 * FirestoreClient.d and f.
 */
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;

import java.util.Map;

public final class e implements OnSuccessListener, OnFailureListener, xa.b_2, xa.c {
    public final TaskCompletionSource a;

    public e(TaskCompletionSource taskCompletionSource) {
        this.a = taskCompletionSource;
    }

    @Override
    public void accept(Object value) {
        this.a.setResult(value);
    }

    @Override
    public Object apply(Object error) {
        return DisplayCallbacksImpl.h(this.a, (Throwable) error);
    }

    @Override
    public void onFailure(Exception exc) {
        FirestoreClient.f(this.a, exc);
    }

    @Override
    public void onSuccess(Object result) {
        // A success result that is not a Map throws ClassCastException here, before
        // FirestoreClient.d is reached.
        FirestoreClient.d(this.a, (Map) result);
    }
}
