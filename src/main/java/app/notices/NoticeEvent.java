package app.notices;

import app.state.EventBase;

/**
 * An event with no data of its own, delivered to a table screen's onEvent.
 */
public final class NoticeEvent extends EventBase {
}
