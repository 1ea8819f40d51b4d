/*
 * Converts between LocalDate or LocalDateTime values and their stored text using two fixed
 * month-first patterns. a writes either form, and c and d read them back. b drops sub-second
 * precision so an in-memory value equals one read back after a write. l builds a message line from
 * the current time in the date-time form.
 */
package com.bumptech.glide;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * The app's date helper (not Glide): the text forms dates take in the database and in messages.
 * Date-times are stored as "MM/dd/yyyy HH:mm:ss", plain dates as "MM/dd/yyyy". A null date gives
 * null text and null text gives a null date.
 */
public final class f {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");

    /** The stored text of a date-time; without the time of day when withTime is false. */
    public static String a(LocalDateTime dateTime, Boolean withTime) {
        if (dateTime == null) {
            return null;
        }
        // withTime must not be null, since it is unboxed here; true picks the pattern with
        // seconds.
        return dateTime.format(withTime ? DATE_TIME : DATE);
    }

    /** The date-time as it reads back from the database, i.e. to the whole second. */
    public static LocalDateTime b(LocalDateTime dateTime) {
        // For example, 10:15:30.750 becomes 10:15:30, matching what d parses from text that
        // carries only seconds.
        return dateTime.truncatedTo(ChronoUnit.SECONDS);
    }

    /** Parses "MM/dd/yyyy". */
    public static LocalDate c(String text) {
        if (text == null) {
            return null;
        }
        return LocalDate.parse(text, DATE);
    }

    /** Parses a date-time written by a(dateTime, true). */
    public static LocalDateTime d(String text) {
        if (text == null) {
            return null;
        }
        // The text must match the full date-time pattern; a plain date without the time of day
        // throws DateTimeParseException.
        return LocalDateTime.parse(text, DATE_TIME);
    }

    /** The message line giving the device's current date and time. */
    public static String l() {
        return "Device Time: " + a(LocalDateTime.now(), true) + "\n";
    }
}
