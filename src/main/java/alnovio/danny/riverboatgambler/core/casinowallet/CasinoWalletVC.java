/*
 * Moves money between the table bankroll and a side wallet through a custom number keypad, without
 * forcing a screen orientation. onCreate takes the profile bankroll, the wallet balance and the
 * engine's in-play total, and fixes totalFunds as their shared sum. onDeal handles every keypad
 * event by reparsing the field, rounding to a quarter and updating the wallet label. One event
 * writes the split to the profile and finishes, another fills the field with the whole total.
 */
package alnovio.danny.riverboatgambler.core.casinowallet;

import text.Strings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.NumberKeyPad;

import app.anim.ActivityExtras;
import app.base.FontScaleActivity;
import app.base.TableActivity;
import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.games.callbacks.ActionModeCallback;
import app.state.CardDealListener;
import app.state.StateListener;
import app.state.CountEvent;

import app.core.BaseApplication;

import util.CardIndex;

import money.MoneyFormat;

public class CasinoWalletVC extends FontScaleActivity implements CardDealListener, StateListener {
   public EditText amountField;
   public TextView bankrollLabel;
   public TextView inWalletLabel;
   /**
    * Bankroll read at open and never changed, so the commit can measure the difference.
    */
   public double bankroll = 0.0;
   public double inWalletAmount = 0.0;
   public double enteredAmount = 0.0;
   public double totalFunds = 0.0;
   /**
    * In-play amount from the wager engine; excluded from the starting entry, added back at commit.
    */
   public double pendingDeduction = 0;

   public final void updateInWalletText() {
      String inWallet = MoneyFormat.currency(this.inWalletAmount, 2);
      // A zero wallet always shows this fixed text, -0.0 included since it equals 0.0.
      if (this.inWalletAmount == 0.0) {
         inWallet = "$0.00";
      }
      String label = Strings.concat("In My Wallet: ", inWallet);
      this.inWalletLabel.setText(label);
   }

   public final boolean parseEnteredAmount() {
      String amount = this.amountField.getText().toString();
      boolean isEntryBlank = TextUtils.isEmpty(amount);
      if (isEntryBlank == true) {
         // Blank parses as 0.0, which moves every dollar to the wallet.
         amount = ".00";
      }
      try {
         double parsedAmount = Double.parseDouble(amount);
         // Too-large entries keep the last accepted split and only get the error style, yet still
         // count as parsed.
         if (parsedAmount <= this.totalFunds) {
            this.amountField.setTextAppearance(R.style.RBGTheme_CasinoWalletEntry);
            // Round to the nearest 0.25, capped at totalFunds.
            double roundedAmount = Math.min(Math.round(parsedAmount * 4) / 4.0, this.totalFunds);
            // Example: totalFunds 10.20 and entry 10.20 give 40.8, rounded to 41, so 10.25, capped
            // to 10.20; entry 3.10 gives 12.4, then 12, so 3.00.
            this.enteredAmount = roundedAmount;
            this.inWalletAmount = totalFunds - enteredAmount;
         } else {
            this.amountField.setTextAppearance(R.style.RBGTheme_CasinoWalletEntry_Error);
         }
         return true;
      }
      catch (Exception e) {
         // A failed parse leaves the field and labels untouched.
         return false;
      }
   }

