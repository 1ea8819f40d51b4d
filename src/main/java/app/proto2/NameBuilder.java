/*
 * Edits a NameMessage through its static setters, calling copyOnWrite first so each change lands
 * on an instance this builder owns.
 */
package app.proto2;

public final class NameBuilder
    extends
      com.google.protobuf.GeneratedMessageLite.Builder
    implements
      com.google.protobuf.MessageLiteOrBuilder {
  public NameBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }


  public final void setDetails(DetailsValue value) {
    copyOnWrite();
    // The value is passed as given, with no build() call, unlike the builder-taking setters
    // elsewhere.
    NameMessage.setDetails((NameMessage) instance, value);
  }

  public final void setLabel(String value) {
    copyOnWrite();
    NameMessage.setLabel((NameMessage) instance, value);
  }

}
