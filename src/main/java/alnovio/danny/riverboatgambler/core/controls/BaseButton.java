/*
 * A button whose look is driven by an integer role, read from layout attributes in the constructor
 * or set later by setButtonRole. updateLabel turns the role into a background and a label string,
 * and computeFontSize derives the text size in sp from the button's measured height. Roles in the
 * hasRoundedOutline list are rounded: they get outline clipping and action styling. Every other
 * role counts as square and is measured square. Once a square button holds a positive wagerAmount
 * it becomes a chip: setAmountAndSize writes a shortened dollar amount and picks a chip drawable
 * from that amount. updateLabel looks up a string only while the label field is empty, and
 * setButtonRole empties it so the next lookup uses the new role.
 */
package alnovio.danny.riverboatgambler.core.controls;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.TextViewCompat;

import alnovio.danny.riverboatgambler.R;

import app.model.CrapsBet;
import app.model.BetType;

import app.core.BaseApplication;
import app.core.ThemeStyleIds;
import app.core.ScreenMetrics;

import app.anim.GameColors;
import anim.BlackjackTableFragment;

import app.game.DispatchRunnable;
import app.base.LongClickHandler;

import text.Strings;

import app.model.GameType;

import money.MoneyFormat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class BaseButton extends AppCompatButton {
	/**************************************************************************
	 * Properties
	 **************************************************************************/
	public int role = -1;

	/**
	 * Decides which measure spec onMeasure copies into both dimensions for square buttons: false
	 * uses the height spec, true the width spec. It is filled from the second styled attribute in
	 * the constructor.
	 */
	public boolean keepSquare = false;

	/**
	 * Cached label text; empty means updateLabel must look the text up from the role. Image roles
	 * store an empty string here, so their enabled or disabled drawable is chosen again on every
	 * updateLabel call.
	 */
	public String label = "";

	/**
	 * Last nonzero measured height in pixels, kept by getButtonHeightSP so font sizing still has a
	 * height when getMeasuredHeight returns 0.
	 */
	public int cachedHeight = 0;
	public boolean highlighted = false;
	public CrapsBet shape = CrapsBet.None;
	public BetType wagerType = BetType.None;
	public int mode = -1;
	/**
	 * Current wager in dollars. At zero the button shows its role label. A positive value on a
	 * square button makes updateLabel draw a chip through setAmount and selects the chip branch of
	 * computeFontSize.
	 */
	public double wagerAmount = 0;
	public float fontScale = 0;

	public final ArrayList items = new ArrayList<>();
	public boolean autoSize = true;
	public boolean flagged = false;

	/**************************************************************************
	 * Constructors
	 **************************************************************************/

	public BaseButton (Context context,  AttributeSet attrs) {
		super (context, attrs);

		if (attrs != null) {
			// Values in the returned array are indexed by position in ThemeStyleIds.tileIds, so
			// index 0 feeds role and index 1 feeds keepSquare; reordering that id array changes
			// which attribute each field receives.
			TypedArray styledAttributes = context.getTheme().obtainStyledAttributes (attrs, ThemeStyleIds.tileIds, 0, 0);

			try {
				role = styledAttributes.getInt (0, -1);

				keepSquare = styledAttributes.getBoolean (1, false);

			} catch (Exception e) {
				throw e;
			} finally {
				// A TypedArray must be recycled after use; doing it in finally covers both the
				// normal path and the rethrow path.
				styledAttributes.recycle ();
			}
		}

		// Padding, outline clipping and the long-click handler are set up only at run time, not in
		// the layout editor preview.
		if (! isInEditMode ()) {
			setPadding (0, 0, 0, 0);

			// Only roles in the rounded list get this outline provider with corner radius 5 and
			// clipToOutline, so their drawing is clipped to the outline the provider supplies.
			if (hasRoundedOutline ()) {
				BlackjackTableFragment blackjackTableFragment = new BlackjackTableFragment ();

				blackjackTableFragment.cornerRadius = 5;

				setOutlineProvider(blackjackTableFragment);

				setClipToOutline (true);
			}

			setOnLongClickListener(new LongClickHandler (this, 1));
		}

		// The preview draws its label right away from the role taken from the attributes.
		if (isInEditMode ()) {
			updateLabel ();
		}

		// View.post runs the runnable on the UI thread after the constructor returns, and queues
		// it until the view is attached.
		post (new DispatchRunnable (this, 0));
	}

	/**************************************************************************
	 * Static Methods
	 **************************************************************************/

	public static void applyEnabledStyle (AppCompatButton button, boolean hasPrimaryTheme) {
		// The enabled state follows hasPrimaryTheme, so passing false both disables the button and
		// switches it to the grey colors.
		button.setEnabled (hasPrimaryTheme);

		button.setBackgroundColor (hasPrimaryTheme ? GameColors.midnightBlue : GameColors.darkGray);

		button.setTextColor (hasPrimaryTheme ? GameColors.white : GameColors.lightGray);
	}

	/**
	 * Always disables the button. hasPrimaryTheme only chooses between the dark green and red
	 * backgrounds, and the text stays white either way.
	 */
	public static void applyDisabledStyle (AppCompatButton button, boolean hasPrimaryTheme) {
		button.setEnabled (false);

		button.setBackgroundColor (hasPrimaryTheme ? GameColors.riverboatDarkGreen : GameColors.red);

		button.setTextColor (GameColors.white);
	}

	// Font size as a share of the button height, chosen by role
	public static float computeFontSize (BaseButton button) {
		float fontSize = 0;

		// The height is in sp, so the returned size is also in sp and callers pass it to
		// setTextSize with COMPLEX_UNIT_SP.
		int height = button.getButtonHeightSP ();

		// Before the first layout the height is 0. The editor preview substitutes 50 so it still
		// shows text; at run time a 0 height returns size 0, which updateLabel treats as a signal
		// to clear the text.
		if (0 == height && button.isInEditMode ()) {
			height = 50;
		}

		if (height > 0) {
			float fontScale = 1;

			// Chip mode: a square button holding a wager uses 21% of the height with an 8.5 sp
			// floor. For example, height 30 gives 6.3, which is raised to 8.5, while height 60
			// gives 12.6.
			if (button.hasSquareOutline () && button.wagerAmount > 0) {
				float fontSizePercentage = 0.21F;

				fontSize = (float)height * fontSizePercentage;

				fontSize = Math.max (fontSize, 8.5F);
			}
			else {
				int role = button.role;

				// Each role listed here gets its own share of the height. For example, role 34 at
				// height 50 gives 50 * 0.26 = 13 sp, and role 23 at height 50 gives 9.5 sp.
				switch (role) {
					case 6:
					case 7: {
						fontScale = 0.245F;

						break;
					}

					case 20:
					case 21:
					case 68:
					case 98:
					case 115:
					case 118:
					case 132:
					case 133:
					case 145: {
						fontScale = 0.30F;

						break;
					}

					case 23:
					case 24: {
						fontScale = 0.19F;

						break;
					}

					case 25:
					case 31:
					case 32:
					case 33:
					case 37:
					case 53:
					case 54:
					case 55:
					case 56:
					case 58:
					case 92:
					case 93:
					case 94:
					case 96:
					case 97:
					case 100:
					case 116:
					case 117:
					case 119:
					case 123:
					case 126:
					case 135: {
						fontScale = 0.23F;

						break;
					}

					case 26:
					case 41:
					case 42:
					case 43:
					case 44:
					case 45:
					case 46:
					case 76:
					case 78:
					case 136: {
						fontScale = 0.22F;

						break;
					}

					case 34: {
						fontScale = 0.26F;

						break;
					}

					case 39:
					case 40:
					case 90:
					case 91: {
						fontScale = 0.20F;

						break;
					}

					case 69: {
						fontScale = 0.28F;

						break;
					}

					case 70:
					case 99: {
						fontScale = 0.29F;

						break;
					}

					case 82:
					case 83:
					case 84:
					case 85:
					case 86: {
						fontScale = 0.35F;

						break;
					}

					case 107: {
						fontScale = 0.21F;

						break;
					}

					// For roles without a case, rounded ones keep 0.35 and all others drop to
					// 0.25. For example, role 62 (deal in the rounded list) at height 40 gives 14
					// sp, and role -1 at height 40 gives 10 sp.
					default:
						fontScale = 0.35F;

						if (button.hasSquareOutline () || ! button.hasRoundedOutline ()) {
							fontScale = 0.25F;
						}
				}

				fontSize = (float)height * fontScale;
			}
		}

		return fontSize;
	}

	/**
	 * Returns the input up to the last target, followed by the replacement; the target and
	 * everything after it are dropped. When the target is absent, or found only at index 0, the
	 * input is returned unchanged. For example, ("$52.0K", ".0K", "K") gives "$52K".
	 */
	public static String replaceLastOccurrence (String input, String target, String replacement) {
		int lastIndex = input.lastIndexOf (target);

		if (lastIndex > 0) {
			String prefix = input.substring (0, lastIndex);

			return Strings.concat (prefix, replacement);
		}

		return input;
	}

	/**
	 * Formats with pattern "#.#" under DecimalFormat's default half-even rounding and parses the
	 * string back into a double. US symbols keep '.' as the decimal separator, so Double.valueOf
	 * can parse the result in any device locale. For example, 1.234 gives 1.2 and 52.56 gives
	 * 52.6.
	 */
	public static double roundToOneDecimal (double value) {
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols (Locale.US);

		DecimalFormat _2_digit_format = new DecimalFormat ("#.##", decimalFormatSymbols);

		DecimalFormat _1_digit_format = new DecimalFormat ("#.#", decimalFormatSymbols);

		String formattedString = _1_digit_format.format (value);

		return Double.valueOf (formattedString).doubleValue ();
	}



	/**
	 * Linear scan of a fixed role list. A true result brings outline clipping, the
	 * ab_state_selector background, the action text style, normal rather than square measuring,
	 * and for roles without a font case the 0.35 scale.
	 */
	public final boolean hasRoundedOutline () {
		boolean outcome = false;
		int i;

		int[] roundedButtons = {
			/* 19: roulette spin */ 19,
			/* 20: roulette last bet */ 20,
			/* 21: roulette clear all */ 21,
			/* 62: deal */ 62,
			/* 63: fold */ 63,
			/* 64: roll */ 64,
			/* 65: check */ 65,
			/* 66: split */ 66,
			/* 67: stand */ 67,
			/* 68: double */ 68,
			/* 69: house way */ 69,
			/* 70: surrender */ 70,
			/* 74: play */ 74,
			/* 79: hit */ 79,
			/* 89: spin */ 89,
			/* 98: play blackjack */	98,
			/* 99: play six card poker */	99,
			/* 103: clear */ 103,
			/* 108: shuffle */ 108,
			/* 115: bead road */	115,
			/* 118: split aces */	118,
			/* 122: draw */	122,
			/* 121: reset */ 121,
			/* 124: bet */	124,
			/* 128: craps chip */	128,
			/* 129: hops board */	129,
			/* 130: horn bet */	130,
			/* 132: free split */	132,
			/* 133: free double */	133,
			/* 145: read hand */	145

		};

		for (i = 0; i < roundedButtons.length; i++) {
			if (this.role == roundedButtons[i]) {
				outcome = true;

				break;
			}
		}

		return outcome;
	}

	/**************************************************************************
	 * Methods
	 **************************************************************************/

	public final boolean isImageButton () {
		boolean outcome = false;
		int i;
		final int[] roundedButtons = {
			3,
			4,
			71,
			72,
			87,
			88,
			131,
			// dragon sic bo bets
			144,
			143,
			142,
			141,
			140,
			139,
			138,
			137
		};

		for (i = 0; i < roundedButtons.length; i++) {
			if (this.role == roundedButtons[i]) {
				outcome = true;

				break;
			}
		}

		return outcome;
	}

	/**
	 * Every role outside the rounded list is square, including role -1 and the image roles. Square
	 * buttons are measured square by onMeasure and are the only ones that can show a chip.
	 */
	public final boolean hasSquareOutline () {
		boolean outcome = true;

		if (hasRoundedOutline ()) {
			outcome = false;
		}

		return outcome;
	}



	public final void updateLabel () {
		// Role 89 (spin in the rounded list) gets no background, and this method never sets its
		// text.
		boolean spinToWin = role == 89;
		int background;

		if (! spinToWin) {
			// Base state-list backgrounds. The image roles in the switch below overwrite this
			// choice.
			if (hasSquareOutline ()) {
				background = R.drawable.wb_state_selector;
			}
			else if (hasRoundedOutline ()) {
				background = R.drawable.ab_state_selector;
			}
			else {
				background = 0;
			}
		}
		else {
			background = 0;
		}

		String label = this.label;

		// The switch runs only while no label is cached. Text roles store their string afterwards,
		// so later calls skip the lookup until setButtonRole clears it. Image roles store "", so
		// calling updateLabel again after an enabled change picks their matching drawable.
		if (label.equals ("")) {
			switch (role) {
				case 50:
				case 74:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.play_wager_button);
					break;

				case 1000:
					label = "TBD";

					break;

				case 0:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.tie_bonus_wager_button);

					break;

				case 1:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.wage_war_button);

					break;

				// Image buttons have no text
				case 3:
					background = R.drawable.wb_tequila_disabled;

					if (isEnabled ()) {
						background = R.drawable.wb_tequila_enabled;
					}

					label = "";

					break;

				case 4:
					background = R.drawable.wb_high_tequila_disabled;

					if (isEnabled ()) {
						background = R.drawable.wb_high_tequila_enabled;
					}

					label = "";

					break;

				case 12:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.flop_wager_button);
					break;

				case 13:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.turn_wager_button);
					break;

				case 14:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.river_wager_button);
					break;

				case 58:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.three_card_bonus);
					break;

				case 59:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.third_street_wager_button);
					break;

				case 60:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.fourth_street_wager_button);
					break;

				case 61:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.fifth_street_wager_button);
					break;

				case 73:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.bonus_wager_button);
					break;

				case 125:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.bonus_six_buy_card_bonus_wager_button);
					break;

				case 34:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.bet_wager_button);
					break;

				case 37:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.jackpot_wager_button);
					break;

				case 38:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.bonus_wager_button);
					break;


				case 5:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.bad_beat_wager_button);

					break;

				case 6:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.zenlarel_player_pair_button);

					break;

				case 7:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.zenlarel_banker_pair_button);

					break;

				case 8:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.zenlarel_player_wager_button);

					break;

				case 80:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.over23_wager_button);

					break;

				case 9:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.zenlarel_tie_wager_button);

					break;

				case 10:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.zenlarel_bank_wager_button);

					break;

				case 81:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.under18_wager_button);

					break;

				case 11:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.bonus_wager_button);
					break;

				case 48: // Trips bonus
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.trips_bonus_wager_button);
					break;

				case 39:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.draw_three_cards_wager_button);
					break;

				case 40:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.draw_one_card_wager_button);
					break;

				case 41:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.five_card_bonus_wager_button);
					break;

				case 42:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.ante_across_wager_button);

					break;

				case 43:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.ante_down_wager_button);

					break;

				case 15:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.player_super_wager_button);
					break;

				case 16:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.dealer_super_wager_button);
					break;

				case 17:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.lunar_draw_wager_button);

					break;

				case 18:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.lunar_buy_a_card_wager_button);

					break;

				case 19:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.roulette_spin_button);

					break;

				case 20:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.roulette_last_bet_button);

					break;

				case 21:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.roulette_clear_all_button);

					break;

				case 22:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.flush_bonus_wager_button);

					break;

				case 23:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.straight_flush_bonus_wager_button);

					break;

				case 24:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.queens_up_wager_button);

					break;

				case 25:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.super_bonus_wager_button);

					break;

				case 26:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.aces_up_wager_button);

					break;

				case 27:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.raise_wager_button);

					break;

				case 28:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.quick_draw_wager_button);

					break;

				case 29:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.shootout_wager_button);

					break;

				case 30:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.split_wager_button);

					break;

				case 31:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.dealer_match_wager_button);

					break;

				case 32:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.lucky_lucky_bonus_wager_button);

					break;

				case 33:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.trilux_bonus_wager_button);

					break;

				case 35:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.first_street_wager_button);

					break;

				case 36:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.second_street_wager_button);

					break;

				case 46:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.middle_wager_button);

					break;

				case 44:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.across_wager_button);

					break;

				case 45:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.down_wager_button);

					break;

				case 47:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.odds_bonus_button);

					break;

				case 104:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.in_to_win_wager_button);

					break;

				// These two thumbs roles keep one drawable and fade to 40% alpha when disabled,
				// instead of swapping drawables like the other image roles.
				case 71:
					setAlpha (isEnabled () ? 1.0F : 0.4F);

					background = R.drawable.thumbs_up_button;
					label = "";

					break;

				case 72:
					setAlpha (isEnabled () ? 1.0F : 0.4F);

					background = R.drawable.thumbs_down_button;
					label = "";

					break;

				case 105:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.draw_wager_button);

					break;

				case 49:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.blind_wager_button);

					break;

				case 57:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.ante_button);

					break;

				// Role 114 gets neither a background nor text.
				case 114:
					background = 0;
					label = "";

					break;

				case 77:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.player_bonus_wager_button);

					break;

				case 91:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.four_card_royal_bonus_wager_button);

					break;

				case 76: // Fortune Bonus Wager
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.fortune_bonus_wager_button);

					break;

				case 52:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.pair_plus_wager_button);

					break;

				case 112: // Same suit bonus
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.same_suit_bonus_wager_button);

					break;

				case 53:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.six_card_bonus_wager_button);

					break;

				case 54:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.lo_ball_bonus_wager_button);

					break;

				case 55:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.board_bonus_wager_button);

					break;

				case 56:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.pocket_bonus_wager_button);

					break;

				case 101:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.prime_bonus_button);

					break;

				case 100:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.four_card_bonus_button);

					break;

				case 102:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.ace_plus_bonus_button);

					break;

				case 106:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.first_three_bonus_button);

					break;

				case 75:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.ace_high_pai_gow_bonus_wager_button);

					break;

				case 107:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.bonus_six_insurance_wager_button);

					break;

				case 90:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.three_card_monster_wager_button);

					break;

				case 62:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.deal_action_button);

					break;

				case 63:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.fold_action_button);

					break;

				case 64:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.roll_button);

					break;

				case 65:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.check_action_button);

					break;

				case 66:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.split_button);

					break;

				case 67:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.stand_button);

					break;

				case 68:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.double_down);

					break;

				case 69:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.house_way_button);

					break;

				case 70:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.surrender_button);

					break;

				case 79:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.hit_button);

					break;

				case 83:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.money_wheel_two_dollar_wager);

					break;

				case 84:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.money_wheel_five_dollar_wager);

					break;

				case 85:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.money_wheel_ten_dollar_wager);

					break;

				case 86:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.money_wheel_twenty_dollar_wager);

					break;

				case 82:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.money_wheel_one_dollar_wager);

					break;

				case 78: // Xtra bonus
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.xtra_bonus_wager_button);

					break;

				case 89:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.spin_button);

					break;

				case 103:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.clear_button);

					break;

				case 92:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.three_card_hand_wager_button);

					break;

				case 93:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.five_card_hand_wager_button);

					break;

				case 94:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.seven_card_hand_wager_button);

					break;

				case 95:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.triple_shot_war_wager_button);

					break;

				case 96: // Triple shot blackjack
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.triple_shot_blackjack_wager_button);

					break;

				case 97: // Triple shot six card hand
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.triple_shot_six_card_hand_wager_button);

					break;

				case 109:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.high_win_wager_button);

					break;

				case 110:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.high_lose_wager_button);

					break;

				case 98: // Play Blackjack Button
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.play_blackjack_action_button);

					break;

				case 145: // Read Hand Button
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.read_hand_action_button);

					break;

				case 99: // Play Six Card Poker Button
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.play_six_card_poker_action_button);

					break;

				case 108: // Shuffle Button
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.shuffle_action_button);

					break;

				case 111:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.faro_card_wager);

					break;

				case 113:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.all_in_wager_button);

					break;

				case 120:
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.buy_and_play_wager_button);

					break;

				case 115: // Bead road
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.bead_road_action_button);

					break;

				case 116: // Wild five bonus
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.wild_five_bonus_wager_button);

					break;

				case 117: // Wild seven bonus
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.wild_seven_bonus_wager_button);

					break;

				case 123: // Low ball bonus
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.cali_low_ball_bonus_wager_button);

					break;

				case 118: // Split aces
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.split_aces_button);

					break;

				case 119: // Dealer hand bonus
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.dealer_hand_bonus_wager_button);

					break;

				case 121: // Reset
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.reset_action_button);

					break;

				case 122: // Draw
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.draw_action_button);

					break;

				case 124: // Bet
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.bet_action_button);

					break;

				case 126: // Five card hand bonus
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.five_card_hand_bonus_wager_button);

					break;

				case 127: // Call raise bet
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.call_raise_wager_button);

					break;

				case 128: // Craps chip action
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.craps_chip_action_button);

					break;

				case 129: // Craps hops board action
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.craps_hops_board_action_button);

					break;

				case 130: // Craps horn bets action
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.craps_horn_action_button);

					break;

				case 87:
					background = R.drawable.wb_joker_disabled;

					if (isEnabled ()) {
						background = R.drawable.wb_joker_enabled;
					}

					label = "";

					break;

				case 88:
					background = R.drawable.wb_rbg_logo_disabled;

					if (isEnabled ()) {
						background = R.drawable.wb_rbg_logo_enabled;
					}

					label = "";

					break;

				case 131: // Pot of gold
					background = R.drawable.wb_pot_of_gold_disabled;

					if (isEnabled ()) {
						background = R.drawable.wb_pot_of_gold_enabled;
					}

					label = "";

					break;

				case 132: // Free split button
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.free_split_button);

					break;

				case 133: // Free double down button
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.free_double_down);

					break;

				case 134: // Free bet button
					background = R.drawable.wager_free_bet;
					label = "";

					break;

				case 135: // Push 22 bonus
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.push22_bonus_wager_button);

					break;

				case 136: // Straight bonus
					label = com.google.android.gms.internal.vision.a_2.h (this, R.string.straight_bonus_wager_button);

					break;

				case 137: // Dragon bonus
					background = R.drawable.wb_dragon_bonus;

					if (! isEnabled ()) {
						background = R.drawable.wb_dragon_bonus_disabled;
					}

					label = "";

					break;

				case 138: // Dragon seven bonus
					background = R.drawable.wb_dragon_seven_bonus;

					if (! isEnabled ()) {
						background = R.drawable.wb_dragon_seven_bonus_disabled;
					}

					label = "";

					break;

				case 139: // Frog seven bonus
					background = R.drawable.wb_frog_seven_bonus;

					if (! isEnabled ()) {
						background = R.drawable.wb_frog_seven_bonus_disabled;
					}

					label = "";

					break;

				case 140: // Panda eight bonus
					background = R.drawable.wb_panda_eight_bonus;

					if (! isEnabled ()) {
						background = R.drawable.wb_panda_eight_bonus_disabled;
					}

					label = "";

					break;

				case 141: // Koi eight bonus
					background = R.drawable.wb_koi_eight_bonus;

					if (! isEnabled ()) {
						background = R.drawable.wb_koi_eight_bonus_disabled;
					}

					label = "";

					break;

				case 142: // Any eight over six bonus
					background = R.drawable.wb_any_eight_over_six_bonus;

					if (! isEnabled ()) {
						background = R.drawable.wb_any_eight_over_six_bonus_disabled;
					}

					label = "";

					break;

				case 143: // Naturals nine over seven bonus
					background = R.drawable.wb_naturals_nine_over_seven_bonus;

					if (! isEnabled ()) {
						background = R.drawable.wb_naturals_nine_over_seven_bonus_disabled;
					}

					label = "";

					break;

				case 144: // Three cards nine over seven bonus
					background = R.drawable.wb_three_cards_nine_over_seven_bonus;

					if (! isEnabled ()) {
						background = R.drawable.wb_three_cards_nine_over_seven_bonus_disabled;
					}

					label = "";

					break;

				// Role 2 and any role without a case leave the method here, so the background,
				// text and font stay as they were.
				case 2:
				default:
					return;
			}

			this.label = label;
		}

		// A resource id of 0 removes the background; this is what role 89 and role 114 get.
		this.setBackgroundResource (background);

		if (! spinToWin) {
			// Rounded buttons always show their label, even with a wager. Square buttons show it
			// only when no wager is set.
			if (hasRoundedOutline () || wagerAmount == 0) {
				this.setText (label);

				float fontSize = computeFontSize (this);

				// A zero size means the height is unknown: nothing has been measured and nothing
				// is cached. In that case the text is blanked rather than drawn at size 0.
				if (fontSize > 0) {
					setFontSizeForText (fontSize);
				}
				else {
					this.setText ("");
				}

				return;
			}
			else {
				// Redraws the chip, with the font size computed from the height.
				if (wagerAmount > 0) {
					setAmount (wagerAmount);
				}

				return;
			}
		}

		return;
	}

	public int getButtonHeightSP () {
		int height = 0;

		// Height in pixels from the last measure pass; it is 0 before the first one.
		height = this.getMeasuredHeight ();

		if (0 == height && cachedHeight > 0) {
			height = cachedHeight;
		}

		// Converts pixels to sp by dividing by scaledDensity, itself divided by
		// ScreenMetrics.fontScale when that value is not 1. For example, 150 px at scaledDensity 3
		// gives 50; with fontScale 1.5 the divisor becomes 2 and the result is 75.
		if (height > 0) {
			cachedHeight = height;

			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			float fontScale = metrics.scaledDensity;
			float scalingPercentage = ScreenMetrics.fontScale;

			if (scalingPercentage != 1) {
				fontScale = metrics.scaledDensity / scalingPercentage;
			}

			height = Math.round ((float)height / fontScale);
		}

		return height;
	}

	public int getButtonRole () {
		return role;
	}

	/**
	 * With wagerAmount at 0, updateLabel shows the role label again instead of the chip.
	 * setAmountAndSize also relies on this for a zero amount.
	 */
	public final void resetWager () {
		wagerAmount = 0;

		updateLabel ();
	}

	/**
	 * A font size of 0 tells setAmountAndSize to compute the size from the height.
	 */
	public final void setAmount (double amount) {
		setAmountAndSize (amount, (float)0);
	}

	public final void setAmountAndSize (double amount, float fontSize) {
		// In the editor preview the amount is not even stored.
		if (isInEditMode ()) {
			return;
		}

		this.wagerAmount = amount;

		boolean shouldHaveDecimal;

		double kilo = 1000;

		double mega = kilo * kilo;

		if ((int)amount != amount && BaseApplication.prefsStore != null && BaseApplication.prefsStore.gameType.getDollarsValue () == 2) {
			shouldHaveDecimal = true;
		}
		else {
			shouldHaveDecimal = false;
		}

		NumberFormat nf = NumberFormat.getCurrencyInstance ();

		if (shouldHaveDecimal)
			nf.setMinimumFractionDigits (2);
		else
			nf.setMinimumFractionDigits (0);

		// No game is in play when the chip font sizer is opened from the menu's chip store.
		GameType gameType = BaseApplication.prefsStore == null ? null : BaseApplication.prefsStore.gameType;
		String buttonText;

		// Amounts from 1,000 up to just under 1,000,000 show in thousands with a K suffix.
		if (amount >= kilo && amount < mega) {
			// 52000 == 52.0k && 52500 == 52.5k
			buttonText = "$" + (amount / kilo) + "K";

			// Fractions of a thousand are rounded to one decimal. For example, 1234 becomes 1.234,
			// then "$1.2K". 1999 becomes 1.999, which rounds to 2.0, gives "$2.0K", and is trimmed
			// to "$2K".
			if (Math.floor (amount / kilo) != (amount / kilo)) {
				buttonText = "$" + roundToOneDecimal (amount / kilo) + "K";
			}

			buttonText = replaceLastOccurrence (buttonText, ".0K", "K");
			buttonText = replaceLastOccurrence (buttonText, ".00K", "K");
			buttonText = replaceLastOccurrence (buttonText, ".00M", "M");
			buttonText = replaceLastOccurrence (buttonText, ".0M", "M");
		}
		else if (amount >= mega) {
			// 5200000 == 5.2M
			buttonText = "$" + (amount / mega) + "M";

			// Millions use the same rounding and trimming with an M suffix. For example, 1234567
			// gives "$1.2M", and 3000000 gives "$3.0M", trimmed to "$3M".
			if (Math.floor (amount / mega) != (amount / mega)) {
				buttonText = "$" + roundToOneDecimal (amount / mega) + "M";
			}

			buttonText = replaceLastOccurrence (buttonText, ".0K", "K");
			buttonText = replaceLastOccurrence (buttonText, ".00K", "K");
			buttonText = replaceLastOccurrence (buttonText, ".00M", "M");
			buttonText = replaceLastOccurrence (buttonText, ".0M", "M");
		}
		else {
			// Amounts below 1,000 are formatted in full by MoneyFormat with the current game type.
			// The game type is null when no prefs store exists.
			buttonText = MoneyFormat.format (amount, gameType);
		}

		// A zero amount discards the prepared text and restores the role label through resetWager.
		if (0 == amount) {
			resetWager ();
		}
		else {
			int background = 0;

			// A free bet wager always uses its own chip drawable, whatever the amount.
			if (wagerType == BetType.FreeBetWager) {
				background = R.drawable.wager_free_bet;
			}
			else {
				// The test checks the text form of the double. So 2.5 ("2.5") and 10.55 ("10.55")
				// are pink, while 12.25 is not. Other amounts take the first matching divisor,
				// largest first: 2000 is pumpkin, 1500 purple, 300 black, 75 green, 15 red and 7
				// white.
				if (((String)Double.toString (amount)).contains (".5")) {
					background = R.drawable.wager_pink;
				}
				else {
					if (amount % 1000 == 0) {
						background = R.drawable.wager_pumpkin;
					}
					else {
						if (amount % 500 == 0) {
							background = R.drawable.wager_purple;
						}
						else {
							if (amount % 100 == 0) {
								background = R.drawable.wager_black;
							}
							else {
								if (amount % 25 == 0) {
									background = R.drawable.wager_green;
								}
								else {
									if (amount % 5 == 0) {
										background = R.drawable.wager_red;
									}
									else {
										background = R.drawable.wager_white;

									}
								}
							}
						}
					}
				}
			}

			// Replaces the state-list background set by updateLabel with the chip picture.
			this.setBackgroundResource (background);

			// Callers may pass an explicit size. With 0, the height-based size is used instead,
			// which for a square button holding this positive wager is the chip rule.
			if (0 == fontSize) {
				fontSize = computeFontSize (this);
			}

			try {
				// Autosizing is turned off first, because TextView ignores setTextSize while
				// autosizing is on.
				TextViewCompat.setAutoSizeTextTypeWithDefaults (this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);

				int textAppearance = R.style.RBGTheme_WagerButtonBetWhite;

				// Light chips (white, pink and free bet) get the black-text appearance; every
				// other chip gets the white-text one.
				if (
					background == R.drawable.wager_white || background == R.drawable.wager_pink || background == R.drawable.wager_free_bet
				) {
					textAppearance = R.style.RBGTheme_WagerButtonBetBlack;
				}

				TextViewCompat.setTextAppearance (this, textAppearance);

				// Set after the text appearance, so the computed size replaces any text size the
				// appearance style carries.
				setTextSize (TypedValue.COMPLEX_UNIT_SP, fontSize);
			}
			catch (Exception e) {
				Log.e ("Inflator", e.getMessage ());
			}

			setText (buttonText);
		}
	}

	@Override
	public final void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		// Square buttons pass one spec for both dimensions, so they come out square: the height
		// spec by default, or the width spec with keepSquare. For example, with exact specs of 200
		// wide and 60 tall, a default square button measures 60 by 60.
		if (hasSquareOutline ()) {
			if (! keepSquare) {
				super.onMeasure (heightMeasureSpec, heightMeasureSpec);
			} else {
				super.onMeasure (widthMeasureSpec, widthMeasureSpec);
			}
		}
		else {
			super.onMeasure (widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setButtonRole (int role) {
		this.role = role;

		// Only the roles listed here set wagerType; any other role leaves the previous wagerType
		// in place.
		switch (role) {
			case 6:
				wagerType = BetType.PlayerPairBonusWager;
				break;

			case 7:
				wagerType = BetType.BankerPairBonusWager;
				break;

			case 8:
				wagerType = BetType.ZenlarelPlayerWager;
				break;

			case 10:
				wagerType = BetType.ZenlarelBankerWager;
				break;

			case 9:
				wagerType = BetType.ZenlarelTieWager;
				break;

			case 137:
				wagerType = BetType.DragonBonusWager;
				break;

			case 138:
				wagerType = BetType.DragonSevenBonusWager;
				break;

			case 139:
				wagerType = BetType.FrogSevenBonusWager;
				break;

			case 140:
				wagerType = BetType.PandaEightBonusWager;
				break;

			case 141:
				wagerType = BetType.KoiEightBonusWager;
				break;

			case 142:
				wagerType = BetType.AnyEightOverSixBonusWager;
				break;

			case 143:
				wagerType = BetType.NaturalNineOverSevenBonusWager;
				break;

			case 144:
				wagerType = BetType.ThreeCardsNineOverSevenBonusWager;
				break;
		}

		// Clearing the cached label forces updateLabel to look up the new role's string and
		// background.
		this.label = "";
		this.mode = 0;

		updateLabel ();
	}

	public void setFontSizeForText (float fontSize) {
		try {
			TextViewCompat.setAutoSizeTextTypeWithDefaults (this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);

			// A role that sets this flag in either switch uses the bonus wager text style, unless
			// it is rounded.
			boolean countItemLabels = false;

			switch (role) {
				case 0:
				case 5:
				case 6:
				case 7:
				case 106:
				case 107:
				case 1000:
				case 15:
				case 16:
				case 28:
				case 29:
				case 11:
				case 26:
				case 48:
				case 58:
				case 75:
				case 76:
				case 77:
				case 78:
				case 100:
				case 101:
				case 102:
				case 91:
				case 112:
				case 116:
				case 117:
				case 119:
				case 123:
				case 125:
				case 126:
					countItemLabels = true;
					break;

			}

			// Despite its name, this variable holds a style id for setTextAppearance, not a
			// drawable.
			int background = 0;

			switch (role) {
				// Roles 38 to 41 fall through into the case for 22 to 24; both groups end with the
				// same flag set.
				case 39:
				case 40:
				case 41:
				case 38:
					countItemLabels = true;

				case 22:
				case 23:
				case 24:
					countItemLabels = true;

					break;

				case 31:
				case 32:
				case 33:
					countItemLabels = true;

					break;

				case 52:
				case 53:
				case 54:
				case 55:
				case 56:
					countItemLabels = true;

					break;

				case 135:
				case 136:
				case 137:
				case 138:
				case 139:
				case 140:
				case 141:
				case 142:
				case 143:
				case 144:
					countItemLabels = true;

					break;

				case 37:
					countItemLabels = true;

					break;

				default:
					break;
			}

			// Rounded roles always get the action style, whatever the flag says.
			if (hasRoundedOutline ()) {
				background = R.style.RBGTheme_ActionButton;
			}
			else {
				background = R.style.RBGTheme_WagerButton;

				if (countItemLabels) {
					background = R.style.RBGTheme_BonusWagerButton;
				}
			}

			TextViewCompat.setTextAppearance (this, background);

			this.setTextSize (TypedValue.COMPLEX_UNIT_SP, fontSize);
		}
		catch (Exception e) {
			// Exceptions are logged under the tag "Inflator" and not rethrown, so a styling
			// failure never reaches the caller.
			Log.e ("Inflator", e.getMessage ());
		}
	}

	@Override
	public void setVisibility (int visibility) {
		super.setVisibility (visibility);
	}

	@Override
	public void setZ (float z) {
		super.setZ (z);
	}

}
