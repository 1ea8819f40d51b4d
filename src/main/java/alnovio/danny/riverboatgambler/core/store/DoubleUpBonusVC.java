/*
 * Offers a second purchase right after one completes. onCreate reads the purchasedSku extra and
 * takes the first store product that FilterPredicate accepts. It then shows two lines that use
 * that product's chip amount: a confirmation of the chips added and an add-on offer at the add-on
 * listing's price. purchase starts the purchase flow for purchasedSku with the add-on flag set,
 * and then closes the screen.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.core.BaseApplication;
import app.base.FontScaleActivity;
import app.anim.ActivityExtras;

public class DoubleUpBonusVC extends FontScaleActivity {

	public static final int defaultValue = 0;

	public String purchasedSku;
	
	public ProductWrapper offer;
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityExtras.overrideTransition(this,
				0,
				R.anim.flip_horizontal,
				0);

		ActivityExtras.overrideTransition(this,
				1,
				0,
				R.anim.fade_out);

		setContentView(R.layout.view_doubleup_bonus_offer);
		
		purchasedSku = getIntent().getStringExtra("purchasedSku");
		
		// Optional.get throws NoSuchElementException when no product passes the filter, so the
		// product list must hold a match before this screen opens.
		offer = (ProductWrapper)
				BaseApplication.storeManager.products.stream()
					.filter(new FilterPredicate(this, 0))
					.findFirst().get();
		
		
		DecimalFormat formatter = new DecimalFormat("###,###", new DecimalFormatSymbols(Locale.US));
		String formatted = formatter.format((double) offer.localCatalogRef.chipAmount);
		
		TextView confirmationMessage = (TextView)findViewById(R.id.confirmation);
		confirmationMessage.setText("$" + formatted + " Chips were added\nto your bankroll!");

		
		TextView offerMessage = (TextView)findViewById(R.id.doubleUpOffer);
		// GetFormattedPrice(true) reads the add-on listing and returns "" when none is attached,
		// so the price would be left out of the text.
		offerMessage.setText("Special Offer:\nAdd " + formatted + " more chips\n" + 
				"for Only " + offer.GetFormattedPrice(true) + "!!!");
	}

	
	public void purchase (View v) {
		
		BaseApplication.storeManager.launchPurchaseFlow(this, purchasedSku, true);
		
		// The screen closes as soon as the flow is launched; the purchase result is not awaited
		// here.
		finish();
	}

	public void goHome (View v) {
		finish();	
	}


}
