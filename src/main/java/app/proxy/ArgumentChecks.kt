/*
 * Collects static helpers for Java callers: argument checks that throw IllegalArgumentException, a
 * Parcel format with null markers, a reflective clone, a card rank label and ad consent checks
 * over IAB TCF strings kept in the default SharedPreferences. The two consent methods read four
 * preference strings and look up position 755 in both vendor strings. They pass those results to
 * hasConsentForPurposes and hasConsentOrInterestForPurposes, which read single characters through
 * isConsentGiven.
 */
package app.proxy

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.preference.PreferenceManager
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object ArgumentChecks {
    @JvmField
    var enabled: Boolean = false

    /**
     * Reads a parcelable written by [writeNullableParcelable], or null if none was written.
     */
    @JvmStatic
    fun <T : Parcelable?> Parcel.readNullableParcelable(creator: Parcelable.Creator<T>): T? =
        if (readInt() != 0) creator.createFromParcel(this) else null

    /**
     * Writes -1 for a null list. Otherwise it writes the size, then each element in
     * writeNullableParcelable's marker format, so a reader can tell a null list from an empty one
     * (size 0).
     */
    @JvmStatic
    fun Parcel.writeParcelableList(elements: List<Parcelable?>?) {
        if (elements == null) {
            writeInt(-1)
            return
        }
        writeInt(elements.size)
        for (i in elements.indices) {
            writeNullableParcelable(elements[i], 0)
        }
    }

    /**
     * Puts an int marker before each value: 1 followed by the object's own data, or just 0 for
     * null. readNullableParcelable reads the same marker first, so the two must stay in step.
     */
    @JvmStatic
    fun Parcel.writeNullableParcelable(parcelable: Parcelable?, flags: Int) {
        if (parcelable != null) {
            writeInt(1)
            parcelable.writeToParcel(this, flags)
        } else {
            writeInt(0)
        }
    }

    /**
     * Needs purpose 1 by consent together with the vendor-755 consent bit, then each of purposes
     * 2, 7, 9 and 10 by consent or legitimate interest. A missing preference reads as an empty
     * string, which fails every check.
     */
    @JvmStatic
    fun hasBasicAdsConsent(context: Context): Boolean {
        val consentString = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            .getString("IABTCF_PurposeConsents", "")

        val vendorString = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            .getString("IABTCF_VendorConsents", "")

        val vendorLIString = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            .getString("IABTCF_VendorLegitimateInterests", "")

        val purposeLIString = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            .getString("IABTCF_PurposeLegitimateInterests", "")

        val hasGoogleVendorConsent = isConsentGiven(755, vendorString)
        val hasGoogleVendorLI = isConsentGiven(755, vendorLIString)

        val purposeConsentIds = arrayListOf(1)
        val purposeLIIds = arrayListOf(2, 7, 9, 10)

        val hasConsent = hasConsentForPurposes(purposeConsentIds, consentString, hasGoogleVendorConsent)

        return hasConsent && hasConsentOrInterestForPurposes(
            purposeLIIds, consentString, purposeLIString, hasGoogleVendorConsent, hasGoogleVendorLI
        )
    }

    @JvmStatic
    fun hasPersonalizedAdsConsent(context: Context): Boolean {
        val consentString = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            .getString("IABTCF_PurposeConsents", "")

        val vendorString = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            .getString("IABTCF_VendorConsents", "")

        val vendorLIString = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            .getString("IABTCF_VendorLegitimateInterests", "")

        val purposeLIString = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            .getString("IABTCF_PurposeLegitimateInterests", "")

        val hasGoogleVendorConsent = isConsentGiven(755, vendorString)
        val hasGoogleVendorLI = isConsentGiven(755, vendorLIString)

        val purposeConsentIds = arrayListOf(1, 3, 4)
        val purposeLIIds = arrayListOf(2, 7, 9, 10)

        val hasConsent = hasConsentForPurposes(purposeConsentIds, consentString, hasGoogleVendorConsent)

        // Same as the basic check, except that purposes 1, 3 and 4 all need explicit
        // consent here.
        return hasConsent && hasConsentOrInterestForPurposes(
            purposeLIIds, consentString, purposeLIString, hasGoogleVendorConsent, hasGoogleVendorLI
        )
    }


    /**
     * Returns null when no handler is given. Otherwise it returns a dynamic proxy that implements
     * only type and is defined with this object's class loader, so type must be an interface
     * visible to that loader.
     */
    @JvmStatic
    fun <T : Any?> newProxy(type: Class<T>, h: InvocationHandler?): T? {
        if (h == null) return null
        return type.cast(Proxy.newProxyInstance(ArgumentChecks::class.java.classLoader, arrayOf(type), h))
    }

    @JvmStatic
    fun require(message: String, value: Boolean) {
        if (!value) {
            throw IllegalArgumentException(message)
        }
    }

    @JvmStatic
    fun checkNotNull(argument: Any?, name: String) {
        if (argument == null) {
            throw IllegalArgumentException("$name may not be null")
        }
    }

    @JvmStatic
    fun checkNotNegative(i: Int, name: String) {
        if (i < 0) throw IllegalArgumentException("$name may not be negative")
    }

    @JvmStatic
    fun checkPositive(i: Int, name: String) {
        if (i <= 0) throw IllegalArgumentException("$name may not be negative or zero")
    }

    @JvmStatic
    @Throws(CloneNotSupportedException::class)
    fun reflectiveClone(obj: Any?): Any? {
        // 0. Sanity check
        if (obj == null) return null

        // 1. Only Cloneable objects can be cloned
        if (obj !is Cloneable) {
            throw CloneNotSupportedException()
        }

        // 2. Resolve and invoke actual method with similar logic as JVM invokevirtual
        val cloneMethod: Method = try {
            // getMethod finds only public methods, so an object whose class keeps Object's
            // protected clone ends in NoSuchMethodError rather than CloneNotSupportedException.
            obj::class.java.getMethod("clone")
        } catch (e: NoSuchMethodException) {
            throw NoSuchMethodError(e.message)
        }
        try {
            return cloneMethod.invoke(obj)
        } catch (e: InvocationTargetException) {
            // 3. Propagate CloneNotSupportedException as-is
            (e.cause as? CloneNotSupportedException)?.let { throw it }
            // Any other exception thrown inside clone is wrapped in an Error that keeps the
            // original as its cause.
            throw Error("Unexpected exception", e.cause)
        } catch (e: IllegalAccessException) {
            throw IllegalAccessError(e.message)
        }
    }

    /**
     * Names 11 to 14 as Jack, Queen, King and Ace. Any other value becomes its decimal text, so 7
     * gives "7".
     */
    @JvmStatic
    fun cardRankName(rank: Int) = when (rank) {
        11 -> "Jack"
        12 -> "Queen"
        13 -> "King"
        14 -> "Ace"
        else -> "" + rank
    }

    /**
     * Purpose ids are 1-based positions in a string of '0' and '1' characters. With "1011", id 3
     * reads index 2 and gives true, while id 5 is past the length and gives false. A null string
     * gives false.
     */
    @JvmStatic
    fun isConsentGiven(purposeId: Int, purposeString: String?): Boolean =
        (purposeString?.let { it.length >= purposeId  && it[purposeId - 1] == '1' } ?: false)

    /**
     * Every listed purpose must have its bit set, and only then does the vendor flag decide the
     * result; an empty list returns vendorConsent alone. The first missing purpose is logged and
     * ends the loop.
     */
    @JvmStatic
    fun hasConsentForPurposes(purposeIds: ArrayList<Int>, purposeString: String?, vendorConsent: Boolean): Boolean{
        for (id in purposeIds){
            if(!isConsentGiven(id, purposeString)){
                Log.e("GDPR", "hasConsentFor: denied for purpose #$id")
                return false
            }
        }
        return vendorConsent
    }

    /**
     * Each purpose can pass either way: its interest bit together with vendorLI, or its consent
     * bit together with vendorConsent. With interest "0100000000", consent "" and vendorLI true,
     * purpose 2 passes, but purpose 7 fails and the method returns false.
     */
    @JvmStatic
    fun hasConsentOrInterestForPurposes(
        purposeIds: ArrayList<Int>, consentString: String?,
        interestString: String?, vendorConsent: Boolean, vendorLI: Boolean): Boolean{
        for (id in purposeIds){
            if(!(isConsentGiven(id, interestString) && vendorLI)
                && !(isConsentGiven(id, consentString) && vendorConsent)){
                Log.e("GDPR", "hasConsentOrLegitimateInterestFor: denied for #$id")
                return false
            }
        }
        return true
    }
}
