package app.blackjack2;

/**
 * This adds no members, so it behaves exactly like BlackjackFragment.
 */
public class BlackjackSingleHandFragment extends BlackjackFragment {}
