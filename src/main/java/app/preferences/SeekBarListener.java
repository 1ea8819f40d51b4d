/*
 * Listens to a deal speed SeekBar on one of two screens, chosen by kind. For the craps screen it
 * hands the progress straight to the screen. For the card game screen it writes the speed into the
 * GameRecord, saves it, updates DealerEngine.payTable from the record's speed profile and notifies
 * the BaseApplication listeners, then refreshes the speed label.
 */
package app.preferences;

import android.widget.SeekBar;

import alnovio.danny.riverboatgambler.core.preferences.PreferencesCrapsVC;
import alnovio.danny.riverboatgambler.core.preferences.PreferencesVC;

import app.core.BaseApplication;
import app.poker.straight.DealerEngine;
import records.GameRecord;

/**
 * The deal speed slider of a preferences screen: kind 0 is the craps screen, kind 1 the card
 * game screen. Moving the slider stores the new speed for the game.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Object screen;
    public final int kind;

    public SeekBarListener(Object screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Kind 0 returns early, so the record and label steps below run only for other kinds; any
        // kind other than 0 takes the PreferencesVC cast.
        if (kind == 0) {
            ((PreferencesCrapsVC) screen).applyDealSpeed(progress);
            return;
        }
        PreferencesVC view = (PreferencesVC) screen;
        GameRecord record = view.record;
        // As on the craps screen, the record is saved and listeners told only on a real change,
        // and the shared pay table follows the new speed profile.
        if (record.dealerSpeed != progress) {
            record.dealerSpeed = progress;
            record.save();
            DealerEngine.payTable = record.getSpeedProfile().getValue();
            BaseApplication.notifyListeners();
        }
        // Runs even when the speed did not change, so the label always shows the record's current
        // profile name in lower case.
        view.dealSpeedText.setText(record.getSpeedProfile().name().toLowerCase());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
