/*
 * A row stored under table id 8. compareTo orders rows by watchedDateTime, which defaults to the
 * moment the row is constructed.
 */
package entities;

import java.time.LocalDateTime;

/** A row of the rewarded_videos table: when a reward video was watched. Sorts oldest first. */
public final class WatchedVideo extends DataRecord implements Comparable<WatchedVideo> {
    public LocalDateTime watchedDateTime = LocalDateTime.now();

    public WatchedVideo() {
        super(8);
    }

    @Override
    public int compareTo(WatchedVideo other) {
        return watchedDateTime.compareTo(other.watchedDateTime);
    }
}
