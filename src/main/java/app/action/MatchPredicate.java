/*
 * Tests an item against a string captured at construction, with an integer code choosing both the
 * item's expected type and the comparison. Codes 0 and 1 compare whole strings ignoring case,
 * which SlackNotifier.send uses to find and drop repeated messages. Codes 2 to 7 and 10 compare
 * product, package or purchase identifiers exactly, and 11 matches a card's short name against the
 * upper-cased pattern. Code 9 searches a game's list of names, and any other code checks the end
 * of a view's tag.
 */
package app.action;

import android.widget.TextView;

import alnovio.danny.riverboatgambler.core.store.ChipPackage;
import alnovio.danny.riverboatgambler.core.store.ProductWrapper;

import app.model.GameType;

import records.PurchaseRecord;

import v6.ProductDetails;

import app.poker.straight.Card;

import java.util.function.Predicate;

/**
 * Predicate that matches an item against a captured string, with the kind of
 * comparison selected by {@code kind}.
 */
public final class MatchPredicate implements Predicate<Object> {

    public final int kind;
    public final String pattern;

    /**
     * The pattern comes first and the kind second; a null item throws in every branch, since each
     * one reads a field or calls a method on it.
     */
    public MatchPredicate(String pattern, int kind) {
        this.kind = kind;
        this.pattern = pattern;
    }

    @Override
    public final boolean test(Object arg) {
        switch (kind) {
            case 0 -> {
                String target = pattern;
                return ((String) arg).equalsIgnoreCase(target);
            }
            case 1 -> {
                final String pattern = this.pattern;
                return ((String) arg).equalsIgnoreCase(pattern);
            }
            case 2 -> {
                return ((ChipPackage) arg).id.equals(pattern);
            }
            case 3 -> {
                return ((ProductDetails) arg).productId.equals(pattern);
            }
            case 4 -> {
                return ((ProductDetails) arg).productId.equals(pattern);
            }
            case 5 -> {
                return ((ProductWrapper) arg).localCatalogRef.id.equals(pattern);
            }
            case 6 -> {
                return ((ProductWrapper) arg).localCatalogRef.id.equals(pattern);
            }
            case 7 -> {
                // Removes every ".addon" from the pattern first, so pattern "gold.addon" matches a
                // catalog entry whose id is "gold".
                return ((ProductWrapper) arg).localCatalogRef.id.equals(pattern.replace(".addon", ""));
            }
            case 11 -> {
                // Only the pattern is upper-cased, so pattern "ah" matches a card whose short name
                // is "AH".
                return ((Card) arg).shortName.equals(pattern.toUpperCase());
            }
            case 10 -> {
                return ((PurchaseRecord) arg).transactionIdentifier.equals(pattern);
            }
            case 9 -> {
                GameType gameType = (GameType) arg;
                // A game that is not playable never matches, whatever its name.
                if (gameType.isPlayable()) {
                    String getNameOfBet;
                    // Chosen ordinals get a search string joining several names for the same game,
                    // some extended with alternate names when GameType.usesAltNames is true; every
                    // other ordinal falls back to its display name.
                    switch (gameType.ordinal()) {
                        case 1 -> getNameOfBet = "Mississippi Stud MS Stud";
                        case 3 ->
                                getNameOfBet = GameType.usesAltNames() ? "Ultimate Texas Holdem Texas Holdem Classic" : "Ultimate Texas Holdem";
                        case 4 -> getNameOfBet = GameType.usesAltNames() ? "Stand or Retreat Let It Ride" : "Let It Ride";
                        case 6 -> getNameOfBet = "3 Card Poker Three Card Poker";
                        case 8 -> getNameOfBet = "High Flush High Card Flush I Love Suits";
                        case 11 -> getNameOfBet = "Casino War";
                        case 14 -> getNameOfBet = "Caribbean Stud Island Poker";
                        case 18 ->
                                getNameOfBet = GameType.usesAltNames() ? "Crazy Four Poker Crazy 4 Poker Pick 4 Poker Pick Four Poker" : "Crazy Four Poker Crazy 4 Poker";
                        case 19 ->
                                getNameOfBet = GameType.usesAltNames() ? "DJ Wild Poker Deuces and Jokers Wild" : "DJ Wild Poker";
                        case 24 ->
                                getNameOfBet = GameType.usesAltNames() ? "Spanish 21 Blackjack" : "Spanish Blackjack";
                        case 31 -> getNameOfBet = "4 Card Poker Four Card Poker";
                        case 36 ->
                                getNameOfBet = GameType.usesAltNames() ? "Zombie Blackjack Resurrection Blackjack" : "Zombie Blackjack";
                        case 38 -> getNameOfBet = "Three Card Blitz 3 Card Blitz";
                        case 39 -> getNameOfBet = "3-5-7 Poker Three Five Seven Poker 357 Poker";
                        case 41 -> getNameOfBet = "4 Card Frenzy Four Card Frenzy";
                        case 43 -> getNameOfBet = "Three Card Blackjack 3 Card Blackjack";
                        case 45 -> getNameOfBet = "Three Card Draw Poker 3 Card Draw Poker";
                        case 48 -> getNameOfBet = "3 Card Fury Three Card Fury";
                        case 50 -> getNameOfBet = "Bonus 6 Stud Poker Bonus Six Stud Poker";
                        case 53 -> getNameOfBet = "Wild 5 Poker Wild Five Poker";
                        case 54 -> getNameOfBet = "Boston 5 Poker Boston Five Poker";
                        case 56 -> getNameOfBet = "Six Card Poker 6 Card Poker";
                        case 60 -> getNameOfBet = "Video Poker Deuces Wild";
                        case 62 -> getNameOfBet = "Video Poker Jacks or Better";
                        case 63 -> getNameOfBet = "Video Poker Joker Poker";
                        case 64 -> getNameOfBet = "Video Poker Royal Flush";
                        case 65 -> getNameOfBet = "Video Poker Triple Double Bonus";
                        case 67 -> getNameOfBet = "Three Shot Poker 3 Shot Poker";
                        case 71 -> getNameOfBet = "3 Card Sabotage Three Card Sabotage";
                        case 73 -> getNameOfBet = "3 Card Prime Three Card Prime";
                        case 75 ->
                                getNameOfBet = GameType.usesAltNames() ? "Free Bet Blackjack Freebie Blackjack" : "Free Bet Blackjack";
                        case 76 ->
                                getNameOfBet = GameType.usesAltNames() ? "Double Double Double Double Down Madness" : "Double Down Madness";
                        case 77 -> getNameOfBet = "Keep It Straight Straights";
                        case 83 -> getNameOfBet = "How To Play Academy Tutor Trainer Training Make A Hand";
                        case 84 -> getNameOfBet = "How To Play Academy Tutor Trainer Training Pick The Winner";
                        case 85 -> getNameOfBet = "How To Play Academy Tutor Trainer Training Rank A Hand";
                        default -> getNameOfBet = gameType.displayName();
                    }
                    // Matching is a case-insensitive substring test, so pattern "texas" matches
                    // ordinal 3 whether or not alternate names are on, and "let it" matches
                    // ordinal 4 in both forms.
                    if (getNameOfBet.toLowerCase().contains(pattern.toLowerCase())) {
                        return true;
                    }
                }
                return false;
            }
            default -> {
                // Reached for code 8 and any code without a branch; the view must carry a tag,
                // since toString is called on it directly.
                return ((TextView) arg).getTag().toString().endsWith(pattern);
            }
        }
    }
}
