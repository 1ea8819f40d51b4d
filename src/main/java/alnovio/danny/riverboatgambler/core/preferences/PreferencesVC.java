/*
 * Drives a per-game preferences screen. onCreate reads the game type from the launching intent,
 * loads or creates that game's GameRecord, binds switches, slider and buttons to it, and hides the
 * sections that the game's type or ordinal does not use. Most handlers write the changed value
 * straight into the shared record and call save() at once, so the record is the state most methods
 * share; the roulette favorite flags are kept in Prefs under fixed keys instead. refreshControls
 * redraws the wager, player, seat and deck controls from the record and runs again after each
 * wager-increment change. Deck face changes rotate the global AppConfig.platformTag, persist it,
 * report it to Crashlytics and start a background sync thread.
 */
package alnovio.danny.riverboatgambler.core.preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.NumericIncrementer;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.core.f;

import app.model.CardBack;
import app.model.GameType;

import app.state.IncrementListener;

import app.core.BaseApplication;
import app.core.AppConfig;

import app.proto2.Prefs;

import app.base.TableActivity;
import app.base.FontScaleActivity;

import app.display.RiverboatDatabaseHelper;

import app.anim.ActivityExtras;

import records.GameRecord;
import app.preferences.SeekBarListener;
import tasks.DeckSyncTask;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Responsible for managing the preferences screen. Preferences includes favorite, wager increment, customization options
 * (left/right handed mode, dealer speed, player count), and personal settings (deck selection, card back selection)
 */
public class PreferencesVC extends FontScaleActivity implements CompoundButton.OnCheckedChangeListener, IncrementListener
{
	public static final int ZERO = 0;
	
	// bound controls
	public Button favoriteButton;
	
	// bound controls - wager increment
	public BaseButton ante5, ante10, ante25, ante50, ante100;
	public BaseButton bonus5, bonus10, bonus25, bonus50, bonus100;

	// bound controls - customization
	public TextView rightHandedText;
	public SwitchCompat rightHandedSwitch;
	public TextView dealSpeedText;
	public SeekBar dealSpeedSlider;
	public TextView numberOfPlayersHeader;
	/**
	 * Bound in refreshControls rather than onCreate, so it stays null until refreshControls has
	 * run; onIncrement compares against it by identity to tell it from the seat incrementer.
	 */
	public NumericIncrementer numberOfPlayers;
	
	// bound controls - customization (roulette favorites)
	public ImageView rouletteRedSnakeFavorite;
	public ImageView redSplitFavorite;
	public ImageView blackSplitFavorite;
	
	// bound controls - personal preferences
	public Button deckBackButton;
	public Button deckAceButton;
	public Button deckKingButton;
	
	/**
	 * Stays Undefined until onCreate reads the intent; both the record lookup and every
	 * section-visibility decision depend on it.
	 */
	public GameType gameType = GameType.Undefined;
	/**
	 * Each handler changes one field and calls save() right away, so nothing is pending when the
	 * screen closes.
	 */
	public GameRecord record;
	
	/**
	 * These three flags mirror Prefs keys, not the record, and the keys carry no game type, so the
	 * values are shared by every game.
	 */
	public boolean redSnakeSelected = false;
	public boolean redSplitsSelected = false;
	public boolean blackSplitsSelected = false;
	
	public SwitchCompat slowRollSwitch;
	public SwitchCompat showOtherHandsSwitch;
	public SwitchCompat gameNotificationSwitch;
	
