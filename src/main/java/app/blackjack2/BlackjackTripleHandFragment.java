package app.blackjack2;

/**
 * This adds no members, so it behaves exactly like BlackjackTableFragment.
 */
public class BlackjackTripleHandFragment extends BlackjackTableFragment {}
