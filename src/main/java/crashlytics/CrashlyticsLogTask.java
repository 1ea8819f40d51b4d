/*
 * Runnable that sends a message to Firebase Crashlytics tagged with the user id from a
 * ConsumeParams. Both kind branches do the same work: set the user id, then log the message,
 * swallowing any exception Crashlytics throws.
 */
package crashlytics;

import billing.ConsumeParams;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsLogTask implements Runnable {
    public final int kind;

    public final String message;
    public final ConsumeParams userInfo;

    public CrashlyticsLogTask(ConsumeParams paymentInfo, String message, int kind) {
        this.kind = kind;
        this.userInfo = paymentInfo;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String str = this.message;
                ConsumeParams params = this.userInfo;
                // getClass runs outside the try, so a null userInfo throws NullPointerException
                // out of run instead of being swallowed.
                params.getClass();

                try {
                    final FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                    instance.setUserId(params.userId);
                    instance.log(str);

                } catch (Exception e) {
                }
                return;
            }
            default: {
                String str2 = this.message;
                ConsumeParams params2 = this.userInfo;
                params2.getClass();

                try {
                    final FirebaseCrashlytics instance2 = FirebaseCrashlytics.getInstance();
                    instance2.setUserId(params2.userId);
                    instance2.log(str2);

                } catch (Exception e) {
                }
            }
        }
    }
}
