/*
 * Abstract ConstraintLayout that inflates the layout named by getAssociatedLayout() into itself,
 * then caches whichever of the nine dealer, ten player and five community card slots, the message
 * TextView and the logo that layout contains; slots the layout lacks stay null. When built from
 * XML it reads a game type attribute into seat, picks the matching failed-to-qualify string and
 * logo, and hides two helper views. positionMessage later centres the message over a group of
 * dealer cards through computeOffset, so it must run after layout, when window positions and
 * measured sizes are known.
 */
package app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.controls.boards.CardSpace;

import app.core.AppConfig;
import app.core.ThemeStyleIds;
import app.model.GameType;

public abstract class BoardView extends ConstraintLayout {
    /**
     * Container with id rootLayout inside the inflated layout, or null if that layout has no such
     * id; being final, it is set once in the constructor.
     */
    public final ViewGroup board;

    /**
     * Dealer card fields are set only by the constructor from ids dealerCard1 to dealerCard9; they
     * are public and non-final, so other code can replace them after construction.
     */
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView dealerCard5;
    public PlayingCardView dealerCard6;
    public PlayingCardView dealerCard7;
    public PlayingCardView dealerCard8;
    public PlayingCardView dealerCard9;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;
    public PlayingCardView playerCard6;
    public PlayingCardView playerCard7;
    public PlayingCardView playerCard8;
    public PlayingCardView playerCard9;
    public PlayingCardView playerCard10;

    public PlayingCardView communityCard1;
    public PlayingCardView communityCard2;
    public PlayingCardView communityCard3;
    public PlayingCardView communityCard4;
    public PlayingCardView communityCard5;

    public TextView message;
    public ImageView logo;

    /**
     * Game type read from XML attributes; it stays Undefined when the view is created with null
     * attrs, and positionMessage switches on its ordinal.
     */
    public GameType seat = GameType.Undefined;

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // getAssociatedLayout() runs from this superclass constructor, before any subclass field
        // initializers, so an override must return a fixed id and must not read subclass fields.
        int layout = getAssociatedLayout();
        // With attachToRoot true, inflate adds the layout's views as children of this view and
        // returns this view, so lookups through root and through this find the same views.
        View root = LayoutInflater.from(context).inflate(layout, this, true);

        this.board = (ViewGroup)root.findViewById(R.id.rootLayout);

        // The large-screen indicator is hidden on normal runs; it stays visible in the layout
        // editor preview and on devices AppConfig reports as test devices.
        if (!this.isInEditMode() && !AppConfig.isTestDevice()) {
            View indicator = root.findViewById(R.id.largeScreenIndicator);

            if (indicator != null) {
                indicator.setVisibility(INVISIBLE);
            }
        }

        // The resource info view, when present, is hidden in every case.
        if (root.findViewById(R.id.resourceInfoID) != null) {
            root.findViewById(R.id.resourceInfoID).setVisibility(INVISIBLE);
        }

        // The failed-to-qualify text serves as the board's message view; the game-type setup below
        // and positionMessage both skip it when it is absent.
        if (this.findViewById(R.id.failedToQualifyText) != null) {
            this.message = (TextView) findViewById(R.id.failedToQualifyText);
        }

        if (this.findViewById(R.id.logo) != null) {
            this.logo = (ImageView) root.findViewById(R.id.logo);
        }

        // Each card id names a CardSpace, and the field keeps the PlayingCardView it holds, not
        // the CardSpace. An id missing from the layout leaves its field and getter null, and an id
        // bound to another view type throws ClassCastException.
        if (this.findViewById(R.id.dealerCard1) != null) {
            this.dealerCard1 = ((CardSpace)root.findViewById(R.id.dealerCard1)).getPlayingCard();
        }
        if (this.findViewById(R.id.dealerCard2) != null) {
            this.dealerCard2 = ((CardSpace)root.findViewById(R.id.dealerCard2)).getPlayingCard();
        }
        if (this.findViewById(R.id.dealerCard3) != null) {
            this.dealerCard3 = ((CardSpace)root.findViewById(R.id.dealerCard3)).getPlayingCard();
        }
        if (this.findViewById(R.id.dealerCard4) != null) {
            this.dealerCard4 = ((CardSpace)root.findViewById(R.id.dealerCard4)).getPlayingCard();
        }
        if (this.findViewById(R.id.dealerCard5) != null) {
            this.dealerCard5 = ((CardSpace)root.findViewById(R.id.dealerCard5)).getPlayingCard();
        }
        if (this.findViewById(R.id.dealerCard6) != null) {
            this.dealerCard6 = ((CardSpace)root.findViewById(R.id.dealerCard6)).getPlayingCard();
        }
        if (this.findViewById(R.id.dealerCard7) != null) {
            this.dealerCard7 = ((CardSpace)root.findViewById(R.id.dealerCard7)).getPlayingCard();
        }
        if (this.findViewById(R.id.dealerCard8) != null) {
            this.dealerCard8 = ((CardSpace)root.findViewById(R.id.dealerCard8)).getPlayingCard();
        }
        if (this.findViewById(R.id.dealerCard9) != null) {
            this.dealerCard9 = ((CardSpace)root.findViewById(R.id.dealerCard9)).getPlayingCard();
        }

