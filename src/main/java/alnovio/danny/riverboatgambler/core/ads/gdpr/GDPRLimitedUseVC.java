/*
 * Shows a full-screen notice about consent to ad data use, choosing one of four messages from a
 * stored launch count, a pre-consent flag passed in the intent and a summed purchase total.
 * onCreate first settles consentStage and remainingLaunches. It then builds the header and body
 * text, picks a background drawable for that stage, and only then pushes the background and text
 * into the views. The close handler returns a result code and finishes. The reset handler clears
 * the consent state held by Google's User Messaging Platform and confirms this with a dialog.
 */
package alnovio.danny.riverboatgambler.core.ads.gdpr;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;

import app.anim.ActivityExtras;
import app.anim.MessageDialog;
import app.base.FontScaleActivity;
import app.casino.game.DoubleExtractor;
import app.display.RiverboatDatabaseHelper;
import callbacks.ConsumeListener;
import app.proto2.Prefs;

import com.google.android.ump.UserMessagingPlatform;

import java.util.List;

import text.Strings;

import util.CardIndex;

import data.tables.DataTable;

public class GDPRLimitedUseVC extends FontScaleActivity {
   public static final int UNSET_STATE = 0;
   /**
    * Set to 1 by the constructor; onCreate replaces it before the switch reads it.
    */
   public int consentStage;
   /**
    * Launches left in evaluation mode; only the evaluation stage recomputes it as 5 minus the
    * stored count, the other stages leave the raw difference.
    */
   public int remainingLaunches;
   public boolean isPreConsentForm;
   /**
    * Drawable applied to the root layout at the end of onCreate; every switch case overwrites it.
    */
   public int backgroundRes;

   public GDPRLimitedUseVC() {
      this.consentStage = GDPRLimitedUseVC.this.UNSET_STATE + 1;
      this.remainingLaunches = 0;
      this.isPreConsentForm = false;
      this.backgroundRes = R.drawable.gradient_background_rbggreen_to_black;
   }

