/*
 * Fills a SelectorMessage's owner, target and header fields from their value builders; each setter
 * runs copyOnWrite, builds the argument, and passes the result to a static SelectorMessage setter.
 */
package app.proto2;

public final class SelectorBuilder
    extends
      com.google.protobuf.GeneratedMessageLite.Builder
    implements
      com.google.protobuf.MessageLiteOrBuilder {
  public SelectorBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }


  public final void setOwner(
      OwnerValueBuilder builderForValue) {
    // copyOnWrite must come before the setter, otherwise the change could reach a message already
    // returned by build().
    copyOnWrite();
    SelectorMessage.setOwner((SelectorMessage) instance, (OwnerValue) builderForValue.build());
  }

  public final void setTarget(
      TargetValueBuilder builderForValue) {
    copyOnWrite();
    SelectorMessage.setTarget((SelectorMessage) instance, (TargetValue) builderForValue.build());
  }

  public final void setHeader(
      HeaderValueBuilder builderForValue) {
    copyOnWrite();
    SelectorMessage.setHeader((SelectorMessage) instance, (HeaderValue) builderForValue.build());
  }

}
