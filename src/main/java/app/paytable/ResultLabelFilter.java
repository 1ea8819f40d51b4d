/*
 * Predicate over TextViews that picks the label whose parsed tag equals the result's PayEntry code
 * in modes 0 and 2, or its baseValue in mode 1 and any other mode, letting a caller match either
 * one pay cell or a whole tier of the table.
 */
package app.paytable;

import android.widget.TextView;

import app.state.RoundResult;

import java.util.function.Predicate;

public final class ResultLabelFilter implements Predicate<Object> {
   public final int mode;
   public final VideoPokerActivity host;
   public final RoundResult result;

   public ResultLabelFilter(VideoPokerActivity host, RoundResult result, int mode) {
      this.mode = mode;
      this.host = host;
      this.result = result;
   }

   @Override
   public final boolean test(Object candidate) {
      TextView view = (TextView)candidate;
      switch(this.mode) {
      case 0:
         // result.payEntry is dereferenced in every mode, so the result must carry a matched
         // entry.
         return this.host.parseTag(view) == this.result.payEntry.code;
      case 1:
         return this.host.parseTag(view) == this.result.payEntry.baseValue;
      case 2:
         return this.host.parseTag(view) == this.result.payEntry.code;
      default:
         return this.host.parseTag(view) == this.result.payEntry.baseValue;
      }
   }
}
