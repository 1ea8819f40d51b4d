/*
 * Craps settings screen that loads saved values into switches, numeric incrementers, a dice-speed
 * slider and dice-colour buttons. Every later user change is written straight back: table options
 * go to Prefs keys and per-game data goes to the GameRecord for the current game type. Each write
 * is followed by BaseApplication.notifyListeners, except the one branch already marked below.
 * onCreate loads all values before it attaches this activity as the listener, so filling the
 * controls is not reported back as user changes.
 */
package alnovio.danny.riverboatgambler.core.preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.NumericIncrementer;

import com.applovin.impl.sdk.x_2;

import app.anim.ActivityExtras;
import app.anim.MessageDialog;
import app.base.FontScaleActivity;
import app.base.TableActivity;
import app.core.BaseApplication;
import records.GameRecord;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;
import app.poker.straight.DealerEngine;
import app.preferences.DiceModeConsumer;
import app.preferences.SeekBarListener;
import app.proto2.Prefs;
import app.core.BaseApplication;
import app.state.IncrementListener;
import text.Strings;
import craps.CrapsTable;

import java.util.ArrayList;

public class PreferencesCrapsVC extends FontScaleActivity implements CompoundButton.OnCheckedChangeListener, IncrementListener {

    /**
     * Record for this game type that holds the favourite flag, dealer speed and preferred dice
     * style, and is persisted with save().
     */
    public GameRecord gameRecord;
    public Button favoriteButton;
    public SwitchCompat replacePassLineSwitch;
    public NumericIncrementer passLineOddsIncrementer;
    public SwitchCompat replaceDontPassSwitch;
    public NumericIncrementer dontPassOddsIncrementer;
    public SwitchCompat replaceComeSwitch;
    public NumericIncrementer comeWagerAmountIncrementer;
    public NumericIncrementer comeOddsIncrementer;
    public SwitchCompat replaceDontComeSwitch;
    public NumericIncrementer dontComeWagerAmountIncrementer;
    public NumericIncrementer dontComeOddsIncrementer;
    public SwitchCompat replaceHardwaysSwitch;
    public SwitchCompat hardwaysAlwaysWorkingSwitch;
    public SwitchCompat rememberComeOutWagersSwitch;
    public SwitchCompat replaceSingleRollsSwitch;
    public SwitchCompat oddsAlwaysWorkingSwitch;
    public SeekBar dealSpeedSlider;
    public TextView dealSpeedText;
    /**
     * Stays Undefined until onCreate reads the game type from the intent.
     */
    public GameType gameType = GameType.Undefined;
    /**
     * Holds the five die buttons in the order red, green, purple, blue, white, and applyDiceMode
     * passes each one to a DiceModeConsumer.
     */
    public final ArrayList diceButtons = new ArrayList();

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton toggle, boolean isChecked) {
        if (toggle == this.replacePassLineSwitch) {
            Prefs.putBoolean("crapsReplacePasslineWagers", isChecked);
            BaseApplication.notifyListeners();
            return;
        }
        if (toggle == this.replaceDontPassSwitch) {
            Prefs.putBoolean("crapsReplaceDontPasslineWagers", isChecked);
            BaseApplication.notifyListeners();
            return;
        }
        if (toggle == this.replaceComeSwitch) {
            Prefs.putBoolean("crapsReplaceComeWagers", isChecked);
            BaseApplication.notifyListeners();
            return;
        }
        if (toggle == this.replaceDontComeSwitch) {
            Prefs.putBoolean("crapsReplaceDontComeWagers", isChecked);
            BaseApplication.notifyListeners();
            return;
        }
        // Unlike every other branch, this one saves the preference without calling
        // BaseApplication.notifyListeners, so listeners are not told right away.
        if (toggle == this.replaceHardwaysSwitch) {
            Prefs.putBoolean("crapsReplaceHardways", isChecked);
            return;
        }
        if (toggle == this.hardwaysAlwaysWorkingSwitch) {
            Prefs.putBoolean("crapsHardwaysAlwaysWorking", isChecked);
            BaseApplication.notifyListeners();
            return;
        }
        if (toggle == this.rememberComeOutWagersSwitch) {
            Prefs.putBoolean("crapsRememberComeOutWagers", isChecked);
            BaseApplication.notifyListeners();
            // Reads back the value just written, and when the option is now off it empties the
            // static CrapsTable.rememberedComeOutWagers so no stored wagers remain while it is
            // disabled.
            if (!Prefs.getBoolean("crapsRememberComeOutWagers", false)) {
                CrapsTable.rememberedComeOutWagers.clear();
                return;
            }
            return;
        }
        if (toggle == this.oddsAlwaysWorkingSwitch) {
            Prefs.putBoolean("crapsOddsAlwaysWorking", isChecked);
            BaseApplication.notifyListeners();
            return;
        }
        // This switch is stored under the key "crapsReplaceSinglePassWagers", and the onCreate
        // load uses the same key.
        if (toggle == this.replaceSingleRollsSwitch) {
            Prefs.putBoolean("crapsReplaceSinglePassWagers", isChecked);
            BaseApplication.notifyListeners();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TableActivity.applyFullScreen(this);
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);
        setContentView(R.layout.view_preferences_craps);
        // The game type must be read before the record lookup below, because the record is chosen
        // per type.
        this.gameType = ActivityExtras.getGameType(getIntent());
        this.gameRecord = RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType);
        Button button = (Button) findViewById(R.id.gameIsFavorite);
        this.favoriteButton = button;
        button.setBackgroundResource(this.gameRecord.gameIsFavorite ? R.drawable.favorite_yes : R.drawable.favorite_no);
        this.replacePassLineSwitch = (SwitchCompat) findViewById(R.id.replacePassLineSwitch);
        this.passLineOddsIncrementer = (NumericIncrementer) findViewById(R.id.defaultPassLineOddsIncrementer);
        this.replaceDontPassSwitch = (SwitchCompat) findViewById(R.id.replaceDontPassSwitch);
        this.dontPassOddsIncrementer = (NumericIncrementer) findViewById(R.id.defaultDontPassOddsIncrementer);
        this.replaceComeSwitch = (SwitchCompat) findViewById(R.id.replaceComeSwitch);
        this.comeWagerAmountIncrementer = (NumericIncrementer) findViewById(R.id.defaultComeWagerAmountIncrementer);
        this.comeOddsIncrementer = (NumericIncrementer) findViewById(R.id.defaultComeOddsIncrementer);
        this.replaceDontComeSwitch = (SwitchCompat) findViewById(R.id.replaceDontComeSwitch);
        this.dontComeWagerAmountIncrementer = (NumericIncrementer) findViewById(R.id.defaultDontComeWagerAmountIncrementer);
        this.dontComeOddsIncrementer = (NumericIncrementer) findViewById(R.id.defaultDontComeOddsIncrementer);
        this.replaceHardwaysSwitch = (SwitchCompat) findViewById(R.id.replaceHardwaysSwitch);
        this.hardwaysAlwaysWorkingSwitch = (SwitchCompat) findViewById(R.id.hardwaysAlwaysWorkingSwitch);
        this.rememberComeOutWagersSwitch = (SwitchCompat) findViewById(R.id.rememberComeOutWagersSwitch);
        this.replaceSingleRollsSwitch = (SwitchCompat) findViewById(R.id.replaceSingleRollsSwitch);
        this.oddsAlwaysWorkingSwitch = (SwitchCompat) findViewById(R.id.oddsAlwaysWorkingSwitch);
        // The two wager-amount incrementers use the formatter, while the four odds incrementers
        // show an "x" suffix instead.
        this.dontComeWagerAmountIncrementer.useFormatter = true;
        this.comeWagerAmountIncrementer.useFormatter = true;
        this.passLineOddsIncrementer.suffix = "x";
        this.dontPassOddsIncrementer.suffix = "x";
        this.comeOddsIncrementer.suffix = "x";
        this.dontComeOddsIncrementer.suffix = "x";
        // Pass line and come odds are capped at 10, don't pass and don't come odds at 20, and both
        // wager amounts at 100 in steps of 5.
        this.passLineOddsIncrementer.maxValue = 10;
        this.dontPassOddsIncrementer.maxValue = 20;
        this.comeOddsIncrementer.maxValue = 10;
        this.dontComeOddsIncrementer.maxValue = 20;
        this.dontComeWagerAmountIncrementer.maxValue = 100;
        this.dontComeWagerAmountIncrementer.step = 5;
        this.comeWagerAmountIncrementer.maxValue = 100;
        this.comeWagerAmountIncrementer.step = 5;
        ArrayList arrayList = this.diceButtons;
        arrayList.add((ImageButton) findViewById(R.id.redDie));
        arrayList.add((ImageButton) findViewById(R.id.greenDie));
        arrayList.add((ImageButton) findViewById(R.id.purpleDie));
        arrayList.add((ImageButton) findViewById(R.id.blueDie));
        arrayList.add((ImageButton) findViewById(R.id.whiteDie));
        this.dealSpeedText = (TextView) findViewById(R.id.dealSpeedText);
        SeekBar seekBar = (SeekBar) findViewById(R.id.dealSpeedSlider);
        this.dealSpeedSlider = seekBar;
        // The slider runs from 1 to 5, and keyboard moves go 2 at a time.
        seekBar.setMin(1);
        this.dealSpeedSlider.setMax(5);
        this.dealSpeedSlider.setKeyProgressIncrement(2);
        this.dealSpeedSlider.setProgress(this.gameRecord.getSpeedProfile().value);
        // The record already holds this dealerSpeed, so the comparison in applyDealSpeed fails and
        // only the label text is set, with no save or notify.
        applyDealSpeed(this.gameRecord.dealerSpeed);
        // The listener is attached only after the initial progress is set.
        this.dealSpeedSlider.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        NumericIncrementer numericIncrementer = this.passLineOddsIncrementer;
        numericIncrementer.setCounter(Prefs.getInt("crapsDefaultPasslineOdds"));
        this.dontPassOddsIncrementer.setCounter(Prefs.getInt("crapsDefaultDontPassOdds"));
        this.comeOddsIncrementer.setCounter(Prefs.getInt("crapsDefaultComeOdds"));
        this.dontComeOddsIncrementer.setCounter(Prefs.getInt("crapsDefaultDontComeOdds"));
        // Wager amounts are stored as floats but shown as ints, so the cast truncates a stored 7.5
        // to 7.
        this.dontComeWagerAmountIncrementer.setCounter((int) (double) Prefs.getFloat("crapsDefaultDontComeWagerAmount"));
        this.comeWagerAmountIncrementer.setCounter((int) (double) Prefs.getFloat("crapsDefaultComeWagerAmount"));
        this.replacePassLineSwitch.setChecked(Prefs.getBoolean("crapsReplacePasslineWagers", false));
        this.replaceDontPassSwitch.setChecked(Prefs.getBoolean("crapsReplaceDontPasslineWagers", false));
        this.replaceComeSwitch.setChecked(Prefs.getBoolean("crapsReplaceComeWagers", false));
        this.replaceDontComeSwitch.setChecked(Prefs.getBoolean("crapsReplaceDontComeWagers", false));
        this.replaceHardwaysSwitch.setChecked(Prefs.getBoolean("crapsReplaceHardways", false));
        this.hardwaysAlwaysWorkingSwitch.setChecked(Prefs.getBoolean("crapsHardwaysAlwaysWorking", false));
        this.rememberComeOutWagersSwitch.setChecked(Prefs.getBoolean("crapsRememberComeOutWagers", false));
        this.replaceSingleRollsSwitch.setChecked(Prefs.getBoolean("crapsReplaceSinglePassWagers", false));
        this.oddsAlwaysWorkingSwitch.setChecked(Prefs.getBoolean("crapsOddsAlwaysWorking", false));
        // Every switch's checked state is set above before this line, so setChecked does not call
        // onCheckedChanged during loading and nothing is saved again.
        this.replacePassLineSwitch.setOnCheckedChangeListener(this);
        this.replaceDontPassSwitch.setOnCheckedChangeListener(this);
        this.replaceComeSwitch.setOnCheckedChangeListener(this);
        this.replaceDontComeSwitch.setOnCheckedChangeListener(this);
        this.replaceHardwaysSwitch.setOnCheckedChangeListener(this);
        this.hardwaysAlwaysWorkingSwitch.setOnCheckedChangeListener(this);
        this.rememberComeOutWagersSwitch.setOnCheckedChangeListener(this);
        this.replaceSingleRollsSwitch.setOnCheckedChangeListener(this);
        this.oddsAlwaysWorkingSwitch.setOnCheckedChangeListener(this);
        this.passLineOddsIncrementer.setOnValueChangedListener(this);
        this.dontPassOddsIncrementer.setOnValueChangedListener(this);
        this.comeOddsIncrementer.setOnValueChangedListener(this);
        this.dontComeOddsIncrementer.setOnValueChangedListener(this);
        this.dontComeWagerAmountIncrementer.setOnValueChangedListener(this);
        this.comeWagerAmountIncrementer.setOnValueChangedListener(this);
        findViewById(R.id.resetButton).setEnabled(true);
        // Passing the style already stored only refreshes the buttons, because applyDiceMode saves
        // only when the value differs.
        applyDiceMode(RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType).preferredDeckBackStyle);
    }

    public void resetPreferences(View view) {
        // Asks for confirmation before a reset of all Dealer Assist options, with separate
        // handlers for the Yes and No buttons.
        MessageDialog messageDialog = new MessageDialog(this, "Confirm Decision", "This will reset ALL of your Dealer Assist options.\n\nIs this what you want to do?", "Yes", new com.google.firebase.firestore.core.f(this, 28), "No", new x_2(14), 0);
        messageDialog.style = 4;
        messageDialog.show();
    }

    public void setGameIsFavorite(View view) {
        // Flips the stored flag, saves the record, then redraws the button so the drawable always
        // matches the saved state.
        this.gameRecord.gameIsFavorite = !this.gameRecord.gameIsFavorite;
        this.gameRecord.save();
        this.favoriteButton.setBackgroundResource(this.gameRecord.gameIsFavorite ? R.drawable.favorite_yes : R.drawable.favorite_no);
        BaseApplication.notifyListeners();
    }

    @Override // app.state.IncrementListener
    public final void onIncrement(NumericIncrementer incrementer, int value) {
        if (incrementer == this.passLineOddsIncrementer) {
            Prefs.putInt(value, "crapsDefaultPasslineOdds");
            BaseApplication.notifyListeners();
            return;
        }
        if (incrementer == this.dontPassOddsIncrementer) {
            Prefs.putInt(value, "crapsDefaultDontPassOdds");
            BaseApplication.notifyListeners();
            return;
        }
        if (incrementer == this.comeOddsIncrementer) {
            Prefs.putInt(value, "crapsDefaultComeOdds");
            BaseApplication.notifyListeners();
            return;
        }
        if (incrementer == this.dontComeOddsIncrementer) {
            Prefs.putInt(value, "crapsDefaultDontComeOdds");
            BaseApplication.notifyListeners();
        } else if (incrementer == this.dontComeWagerAmountIncrementer) {
            // The int value is widened to a float, so 15 is saved as 15.0f and reads back as 15
            // through the cast in onCreate.
            Prefs.putFloat("crapsDefaultDontComeWagerAmount", (float) (double) value);
            BaseApplication.notifyListeners();
        } else if (incrementer == this.comeWagerAmountIncrementer) {
            Prefs.putFloat("crapsDefaultComeWagerAmount", (float) (double) value);
            BaseApplication.notifyListeners();
        }
    }

    public void goHome(View view) {
        finish();
    }

    public void changeDicePreference(@NonNull View button) {
        // The button's tag must be a numeric string, because a non-numeric tag makes parseInt
        // throw NumberFormatException and a null tag fails on toString.
        applyDiceMode(Integer.parseInt(button.getTag().toString()));
    }

    public final void applyDiceMode(int value) {
        // The lookup runs fresh through getOrCreatePreferences instead of using the gameRecord
        // field.
        GameRecord preferences = RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType);
        // The buttons are updated on every call, even when the style has not changed.
        this.diceButtons.forEach(new DiceModeConsumer(value));
        // Saves and notifies only on a real change: with style 2 stored, tapping a button tagged 3
        // saves 3, but tapping 2 again writes nothing.
        if (preferences.preferredDeckBackStyle != value) {
            preferences.preferredDeckBackStyle = value;
            preferences.save();
            BaseApplication.notifyListeners();
        }
    }

    public final void applyDealSpeed(int value) {
        GameRecord gameRecord = this.gameRecord;
        // Saves only when the speed differs, and then also updates the static
        // DealerEngine.payTable from the record's speed profile.
        if (!(gameRecord.dealerSpeed == value)) {
            gameRecord.dealerSpeed = value;
            gameRecord.save();
            DealerEngine.payTable = this.gameRecord.getSpeedProfile().getValue();
            BaseApplication.notifyListeners();
        }
        // Builds the label from the profile's enum name in lower case, so a constant named NORMAL
        // would show "Dice Speed (normal):".
        this.dealSpeedText.setText(Strings.join("Dice Speed (", this.gameRecord.getSpeedProfile().name().toLowerCase(), "):"));
    }
}
