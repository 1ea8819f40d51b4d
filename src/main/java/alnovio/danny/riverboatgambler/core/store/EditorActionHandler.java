/*
 * Handles keyboard editor actions for two screens, picked by the integer given to the constructor.
 * Mode 0 means the host is a RedeemPromoCodeVC; any other value means a DebugConsoleVC, and a host
 * of the wrong class fails with a ClassCastException. The promo path acts on GO: it checks that
 * the code is exactly 23 characters and opens the redeem link. The console path acts on DONE: it
 * splits a "<<key>>!value" string and compares the key with two Firebase Remote Config strings. A
 * match either enables the console's panel controls or credits the bankroll. The boolean returned
 * tells the TextView whether the action was consumed.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.action.SlackNotifier;
import app.anim.MessageDialog;
import app.base.FontScaleActivity;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.core.CreditTracker;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.diagnostics.rbg.DebugConsoleVC;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import errors.ErrorHandler;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * This is the mode chosen at construction. Inside onEditorAction it is shadowed by the
     * parameter of the same name, so this.actionId picks the screen and the bare actionId is the
     * IME action that was pressed.
     */
    public final int actionId;
    public final FontScaleActivity host;

    public EditorActionHandler(FontScaleActivity host, int value) {
        this.actionId = value;
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(
            TextView view, int actionId, KeyEvent event
    ) {
        // The switch tests the mode, not the pressed key, so each screen only reacts to its own
        // IME action.
        switch (this.actionId) {
            case 0: {
                RedeemPromoCodeVC redeemPromoUI = (RedeemPromoCodeVC) host;
                int heightSpacer = RedeemPromoCodeVC.defaultValue;
                boolean consumeAction = false;
                // Any other IME action returns false, which leaves the TextView's default handling
                // in place.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    ErrorHandler.dismissKeyboard(redeemPromoUI);
                    // The text is upper-cased and then trimmed before the length check, so " abc "
                    // becomes "ABC" with length 3.
                    String promoCode = redeemPromoUI.promoCodeInput.
                            getText().toString().toUpperCase().trim();
                    // An empty code closes the screen but still returns false.
                    if (promoCode.isEmpty()) {
                        redeemPromoUI.finish();
                    } else if (promoCode.length() != 23) {
                        MessageDialog dialog = new MessageDialog(
                                redeemPromoUI,
                                "Invalid Code",
                                "Promo codes are a combination of 23 letters and numbers."
                        );
                        dialog.style = 3;
                        dialog.show();
                    } else {
                        // The screen is finished right after the link is opened, and only this
                        // path reports the action as consumed.
                        RedeemPromoCodeVC.openRedeemLink(redeemPromoUI, promoCode);
                        redeemPromoUI.finish();
                        consumeAction = true;
                    }
                }

                return consumeAction;
            }

            default: {
                boolean actionInput = false;
                DebugConsoleVC consoleUI = (DebugConsoleVC) host;
                int heightSpacer = DebugConsoleVC.DEFAULT_ZERO;
                int codeLen;
                // For DONE the method returns true whatever the outcome, including input that is
                // too short to parse.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    actionInput = true;
                    ErrorHandler.dismissKeyboard(consoleUI);
                    // The input is lower-cased but not trimmed. Trimming is applied to the key
                    // only, after it is split.
                    String codeInput = consoleUI.debugCodeInput.
                            getText().toString().toLowerCase();
                    // Input shorter than 5 characters is ignored without any dialog.
                    if (codeInput.length() >= 5) {
                        // Input format: <<key>>!value
                        codeLen = codeInput.indexOf(">>!");
                        String activationKey = "";
                        String profileKey = "";
                        if (codeLen > 0) {
                            activationKey = codeInput.substring(0, codeLen).
                                    replace("<<", "");
                            profileKey = codeInput.substring(codeLen + 3);
                        }

                        // When the tracker is not connected or interstitialMode is not 1, the code
                        // does nothing visible and still returns true.
                        if (BaseApplication.adTracker.connected && AppConfig.interstitialMode == 1) {
                            String giveChipsCode = FirebaseRemoteConfig.getInstance().
                                    getString("diagnosticAddChipsKey_ANDROID");
                            String enableCode = FirebaseRemoteConfig.getInstance().
                                    getString("diagnosticEnableConsoleKey_ANDROID");
                            // The remote values are compared as fetched, with case-sensitive
                            // equals. Because the input was lower-cased, a match needs the remote
                            // value to be lower case too.
                            activationKey = activationKey.toLowerCase().trim();
                            // If either remote key equals "default" in any letter case, both
                            // checks are skipped and no dialog appears.
                            boolean dialogTheme = giveChipsCode.equalsIgnoreCase("default") || enableCode.equalsIgnoreCase("default");
                            if (!dialogTheme) {
                                // Enabling needs only the key, so any value after the delimiter is
                                // ignored here.
                                if (!AppConfig.isBlank(activationKey) && activationKey.equals(enableCode)) {
                                    ViewGroup panelControls = (ViewGroup) consoleUI.findViewById(R.id.panelControls);
                                    int childCount = panelControls.getChildCount();
                                    for (int i = 0; i < childCount; ++i) {
                                        panelControls.getChildAt(i).setEnabled(true);
                                    }
                                    SlackNotifier.send("Diagnostic Console Enabled!", false);
                                    consoleUI.debugCodeInput.setText("");
                                } else if (AppConfig.isBlank(activationKey) || !activationKey.equals(giveChipsCode) || AppConfig.isBlank(profileKey)) {
                                    MessageDialog dialog = new MessageDialog(
                                            consoleUI,
                                            "Invalid Code",
                                            "The code that was entered is not valid."
                                    );
                                    dialog.style = 2;
                                    dialog.show();
                                } else {
                                    boolean notificationsReply = true;
                                    try {
                                        // A non-numeric value such as "abc" throws
                                        // NumberFormatException. The catch below appends that
                                        // exception's message to the dialog. The success message
                                        // echoes the raw text, not the parsed number.
                                        double amount = Double.parseDouble(profileKey);
                                        CreditTracker.addWinnings(amount);
                                        SlackNotifier.send("Bankroll Increased from Diagnostic Console!", false);
                                        new MessageDialog(
                                                consoleUI,
                                                "Bankroll Updated",
                                                "Your bankroll balance was increased by $" + profileKey
                                        ).show();
                                    } catch (Exception valEx) {
                                        notificationsReply = false;
                                        String errorMsg = valEx.getMessage();
                                        MessageDialog dialog = new MessageDialog(
                                                consoleUI,
                                                "Invalid Code",
                                                "The code that was entered is not valid.\n\n" + errorMsg
                                        );
                                        dialog.style = 2;
                                        dialog.show();
                                    }

                                    // The input is cleared only after a successful credit, so a
                                    // bad value stays in the field to be edited.
                                    if (notificationsReply) {
                                        consoleUI.debugCodeInput.setText("");
                                    }
                                }

                                // The keyboard is dismissed again here because a dialog may have
                                // been shown after the first dismissal.
                                ErrorHandler.dismissKeyboard(consoleUI);
                            }

                            return true;
                        }

                        return true;
                    }
                }
                // This is false only for IME actions other than DONE.
                return actionInput;
            }
        }
    }

}
