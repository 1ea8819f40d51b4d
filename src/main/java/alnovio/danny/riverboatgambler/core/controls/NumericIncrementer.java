/*
 * A stepper control that shows an integer between minValue and maxValue, with add and subtract
 * buttons wired through IncrementerClickListener. step moves the value by step and either wraps or
 * clamps at the bounds. setCounter then redraws the text and notifies the registered listeners.
 */
package alnovio.danny.riverboatgambler.core.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import alnovio.danny.riverboatgambler.R;

import app.state.IncrementListener;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.IncrementerClickListener;

import money.MoneyFormat;

public class NumericIncrementer extends LinearLayoutCompat {
    public static final int DEFAULT_VALUE = 0;
    public int minValue;
    public int maxValue;
    public int value;

    public int step;
    public String suffix;
    public boolean useFormatter;
    /** When false, stepping past a bound stops at that bound instead of wrapping. */
    public boolean wrapAround = true;

    public final View container;
    public final TextView outputText;
    public final ImageButton subtractButton;
    public final ImageButton addButton;

    public final ArrayList<IncrementListener> valueChangedListeners;

    public NumericIncrementer(Context c, AttributeSet a) {
        super(c, a, 0);
        this.suffix = "";
        this.step = 1;
        this.minValue = 0;
        // With both bounds at 0, every step lands on 0 until the bounds are set.
        this.maxValue = 0;
        this.value = 0;
        this.useFormatter = false;
        this.valueChangedListeners = new ArrayList();
        LayoutInflater inflater = LayoutInflater.from(c);
        this.container = inflater.inflate(R.layout.numeric_incrementer_button, this, true);
        this.addButton = (ImageButton)this.findViewById(R.id.addButton);
        this.subtractButton = (ImageButton)this.findViewById(R.id.subtractButton);
        this.outputText = (TextView)this.findViewById(R.id.outputText);
        LinearLayout customActionBar = this.findViewById(R.id.numericIncrementerContainer);
        this.addButton.setOnClickListener(new IncrementerClickListener(this, 0));
        this.subtractButton.setOnClickListener(new IncrementerClickListener(this, 1));

    }

    public final void step(boolean direction) {
        if (this.isEnabled()) {
            // Example with min 0, max 10, step 3 and value 9: stepping up gives 12, which wraps to
            // 0 rather than 2, or clamps to 10 when wrapAround is false.
            int next = this.value + (direction ? this.step : -this.step);
            if (next < this.minValue) {
                next = this.wrapAround ? this.maxValue : this.minValue;
            } else if (next > this.maxValue) {
                next = this.wrapAround ? this.minValue : this.maxValue;
            }

            this.setCounter(next);
        }
    }

    /**
     * Sets any value without checking the bounds; with useFormatter the text comes from
     * MoneyFormat and the suffix is not shown.
     */
    public void setCounter(int value) {
        if (!this.useFormatter) {
            String text = value + this.suffix;
            this.outputText.setText(text);
        } else {
            String text = MoneyFormat.format(value, 0);
            this.outputText.setText(text);
        }

        // Listeners run before value is updated, so inside a listener this.value still holds the
        // old value and the new one is the argument.
        ArrayList<IncrementListener> listeners = this.valueChangedListeners;
        Iterator<IncrementListener> iterator = listeners.iterator();

        while(iterator.hasNext()) {
            IncrementListener listener = iterator.next();
            listener.onIncrement(this, value);
        }

        this.value = value;
    }



    /**
     * Adds rather than replaces: several listeners can be registered, and adding the same one
     * twice has no effect.
     */
    public void setOnValueChangedListener(IncrementListener listener) {
        if (!this.valueChangedListeners.contains(listener)) {
            this.valueChangedListeners.add(listener);
        }

    }
}