        if (this.findViewById(R.id.playerCard1) != null) {
            this.playerCard1 = ((CardSpace)root.findViewById(R.id.playerCard1)).getPlayingCard();
        }
        if (this.findViewById(R.id.playerCard2) != null) {
            this.playerCard2 = ((CardSpace)root.findViewById(R.id.playerCard2)).getPlayingCard();
        }
        if (this.findViewById(R.id.playerCard3) != null) {
            this.playerCard3 = ((CardSpace)root.findViewById(R.id.playerCard3)).getPlayingCard();
        }
        if (this.findViewById(R.id.playerCard4) != null) {
            this.playerCard4 = ((CardSpace)root.findViewById(R.id.playerCard4)).getPlayingCard();
        }
        if (this.findViewById(R.id.playerCard5) != null) {
            this.playerCard5 = ((CardSpace)root.findViewById(R.id.playerCard5)).getPlayingCard();
        }
        if (this.findViewById(R.id.playerCard6) != null) {
            this.playerCard6 = ((CardSpace)root.findViewById(R.id.playerCard6)).getPlayingCard();
        }
        if (this.findViewById(R.id.playerCard7) != null) {
            this.playerCard7 = ((CardSpace)root.findViewById(R.id.playerCard7)).getPlayingCard();
        }
        if (this.findViewById(R.id.playerCard8) != null) {
            this.playerCard8 = ((CardSpace)root.findViewById(R.id.playerCard8)).getPlayingCard();
        }
        if (this.findViewById(R.id.playerCard9) != null) {
            this.playerCard9 = ((CardSpace)root.findViewById(R.id.playerCard9)).getPlayingCard();
        }
        if (this.findViewById(R.id.playerCard10) != null) {
            this.playerCard10 = ((CardSpace)root.findViewById(R.id.playerCard10)).getPlayingCard();
        }

        if (this.findViewById(R.id.communityCard1) != null) {
            this.communityCard1 = ((CardSpace)root.findViewById(R.id.communityCard1)).getPlayingCard();
        }
        if (this.findViewById(R.id.communityCard2) != null) {
            this.communityCard2 = ((CardSpace)root.findViewById(R.id.communityCard2)).getPlayingCard();
        }
        if (this.findViewById(R.id.communityCard3) != null) {
            this.communityCard3 = ((CardSpace)root.findViewById(R.id.communityCard3)).getPlayingCard();
        }
        if (this.findViewById(R.id.communityCard4) != null) {
            this.communityCard4 = ((CardSpace)root.findViewById(R.id.communityCard4)).getPlayingCard();
        }
        if (this.findViewById(R.id.communityCard5) != null) {
            this.communityCard5 = ((CardSpace)root.findViewById(R.id.communityCard5)).getPlayingCard();
        }

