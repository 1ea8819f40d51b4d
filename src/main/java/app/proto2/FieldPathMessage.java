package app.proto2;

public final class FieldPathMessage extends
    com.google.protobuf.GeneratedMessageLite implements
    com.google.protobuf.MessageLiteOrBuilder {
  private FieldPathMessage() {
    fieldPath_ = "";
  }
  public static final int FIELD_PATH_FIELD_NUMBER = 2;
  private String fieldPath_;
  /**
   * <code>string field_path = 2;</code>
   * @return The fieldPath.
   */
  public final String getFieldPath() {
    return fieldPath_;
  }
  /**
   * <code>string field_path = 2;</code>
   * @param message The message to modify.
   * @param value The fieldPath to set.
   */
  public static void setFieldPath(
      FieldPathMessage message, String value) {
    value.getClass();

    message.fieldPath_ = value;
  }

  public static FieldPathMessage newDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static FieldPathMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static FieldPathBuilder newBuilder() {
    return (FieldPathBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FieldPathMessage();
      }
      case NEW_BUILDER: {
        return new FieldPathBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "fieldPath_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0000\u0000"
              + "\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (FieldPathMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final FieldPathMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FieldPathMessage();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(FieldPathMessage.class, DEFAULT_INSTANCE);
  }

  private static volatile com.google.protobuf.Parser PARSER;
}
