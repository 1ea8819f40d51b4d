/*
 * A protobuf lite builder with no setters of its own, relying on the inherited Builder.
 */
package app.proto2;

public final class ResultBuilder
    extends
      com.google.protobuf.GeneratedMessageLite.Builder
    implements
      com.google.protobuf.MessageLiteOrBuilder {
  public ResultBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }

}
