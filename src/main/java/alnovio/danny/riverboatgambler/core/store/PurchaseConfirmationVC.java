/*
 * Confirms a completed purchase. It finds the product that FilterPredicate matches for the
 * purchasedSku extra. For a noadds package it states the number of ad-free hands; for any other
 * package it states the chips added. Both texts use the package's chip amount.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;

import java.text.DecimalFormat;

import app.core.BaseApplication;
import app.base.FontScaleActivity;
import app.anim.ActivityExtras;

public class PurchaseConfirmationVC extends FontScaleActivity {

	public static final int defaultValue = 0;

	public String purchasedSku;
	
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
				R.anim.collapse_vertical);


		setContentView(R.layout.view_purchase_confirmation);
		
		purchasedSku = getIntent().getStringExtra("purchasedSku");
		
		// Optional.get throws when no product matches, so the product list must contain the
		// purchased one before this screen opens.
		ProductWrapper product = (ProductWrapper)
			BaseApplication.storeManager.products.stream()
				.filter(new FilterPredicate(this, 1))
				.findFirst().get();
		
		// No locale is given, so the grouping separator follows the device default: 20000 may show
		// as 20,000 or 20.000.
		DecimalFormat formatter = new DecimalFormat("###,###");
		String formatted = formatter.format((double) product.localCatalogRef.chipAmount);

		if (product.localCatalogRef.productId.contains(".noadds.")) {
			TextView confirmationMessage = (TextView)findViewById(R.id.confirmation);
			confirmationMessage.setText("No ads will be shown for " + formatted + " hands!");
		}
		else
		{			
			TextView confirmationMessage = (TextView)findViewById(R.id.confirmation);
			confirmationMessage.setText("$" + formatted + " Chips were added\nto your bankroll!");
		}
	}

	
	public void goHome (View v) {
		finish();	
	}

}
