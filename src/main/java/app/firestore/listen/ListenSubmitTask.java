/*
 * On each event, wraps the card in a kind-4 DeliveryTask bound to the dispatcher. It registers the
 * task on the card and only then hands it to the executor.
 */
package app.firestore.listen;

import com.google.firebase.firestore.util.f;

import app.cards.Card;
import app.firestore.delivery.DeliveryTask;
import money.MoneyFormat;
import app.zip.Hand;

public final class ListenSubmitTask extends MoneyFormat {

    public final f dispatcher;
    public final Hand executor;

    public ListenSubmitTask(Hand executor, f dispatcher) {
        this.executor = executor;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onEvent(Card card) {
        DeliveryTask firestoreListen = new DeliveryTask(4, card, this.dispatcher);
        card.addTask(firestoreListen);
        this.executor.enqueue(firestoreListen);
    }
}
