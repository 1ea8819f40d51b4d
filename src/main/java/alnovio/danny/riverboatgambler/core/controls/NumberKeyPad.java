/*
 * An on-screen numeric keypad that edits an EditText through that field's InputConnection instead
 * of the system keyboard. attach links the field and registers the host activity as both key and
 * error listener, and it must run before clicks have any effect. Each click maps the button to a
 * key number. The key then deletes text, is only reported, or inserts a digit or decimal point
 * once the resulting text parses and has at most two decimal places. With limitEnabled set, text
 * outside 0 to maxValue disables the done button until the next key.
 */
package alnovio.danny.riverboatgambler.core.controls;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;

import alnovio.danny.riverboatgambler.R;

import app.state.CardDealListener;
import app.state.CountEvent;
import app.state.StateListener;

import app.base.FontScaleActivity;

import util.CardIndex;

import text.Strings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class NumberKeyPad extends LinearLayoutCompat implements View.OnClickListener {
    public EditText editText;
    public InputConnection inputConnection;
    public boolean limitEnabled = false;
    /**
     * Upper bound, used only when limitEnabled is true; the lower bound is fixed at 0.
     */
    public double maxValue = 0;

    /**
     * Maps button view ids to the text each button inserts; done and special both map to a
     * newline, and the delete button has no entry.
     */
    public final SparseArray<String> buttonValues;
    public final ArrayList<CardDealListener> keyPressListeners;
    public final ArrayList<StateListener> errorListeners;

    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;
    public final Button button6;
    public final Button button7;
    public final Button button8;
    public final Button button9;
    public final Button button0;
    public final Button decimalButton;
    public final Button deleteButton;
    public final Button doneButton;
    public final Button specialButton;

    public NumberKeyPad(Context c, AttributeSet a) {
        super(c, a, 0);
        buttonValues = new SparseArray();
        keyPressListeners = new ArrayList<>();
        errorListeners = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(c);
        inflater.inflate(R.layout.numeric_keypad_new, this, true);

        this.button1 = (Button)this.findViewById(R.id.button_1);
        this.button2 = (Button)this.findViewById(R.id.button_2);
        this.button3 = (Button)this.findViewById(R.id.button_3);
        this.button4 = (Button)this.findViewById(R.id.button_4);
        this.button5 = (Button)this.findViewById(R.id.button_5);
        this.button6 = (Button)this.findViewById(R.id.button_6);
        this.button7 = (Button)this.findViewById(R.id.button_7);
        this.button8 = (Button)this.findViewById(R.id.button_8);
        this.button9 = (Button)this.findViewById(R.id.button_9);
        this.button0 = (Button)this.findViewById(R.id.button_0);
        this.decimalButton = (Button)this.findViewById(R.id.button_decimal);
        this.deleteButton = (Button)this.findViewById(R.id.button_delete);
        this.doneButton = (Button)this.findViewById(R.id.button_done);
        this.specialButton = (Button)this.findViewById(R.id.button_special);
        // Hidden, but still wired and mapped below like the other buttons.
        this.specialButton.setVisibility(GONE);
        this.button1.setOnClickListener(this);
        this.button2.setOnClickListener(this);
        this.button3.setOnClickListener(this);
        this.button4.setOnClickListener(this);
        this.button5.setOnClickListener(this);
        this.button6.setOnClickListener(this);
        this.button7.setOnClickListener(this);
        this.button8.setOnClickListener(this);
        this.button9.setOnClickListener(this);
        this.button0.setOnClickListener(this);
        this.decimalButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.specialButton.setOnClickListener(this);
        this.buttonValues.put(R.id.button_1, "1");
        this.buttonValues.put(R.id.button_2, "2");
        this.buttonValues.put(R.id.button_3, "3");
        this.buttonValues.put(R.id.button_4, "4");
        this.buttonValues.put(R.id.button_5, "5");
        this.buttonValues.put(R.id.button_6, "6");
        this.buttonValues.put(R.id.button_7, "7");
        this.buttonValues.put(R.id.button_8, "8");
        this.buttonValues.put(R.id.button_9, "9");
        this.buttonValues.put(R.id.button_0, "0");
        this.buttonValues.put(R.id.button_decimal, ".");
        this.buttonValues.put(R.id.button_done, "\n");
        this.buttonValues.put(R.id.button_special, "\n");
    }

    /**
     * The host must implement both CardDealListener and StateListener or the casts throw; each
     * call adds the host again, so attaching twice notifies it twice.
     */
    public final void attach(FontScaleActivity host, EditText editText) {
        this.editText = editText;
        this.keyPressListeners.add((CardDealListener)host);
        this.errorListeners.add((StateListener)host);
        this.setInputConnection(this.editText.onCreateInputConnection(new EditorInfo()));
    }

    /**
     * Sends every key listener a CountEvent built from the key number alone.
     */
    public final void notifyKeyPressed(int cardUpcard) {
        CountEvent event = new CountEvent(cardUpcard);
        Iterator<CardDealListener> iterator = this.keyPressListeners.iterator();

        while(iterator.hasNext()) {
            CardDealListener listener = iterator.next();
            listener.onDeal(event);
        }

    }


    @Override
    public final void onClick(View view) {
        // Re-enabled on every click, so a disable from a limit check lasts only until the next
        // key.
        this.doneButton.setEnabled(true);
        // Before attach there is no connection, and a click does nothing further.
        if (this.inputConnection != null) {
            // Null or empty when nothing is selected; this decides between deleting one character
            // and clearing the selection.
            CharSequence selectedText = this.inputConnection.getSelectedText(0);
            int key;
            Object event;
            // Key numbers are offset by one from the digits, so button_0 is 1 and button_9 is 10;
            // an unknown id falls back to 13, the same as done.
            if (view.getId() == R.id.button_0) {
                key = 1;
            } else if (view.getId() == R.id.button_1) {
                key = 2;
            } else if (view.getId() == R.id.button_2) {
                key = 3;
            } else if (view.getId() == R.id.button_3) {
                key = 4;
            } else if (view.getId() == R.id.button_4) {
                key = 5;
            } else if (view.getId() == R.id.button_5) {
                key = 6;
            } else if (view.getId() == R.id.button_6) {
                key = 7;
            } else if (view.getId() == R.id.button_7) {
                key = 8;
            } else if (view.getId() == R.id.button_8) {
                key = 9;
            } else if (view.getId() == R.id.button_9) {
                key = 10;
            } else if (view.getId() == R.id.button_decimal) {
                key = 11;
            } else if (view.getId() == R.id.button_delete) {
                key = 12;
            } else if (view.getId() == R.id.button_done) {
                key = 13;
            } else if (view.getId() == R.id.button_special) {
                key = 14;
            } else {
                key = 13;
            }

            // Cases match on CardIndex.ordinal(key), not on the raw key number.
            switch(CardIndex.ordinal(key)) {
                case 11:
                    // With no selection this removes the one character before the cursor;
                    // otherwise it commits empty text over the selection.
                    if (TextUtils.isEmpty(selectedText)) {
                        this.inputConnection.deleteSurroundingText(1, 0);
                    } else {
                        this.inputConnection.commitText("", 1);
                    }

                    // Re-checks the whole field after the delete: with maxValue 100, '1500'
                    // becomes '150' and done is disabled, and one more delete gives '15', which
                    // leaves done enabled.
                    if (limitEnabled) {
                        try {
                            double remaining = Double.parseDouble(editText.getText().toString());
                            if (remaining < 0.0 || remaining > maxValue) {
                                this.doneButton.setEnabled(false);
                            }
                        } catch (NumberFormatException e) {
                            // A value that does not parse leaves the done button as it was.
                        }
                    }

                    this.notifyKeyPressed(key);
                    break;
                // These keys change no text and are only reported to listeners.
                case 12:
                case 13:
                    this.notifyKeyPressed(key);
                    break;
                default:
                    String buttonValue = buttonValues.get(view.getId());
                    int cursorPos = editText.getSelectionStart();
                    String currentValue = editText.getText().toString();
                    // Builds a preview of the text after this key so it can be validated; the real
                    // edit is the commitText further down. String.replace swaps every occurrence
                    // of the selected text in the preview, not only the selected one.
                    if (selectedText != null) {
                        currentValue=currentValue.replace(selectedText,buttonValue);
                    }
                    else {
                        // With the cursor at the end the key is appended, e.g. '12' plus '5' gives
                        // '125'.
                        if (cursorPos == currentValue.length()) {
                            currentValue = Strings.concat(currentValue, buttonValue);
                        } else {
                            // A 0 typed in front of existing text is dropped silently, with no
                            // commit and no listener call.
                            if (!currentValue.isEmpty() && cursorPos == 0 && Objects.equals(buttonValue, "0"))
                                return;
                            // Inserts the single character at the cursor, e.g. '15' with the
                            // cursor at 1 and key 3 becomes '135'.
                            char childAt = buttonValue.charAt(0);
                            int currentLength = currentValue.length();
                            char[] whole = new char[currentLength + 1];
                            currentValue.getChars(0, cursorPos, whole, 0);
                            whole[cursorPos] = childAt;
                            currentValue.getChars(cursorPos, currentLength, whole, cursorPos + 1);
                            currentValue = new String(whole);
                        }
                    }
                    try {
                        // Decimals are counted from the parsed number's string form. '12.3' has
                        // its dot at index 2 and length 4, so 1 place and it is committed.
                        // '12.345' has 3 places and the key is ignored. A whole number such as
                        // '12' prints as '12.0' and counts as 1 place.
                        double dVal = Double.parseDouble(currentValue);

                        String dValString = Double.toString(Math.abs(dVal));
                        int integerPlaces = dValString.indexOf('.');
                        int decimalPlaces = dValString.length()-integerPlaces-1;
                        if (decimalPlaces <=2) {
                            // Commits at the cursor or over the selection, then reports the key
                            // with a CountEvent whose second argument is 0.
                            inputConnection.commitText(buttonValue, 1);
                            buttonValue.charAt(0);
                            event = new CountEvent(key, 0);
                            Iterator<CardDealListener> iterator = this.keyPressListeners.iterator();

                            while(iterator.hasNext()) {
                                CardDealListener listener = iterator.next();
                                listener.onDeal((CountEvent)event);
                            }
                            // The text is already committed, so an out-of-range value stays in the
                            // field and only blocks done.
                            if(limitEnabled){
                                if (dVal < 0.0 || dVal > maxValue) {
                                    this.doneButton.setEnabled(false);
                                    return;
                                }
                            }

                        }
                    }
                    catch (Exception e){
                        // Reached when the preview does not parse, e.g. '1.5' plus '.' gives
                        // '1.5.'; nothing is committed and each error listener is told.
                        this.doneButton.setEnabled(true);
                        Iterator<StateListener> iterator = this.errorListeners.iterator();
                        while (iterator.hasNext()) {
                            StateListener errorListener = iterator.next();
                            errorListener.onStateChanged();
                        }
                    }
            }

        }
    }
    /**
     * Normally set by attach from the EditText's own connection.
     */
    public void setInputConnection(InputConnection connector){
        this.inputConnection = connector;
    }


}
