/*
 * Accumulates changes to a FilterMessage: every mutator calls copyOnWrite before delegating to a
 * static FilterMessage method, so messages already built from this builder keep their values.
 */
package app.proto2;

public final class FilterBuilder
    extends
      com.google.protobuf.GeneratedMessageLite.Builder
    implements
      com.google.protobuf.MessageLiteOrBuilder {
  public FilterBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }


  public final void setFilter(
      FilterValueBuilder builderForValue) {
    copyOnWrite();
    // build() is called on the argument here, so the field receives a FilterValue message rather
    // than the builder.
    FilterMessage.setFilter((FilterMessage) instance, (FilterValue) builderForValue.build());
  }

  public final void clearFilter() {
    copyOnWrite();
    // copyOnWrite still runs first, because clearing is a change to the instance like any setter.
    FilterMessage.clearFilter((FilterMessage) instance);
  }

  public final void setName(String value) {
    copyOnWrite();
    FilterMessage.setName((FilterMessage) instance, value);
  }

  public final void setSpec(FilterSpec value) {
    copyOnWrite();
    FilterMessage.setSpec((FilterMessage) instance, value);
  }

  public final void setLimit(
      FilterValueBuilder builderForValue) {
    copyOnWrite();
    // Same build-then-store pattern as setFilter, aimed at the limit field.
    FilterMessage.setLimit((FilterMessage) instance, (FilterValue) builderForValue.build());
  }

}
