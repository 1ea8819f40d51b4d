/*
 * A protobuf lite builder that declares no setters; construction and building are inherited.
 */
package app.proto2;

public final class RequestBuilder
    extends
      com.google.protobuf.GeneratedMessageLite.Builder
    implements
      com.google.protobuf.MessageLiteOrBuilder {
  public RequestBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }

}
