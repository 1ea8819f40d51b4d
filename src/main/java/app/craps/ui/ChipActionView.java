/*
 * Builds a panel of chip action switches from an inflated layout. It keeps one ChipActionSwitch
 * wrapper per SwitchCompat found, so other code can flip a switch by bet type through
 * updateChipChecked. attachSwitchListeners must run over the container before updateChipChecked
 * can find anything, because chipSwitches starts empty.
 */
package app.craps.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.craps.payout.BetType;
import app.craps.payout.ChipActionSwitch;
import app.craps.payout.CrapsCheatSettings;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;

import java.util.ArrayList;

public final class ChipActionView extends RelativeLayout {
    public final ArrayList actions;
    public final ArrayList chipSwitches;
    public CrapsCheatSettings board;
    public final ViewGroup chipContainer;
    public boolean busy;
    public final View inflatedView;
    public boolean ready;

    public ChipActionView(Context ctx) {
        super(ctx, null);
        this.actions = new ArrayList();
        this.chipSwitches = new ArrayList();
        this.busy = false;
        this.ready = false;
        // With attachToRoot true, inflate adds the layout's views under this view and returns this
        // view itself; the lookups below only work after it.
        this.inflatedView = LayoutInflater.from(ctx).inflate(R.layout.view_craps_chip_action, this, true);
        this.chipContainer = (ViewGroup) this.findViewById(R.id.chipActionContainer);
        this.findViewById(R.id.closeButton).setOnClickListener(new ActionClickListener(this, 2));
    }

    // Walks the view tree and wires every switch found to this view
    public final void attachSwitchListeners(ViewGroup container) {
        // The search is depth-first, so a nested ViewGroup is walked fully before its later
        // siblings. Nothing here clears chipSwitches, so a second call over the same tree appends
        // a second wrapper for each switch.
        int i = 0;
        while(i < container.getChildCount()) {
            View child = container.getChildAt(i);
            if(child instanceof ViewGroup) {
                this.attachSwitchListeners(((ViewGroup)child));
            }
            else if(child instanceof SwitchCompat) {
                ((SwitchCompat)child).setOnCheckedChangeListener(new com.google.android.material.chip.a_2(this, 1));
                ChipActionSwitch cas = new ChipActionSwitch(((SwitchCompat)child));
                this.chipSwitches.add(cas);
            }

            ++i;
        }
    }

    public final void updateChipChecked(BetType type, boolean checked) {
        // Only the first match is changed, and with no match nothing happens. setChecked on a
        // CompoundButton notifies its checked-change listener only when the state actually
        // changes.
        this.chipSwitches.stream().filter(new FilterPredicate(type, 4)).findFirst().ifPresent(new ChipCheckSetter(checked, 2));
    }
}