        // Attributes exist only for views inflated from XML; construction with null attrs leaves
        // seat, the message text and the logo untouched.
        if (attrs != null) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, ThemeStyleIds.dialogIds, 0, 0);
            GameType gameType;

            try {
                // getInt(1, 0) reads the attribute at position 1 of ThemeStyleIds.dialogIds,
                // giving 0 when it is unset, and fromValue turns that number into a GameType.
                gameType = GameType.fromValue(attributes.getInt(1, 0));
                this.seat = gameType;
            }
            catch (Exception ex) {
                throw ex;
            }
            finally {
                // Recycling in finally returns the TypedArray even when fromValue throws; the
                // exception still propagates, so the constructor fails.
                attributes.recycle();
            }

            // Ordinals not listed fall to the generic missing string: ordinal 6 selects the three
            // card poker string, while ordinal 7 gets the missing one. Reordering the GameType
            // constants shifts every ordinal and silently changes both this switch and the one in
            // positionMessage.
            if (this.message != null) {
                int msg_id;

                // Cases are GameType ordinals.
                switch (gameType.ordinal()) {
                    case 3:
                        msg_id = R.string.failed_to_qualify_ultimate_texas_holdem;
                        break;

                    case 6:
                        msg_id = R.string.failed_to_qualify_three_card_poker;
                        break;

                    case 8:
                        msg_id = R.string.failed_to_qualify_high_card_flush;
                        break;

                    case 14:
                        msg_id = R.string.failed_to_qualify_caribbean_stud;
                        break;

                    case 18:
                        msg_id = R.string.failed_to_qualify_crazy_four_poker;
                        break;

                    case 29:
                        msg_id = R.string.failed_to_qualify_heads_up_holdem;
                        break;

                    case 32:
                        msg_id = R.string.failed_to_qualify_lunar_poker;
                        break;

                    case 33:
                        msg_id = R.string.failed_to_qualify_jackpot_holdem;
                        break;

                    case 41:
                        msg_id = R.string.failed_to_qualify_four_card_frenzy;
                        break;

                    case 48:
                        msg_id = R.string.failed_to_qualify_three_card_fury;
                        break;

                    case 51:
                        msg_id = R.string.failed_to_qualify_chase_the_flush;
                        break;

                    case 53:
                        msg_id = R.string.failed_to_qualify_wild_five_poker;
                        break;

                    case 56:
                        msg_id = R.string.failed_to_qualify_six_card_poker;
                        break;

                    case 57:
                        msg_id = R.string.failed_to_qualify_rabbit_hunter;
                        break;

                    case 58:
                        msg_id = R.string.failed_to_qualify_cali_low_ball;
                        break;

                    case 68:
                        msg_id = R.string.failed_to_qualify_wild_card_stud;
                        break;

                    case 73:
                        msg_id = R.string.failed_to_qualify_three_card_prime;
                        break;

                    case 77:
                        msg_id = R.string.failed_to_qualify_keep_it_straight;
                        break;

                    default:
                        msg_id = R.string.failed_to_qualify_missing;
                        break;
                }

                this.message.setText(msg_id);
            }

            if (this.logo != null) {
                // The logo comes from the game type itself, so it is set even for types that get
                // the missing message, and even when there is no message view.
                this.logo.setImageResource(gameType.getLogoResource());
            }
        }
    }

    /**
     * Default layout id, read once during construction; overriding it picks another board layout.
     */
    public int getAssociatedLayout() {
        return R.layout.four_card_frenzy_board_left_handed_board;
    }

    /**
     * Returns the x,y that centres the message on the box spanning the top cards' top-left to the
     * bottom cards' bottom-right, relative to this view's window position. Width runs from top2's
     * left edge to bottom1's right edge and height from top1's top to bottom2's bottom; the centre
     * starts at top1's x and top2's y. Example: top at (100,200), bottom at (300,200) sized
     * 80x120, message 100x40, this view at (0,50): width 280, height 120, centre (240,260), result
     * (190,190).
     */
    public final int[] computeOffset(PlayingCardView top1, PlayingCardView top2, PlayingCardView bottom1, PlayingCardView bottom2) {
        int[] t1 = new int[2];
        top1.getLocationInWindow(t1);

        int[] t2 = new int[2];
        top2.getLocationInWindow(t2);

        int[] b1 = new int[2];
        bottom1.getLocationInWindow(b1);

        int[] b2 = new int[2];
        bottom2.getLocationInWindow(b2);

        int topWidth = b1[0] + bottom1.getMeasuredWidth() - t2[0];
        int topHeight = b2[1] + bottom2.getMeasuredHeight() - t1[1];
        int hostX = t1[0] + (topWidth / 2);
        int hostY = t2[1] + (topHeight / 2);

        // The message must be non-null here: positionMessage checks that, and a direct caller has
        // to do the same. Halving uses integer division, so odd sizes round down.
        int offsetX = hostX - this.message.getMeasuredWidth() / 2;
        int offsetY = hostY - this.message.getMeasuredHeight() / 2;

        // Subtracting this view's own window position turns window coordinates into coordinates
        // relative to this board.
        int[] location = new int[2];
        this.getLocationInWindow(location);

        return new int[]{offsetX - location[0], offsetY - location[1]};
    }

    /**
     * Chooses which dealer cards bound the message from the seat's ordinal. Every branch passes
     * dealerCard1 as both top cards, so the box runs from dealerCard1's top-left to the
     * bottom-right of the listed cards. Example: ordinal 8 spans to dealerCard4's right edge and
     * dealerCard7's bottom edge. The chosen card fields must be non-null, or computeOffset throws
     * NullPointerException.
     */
    public final void positionMessage() {
        if (this.message != null) {
            int[] offset;

            // Cases are GameType ordinals.
            switch (this.seat.ordinal()) {
                case 3:
                case 12:
                case 29:
                case 33:
                case 58:
                    offset = this.computeOffset(this.dealerCard1, this.dealerCard1, this.dealerCard2, this.dealerCard2);
                    break;

                case 6:
                case 48:
                case 51:
                case 73:
                    offset = this.computeOffset(this.dealerCard1, this.dealerCard1, this.dealerCard3, this.dealerCard3);
                    break;

                case 8:
                case 77:
                    offset = this.computeOffset(this.dealerCard1, this.dealerCard1, this.dealerCard4, this.dealerCard7);
                    break;

                case 14:
                case 18:
                case 32:
                case 41:
                case 53:
                case 57:
                case 68:
                    offset = this.computeOffset(this.dealerCard1, this.dealerCard1, this.dealerCard3, this.dealerCard5);
                    break;

                case 56:
                    offset = this.computeOffset(this.dealerCard1, this.dealerCard1, this.dealerCard3, this.dealerCard6);
                    break;

                // Any other ordinal leaves the message where the layout placed it.
                default:
                    offset = null;
                    break;
            }

            if (offset != null) {
                this.message.setX(offset[0]);
                this.message.setY(offset[1]);
            }
        }
    }

    public ViewGroup getBoard() {
        return this.board;
    }

    /**
     * Card getters return the cached fields, so each returns null when the layout lacks that slot.
     */
    public PlayingCardView getDealerCard1() {
        return this.dealerCard1;
    }

    public PlayingCardView getDealerCard2() {
        return this.dealerCard2;
    }

    public PlayingCardView getDealerCard3() {
        return this.dealerCard3;
    }

    public PlayingCardView getDealerCard4() {
        return this.dealerCard4;
    }

    public PlayingCardView getDealerCard5() {
        return this.dealerCard5;
    }

    public PlayingCardView getDealerCard6() {
        return this.dealerCard6;
    }

    public PlayingCardView getDealerCard7() {
        return this.dealerCard7;
    }

    public PlayingCardView getDealerCard8() {
        return this.dealerCard8;
    }

    public PlayingCardView getDealerCard9() {
        return this.dealerCard9;
    }

    public PlayingCardView getPlayerCard1() {
        return playerCard1;
    }

    public PlayingCardView getPlayerCard2() {
        return playerCard2;
    }

    public PlayingCardView getPlayerCard3() {
        return playerCard3;
    }

    public PlayingCardView getPlayerCard4() {
        return playerCard4;
    }

    public PlayingCardView getPlayerCard5() {
        return playerCard5;
    }

    public PlayingCardView getPlayerCard6() {
        return playerCard6;
    }

    public PlayingCardView getPlayerCard7() {
        return playerCard7;
    }

    public PlayingCardView getPlayerCard8() {
        return playerCard8;
    }

    public PlayingCardView getPlayerCard9() {
        return playerCard9;
    }

    public PlayingCardView getPlayerCard10() {
        return playerCard10;
    }

    public PlayingCardView getCommunityCard1() {
        return communityCard1;
    }

    public PlayingCardView getCommunityCard2() {
        return communityCard2;
    }

    public PlayingCardView getCommunityCard3() {
        return communityCard3;
    }

    public PlayingCardView getCommunityCard4() {
        return communityCard4;
    }

    public PlayingCardView getCommunityCard5() {
        return communityCard5;
    }
}
