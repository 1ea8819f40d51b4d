/*
 * A protobuf lite builder with no field setters; it only wraps the default instance it is given.
 */
package app.proto2;

public final class MetadataBuilder
    extends
      com.google.protobuf.GeneratedMessageLite.Builder
    implements
      com.google.protobuf.MessageLiteOrBuilder {
  public MetadataBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }

}
