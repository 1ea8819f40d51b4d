/*
 * Maps in-use transitions onto one of three kinds of target, chosen by kind. Kind 0 treats the
 * target as a SubchannelConnection and reports it to the in-use tracker of its owning channel.
 * Kind 1 treats it as a ChannelManager, and any other value as a ClientTransport whose listener is
 * told of the change. activate and deactivate mirror each other except in the ChannelManager case.
 */
package wager;

import rpc.ChannelComponent;
import transport.ClientTransport;

public final class ListenerAction extends InUseTracker {
	public final int kind;
	public final ChannelComponent target;

	public ListenerAction(ChannelComponent component, int kind) {
		this.kind = kind;
		this.target = component;
		super(0);
	}

	@Override
	public final void activate() {
		// kind must match the runtime type of target, or the cast in the chosen branch throws
		// ClassCastException.
		switch(this.kind) {
		case 0:
			SubchannelConnection connection = (SubchannelConnection)this.target;
			((SubchannelHandle) connection.callback.owner).channel.inUseTracker.updateObjectInUse(connection, true);
			return;
		case 1:
			ChannelManager channel = (ChannelManager)this.target;
			channel.exitIdleMode();
			return;
		default:
			ClientTransport clientTransport = (ClientTransport)this.target;
			clientTransport.listener.transportInUse(true);
		}
	}

	@Override
	public final void deactivate() {
		switch(this.kind) {
		case 0:
			SubchannelConnection connection = (SubchannelConnection)this.target;
			((SubchannelHandle) connection.callback.owner).channel.inUseTracker.updateObjectInUse(connection, false);
			return;
		case 1:
			ChannelManager channel = (ChannelManager)this.target;
			// Going unused re-arms the idle timer, skipped once the shutdown flag is set;
			// activation leaves idle mode instead.
			if (!channel.shutdown.get()) {
				channel.rescheduleIdleTimer();
			}
			return;
		default:
			ClientTransport clientTransport = (ClientTransport)this.target;
			clientTransport.listener.transportInUse(false);
		}
	}
}
