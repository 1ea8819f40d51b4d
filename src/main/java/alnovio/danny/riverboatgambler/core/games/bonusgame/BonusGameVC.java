/*
 * Runs the loyalty bonus screen. onCreate fills and shuffles an 18-entry awards list, raises the
 * profile's next loyalty threshold, credits a level-based bonus on first creation and shows an
 * intro dialog. Each chest tap runs onTapChest, which reveals the award at that chest's position,
 * adds it to openedAwards and credits the amount when the filtered matches number exactly two.
 * Both lists are shared between these calls, so awards must be filled before any tap.
 */
package alnovio.danny.riverboatgambler.core.games.bonusgame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;

import app.casino.game.DoubleExtractor;

import app.core.BaseApplication;

import app.core.CreditTracker;

import money.MoneyFormat;

import text.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import awards.Award;

import app.base.TableActivity;
import app.base.FontScaleActivity;

import app.anim.ActivityExtras;
import app.anim.MessageDialog;

import records.PlayerProfile;

// Loyalty bonus game: the player opens treasure chests until two awards match.
public class BonusGameVC extends FontScaleActivity {
    // Read by helper tasks to make sure this screen class is loaded.
    public static final int DEFAULT_VALUE = 0;


    /**
     * Replaced in onCreate by 100 per loyalty level, capped at 1000.
     */
    public double bonusAmount = 200.0;
    public int loyaltyLevel;
    /**
     * Entry i is the award behind the chest tagged i + 1.
     */
    public ArrayList awards = new ArrayList();
    public final ArrayList openedAwards = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TableActivity.applyFullScreen(BonusGameVC.this);
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.collapse_horizontal);
        setContentView(R.layout.view_loyalty_bonus_game);

        awards = new ArrayList();
        // These seven plus the eleven below make 18 entries: four each of Award100 and Award125
        // and two of each other award, so chest tags must run 1 to 18.
        awards.add(Award.Award100);
        awards.add(Award.Award125);
        awards.add(Award.Award250);
        awards.add(Award.Award500);
        awards.add(Award.Award750);
        awards.add(Award.Award1000);
        awards.add(Award.Award1250);

        // Extra copies of the awards, so that they can be matched.
        awards.add(Award.Award100);
        awards.add(Award.Award125);
        awards.add(Award.Award100);
        awards.add(Award.Award125);
        awards.add(Award.Award250);
        awards.add(Award.Award500);
        awards.add(Award.Award750);
        awards.add(Award.Award1000);
        awards.add(Award.Award1250);
        awards.add(Award.Award100);
        awards.add(Award.Award125);
        Collections.shuffle(awards);
        Collections.shuffle(awards);
        Collections.shuffle(awards);

        loyaltyLevel = this.getIntent().getIntExtra("loyaltyLevel", 1);
        // A missing extra means level 1. Example: level 3 gives 300.0; level 12 gives 1200.0,
        // which the cap cuts to 1000.0.
        bonusAmount = loyaltyLevel * 100.0;

        if (bonusAmount > 1000.0) {
            bonusAmount = 1000.0;
        }

        PlayerProfile profile = BaseApplication.getProfile();
        // Runs on every onCreate, recreation included; level 3 sets 1500 × 4 = 6000, computed as a
        // long.
        profile.nextLoyaltyCount = 1500L * (loyaltyLevel + 1);
        profile.save();

        // The loyalty bonus is credited before any chest is opened, and not again when the screen
        // is recreated.
        if (savedInstanceState == null)
            CreditTracker.addWinnings(bonusAmount);

        // %.0f shows the bonus without cents; the upper figure is the amount of the largest Award
        // under the DoubleExtractor comparator, formatted with no decimals.
        String message = String.format(Locale.US, "You have been awarded $%.0f in chips in appreciation of your loyalty to Riverboat Gambler!\n\nContinue to play for additional bonus awards and please tell your friends!\n\nNow, open treasure chests until you match a reward amount. You can win up to another %s in chips!", bonusAmount, MoneyFormat.format(((Award) Arrays.stream(Award.values()).max(Comparator.comparingDouble(new DoubleExtractor(13))).get()).amount, 0));

        (new MessageDialog(this, Strings.wrap(loyaltyLevel, "Loyalty Level ", " Achieved!"), message)).show();
    }

    public void onTapChest(@NonNull final View image) {
        final ArrayList opened = this.openedAwards;
        // Cleared first so the same chest cannot be tapped again and counted twice.
        image.setOnClickListener(null);

        try {
            // A null or non-numeric tag, or an index outside awards, throws, and the catch below
            // closes the screen.
            int chestNumber = Integer.parseInt(image.getTag().toString());
            final Award award = (Award)this.awards.get(chestNumber - 1);
            final ImageView chest = (ImageView)image;
            final double selectedAmount = award.amount;
            int resourceId;

            // Ordinals 0 to 6 each map to an award image; any other ordinal keeps the closed chest
            // image.
            switch (award.ordinal()) {
                case 0:
                    resourceId = R.drawable.bonus_game_award_100;
                    break;
                case 1:
                    resourceId = R.drawable.bonus_game_award_125;
                    break;
                case 2:
                    resourceId = R.drawable.bonus_game_award_250;
                    break;
                case 3:
                    resourceId = R.drawable.bonus_game_award_500;
                    break;
                case 4:
                    resourceId = R.drawable.bonus_game_award_750;
                    break;
                case 5:
                    resourceId = R.drawable.bonus_game_award_1000;
                    break;
                case 6:
                    resourceId = R.drawable.bonus_game_award_1250;
                    break;
                default:
                    resourceId = R.drawable.bonus_game_chest;
            }

            chest.setImageResource(resourceId);
            // Added before filtering, so the tapped award counts toward its own match.
            opened.add(award);

            List matches = (List)opened.stream().filter(new FilterPredicate(award, 11)).collect(Collectors.toList());

            // Only a size of exactly two credits, so a size of three later pays nothing more.
            if (matches.size() == 2) {
                CreditTracker.addWinnings(selectedAmount);
                String message = "Congratulations! Your bankroll has been increased by " + MoneyFormat.format(selectedAmount, 0) + "!";

                (new MessageDialog(BonusGameVC.this, "Bonus Match Made", message, "OK", new com.google.firebase.firestore.core.f(BonusGameVC.this, 17))).show();
            }
        }
        catch (Exception e) {
            BonusGameVC.this.finish();
        }
    }

}
