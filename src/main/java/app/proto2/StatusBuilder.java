/*
 * A protobuf lite builder adding no setters; everything comes from the inherited Builder.
 */
package app.proto2;

public final class StatusBuilder
    extends
      com.google.protobuf.GeneratedMessageLite.Builder
    implements
      com.google.protobuf.MessageLiteOrBuilder {
  public StatusBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }

}