   @Override
   public final void onDeal(CountEvent event) {
      // Clears any earlier error style; parsing reapplies it for an entry over the total.
      this.amountField.setTextAppearance(R.style.RBGTheme_CasinoWalletEntry);
      switch (CardIndex.ordinalOf(event.count)) {

         case 12: {
            // Commit path: normalise the field text, then touch the profile only if the amount
            // moved.
            boolean didParse = this.parseEnteredAmount();
            if (didParse == true) {
               String enteredSumOfCountingChips;
               enteredSumOfCountingChips = MoneyFormat.amount(enteredAmount);
               this.amountField.setText(enteredSumOfCountingChips);
               this.updateInWalletText();
               BaseGame gameStore = BaseApplication.prefsStore;
               if (gameStore != null) {
                  // Change from the starting bankroll, plus the amount already in play.
                  double fundsInUse = enteredAmount - bankroll;
                  fundsInUse += this.pendingDeduction;
                  // Example: bankroll 100, 20 in play, wallet 50 open the field at 80 with a total
                  // of 130; entering 60 gives -20 and a wallet of 70, and entering 80 gives 0, so
                  // nothing is written.
                  if (fundsInUse != 0) {
                     double amt = this.inWalletAmount;
                     BaseApplication.getProfile().walletBalance = amt;
                     gameStore.primaryHand.settle(fundsInUse, this.pendingDeduction);
                     // The profile is saved last, after the wallet balance write and the settle
                     // call.
                     BaseApplication.getProfile().save();
                  }
               }
               // Reached after any successful parse, with or without a game store or a change.
               this.finish();
            }
            break;
         }
         case 13: {
            // Loads the full total, then parses it, so rounding may still leave a few cents in the
            // wallet.
            String totalBankrollStr = MoneyFormat.amount(this.totalFunds);
            this.amountField.setText(totalBankrollStr);
            boolean didParse = this.parseEnteredAmount();
            if (didParse == true) {
               String enteredSumOfBetCountingChips = MoneyFormat.amount(this.enteredAmount);
               this.amountField.setText(enteredSumOfBetCountingChips);
               this.updateInWalletText();
            }
            break;
         }
         default: {
            // Other events only reparse and refresh the wallet label.
            boolean didParse = this.parseEnteredAmount();
            if (didParse == true) {
               this.updateInWalletText();
            }
            break;
         }
      }
   }

   @Override
   public final void onStateChanged() {
      // Error style until the next onDeal call clears it.
      this.amountField.setTextAppearance(R.style.RBGTheme_CasinoWalletEntry_Error);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      TableActivity.applyFullScreen(this);
      ActivityExtras.overrideTransition(this, 0, R.anim.flip_vertical, 0);
      ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);
      setContentView(R.layout.view_casino_wallet);
      BaseGame gameStore = BaseApplication.prefsStore;
      // No game store or wager engine means nothing to transfer against, so the activity finishes
      // before touching any view.
      if (gameStore == null) {
         this.finish();
         return;
      }
      WagerEngine gameLogic = gameStore.gameLogic;
      if (gameLogic == null) {
         this.finish();
         return;
      }

      this.pendingDeduction = gameLogic.getActiveTotal();
      this.bankrollLabel = (TextView)findViewById(R.id.totalBankroll);
      this.inWalletLabel = (TextView)findViewById(R.id.inWalletAmount);
      this.amountField = (EditText)findViewById(R.id.walletAmountEntryField);
      this.bankroll = BaseApplication.getProfile().bankroll;
      this.enteredAmount = BaseApplication.getProfile().bankroll - pendingDeduction;
      this.inWalletAmount = BaseApplication.getProfile().walletBalance;
      // Every later parse splits this same fixed total.
      this.totalFunds = this.enteredAmount + this.inWalletAmount;
      String bankrollStr = "Total Bankroll: " + MoneyFormat.currency(this.totalFunds, 2);
      this.bankrollLabel.setText(bankrollStr);
      this.amountField.setSelectAllOnFocus(false);
      this.amountField.setShowSoftInputOnFocus(false);
      NumberKeyPad keyboard = (NumberKeyPad)findViewById(R.id.keyboard);
      keyboard.attach(this, this.amountField);
      // The extra button appears only when AppConfig.isBlank says the label is not blank.
      if (!AppConfig.isBlank("All In")) {
         keyboard.specialButton.setText("All In");
         keyboard.specialButton.setVisibility(View.VISIBLE);
      }
      // Apply a cap to the value that can be entered in the wallet.
      if (!(this.totalFunds <= 0)) {
         keyboard.maxValue = this.totalFunds;
         keyboard.limitEnabled = true;
      }
      int mode = 2;
      this.amountField.setCustomSelectionActionModeCallback(new ActionModeCallback(mode));
      String totalBankrollStr = MoneyFormat.amount(this.enteredAmount);
      this.amountField.setText(totalBankrollStr);
      this.updateInWalletText();
      // Selecting after setText makes the selection cover the prefilled amount.
      this.amountField.requestFocus();
      this.amountField.selectAll();
   }
}
