/*
 * A Predicate over rows of two types, picked by kind, that checks the row's date against cutoff.
 */
package database;

import entities.WatchedVideo;

import records.RoundState;

import java.time.LocalDateTime;
import java.util.function.Predicate;

/**
 * Passes the rows whose date lies before the cutoff: kind 0 tests a tournament entry's expireDate,
 * kind 1 a watched video's watchedDateTime.
 */
public final class DateAfterFilter implements Predicate<Object> {
    public final LocalDateTime cutoff;
    public final int kind;

    public DateAfterFilter(LocalDateTime cutoff, int kind) {
        this.cutoff = cutoff;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object item) {
        // Any kind other than 0 is cast to WatchedVideo. isAfter is strict, so a date equal to
        // cutoff fails.
        LocalDateTime date = kind == 0 ? ((RoundState) item).expireDate : ((WatchedVideo) item).watchedDateTime;
        return cutoff.isAfter(date);
    }
}
