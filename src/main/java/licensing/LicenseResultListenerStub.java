/*
 * Binder stub on the receiving side that unpacks incoming transactions and hands transaction 1 to
 * onLicenseResult, reading an int and then two strings in that order.
 */
package licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LicenseResultListenerStub extends Binder implements LicenseResultListener {
    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.android.vending.licensing.ILicenseResultListener");
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, answered with the interface descriptor;
        // other codes go to Binder's default handling.
        if (code == 1598968902) {
            reply.writeString("com.android.vending.licensing.ILicenseResultListener");
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            onLicenseResult(data.readInt(), data.readString(), data.readString());
            return true;
        }
    }
}
