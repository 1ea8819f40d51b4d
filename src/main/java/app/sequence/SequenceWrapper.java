/*
 * Both constructors pass 0 to the superclass and ignore their argument.
 */
package app.sequence;

public class SequenceWrapper extends SequenceWrapperBase {
    public SequenceWrapper() {
        super(0);
    }

    public SequenceWrapper(int i) {
        super(0);
    }
}
