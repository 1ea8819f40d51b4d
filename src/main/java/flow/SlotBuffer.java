/*
 * Base holding a Slot array with head and tail int indexes.
 */
package flow;

import stream.Slot;

public abstract class SlotBuffer {
    public int head;
    public Slot[] slots;
    public int tail;
}
