package app.blackjack2;

/**
 * The one-hand player cards layout; the base fragment already uses the single-hand layout, so
 * this adds no members.
 */
public class BlackjackSingleHandFragment extends BlackjackFragment {}
