/*
 * Pairs one local chip package with its store listing and an optional add-on listing, and holds
 * static lookups keyed by product id. The constructor picks the row image once, so later changes
 * to the package do not update it. Listings are stored as Object and are read back only when they
 * are ProductDetails. In every other case the price and id getters return an empty string. A
 * static initializer looks up today's holiday once and keeps its amount as the image for holiday
 * packages.
 */
package alnovio.danny.riverboatgambler.core.store;

import androidx.annotation.Keep;

import alnovio.danny.riverboatgambler.R;

import v6.ProductDetails;
import app.display.RiverboatDatabaseHelper;

import java.time.LocalDate;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs a chip package from the local catalog with its store listing
 * and the listing of its add-on offer.
 */
@Keep
public class ProductWrapper {

	/**
	 * Drawable id chosen by setImageIndex; it is 0 when no rule matches.
	 */
	public int ChipStoreImageResourceIndex;

	public ChipPackage localCatalogRef;

	/**
	 * Null until a store listing is attached.
	 */
	private Object storeRef;

	/**
	 * Add-on listing, read by the isAddOn=true branches of the getters. It stays null until
	 * SetAddOnStoreRef is called.
	 */
	private Object addOnStoreRef;

	// image resource for the current holiday offer, if any
	static int holidayImageIndex;

	static {
	    // This runs once per class load, so a date change while the app stays loaded does not pick
	    // a new holiday. With no holiday the index stays 0.
	    Optional holiday = RiverboatDatabaseHelper.findHoliday(LocalDate.now());
        if (holiday.isPresent()) {
            holidayImageIndex = ((OfferSchedule) holiday.get()).amount;
        }
    }

    public ProductWrapper (ChipPackage net) {
		// The store listing is left null, so GetFormattedPrice and GetProductID return "" until
		// SetStoreRef attaches one.
		this(net, null);
	}

    public ProductWrapper (ChipPackage localCatalog, ProductDetails skuDetails) {
		localCatalogRef = localCatalog;
		storeRef = skuDetails;

		ChipStoreImageResourceIndex = setImageIndex(this);
	}

	/**
	 * Only full product ids match. For chips ids the value is built from minutes: chips.20000
	 * gives 60*24*3 = 4320, and the holiday and chips.4000 ids share 1440. Each noadds id returns
	 * the number in its id, and any other id returns 0.
	 */
	public static long getAdFreeIntervalMinutes (@NotNull String productId) {

		switch (productId) {

			case "com.example.riverboat.chips.20000":
				return 60 * 24 * 3;
			case "com.example.riverboat.chips.45000":
				return 60 * 24 * 7;
			case "com.example.riverboat.chips.holiday":
			case "com.example.riverboat.chips.4000":
				return 60 * 24;
			case "com.example.riverboat.chips.1200":
				return 60 * 8;
			case "com.example.riverboat.chips.8000":
				return 60 * 24 * 2;
			case "com.example.riverboat.chips.120000":
				return 60 * 24 * 30;
			case "com.example.riverboat.chips.500":
				return 60 * 3;
			case "com.example.riverboat.noadds.1000":
				return 1000;
			case "com.example.riverboat.noadds.1500":
				return 1500;
			case "com.example.riverboat.noadds.2500":
				return 2500;
			case "com.example.riverboat.noadds.500":
				return 500;
			default:
				return 0;
		}
	}

	/**
	 * Only five chip package ids get the add-on line. Every other id, including the holiday, 1200
	 * and 500 packages, gets an empty string.
	 */
	@NotNull public static String getBonusOfferText (@NotNull String productId) {

		switch (productId) {

			case "com.example.riverboat.chips.20000":
			case "com.example.riverboat.chips.45000":
			case "com.example.riverboat.chips.4000":
			case "com.example.riverboat.chips.8000":
			case "com.example.riverboat.chips.120000":
				return "with Bonus Add-On Offer!";
			default:
				return "";
		}
	}

	/**
	 * Order matters: the noadds and promo checks run before the chip amount, so a promo package
	 * worth 500 chips still gets the promo image. A holiday id reaches the holiday image only when
	 * its chip amount is not one of the listed sizes.
	 */
	public static int setImageIndex (@NotNull ProductWrapper item) {
		if (item.localCatalogRef.productId.contains(".noadds."))
			return R.drawable.no_ads_purchase;

		if (item.localCatalogRef.productId.contains("promo"))
			return R.drawable.promo2;

		switch (item.localCatalogRef.chipAmount) {
		
		case 45000:
			return R.drawable.chipstore_45000;
		case 20000:
			return R.drawable.chipstore_20000;
		case 8000:
			return R.drawable.chipstore_8000;
		case 4000:
			return R.drawable.chipstore_4000;
		case 1200:
			return R.drawable.chipstore_1200;
		case 500:
			return R.drawable.chipstore_500;
		case 120000:
			return R.drawable.chipstore_120000;
		
		default:
			if (item.localCatalogRef.productId.contains("holiday"))
				return holidayImageIndex;
			else
				return 0;
		}
	}

	public Object GetStoreRef () {
		return storeRef;
	}

	public Object GetAddOnStoreRef () {
		return addOnStoreRef;
	}

	public void SetStoreRef (Object ref) {
		storeRef = ref;
	}

	public void SetAddOnStoreRef (Object ref) {
		addOnStoreRef = ref;
	}

	/**
	 * Returns "" when the chosen listing is null or not a ProductDetails, so callers never
	 * get null.
	 */
	public String GetFormattedPrice (boolean isAddOn) {

		if (isAddOn) {
			if (addOnStoreRef != null) {
			    if (addOnStoreRef instanceof ProductDetails) {
                    ProductDetails details = (ProductDetails) addOnStoreRef;
                    return details.offerDetails().formattedPrice;
                } else {
			        return "";
                }
			} else
				return "";
		} else {
			if (storeRef != null) {
                if (storeRef instanceof  ProductDetails) {
                    ProductDetails details = (ProductDetails) storeRef;
                    return details.offerDetails().formattedPrice;
                } else {
                    return "";
                }
			} else
				return "";
		}
	}

	/**
	 * This uses the same null and type checks as GetFormattedPrice. The id comes from the store
	 * listing, not from localCatalogRef, so it is "" until a listing is attached.
	 */
	public String GetProductID (boolean isAddOn) {

		if (isAddOn) {
			if (addOnStoreRef != null) {
				if (addOnStoreRef instanceof ProductDetails) {
					ProductDetails details = (ProductDetails) addOnStoreRef;
					return details.productId;
				} else {
					return "";
				}
			} else
				return "";
		} else {
			if (storeRef != null) {
				if (storeRef instanceof  ProductDetails) {
					ProductDetails details = (ProductDetails) storeRef;
					return details.productId;
				} else {
					return "";
				}
			} else
				return "";
		}
	}
}
