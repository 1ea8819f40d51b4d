/*
 * Thread that, when built without a name, lowers its own priority before running its task.
 */
package app.thread;

import android.os.Process;

public final class PriorityThread extends Thread {

    public final int mode;

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.mode = 0;
    }

    public PriorityThread(String name, Runnable runnable){
        super(runnable, name);
        this.mode = 1;
    }

    @Override
    public void run(){

        if(this.mode == 0) {

            // Called from run, so it applies to this thread. Android priority 9 is lower than the
            // default of 0.
            Process.setThreadPriority(9);
            super.run();

        }
        else {
            super.run();
        }
    }
}
