/*
 * Protobuf lite builder for ProtoMessage. Each setter calls copyOnWrite first, so a message that
 * build has already returned is not changed by the static setter that follows.
 */
package app.proto;

import app.proto2.Options;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.n2_2;

public final class MessageBuilder extends GeneratedMessageLite.Builder implements
		n2_2 {

	public MessageBuilder(com.google.protobuf.GeneratedMessageLite p0)
	{
		super(p0);
	}

	public final void setPayload(Payload p0) { copyOnWrite(); ProtoMessage.setPayload((ProtoMessage)instance, p0);};

	public final void setLabel(String l) {copyOnWrite(); ProtoMessage.setLabel((ProtoMessage)instance, l);};

	public final void setOptions(Options o) { copyOnWrite(); ProtoMessage.setOptions((ProtoMessage)instance, o);};
}
