/*
 * Continuation for Event.process that keeps the outer Event it was made for. When resumed, it
 * records the result and calls Event.process again with itself as the frame.
 */
package state;

import continuations.ContinuationBase;
import continuations.ContinuationFrame;
import functions.FunctionHandle;

import java.util.LinkedHashMap;

 public final class SuspendState extends ContinuationBase {
     public String key;
     public LinkedHashMap results;
     public Event owner;
     public Object result;
     public int stateBits;
     public FunctionHandle handler;
     public final Event outer;

     public SuspendState(Event outer, ContinuationFrame completion) {
         super(completion);
         this.outer = outer;
     }

     // Stores the resumed result, flags the resume and re-enters the suspending call
     @Override
     public final Object invokeSuspend(Object result) {
         this.result = result;
         // OR with -2147483648 sets only the top bit of the int and leaves the lower 31 bits as
         // they were.
         this.stateBits |= -2147483648;
         return Event.process(this.outer, null, this);
     }
}
