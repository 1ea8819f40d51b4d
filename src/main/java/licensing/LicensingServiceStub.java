/*
 * Abstract Binder base for ILicensingService implementations; FLAG_NONE is zero.
 */
package licensing;

import android.os.Binder;

import com.android.vending.licensing.ILicensingService;

public abstract class LicensingServiceStub extends Binder implements ILicensingService {
    public static final int FLAG_NONE = 0;
}
