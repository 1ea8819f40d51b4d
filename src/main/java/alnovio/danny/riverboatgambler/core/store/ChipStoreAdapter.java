/*
 * Feeds the chip store RecyclerView: each row inflates chipstore_item into a StoreItemViewHolder,
 * and binding fills that holder from the ProductWrapper at the same position in items. Binding
 * picks the price text and the purchase button state from four checks: whether the wrapper has a
 * store reference, whether IntegrityChecker passes, whether the ad tracker is connected, and the
 * chipStoreIsOpen remote flag. It then attaches a StoreClickListener that holds both the adapter
 * and the holder. The adapter sends no change notifications itself when items is replaced or
 * edited.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

import app.core.BaseApplication;

import money.MoneyFormat;

import integrity.IntegrityChecker;

public final class ChipStoreAdapter extends RecyclerView.Adapter
{
    /**
     * Backing list; its order is the row order, and getItemCount reads its size directly.
     */
    public ArrayList<ProductWrapper> items = new ArrayList<>();
    public final ChipStoreVC storeScreen;

    public ChipStoreAdapter(ChipStoreVC storeScreen) {
        this.storeScreen = storeScreen;
    }

    public final int getItemCount()
    {
        return this.items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        StoreItemViewHolder itemHolder = (StoreItemViewHolder)holder;
        ProductWrapper wrapper = this.items.get(position);
        
        TextView titleField = itemHolder.title;
        Button purchaseButton = itemHolder.purchaseButton;
        
        // Set title and description
        titleField.setText(wrapper.localCatalogRef.title);
        TextView descriptionField = itemHolder.description;
        descriptionField.setText(wrapper.localCatalogRef.description);
        
        // Set image resource
        itemHolder.image.setImageResource(wrapper.ChipStoreImageResourceIndex);
        // Stores the wrapper on the holder, which the StoreClickListener built below receives.
        itemHolder.product = wrapper;
        
        // Set bonus text
        TextView bonusTextField = itemHolder.bonusText;
        String bonusText = ProductWrapper.getBonusOfferText(wrapper.localCatalogRef.productId);
        bonusTextField.setText(bonusText);

        // Handle pricing logic
        String priceDisplayText;
        Object storeRef = wrapper.GetStoreRef();
        // Live store pricing is used only when the wrapper has a store reference and the integrity
        // check passes; otherwise the row shows the local catalog price with a disabled gray
        // button.
        if (storeRef != null && IntegrityChecker.passesChecks())
        {
            String sku = wrapper.localCatalogRef.productId;
            // Any SKU containing promo shows Free instead of a price, in both branches.
            if (!sku.contains("promo"))
            {
                priceDisplayText = wrapper.GetFormattedPrice(false);
            }
            else
            {
                priceDisplayText = "Free";
            }

            // The button is enabled only when the ad tracker is connected and the remote
            // chipStoreIsOpen flag is true.
            boolean isEnabled = BaseApplication.adTracker.connected
                    && FirebaseRemoteConfig.getInstance().getBoolean("chipStoreIsOpen");

            purchaseButton.setEnabled(isEnabled);
            
            int backgroundResId = R.drawable.border_rounded_gray;
            if (isEnabled)
            {
                backgroundResId = R.drawable.chip_store_purchase_button_background;
            }
            purchaseButton.setBackgroundResource(backgroundResId);
            
            float buttonAlpha = isEnabled ? 0.75f : 1.0f;
            purchaseButton.setAlpha(buttonAlpha);
        }
        else
        {
            String sku = wrapper.localCatalogRef.productId;
            if (!sku.contains("promo"))
            {
                priceDisplayText = MoneyFormat.format(wrapper.localCatalogRef.price, 2);
            }
            else
            {
                priceDisplayText = "Free";
            }
            purchaseButton.setEnabled(false);
            purchaseButton.setBackgroundResource(R.drawable.border_rounded_gray);
            purchaseButton.setAlpha(1.0f);
        }

        // Check if chip store is open
        boolean chipStoreIsOpen = FirebaseRemoteConfig.getInstance().getBoolean("chipStoreIsOpen");
        if (!chipStoreIsOpen)
        {
            purchaseButton.setEnabled(false);
            purchaseButton.setBackgroundResource(R.drawable.border_rounded_gray);
            purchaseButton.setAlpha(1.0f);
        }
        
        // Set button text
        String formattedPrice = priceDisplayText;
        // Adds the missing leading zero to one price string: $.99 becomes $0.99, and every other
        // text is shown unchanged.
        if (priceDisplayText.equals("$.99"))
        {
            formattedPrice = "$0.99";
        }
        purchaseButton.setText(formattedPrice);

        // Set click listener
        StoreClickListener listener = new StoreClickListener(0, this, itemHolder);
        purchaseButton.setOnClickListener(listener);
        
        int containerBackgroundId = R.drawable.border_rounded_gold;
        itemHolder.container.setBackgroundResource(containerBackgroundId);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = R.layout.chipstore_item;
        View itemView = inflater.inflate(layoutId, parent, false);
        
        StoreItemViewHolder viewHolder = new StoreItemViewHolder(itemView);
        return viewHolder;
    }
}
