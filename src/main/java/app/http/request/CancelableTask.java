/*
 * Implements the cancel handle by throwing from cancel() for every type value. The constructor
 * keeps only the type and does not store the object passed in.
 */
package app.http.request;

import callbacks2.Cancelable;

/**
 * Cancel handle whose every variant throws when cancelled.
 */
public final class CancelableTask implements Cancelable {
    public final int type;

    public CancelableTask(Object obj, int type) {
        this.type = type;
    }

    @Override
    public final boolean cancel() {
        switch (this.type) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
