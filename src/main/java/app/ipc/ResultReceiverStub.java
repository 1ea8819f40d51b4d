/*
 * Serves incoming binder calls for a ResultReceiver in its own process. The constructor registers
 * this object as the local implementation of the descriptor. onTransact unpacks transaction code 1
 * into a result code and an optional Bundle, then hands them to the wrapped receiver's
 * onReceiveResult. Descriptor queries are answered directly, and every other code falls back to
 * Binder's default handling.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int FLAGS_NONE = 0;
    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver receiver) {
        super();
        this.receiver = receiver;
        // Registering lets queryLocalInterface return this object in-process, so local calls skip
        // parceling.
        attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override // app.ipc.IResultReceiver
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        this.receiver.onReceiveResult(resultCode, resultData);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = IResultReceiver.DESCRIPTOR;

        // Only user-range codes carry an interface token; the descriptor query lies above this
        // range, so it is answered without the check.
        if (code >= Binder.FIRST_CALL_TRANSACTION &&
                code <= Binder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }
        // INTERFACE_TRANSACTION: answer with the descriptor
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // Reads the result code first, then an int flag: any nonzero flag means a Bundle follows,
        // and zero gives a null Bundle.
        onReceiveResult(data.readInt(),
                data.readInt() != FLAGS_NONE ? Bundle.CREATOR.createFromParcel(data) : null);
        return true;
    }
}
