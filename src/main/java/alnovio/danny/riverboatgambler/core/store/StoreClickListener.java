/*
 * One click listener shared by several screens: kind selects the behaviour, and target and
 * argument carry the objects it acts on. Kind 0 handles a chip store row: promo packages open the
 * promo code screen, and any other package starts a purchase. Kind 2 sends an achievement tap to
 * one of two metric views by the presenter's ordinal. Any other kind toggles a keno ball pick.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.content.Intent;
import android.view.View;

import alnovio.danny.riverboatgambler.core.achievements.AchievementsVC;
import alnovio.danny.riverboatgambler.core.games.keno.views.KenoVC;

import app.ui.AchievementView;
import app.core.BaseApplication;

import keno.BallState;
import keno.KenoBall;

public final class StoreClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * target and argument are cast differently for each kind, so passing the wrong types fails
     * with ClassCastException only when the view is clicked.
     */
    public final Object target;
    public final Object argument;

    public StoreClickListener(int action, Object runnable, Object view) {

        kind = action;
        target = runnable;
        argument = view;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            // chip store item tapped
            case 0:
                {
                    ChipStoreAdapter adapter = (ChipStoreAdapter) this.target;
                    StoreItemViewHolder item = (StoreItemViewHolder) this.argument;

                    ChipStoreVC s = adapter.storeScreen;

                    if (item.product.localCatalogRef.productId.contains("promo")) {
                        Intent promo = new Intent(s, RedeemPromoCodeVC.class);
                        s.startActivity(promo);
                    } else {
                        ProductWrapper product = item.product;

                        // The purchase uses the store listing's id, which is "" when no listing is
                        // attached.
                        BaseApplication.storeManager.launchPurchaseFlow(s, product.GetProductID(false), false);
                    }
                }
                break;

            // achievement tapped
            case 2:
                {
                    AchievementsVC context = (AchievementsVC) target;
                    AchievementView achievementView = (AchievementView) this.argument;
                    final int metricIndex = AchievementsVC.defaultValue;

                    // Ordinals 41 to 53 show the hands-played count and 29 to 40 show the win
                    // count; any other ordinal does nothing. The match is by ordinal, so
                    // reordering the presenter enum changes which view appears.
                    switch (achievementView.presenter.ordinal()) {
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                            context.showHandsPlayedMetricCount(view);
                            break;
                        default: {
                            switch (achievementView.presenter.ordinal()) {

                                case 29:
                                case 30:
                                case 31:
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 37:
                                case 38:
                                case 39:
                                case 40:
                                    context.showWinMetricCount(view);
                                    break;
                            }
                            }
                        break;
                        }
                }
                break;

            // keno ball tapped
            default:
                    {
                        KenoVC context = (KenoVC) target;
                        KenoBall ball = (KenoBall) argument;

                        // Picks cannot change while a hand is in play, and taps do nothing then.
                        if (!context.handInPlay) {

                            // When canRepeat is set, the previous results and ball states are
                            // cleared before this pick changes anything.
                            if (context.canRepeat) {
                                context.clearResults();
                                context.resetBallStates();
                            }

                            if (context.kenoGame.picks.contains(ball)) {
                                context.kenoGame.picks.remove(ball);
                                ball.setKenoBallState(BallState.Default);
                            } else {
                                // A ball is added only while there are fewer than 10 picks. The
                                // tenth pick is accepted and an eleventh shows the error, while
                                // removing a pick always works.
                                if (context.kenoGame.picks.size() < 10) {
                                    context.kenoGame.picks.add(ball);
                                    ball.setKenoBallState(BallState.Selected);
                                } else {
                                    // maximum of 10 selections
                                    context.showError("A maximum of 10 spots may be selected.");
                                }
                            }

                            // Both updates run after every tap outside a hand, including a
                            // rejected eleventh pick.
                            context.updateSelectionCount();
                            context.updateButtons();
                        }
                    }
                }
            }
        }