	/**
	 * Set only at the end of onCreate. The setChecked calls during setup can fire
	 * onCheckedChanged, and this flag keeps the slow-roll toast from appearing then.
	 */
	public boolean created = false;
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		TableActivity.applyFullScreen(this);
		
		ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, ZERO);	
		ActivityExtras.overrideTransition(this, 1, ZERO, R.anim.fade_out);		
		
		setContentView(R.layout.view_preferences);
		
		gameType = ActivityExtras.getGameType(getIntent());
		// Must be loaded before any control below reads from it.
		record = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);

		// bind controls
		dealSpeedText = (TextView)findViewById(R.id.dealSpeedText);
		dealSpeedText.setText(record.getSpeedProfile().name().toLowerCase());
		
		dealSpeedSlider = (SeekBar)findViewById(R.id.dealSpeedSlider);
		// With range 1..5 and a key increment of 2, arrow keys step from 1 to 3 to 5; setProgress
		// clamps a profile value outside that range.
		dealSpeedSlider.setMin(1);
		dealSpeedSlider.setMax(5);
		dealSpeedSlider.setKeyProgressIncrement(2);
		dealSpeedSlider.setProgress(record.getSpeedProfile().value);
		dealSpeedSlider.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
		
		// Set roulette favorite toggles
		rouletteRedSnakeFavorite = (ImageView)findViewById(R.id.rouletteRedSnakeFavorite);
		blackSplitFavorite = (ImageView)findViewById(R.id.rouletteBlackSplitFavorite);
		redSplitFavorite = (ImageView)findViewById(R.id.rouletteRedSplitFavorite);
		
		// Read before updateRouletteFavorites so the first draw matches the stored values; with
		// the false defaults, a first visit shows all three dimmed.
		redSnakeSelected = Prefs.getBoolean("rouletteRedSnakeIsSelected", false);
		redSplitsSelected = Prefs.getBoolean("rouletteRedSplitsIsSelected", false);
		blackSplitsSelected = Prefs.getBoolean("rouletteBlackSplitsIsSelected", false);

		updateRouletteFavorites();
		
		numberOfPlayersHeader = (TextView)findViewById(R.id.numberOfPlayersHeader);
		
		rightHandedText = (TextView)findViewById(R.id.rightHandedModeText);
		rightHandedSwitch = (SwitchCompat)findViewById(R.id.rightHandedModeSwitch);
		// The listener is attached before setChecked, so a stored true fires onCheckedChanged,
		// which sets the label text. A stored false on an unchecked switch fires nothing, so the
		// label keeps its layout text.
		rightHandedSwitch.setOnCheckedChangeListener(this);
		rightHandedSwitch.setChecked(record.rightHandedMode);
		
		ante5 = (BaseButton)findViewById(R.id.fiveDollarWager_Ante);
		ante10 = (BaseButton)findViewById(R.id.tenDollarWager_Ante);
		ante25 = (BaseButton)findViewById(R.id.twentyFiveDollarWager_Ante);
		ante50 = (BaseButton)findViewById(R.id.fiftyDollarWager_Ante);
		ante100 = (BaseButton)findViewById(R.id.oneHundredDollarWager_Ante);
		
		bonus5 = (BaseButton)findViewById(R.id.fiveDollarWager_Bonus);
		bonus10 = (BaseButton)findViewById(R.id.tenDollarWager_Bonus);
		bonus25 = (BaseButton)findViewById(R.id.twentyFiveDollarWager_Bonus);
		bonus50 = (BaseButton)findViewById(R.id.fiftyDollarWager_Bonus);
		bonus100 = (BaseButton)findViewById(R.id.oneHundredDollarWager_Bonus);
		
		TextView slowRollText = (TextView)findViewById(R.id.slowRollText);
		slowRollSwitch = (SwitchCompat)findViewById(R.id.slowRollSwitch);
		slowRollSwitch.setOnCheckedChangeListener(this);
		// A stored true fires the handler, which saves the same value again; created is still
		// false, so no toast is shown.
		slowRollSwitch.setChecked(record.slowRollCards);

		showOtherHandsSwitch = (SwitchCompat)findViewById(R.id.showOtherHandsSwitch);
		TextView showOtherHandsSwitchText = (TextView)findViewById(R.id.showOtherHandsSwitchText);
		showOtherHandsSwitch.setOnCheckedChangeListener(this);
		showOtherHandsSwitch.setChecked(record.showOtherHands);
		
		// Only some games offer the show other hands option.
		switch (gameType.ordinal())
		{
			// Listed ordinals keep the section; any other ordinal hides it. The slow-roll switch
			// below repeats this exact list, so change both together.
			case 1:
			case 3:
			case 4:
			case 6:
			case 8:
			case 9:
			case 12:
			case 17:
			case 28:
			case 29:
			case 33:
			case 42:
			case 58:
			case 67:
			case 71:
			case 73:
			case 77:
			case 78:
			case 79:
			case 81:
			break;
			
			default:
			{
				findViewById(R.id.showOtherHandsSection).setVisibility(View.GONE);
			}
			break;
		}
		
		TextView gameNotificationText = (TextView)findViewById(R.id.gameNotificationText);
		gameNotificationSwitch = (SwitchCompat)findViewById(R.id.gameNotificationSwitch);
		gameNotificationSwitch.setOnCheckedChangeListener(this);
		gameNotificationSwitch.setChecked(record.displayGameTips);
		
		// Solitaire and a few other games don't have a dealer speed setting.
		int ordinal = gameType.ordinal();
		// Hiding this section is not counted in sectionHiddenCount, so it does not affect whether
		// the customization header hides.
		if (gameType.isSolitaire() || ordinal == 26 || ordinal == 52 || ordinal == 46 || ordinal == 47)
			findViewById(R.id.dealerSpeedSection).setVisibility(View.GONE);
		
		// Counts hidden sections among slow roll, handed mode, notifications and seating, so the
		// count never exceeds 4.
		int sectionHiddenCount = 0;
		
		// Slow roll is offered for the same games as show other hands.
		switch (gameType.ordinal())
		{
			case 1:
			case 3:
			case 4:
			case 6:
			case 8:
			case 9:
			case 12:
			case 17:
			case 28:
			case 29:
			case 33:
			case 42:
			case 58:
			case 67:
			case 71:
			case 73:
			case 77:
			case 78:
			case 79:
			case 81:
			break;
			
			default:
			{
				findViewById(R.id.slowRollSection).setVisibility(View.GONE);
				sectionHiddenCount++;
			}
			break;
		}

		// Luck of the draw games, solitaire games and some others have no left/right handed mode.
		if (gameType.isLuckOfTheDraw() || gameType.isSolitaire())
		{
			findViewById(R.id.rightHandedModeSection).setVisibility(View.GONE);
			sectionHiddenCount++;
		}
		else
		{
			// Only reached for games that are neither luck of the draw nor solitaire, so the
			// handed-mode section adds to the count at most once.
			switch (gameType.ordinal())
			{
				case 6:
				case 7:
				case 15:
				case 16:
				case 25:
				case 27:
				case 37:
				case 40:
				case 44:
				case 46:
				case 47:
				case 48:
				case 49:
				case 52:
				case 73:
				{
					findViewById(R.id.rightHandedModeSection).setVisibility(View.GONE);
					sectionHiddenCount++;
				}
				break;
				
				default:
				break;
			}
		}
		
		// Games that need Notification preferences
		switch (gameType.ordinal())
		{
			case 8:
			case 10:
			case 18:
			case 41:
			case 45:
			case 53:
			case 56:
			case 57:
			case 77:
			break;
			
			default:
			{
				// Hidden for every ordinal not listed above.
				findViewById(R.id.notificationsSection).setVisibility(View.GONE);
				sectionHiddenCount++;
			}
			break;
		}

		// Games that need seating preferences
		if (!gameType.isSeatedGame())
		{
			findViewById(R.id.seatingSection).setVisibility(View.GONE);
			// Possible fourth increment. For example, a solitaire game outside every listed
			// ordinal that is not seated hides slow roll, handed mode, notifications and seating,
			// reaching 4 and hiding the header.
			sectionHiddenCount++;
		}
		
		// Hide the header when every customization section is hidden.
		if (sectionHiddenCount == 4)
			findViewById(R.id.customizationSectionHeader).setVisibility(View.GONE);
		
		// Post the deferred setup to the view's message queue.
		ante5.post(new f(this, 29));

		// Set last, so the switch callbacks fired during setup above all see false.
		created = true;
	}
	
	/**
	 * Rebinds its views on every call and reads the ante and bonus buttons bound in onCreate, so
	 * it must not run before onCreate has bound them. setWagerIncrement calls it after each change
	 * so only the chosen amount shows at full alpha.
	 */
	public final void refreshControls()
	{
		favoriteButton = (Button)findViewById(R.id.gameIsFavorite);
		favoriteButton.setBackgroundResource(record.gameIsFavorite ? R.drawable.favorite_yes : R.drawable.favorite_no);
		
		// Initialize wager increments	
		ante5.setAmount(5);
		ante10.setAmount(10);
		ante25.setAmount(25);
		ante50.setAmount(50);
		ante100.setAmount(100);

		// With an increment of 25, ante25 gets 1.0 and the other four get 0.5; a stored value
		// outside the five amounts leaves all five dimmed.
		ante5.setAlpha(record.anteWagerIncrement == 5 ? 1.0f : 0.5f);
		ante10.setAlpha(record.anteWagerIncrement == 10 ? 1.0f : 0.5f);
		ante25.setAlpha(record.anteWagerIncrement == 25 ? 1.0f : 0.5f);
		ante50.setAlpha(record.anteWagerIncrement == 50 ? 1.0f : 0.5f);
		ante100.setAlpha(record.anteWagerIncrement == 100 ? 1.0f : 0.5f);

		bonus5.setAmount(5);
		bonus10.setAmount(10);
		bonus25.setAmount(25);
		bonus50.setAmount(50);
		bonus100.setAmount(100);

		bonus5.setAlpha(record.bonusWagerIncrement == 5 ? 1.0f : 0.5f);
		bonus10.setAlpha(record.bonusWagerIncrement == 10 ? 1.0f : 0.5f);
		bonus25.setAlpha(record.bonusWagerIncrement == 25 ? 1.0f : 0.5f);
		bonus50.setAlpha(record.bonusWagerIncrement == 50 ? 1.0f : 0.5f);
		bonus100.setAlpha(record.bonusWagerIncrement == 100 ? 1.0f : 0.5f);

		// These three games lose the default wager section but keep the bonus section unless their
		// ordinal is listed below.
		List<GameType> bonusWagerGameTypes = Arrays.asList(GameType.Keno, GameType.MoneyWheel, GameType.Roulette);
		if (gameType.isWagerFree() || gameType.isSolitaire() || bonusWagerGameTypes.contains(gameType))
			findViewById(R.id.defaultWagerSection).setVisibility(View.GONE);
		
		if (gameType.isWagerFree() || gameType.isSolitaire())
			findViewById(R.id.defaultBonusSection).setVisibility(View.GONE);
		else
		{
			switch (gameType.ordinal())
			{
				case 7:
				case 14:
				case 16:
				case 25:
				case 26:
				case 27:
				case 32:
				case 39:
				case 46:
				case 47:
				case 49:
				case 52:
				case 60:
				case 61:
				case 62:
				case 63:
				case 64:
				case 65:
				{
					findViewById(R.id.defaultBonusSection).setVisibility(View.GONE);
				}
				break;
				
				default: break;
			}
		}

		// Hand count games always use six hands.
		if (gameType.isHandCountGame())
		{
			// Forced to 6 and saved only when it differs, so later refreshes do not write again;
			// the incrementer is disabled further down.
			if (record.playerCount != 6)
			{
				record.playerCount = 6;
				record.save();
			}
		}

		numberOfPlayers = (NumericIncrementer)findViewById(R.id.numberOfPlayers);
		numberOfPlayers.wrapAround = false;
		numberOfPlayers.minValue = 1;
		numberOfPlayers.maxValue = 6;
		numberOfPlayers.step = 1;
		numberOfPlayers.setCounter(record.playerCount);
		
		// Both incrementers share this listener, and onIncrement tells them apart by identity.
		numberOfPlayers.setOnValueChangedListener(this);
		
		NumericIncrementer preferredSeat = (NumericIncrementer)findViewById(R.id.preferredSeat);
		preferredSeat.wrapAround = false;
		preferredSeat.minValue = 1;
		preferredSeat.maxValue = 6;
		preferredSeat.step = 1;
		preferredSeat.setCounter(record.preferredSeat);

		preferredSeat.setOnValueChangedListener(this);
		
		// onChangeDeck compares the clicked view against these fields, so deck clicks depend on
		// refreshControls having run.
		deckBackButton = (Button)findViewById(R.id.preferredDeckBack);
		deckAceButton = (Button)findViewById(R.id.preferredDeckAce);
		deckKingButton = (Button)findViewById(R.id.preferredDeckKing);

		switch (gameType.ordinal())
		{
			case 7:
			case 25:
			case 26:
			case 27:
			case 46:
			case 47:
			case 49:
			case 52:
			{
				findViewById(R.id.deckStyleSection).setVisibility(View.GONE);
			}
			break;
			
			default:
			{
				// The stored style is an index that onChangeDeck keeps in 1..16.
				int backDrawableId = CardBack.getBackDrawable(record.preferredDeckBackStyle);
				deckBackButton.setBackgroundResource(backDrawableId);
				updateDeckImages();
			}
			break;
		}

		// reset the playing card view cache
		PlayingCardView.bitmapCache = new Hashtable<>();

		// Hide roulette favorite section if current game isn't roulette.
		if (gameType != GameType.Roulette)
			findViewById(R.id.rouletteFavoritesSection).setVisibility(View.GONE);

		// If we've got a handcount game, rename Number of Players to Number of Hands
		if (gameType.isHandCountGame())
		{
			// The count is fixed at 6 above, so the control is relabelled and disabled instead of
			// hidden.
			numberOfPlayersHeader.setText("# of Hands");
			numberOfPlayers.setEnabled(false);
		}
	}
	
	/**
	 * Selected favorites show at alpha 1.0 and unselected ones at 0.4. This runs once in onCreate
	 * and after each toggle.
	 */
	public final void updateRouletteFavorites()
	{
		rouletteRedSnakeFavorite.setAlpha(redSnakeSelected ? 1.0f : 0.4f);
		blackSplitFavorite.setAlpha(blackSplitsSelected ? 1.0f : 0.4f);
		redSplitFavorite.setAlpha(redSplitsSelected ? 1.0f : 0.4f);
	}

	/**
	 * Picks the ace and king preview images for the current platformTag; "FAN" and any unknown tag
	 * fall to the default case.
	 */
	public final void updateDeckImages()
	{
		switch (AppConfig.platformTag)
		{
			default:
				deckAceButton.setBackgroundResource(R.drawable.deck_fan_040);
				deckKingButton.setBackgroundResource(R.drawable.deck_fan_052);
				break;

			case "LPR":
				deckAceButton.setBackgroundResource(R.drawable.deck_lpr_040);
				deckKingButton.setBackgroundResource(R.drawable.deck_lpr_052);
				break;

			case "LGC":
				deckAceButton.setBackgroundResource(R.drawable.deck_lgc_040);
				deckKingButton.setBackgroundResource(R.drawable.deck_lgc_052);
				break;

			case "LGG":
				deckAceButton.setBackgroundResource(R.drawable.deck_lgg_040);
				deckKingButton.setBackgroundResource(R.drawable.deck_lgg_052);
				break;

			case "COL":
				deckAceButton.setBackgroundResource(R.drawable.deck_col_040);
				deckKingButton.setBackgroundResource(R.drawable.deck_col_052);
				break;

			case "FNN":
				deckAceButton.setBackgroundResource(R.drawable.deck_fnn_040);
				deckKingButton.setBackgroundResource(R.drawable.deck_fnn_052);
				break;

			case "CLS":
				deckAceButton.setBackgroundResource(R.drawable.deck_cls_040);
				deckKingButton.setBackgroundResource(R.drawable.deck_cls_052);
				break;
		}
	}

	/**
	 * No save is needed here because every change was already saved when it was made.
	 */
	public void goHome(View view)
	{
		finish();
	}

	@Override
	public final void onIncrement(NumericIncrementer control, int value)
	{
		// Any control other than numberOfPlayers is taken to be the seat incrementer. Each step
		// saves right away.
		if (control == numberOfPlayers)
			record.playerCount = value;
		else
			record.preferredSeat = value;
		
		record.save();
	}

	public void onChangeDeck(View view)
	{
		if (view == deckBackButton)
		{
			// Cycles back styles 1..16: from 16 the index becomes 17 and wraps to 1, and a stored
			// 0 goes to 1.
			int deckIndex = record.preferredDeckBackStyle + 1;
			
			// We currently only implement 16 card backs.
			if (deckIndex > 16)
				deckIndex = 1;
			
			record.preferredDeckBackStyle = deckIndex;
			record.save();
			
			int backDrawableId = CardBack.getBackDrawable(deckIndex);
			deckBackButton.setBackgroundResource(backDrawableId);
	
			return;
		}
		
		// update tag
		switch (AppConfig.platformTag)
		{
			// Tags rotate FAN → CLS → COL → LPR → LGG → LGC → FNN → FAN, and an unknown tag
			// restarts at FAN.
			case "FAN":
			{
				AppConfig.platformTag = "CLS";
			}
			break;

			case "LPR":
			{
				AppConfig.platformTag = "LGG";
			}
			break;

			case "LGC":
			{
				AppConfig.platformTag = "FNN";
			}
			break;

			case "LGG":
			{
				AppConfig.platformTag = "LGC";
			}
			break;

			case "COL":
			{
				AppConfig.platformTag = "LPR";
			}
			break;

			case "CLS":
			{
				AppConfig.platformTag = "COL";
			}
			break;

			case "FNN":
			{
				AppConfig.platformTag = "FAN";
			}
			break;
			
			default:
			{
				AppConfig.platformTag = "FAN";
			}
		}
		
		// The global tag changes first, so updateDeckImages in finalizeDeckChange draws the new
		// deck.
		record.preferredDeck = AppConfig.platformTag;
		record.save();
		
		finalizeDeckChange(AppConfig.platformTag);
	}

	private void finalizeDeckChange(String deck)
	{
		// Send deck to Crashlytics
		try
		{
			// Any reporting failure is swallowed so the deck change still completes.
			FirebaseCrashlytics.getInstance().setCustomKey("Preferred Deck", deck);
		}
		catch (Exception ignored) { }
		
		// Hand the deck choice to a background task
		new Thread(new DeckSyncTask(BaseApplication.settingsStore, record.preferredDeck, 0)).start();
		// Runs on the UI thread right after the sync thread starts, without waiting for it.
		updateDeckImages();
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (buttonView == rightHandedSwitch)
		{
			// The label updates on every callback, including the initial setChecked(true), even
			// when the stored value is unchanged.
			int modeIndex = isChecked ? R.string.rightHandedMode : R.string.leftHandedMode;
			rightHandedText.setText(BaseApplication.getStringById(modeIndex));
			
			// Saves only on a real change, so the setup call with the stored value writes nothing.
			if (record.rightHandedMode != isChecked)
			{
				record.rightHandedMode = isChecked;
				record.save();

				AppConfig.quickBonusEnabled = true;
			}

			return;
		}
		
		if (buttonView == slowRollSwitch)
		{
			record.slowRollCards = isChecked;
			record.save();
			
			// The toast shows only for these four games and only after setup, when created is
			// true.
			if (created && Arrays.asList(GameType.ThreeCardPoker, GameType.HighCardFlush, GameType.ThreeCardSabotage, GameType.DortaNo).contains(gameType))
			{
				String text = isChecked ? "Player cards WILL NOT be sorted when dealt" : "Player cards will be sorted when dealt";
				Toast.makeText(BaseApplication.instance.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
			}
			
			return; 
		}

		if (buttonView == showOtherHandsSwitch)
		{
			record.showOtherHands = isChecked;
			record.save();
			
			return; 
		}

		if (buttonView == gameNotificationSwitch)
		{
			record.displayGameTips = isChecked;
			record.save();
			
			return; 
		}
	}

	public void onClickRouletteFavorite(@NonNull View favoriteButton)
	{
		// Compared with equals against the bound images; any other view toggles nothing and only
		// redraws.
		if (favoriteButton.equals(rouletteRedSnakeFavorite))
		{
			redSnakeSelected = !redSnakeSelected;
			Prefs.putBoolean("rouletteRedSnakeIsSelected", redSnakeSelected);
		}
		else
		if (favoriteButton.equals(redSplitFavorite))
		{
			redSplitsSelected = !redSplitsSelected;
			Prefs.putBoolean("rouletteRedSplitsIsSelected", redSplitsSelected);
		}
		else
		if (favoriteButton.equals(blackSplitFavorite))
		{
			blackSplitsSelected = !blackSplitsSelected;
			Prefs.putBoolean("rouletteBlackSplitsIsSelected", blackSplitsSelected);
		}

		updateRouletteFavorites();
	}

	public void setGameIsFavorite(View view)
	{
		record.gameIsFavorite = !record.gameIsFavorite;
		record.save();
		
		// The button is redrawn from the saved value before BaseApplication listeners are
		// notified.
		favoriteButton.setBackgroundResource(record.gameIsFavorite ? R.drawable.favorite_yes : R.drawable.favorite_no);
		BaseApplication.notifyListeners();
	}
	
	public void setWagerIncrement(View view)
	{
		// Maps each button to its amount; an unknown view returns without saving or refreshing.
		if (view == ante5)
			record.anteWagerIncrement = 5;
		else
		if (view == ante10)
			record.anteWagerIncrement = 10;
		else
		if (view == ante25)
			record.anteWagerIncrement = 25;
		else
		if (view == ante50)
			record.anteWagerIncrement = 50;
		else
		if (view == ante100)
			record.anteWagerIncrement = 100;
		else
		if (view == bonus5)
			record.bonusWagerIncrement = 5;
		else
		if (view == bonus10)
			record.bonusWagerIncrement = 10;
		else
		if (view == bonus25)
			record.bonusWagerIncrement = 25;
		else
		if (view == bonus50)
			record.bonusWagerIncrement = 50;
		else
		if (view == bonus100)
			record.bonusWagerIncrement = 100;
		else return;
		
		record.save();
		// Redraws the alphas so the newly chosen amount shows at 1.0 and the rest at 0.5.
		refreshControls();
	}
}
