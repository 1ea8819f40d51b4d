/*
 * Plays one stacked Casino War hand, then reads three places in Firestore: the user document under
 * app-data, that user's CasinoWar game document, and the persistent cache record. Each is found by
 * document id through find. Each must carry the bankroll or counts from the round, which ties the
 * profile's firebaseId and persistentCacheKey to the stored documents.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import app.core.BaseApplication;
import app.model.GameType;
import records.PlayerProfile;

/** A round played at a table reaches the player's cloud documents and the persistent cache. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class CloudSyncTest extends AppRun {

    @Test
    public void aRoundPlayedIsWrittenToTheUserDocumentItsGameAndTheCache() throws Exception {
        // Set before the table opens, so the device identity is fixed for this run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
        CasinoWarVC table = openTable(CasinoWarVC.class, GameType.CasinoWar);
        table.anteButton.performClick();
        stackDeck(4, 13);
        table.dealButton.performClick();
        idle(8);
        // A $5 ante won at even money: 1000 + 5.
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);

        PlayerProfile profile = BaseApplication.getProfile();
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        DocumentSnapshot user = find(firestore.collection("app-data"), profile.firebaseId);
        // Compared as the Double 1005.0; an Integer 1005 would not equal the stored value.
        assertEquals(1005.0, user.get("balance_bankroll"));
        assertEquals(profile.loyaltyBonusGameHandCount, user.get("loyalty_bonus_game_hands_played"));
        assertEquals("android", user.get("platform"));

        DocumentSnapshot game = find(firestore.collection("app-data").document(profile.firebaseId).collection("games"), "CasinoWar");
        // Stored as whole numbers: one hand played and one won.
        assertEquals(1, game.get("handsPlayed"));
        assertEquals(1, game.get("handsWon"));

        DocumentSnapshot cache = find(firestore.collection("android-user-profile-cache"), profile.persistentCacheKey);
        assertEquals(1005.0, cache.get("balance_bankroll"));
        assertEquals(profile.firebaseId, cache.get("firebase_id"));
    }

    /**
     * Lists the whole collection and matches ids. On a miss it fails with the number of documents
     * seen, which tells an empty collection apart from a wrong id.
     */
    private static DocumentSnapshot find(CollectionReference collection, String id) {
        for (DocumentSnapshot document : collection.get().getResult().getDocuments()) {
            if (document.getId().equals(id)) return document;
        }
        throw new AssertionError("no document " + id + " in " + collection.get().getResult().getDocuments().size());
    }
}
