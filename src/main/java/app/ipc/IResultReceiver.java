/*
 * Declares the binder interface that delivers a result code and an optional Bundle, identified by
 * a single descriptor string.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    void onReceiveResult(int i, Bundle bundle) throws RemoteException;
}
