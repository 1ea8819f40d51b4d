/*
 * Walks the chip store from its list to delivered purchases, building each next screen from the
 * intent the one before started. openStore is given config pairs, here turning happy hour off.
 * deliver is given an order id, a product id and a count, and the bankroll rises by that package's
 * chips. Each getNextStartedActivity call takes one intent from the queue, so the order of the
 * steps matters.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import alnovio.danny.riverboatgambler.core.store.ChipStoreVC;
import alnovio.danny.riverboatgambler.core.store.DoubleUpBonusVC;
import alnovio.danny.riverboatgambler.core.store.PurchaseConfirmationVC;
import alnovio.danny.riverboatgambler.core.store.StoreItemViewHolder;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import data.tables.DataTable;
import firestore.sync.FirestoreDatabaseManager;
import records.PurchaseRecord;

/**
 * From the menu's store link: the catalog is listed with the store's prices; an unpaid flow
 * credits nothing; a delivered purchase credits its chips, is recorded, and offers the add-on,
 * whose purchase credits it and is confirmed.
 */
public class ChipStorePurchaseTest extends StoreRun {

    @Test
    public void aPurchaseCreditsItsChipsAndOffersTheAddOn() throws Exception {
        // Out of happy hour; on a Wednesday the holiday package heads the list (StoreRulesTest).
        ChipStoreVC store = openStore("happyHourStartHour", "-1", "happyHourEndHour", "-1");
        // On a Wednesday an extra package comes first, so every adapter position shifts by one.
        int top = RiverboatDatabaseHelper.isWednesday() ? 1 : 0;
        BaseApplication.getProfile().bankroll = 1000;

        StoreItemViewHolder first = (StoreItemViewHolder) store.storeList.findViewHolderForAdapterPosition(top);
        assertEquals("Warm-Up Package", first.title.getText().toString());
        assertEquals("$0.99", first.purchaseButton.getText().toString());
        // top + 2 is the third package counted from the top one, the $5.99 package with the add-on
        // offer.
        StoreItemViewHolder medium = (StoreItemViewHolder) store.storeList.findViewHolderForAdapterPosition(top + 2);
        assertEquals("$5.99", medium.purchaseButton.getText().toString());
        assertEquals("with Bonus Add-On Offer!", medium.bonusText.getText().toString());

        // The flow opens; the stand-in store takes no payment, so nothing is credited.
        assertTrue(medium.purchaseButton.isEnabled());
        medium.purchaseButton.performClick();
        idle(1);
        // Starting the flow alone neither credits chips nor starts another screen.
        assertEquals(1000, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        deliver("GPA.1", "com.example.riverboat.chips.4000", 1);
        // 1000 + 4000 from the delivered package.
        assertEquals(5000, BaseApplication.getProfile().bankroll, 0.001);
        // The local purchase records and the user's cloud purchases both carry the delivered order
        // id first.
        ArrayList<PurchaseRecord> records = new DataTable(7).getAll();
        assertEquals("GPA.1", records.get(0).transactionIdentifier);
        assertEquals("GPA.1", FirestoreDatabaseManager.instance.getUserDocument().collection("purchases").get()
                .getResult().getDocuments().get(0).get("transaction_id"));

        // The delivered purchase starts the double-up offer; taking its intent here leaves the
        // queue clear for the confirmation.
        Intent offer = shadowOf(app).getNextStartedActivity();
        DoubleUpBonusVC doubleUp = Robolectric.buildActivity(DoubleUpBonusVC.class, offer).setup().get();
        assertEquals("Special Offer:\nAdd 4,000 more chips\nfor Only $2.99!!!",
                ((TextView) doubleUp.findViewById(R.id.doubleUpOffer)).getText().toString());
        // Called with a null view in place of a tap. Like the first flow, it credits nothing until
        // a delivery arrives, and the offer screen closes.
        doubleUp.purchase(null);
        idle(1);
        assertTrue(doubleUp.isFinishing());
        assertEquals(5000, BaseApplication.getProfile().bankroll, 0.001);

        deliver("GPA.2", "com.example.riverboat.chips.4000.addon", 1);
        // 5000 + 4000 from the add-on.
        assertEquals(9000, BaseApplication.getProfile().bankroll, 0.001);
        PurchaseConfirmationVC confirmation = Robolectric.buildActivity(PurchaseConfirmationVC.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("$4,000 Chips were added\nto your bankroll!",
                ((TextView) confirmation.findViewById(R.id.confirmation)).getText().toString());
        // The records are still there after the add-on's delivery.
        assertFalse(new DataTable(7).getAll().isEmpty());
    }
}
