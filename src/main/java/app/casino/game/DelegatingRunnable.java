/*
 * Wraps a Runnable and runs it on run(); every mode value, 0 or otherwise, leads to the same
 * single call to wrapped.run().
 */
package app.casino.game;

public final class DelegatingRunnable implements Runnable {

    public final int mode;
    public final Runnable wrapped;

    public DelegatingRunnable(Runnable wrapped, int mode) {
        this.mode = mode;
        this.wrapped = wrapped;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                wrapped.run();
                break;
            default:
                wrapped.run();
        }
    }
}
