/*
 * Lets the player move money between the table bankroll and a side wallet in a landscape layout,
 * using a custom number keypad. onCreate reads the profile bankroll, the wallet balance and the
 * amount the wager engine reports as in play, and fixes totalFunds as the sum the two sides share.
 * Every keypad event reaches onDeal, which reparses the field, rounds it to a quarter and
 * recomputes the wallet side. One event commits the split to the profile and closes the screen,
 * another fills in every available dollar.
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

public class CasinoWalletLandscapeVC extends FontScaleActivity implements CardDealListener, StateListener {
   public EditText amountField;
   public TextView bankrollLabel;
   public TextView inWalletLabel;
   /**
    * Profile bankroll at open, kept unchanged so the commit can compute how much moved.
    */
   public double bankroll = 0.0;
   public double inWalletAmount = 0.0;
   public double enteredAmount = 0.0;
   public double totalFunds = 0.0;
   /**
    * Amount already in play; kept out of the enterable amount but added back when the change is
    * computed.
    */
   public double pendingDeduction = 0;

   public final void updateInWalletText() {
      String inWallet = MoneyFormat.currency(this.inWalletAmount, 2);
      // Forces the label for a zero balance; -0.0 compares equal to 0.0, so it is caught too.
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
         // A blank field parses as 0.0, so clearing the entry puts everything in the wallet.
         amount = ".00";
      }
      try {
         double parsedAmount = Double.parseDouble(amount);
         // An entry above totalFunds only gets the error style and still returns true, leaving
         // enteredAmount and inWalletAmount at their last accepted values.
         if (parsedAmount <= this.totalFunds) {
            this.amountField.setTextAppearance(R.style.RBGTheme_CasinoWalletEntry);
            // Round to the nearest 0.25, capped at totalFunds.
            double roundedAmount = Math.min(Math.round(parsedAmount * 4) / 4.0, this.totalFunds);
            // With totalFunds 10.20 and an entry of 10.20, 40.8 rounds to 41 and 10.25 is capped
            // back to 10.20; an entry of 12.13 with more funds gives 48.52, then 49, then 12.25.
            this.enteredAmount = roundedAmount;
            this.inWalletAmount = totalFunds - enteredAmount;
         } else {
            this.amountField.setTextAppearance(R.style.RBGTheme_CasinoWalletEntry_Error);
         }
         return true;
      }
      catch (Exception e) {
         // Text that is not a number makes the callers skip the field and label update.
         return false;
      }
   }

   @Override
   public final void onDeal(CountEvent event) {
      // Each event first clears any error style; the parse below sets it again if the entry is too
      // large.
      this.amountField.setTextAppearance(R.style.RBGTheme_CasinoWalletEntry);
      switch (CardIndex.ordinalOf(event.count)) {

         case 12: {
            // Commits the split: the field is rewritten in the formatter's form, and the profile
            // changes only when the amount differs from what the screen opened with.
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
                  // With bankroll 100, 20 in play and a wallet of 50, the field opens at 80 and
                  // totalFunds is 130; entering 60 gives 60 - 100 + 20 = -20 and a wallet of 70,
                  // while leaving 80 gives 0 and nothing is saved.
                  if (fundsInUse != 0) {
                     double amt = this.inWalletAmount;
                     BaseApplication.getProfile().walletBalance = amt;
                     gameStore.primaryHand.settle(fundsInUse, this.pendingDeduction);
                     // save runs after both the wallet write and the settle call.
                     BaseApplication.getProfile().save();
                  }
               }
               // The screen closes whenever the parse succeeds, even with no game store or no
               // change.
               this.finish();
            }
            break;
         }
         case 13: {
            String totalBankrollStr = MoneyFormat.amount(this.totalFunds);
            // Puts all of totalFunds in the field before parsing; quarter rounding can still leave
            // a remainder, so a total of 10.10 becomes 10.00 and keeps 0.10 in the wallet.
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
            // Any other event just reparses, keeping the wallet label in step with the typed
            // amount.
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
      // The error style is set here and cleared by the next onDeal call.
      this.amountField.setTextAppearance(R.style.RBGTheme_CasinoWalletEntry_Error);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      TableActivity.applyFullScreen(this);
      // 6 is the Android constant for sensor landscape, which holds this screen to either
      // landscape side.
      this.setRequestedOrientation(6);
      ActivityExtras.overrideTransition(this, 0, R.anim.flip_vertical, 0);
      ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);
      setContentView(R.layout.view_casino_wallet_landscape);
      BaseGame gameStore = BaseApplication.prefsStore;
      // Without a game store or wager engine there is nothing to move money against, so the screen
      // closes before any view is looked up.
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
      // totalFunds is fixed here; every later parse splits this same total.
      this.totalFunds = this.enteredAmount + this.inWalletAmount;
      String bankrollStr = "Total Bankroll: " + MoneyFormat.currency(this.totalFunds, 2);
      this.bankrollLabel.setText(bankrollStr);
      this.amountField.setSelectAllOnFocus(false);
      this.amountField.setShowSoftInputOnFocus(false);
      NumberKeyPad keyboard = (NumberKeyPad)findViewById(R.id.keyboard);
      keyboard.attach(this, this.amountField);
      // The extra button is labelled and shown only when AppConfig.isBlank reports the label as
      // not blank.
      if (!AppConfig.isBlank("All In")) {
         keyboard.specialButton.setText("All In");
         keyboard.specialButton.setVisibility(View.VISIBLE);
      }
      // Apply a cap to the value that can be entered in the wallet.
      if (!(this.totalFunds <= 0)) {
         keyboard.maxValue = this.totalFunds;
         keyboard.limitEnabled = true;
      }
      int mode = 1;
      this.amountField.setCustomSelectionActionModeCallback(new ActionModeCallback(mode));
      String totalBankrollStr = MoneyFormat.amount(this.enteredAmount);
      this.amountField.setText(totalBankrollStr);
      this.updateInWalletText();
      // Focus and selection come after setText, so the selection covers the prefilled amount.
      this.amountField.requestFocus();
      this.amountField.selectAll();
   }
}
