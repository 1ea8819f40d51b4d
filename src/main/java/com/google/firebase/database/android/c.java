/*
 * Adapts the success and failure callbacks of a token request to a token completion listener. Each
 * outcome goes, with the listener, to a static handler of the App Check or auth token provider,
 * and the kind value chosen at construction picks which one.
 */
package com.google.firebase.database.android;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.TokenProvider;

public final class c implements OnSuccessListener, OnFailureListener {
    public final int a;
    public final TokenProvider.GetTokenCompletionListener b;

    public c(TokenProvider.GetTokenCompletionListener getTokenCompletionListener, int kind) {
        this.a = kind;
        this.b = getTokenCompletionListener;
    }

    @Override
    public void onFailure(Exception exc) {
        // Kind 1 sends failures to the App Check handler; every other kind, including 0, sends
        // them to the auth handler.
        switch (this.a) {
            case 1:
                AndroidAppCheckTokenProvider.a(this.b, exc);
                return;
            default:
                AndroidAuthTokenProvider.f(this.b, exc);
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        int kind = this.a;
        TokenProvider.GetTokenCompletionListener getTokenCompletionListener = this.b;
        // Kind 0 treats the result as an App Check token result; any other kind casts it to
        // GetTokenResult, so a result of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                AndroidAppCheckTokenProvider.c(getTokenCompletionListener, (AppCheckTokenResult) result);
                return;
            default:
                AndroidAuthTokenProvider.a(getTokenCompletionListener, (GetTokenResult) result);
                return;
        }
    }
}
