// The app's own outlined helper: R8 placed this switch listener of the craps chip-action panel
// under this library package name. No library provides it; the behaviour is worked out from
// ChipActionView and CrapsVC.onShowChipActionView, which sets the switches from the same flags.
package com.google.android.material.chip;

import android.widget.CompoundButton;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import app.craps.payout.ChipActionSwitch;
import app.craps.payout.CrapsCheatSettings;
import app.craps.ui.ChipActionView;

/**
 * A switch the player turns writes its flag to the table's settings; the panel's screens then
 * recolour the table. Changes made while the panel fills its switches (ready) are ignored.
 */
public final class a_2 implements CompoundButton.OnCheckedChangeListener {

    /**
     * The panel whose ready flag, board settings, switch list and screen list are read on every
     * change.
     */
    public final ChipActionView view;
    /**
     * kind is stored but never read.
     */
    public final int kind;

    public a_2(ChipActionView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        CrapsCheatSettings settings = view.board;
        // Returning before any lookup means a fill done by the panel leaves the settings
        // untouched; a panel with no board also stops here.
        if (view.ready || settings == null) {
            return;
        }
        ChipActionSwitch chipSwitch = null;
        // Matches the switch view by identity and the first match wins; a button not in
        // chipSwitches, or one with no action, changes nothing.
        for (Object item : view.chipSwitches) {
            if (((ChipActionSwitch) item).switchView == button) {
                chipSwitch = (ChipActionSwitch) item;
                break;
            }
        }
        if (chipSwitch == null || chipSwitch.action == null) {
            return;
        }
        // The same pairs CrapsVC.onShowChipActionView reads the switches from.
        switch (chipSwitch.action) {
            // Each case writes the switch state to one settings flag, except AllHardways, which
            // writes four flags at once, so turning it off clears all four.
            case PlaceWagers:
                settings.winPassLine = checked;
                break;
            case BuyWagers:
                settings.winDontPass = checked;
                break;
            case LayWagers:
                settings.winField = checked;
                break;
            case ComeOdds:
                settings.oddsAlwaysWorking = checked;
                break;
            case DontCome:
                settings.winBig6 = checked;
                break;
            case HardSix:
                settings.hardwaysAlwaysWorking = checked;
                break;
            case HardEight:
                settings.hardSixAlwaysWorking = checked;
                break;
            case HardFour:
                settings.hardEightAlwaysWorking = checked;
                break;
            case HardTen:
                settings.hardFourAlwaysWorking = checked;
                break;
            case AllHardways:
                settings.hardwaysAlwaysWorking = checked;
                settings.hardSixAlwaysWorking = checked;
                settings.hardEightAlwaysWorking = checked;
                settings.hardFourAlwaysWorking = checked;
                break;
            default:
                // An action with no case returns before the screens are told, so nothing is
                // recoloured.
                return;
        }
        // Every screen in the panel's list is recoloured from the same settings object, so they
        // all show the change.
        for (Object screen : view.actions) {
            ((CrapsVC) screen).updateCheatColors(settings);
        }
    }
}
