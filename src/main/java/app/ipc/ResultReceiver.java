/*
 * Carries a result callback across processes as a Parcelable. Writing it to a parcel sends a
 * binder stub that wraps this object, so a remote call arrives at onReceiveResult here. An
 * instance whose receiver is set forwards sendResult to that binder instead.
 */
package app.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.media.e;

public class ResultReceiver implements Parcelable {
    /**
     * Target of sendResult, created lazily by writeToParcel; while it is null, sendResult drops
     * the result.
     */
    public IResultReceiver receiver;

    /**
     * Empty by default; subclasses override it to handle results that arrive through the stub.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public final void sendResult(int resultCode, Bundle resultData) {
        IResultReceiver iResultReceiver = this.receiver;
        if (iResultReceiver != null) {
            // A RemoteException, for example from a dead remote process, is ignored, so the sender
            // never sees a failure.
            try {
                iResultReceiver.onReceiveResult(resultCode, resultData);
            } catch (RemoteException unused) {
            }
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent writes create a single stub and share it.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultReceiverStub(this);
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    public static final Creator<ResultReceiver> CREATOR = new e(9);
}
