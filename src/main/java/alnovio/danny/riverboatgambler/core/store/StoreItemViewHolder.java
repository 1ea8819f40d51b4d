/*
 * Holds the views of one chip store row, each looked up once when the holder is built. product is
 * the only field that is not final. StoreClickListener reads it from the holder to decide whether
 * a tap opens promo redemption or starts a purchase.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.R;

public final class StoreItemViewHolder extends RecyclerView.ViewHolder {

    public final View container;

    public final TextView title;
    public final TextView description;
    public final TextView bonusText;

    public final ImageView image;

    public ProductWrapper product;

    public final Button purchaseButton;

    public StoreItemViewHolder(View parent) {
        super(parent);

        container = parent.findViewById(R.id.chipStoreItemContainer);

        title = (TextView) parent.findViewById(R.id.storeItemTitle);
        description = (TextView) parent.findViewById(R.id.storeItemDescription);
        image = (ImageView) parent.findViewById(R.id.storeItemImage);
        purchaseButton = (Button) parent.findViewById(R.id.purchaseButton);
        bonusText = (TextView)parent.findViewById(R.id.bonusOfferText);
    }
}
