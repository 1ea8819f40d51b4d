/*
 * A protobuf lite builder with no field setters of its own; all building comes from the inherited
 * Builder.
 */
package app.proto2;

public final class ExtraBuilder
    extends
      com.google.protobuf.GeneratedMessageLite.Builder
    implements
      com.google.protobuf.MessageLiteOrBuilder {
  public ExtraBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }

}
