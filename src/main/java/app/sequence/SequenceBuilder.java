/*
 * Both constructors pass 0 to the superclass and ignore their argument.
 */
package app.sequence;

public class SequenceBuilder extends SequenceBuilderBase {
    public SequenceBuilder() {
        super(0);
    }

    public SequenceBuilder(int i) {
        super(0);
    }
}
