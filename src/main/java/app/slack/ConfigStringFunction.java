package app.slack;

import com.slack.api.methods.MethodsConfig;
import com.slack.api.methods.impl.AsyncRateLimitQueue;
import com.slack.api.methods.impl.ThreadPools;

import java.util.function.Function;

/**
 * Maps a String argument to a value derived from config. Which helper does the work depends on
 * selector.
 */
public final class ConfigStringFunction implements Function {
	public final int selector;
	public final MethodsConfig config;

	public ConfigStringFunction(MethodsConfig config, int selector) {
		this.selector = selector;
		this.config = config;
	}

	// selector 0 goes to the rate limit queue, any other value to the thread pools
	@Override
	public Object apply(Object arg) {
		// The cast means apply throws ClassCastException for any argument that is not a String. A
		// null argument passes through to the helper.
		if (this.selector == 0) return AsyncRateLimitQueue.d(this.config, (String) arg);
		return ThreadPools.a(this.config, (String) arg);
	}
}
