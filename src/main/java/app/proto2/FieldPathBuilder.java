/*
 * Builds FieldPathMessage values: setFieldPath first calls copyOnWrite, then hands the builder's
 * instance to the message's static setter.
 */
package app.proto2;

public final class FieldPathBuilder
    extends
      com.google.protobuf.GeneratedMessageLite.Builder
    implements
      com.google.protobuf.MessageLiteOrBuilder {
  public FieldPathBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }


  /**
   * <code>string field_path = 2;</code>
   * @param value The fieldPath to set.
   */
  public final void setFieldPath(String value) {
    copyOnWrite();
    // A null value fails inside FieldPathMessage.setFieldPath, whose value.getClass() call throws
    // NullPointerException before the field is touched.
    FieldPathMessage.setFieldPath((FieldPathMessage) instance, value);
  }

}
