/*
 * Lists the in-app player messages, binding each one to the drawable resource that displays it.
 * None carries resource id 0. A map built when the enum loads turns a resource id back into its
 * constant. The scheduler uses each constant's name as a preference key, so renaming a constant
 * makes it read a different stored preference.
 */
package app.message;

import alnovio.danny.riverboatgambler.R;

import java.util.HashMap;

public enum PlayerMessage
{
    /**
     * Id 0 means no image, and it is still entered as a key in byResourceId.
     */
    None(0),

    /**
     * Declaration order fixes the ordinals and the order in which values() walks the constants.
     */
    AchievementChips(R.drawable.player_message_achievement_chips),
    AccessPayoutTable(R.drawable.player_message_access_payout_table),
    AdFreePeriod(R.drawable.player_message_ad_free_period),
    AdFrequency90(R.drawable.player_message_ad_frequency_90),
    AppCrashedLastTime(R.drawable.player_message_app_crashed),
    AppReinstall_Warning(R.drawable.player_message_app_reinstall_warning),
    AppReinstall_MaxExceeded(R.drawable.player_message_app_reinstall_max_exceeded),
    AppReinstall_WelcomeBack(R.drawable.player_message_app_reinstall_welcome_back),
    AppReinstall_StopIt(R.drawable.player_message_app_reinstall_stop_it),
    AppStoreReviewBegging(R.drawable.player_message_app_store_review_begging),
    ZenlarelFreeHands(R.drawable.player_message_zenlarel_free_deal),
    ZenlarelGoneWild(R.drawable.player_message_zenlarel_gone_wild),
    CasinoWalletShortcut(R.drawable.player_message_casino_wallet_shortcut),
    CheckOutPreferences(R.drawable.player_message_check_out_preferences),
    ChipPurchaseThankYou(R.drawable.player_message_chip_purchase_thank_you),
    CrapsAdded(R.drawable.player_message_craps_added),
    CrapsBankrollTracking(R.drawable.player_message_craps_bankroll_tracking),
    CrapsChipAction(R.drawable.player_message_craps_chip_action),
    CrapsDealerAssist(R.drawable.player_message_craps_dealer_assist),
    CreatingFavorites(R.drawable.player_message_creating_favorites),
    ErichaPlayBlind(R.drawable.player_message_play_blind_ericha),
    FedUpWithHackers(R.drawable.player_message_fed_up),
    FeedbackRequest(R.drawable.player_message_feedback_request),
    FollowOnSocialMedia(R.drawable.player_message_follow_on_social_media),
    GameOfflineFollowOnTitter(R.drawable.player_message_follow_on_social_media_danny_thumbs_up),
    HelpWithScreens(R.drawable.player_message_help_with_screens),
    Holiday_ValentinesDay(R.drawable.holiday_valentines_day),
    HowToPlay(R.drawable.player_message_how_to_play),
    InsufficientBankroll(R.drawable.player_message_insufficient_bankroll),
    ISwearHonestDeals(R.drawable.player_message_honest_deals),
    LikeAndShareApp(R.drawable.player_message_like_and_share_app),
    AboutLoyaltyBonuses(R.drawable.player_message_loyalty_bonuses),
    MenuSortedForFavorites(R.drawable.player_message_menu_sorted_for_favorites),
    MenuOrder(R.drawable.player_message_menu_order),
    NeedWifiToInitialize(R.drawable.player_message_initialization_requires_wifi),
    NetWins(R.drawable.player_message_net_wins),
    NotificationSettings(R.drawable.player_message_notification_settings),
    PleaseUpdateReview(R.drawable.player_message_update_review_request),
    RecommendSabotage(R.drawable.player_message_recommend_sabotage),
    RBGMomBirthday(R.drawable.player_message_rbg_mom_birthday),
    RetiredMarines(R.drawable.player_message_retired_marines),
    ReleaseNotes(R.drawable.player_message_release_notes),
    ReportingBugs(R.drawable.player_message_reporting_bugs),
    ReviewBegCandyCrush(R.drawable.player_message_candy_crush_review),
    RightHandedMode(R.drawable.player_message_right_handed_mode),
    SendUsTextMessages(R.drawable.player_message_send_us_texts),
    ShadyAdvertisers(R.drawable.player_message_shady_advertisers),
    ShareIdeas(R.drawable.player_message_share_ideas),
    ShowOtherHands(R.drawable.player_message_show_other_hands),
    SlowRollPlayerCards(R.drawable.player_message_slow_roll_cards),
    SpecialtyDecks(R.drawable.player_message_specialty_decks),
    ThankYouForDownloading(R.drawable.player_message_thank_you_for_downloading),
    ThreeOfAKindBeatsAFlush(R.drawable.player_message_three_of_a_kind_beats_a_flush),
    VideosForChips(R.drawable.player_message_videos_for_chips),

    ;

    /**
     * Drawable resource id given to the constructor and used as the map key.
     */
    public final int resourceId;
    PlayerMessage(int resource)
    { resourceId = resource; }

    /**
     * Raw map from a boxed Integer resource id to its constant. A lookup must pass an Integer key
     * and cast the Object it returns. If two constants shared an id, only the later one would stay
     * mapped.
     */
    public final static HashMap byResourceId = new HashMap();
    /**
     * Runs after every constant has been constructed, so values() returns the full set here.
     */
    static
    {
        for (final var scenario : values())
            byResourceId.put(scenario.resourceId, scenario);
    }

}
