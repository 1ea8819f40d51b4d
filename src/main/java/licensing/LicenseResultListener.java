/*
 * Binder callback interface delivering a license check result code and two strings.
 */
package licensing;

import android.os.IInterface;

public interface LicenseResultListener extends IInterface {
    void onLicenseResult(int code, String data, String extra);
}