   public void onClose(View view) {
      // Returns result code 1004 to the caller with no data intent, then closes.
      GDPRLimitedUseVC.this.setResult(1004, null);
      GDPRLimitedUseVC.this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityExtras.overrideTransition(GDPRLimitedUseVC.this, 0, R.anim.flip_horizontal, UNSET_STATE);
      ActivityExtras.overrideTransition(GDPRLimitedUseVC.this, 1, UNSET_STATE, R.anim.collapse_horizontal);
      GDPRLimitedUseVC.this.setContentView(R.layout.view_gdpr_limited_use);
      // The intent extra is used when present; otherwise the field's default of false stays.
      GDPRLimitedUseVC.this.isPreConsentForm = GDPRLimitedUseVC.this.getIntent().getBooleanExtra("isGDPRPreConsentForm", GDPRLimitedUseVC.this.isPreConsentForm);
      int totalLaunchCount = Prefs.getInt("gdprLaunchCount");
      int validLaunches = 5;
      // Still inside evaluation, this difference is zero or negative: a stored count of 3 gives 3
      // - 5 = -2.
      GDPRLimitedUseVC.this.remainingLaunches = totalLaunchCount - validLaunches;
      // Stage 4: pre-consent notice; 1: evaluation mode; 2 and 3: evaluation expired without / with purchases.
      if (GDPRLimitedUseVC.this.isPreConsentForm == true) {
         GDPRLimitedUseVC.this.consentStage = GDPRLimitedUseVC.UNSET_STATE + 4;
      } else
         if (GDPRLimitedUseVC.this.remainingLaunches <= GDPRLimitedUseVC.UNSET_STATE) {
            GDPRLimitedUseVC.this.consentStage = GDPRLimitedUseVC.UNSET_STATE + 1;
            GDPRLimitedUseVC.this.remainingLaunches = validLaunches - Prefs.getInt("gdprLaunchCount");
         } else {
            boolean dataSetIsLoaded = RiverboatDatabaseHelper.dataLoaded;
            DataTable purchaseData = new DataTable(7);
            List rows = purchaseData.getRows();
            // Sums the value DoubleExtractor pulls from each row of the table; an empty table sums
            // to 0.0.
            double chipPurchases = rows.stream().mapToDouble(new DoubleExtractor(14)).sum();
            // Only an exact zero total counts as no purchases; any other total, a negative one
            // included, selects stage 3.
            if (chipPurchases == GDPRLimitedUseVC.UNSET_STATE) {
               GDPRLimitedUseVC.this.consentStage = GDPRLimitedUseVC.UNSET_STATE + 2;
            } else {
               GDPRLimitedUseVC.this.consentStage = GDPRLimitedUseVC.UNSET_STATE + 3;
            }
         }
      // addCallback ties the listener to this activity's lifecycle, so it is dropped when the
      // activity is destroyed.
      GDPRLimitedUseVC.this.getOnBackPressedDispatcher().addCallback(GDPRLimitedUseVC.this, new ConsumeListener(1 != 0, 3));
      StringBuilder bodyBuilder = new StringBuilder();
      StringBuilder headerBuilder = new StringBuilder();
      // The default phrase covers zero or fewer launches left; with 2 left the count is wrapped by
      // the two fixed phrase pieces, and exactly 1 gets its own singular wording.
      String currentRemainingPhrase = "This is your final opportunity to use Riverboat Gambler in Evaluation Mode.";
      if (GDPRLimitedUseVC.this.remainingLaunches > 1) {
         currentRemainingPhrase = Strings.surround(GDPRLimitedUseVC.this.remainingLaunches, "You will be able to use Riverboat Gambler ", " more time(s) in Evaluation Mode.");
      } else if (GDPRLimitedUseVC.this.remainingLaunches == 1) {
         currentRemainingPhrase = "You will be able to use Riverboat Gambler 1 more time in Evaluation Mode.";
      }
      // The case bodies follow the stage comment above in order: evaluation notice, expired
      // without purchases, expired with purchases, pre-consent notice.
      switch (CardIndex.ordinalOf(GDPRLimitedUseVC.this.consentStage)) {
         case 0: {
            headerBuilder.append("Evaluation Mode Only");
            GDPRLimitedUseVC.this.backgroundRes = R.drawable.gradient_background_rbggreen_to_black;
            String casinoAppInfo = "As an ad-supported app, the ability to generate revenue by showing very infrequent ads is critical to my livelihood.\n\nPlease reconsider consenting to the data use terms in order to allow ads to be shown.\n\nThe information that is referred to in the guidance is not personally identifiable data. It is data, generally stored as cookies, that is used to personalize your ads and assist the advertisers in evaluating and improving their products.\n\nI'm not a fan of ads, either, but they do help to pay the bills!\n\n";
            String secondBodyText = "\n\nPlease reach out to me if you have any comments, questions, or concerns.\n\n~Alex";
            // The remaining-launches sentence is placed between the two fixed paragraphs, which is
            // the only case that uses it.
            Strings.appendAll(bodyBuilder, casinoAppInfo, currentRemainingPhrase, secondBodyText);
            break;
         }
         case 1: {
            headerBuilder.append("Evaluation Has Expired");

            GDPRLimitedUseVC.this.backgroundRes = R.drawable.gradient_background_red_to_black;

            bodyBuilder.append("It has taken 1000s of hours to take the app from a single game of Mississippi Stud to the overwhelming number of casino carnival games that it contains today.\n\nIn order to use the app, it will be necessary for you to consent to the data use policies that are required to serve ads.\n\nThe information that is referred to in the guidance is not personally identifiable data. It is data, generally stored as cookies, that is used to personalize your ads and assist the advertisers in evaluating and improving their products.\n\nI'm not a fan of ads, either, but they do help to pay the bills!\n\nPlease reach out to me if you have any comments, questions, or concerns.\n\n~Alex");
            break;
         }

         case 2: {
            headerBuilder.append("Evaluation Has Expired");
            GDPRLimitedUseVC.this.backgroundRes = R.drawable.gradient_background_blue_to_black;
            bodyBuilder.append("It has taken 1000s of hours to take the app from a single game of Mississippi Stud to the overwhelming number of casino carnival games that it contains today.\n\nBecause of your purchase history, games will continue to be available, but the Chip Store will be unavailable.\n\nI'm not a fan of ads either, but they do help to pay the bills! Please consider providing the consent that is required to display the infrequent ads that support my work.\n\nThe information that is referred to in the guidance is not personally identifiable data. It is data, generally stored as cookies, that is used to personalize your ads and assist the advertisers in evaluating and improving their products.\n\nPlease reach out to me if you have any comments, questions, or concerns.\n\n~Alex");
            break;
         }
         case 3: {
            headerBuilder.append("EU General Data Protection Regulation");
            backgroundRes = R.drawable.gradient_background_purple_to_black;

            bodyBuilder.append("Next, you'll be prompted to allow Riverboat Gambler advertisers to store data, typically cookies, to personalise the infrequent ads that will be displayed in the app.\n\nNONE of the information that is used is Personally Identifiable Information.\n\nAs an ad-supported app, the ability to generate revenue by showing infrequent ads is critical to my livelihood.\n\nIf you decline the consent, RBG will be set to \"Evaluation Mode\". This will allow you to launch the app, with full access to all of the games, a total of five times. At the end of the evaluation period, you will not be able to access Riverboat Gambler.\n\nDuring the evaluation, the Chip Store is not be available. This is to prevent the purchase of chips that could become unavailable after the evaluation period.\n\n~Alex");

            // Records that the pre-consent notice has been displayed; it is written as soon as
            // this text is built, before the views are filled.
            Prefs.putBoolean("gdprPreConsentWasShown", true);
            View resetView = findViewById(R.id.resetButton);
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
            // views do not shift while the reset action is withheld on this notice.
            resetView.setVisibility(View.INVISIBLE);
            break;
         }
      }
      View rootLayoutView = findViewById(R.id.rootLayout);
      // The views are only touched after the switch, so the chosen background and both texts are
      // applied once.
      rootLayoutView.setBackgroundResource(GDPRLimitedUseVC.this.backgroundRes);
      TextView bodyTextView = (TextView)findViewById(R.id.bodyText);
      String body = bodyBuilder.toString();
      TextView hederTextView = (TextView)findViewById(R.id.pageHeading);
      String header = headerBuilder.toString();
      hederTextView.setText(header);
      bodyTextView.setText(body);
   }

   public void onResetGDPRConsent(View view) {
      com.google.firebase.firestore.core.f acceptHandler = new com.google.firebase.firestore.core.f(this, 23);
      // Clears the consent state the SDK keeps on the device, so the next consent request starts
      // from scratch.
      UserMessagingPlatform.getConsentInformation(GDPRLimitedUseVC.this).reset();
      MessageDialog msg = new MessageDialog(this, "GDPR Consent Was Reset",
              "You will be re-prompted for consent the next time you launch Riverboat Gambler.",
              "OK", acceptHandler);
      msg.style = 3;
      msg.show();
   }
}
