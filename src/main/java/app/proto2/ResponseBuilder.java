/*
 * A bare protobuf lite builder: only a constructor passing the default instance to Builder.
 */
package app.proto2;

public final class ResponseBuilder
    extends
      com.google.protobuf.GeneratedMessageLite.Builder
    implements
      com.google.protobuf.MessageLiteOrBuilder {
  public ResponseBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }

}
