/*
 * Handles an uncaught exception from the channel's SynchronizationContext by logging it at SEVERE
 * with the channel's log id. On the first occurrence only, it puts the ChannelManager into panic
 * mode. Panic mode cancels the idle timer, shuts down the name resolver and load balancer, and
 * installs a PanicPicker built from the throwable. The delayed transport is reprocessed with that
 * picker, the config selector is cleared, and the channel moves to TRANSIENT_FAILURE.
 */
package wager;

import java.util.logging.Level;
import java.util.logging.Logger;
import rpc.ChannelState;

public final class PanicExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final ChannelManager manager;
    
    public PanicExceptionHandler(ChannelManager channelmanager) {
        manager = channelmanager;
    }
    
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Logger logger = ChannelManager.logger;
        Level severe = Level.SEVERE;
        ChannelManager channelmanager = manager;
        String s1 = "[" + channelmanager.logId + "] Uncaught exception in the SynchronizationContext. Panic!";
        logger.log(severe, s1, throwable);
        
        // panicMode makes the switch one-time: later exceptions are still logged but change no
        // channel state.
        if (!channelmanager.panicMode) {
            channelmanager.panicMode = true;
            channelmanager.cancelIdleTimer(true);
            channelmanager.shutdownNameResolverAndLoadBalancer(false);
            PanicPicker panicPicker = new PanicPicker(throwable);
            // Stored on the manager before the delayed transport is reprocessed with it.
            channelmanager.panicPicker = panicPicker;
            channelmanager.delayedTransport.reprocess(panicPicker);
            channelmanager.realChannel.updateConfigSelector(null);
            String s2 = "PANIC! Entering TRANSIENT_FAILURE";
            channelmanager.channelLogger.log(4, s2);
            ChannelState transientfailure = ChannelState.TRANSIENT_FAILURE;
            channelmanager.stateManager.gotoState(transientfailure);
        }
    }
}
