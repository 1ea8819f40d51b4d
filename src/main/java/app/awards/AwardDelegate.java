/*
 * A one-method callback: implementers receive the award event and choose how to show it.
 */
package app.awards;

import app.state.ObjectEvent;

/**
 * A screen that can show a pending loyalty bonus award. The application hands the award to the
 * delegate in front; the event value is the award's LoadState.
 */
public interface AwardDelegate {
    void showBonusAward(ObjectEvent event);
}
