/*
 * A Predicate over views that matches the view whose tag text equals the number in tag.
 */
package filters;

import android.view.View;

import alnovio.danny.riverboatgambler.core.otherhands.ShowOtherPlayerHandsVC;

import java.util.function.Predicate;

/**
 * Finds a view of the other-hands screen by its slot tag (hand index * 10, plus 0 and 1 for the
 * two cards and 2 for the label, which the kind names). Layout tags are text, so the tag is
 * compared as text.
 */
public final class SlotFilter implements Predicate<Object> {
    public final ShowOtherPlayerHandsVC screen;
    public final int tag;
    public final int kind;

    public SlotFilter(ShowOtherPlayerHandsVC screen, int tag, int kind) {
        this.screen = screen;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        Object viewTag = ((View) item).getTag();
        // Views without a tag never match. For example, tag 31, the second card of hand 3, matches
        // a view tag of "31".
        return viewTag != null && String.valueOf(tag).equals(viewTag.toString());
    }
}
