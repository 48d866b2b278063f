/*
 * Maps the integers 0 and 1 to the two named constants, and adds UNRECOGNIZED with -1 for values
 * outside that set. forNumber does the number-to-constant lookup, and the value map, the verifier
 * and the deprecated valueOf all delegate to it, so lookups and range checks always agree.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code io.openim.android.sdk.protos.sdkws.PullOrder}
 */
public enum PullOrder
    implements Internal.EnumLite {
  /**
   * <code>PullOrderAsc = 0;</code>
   */
  PullOrderAsc(0),
  /**
   * <code>PullOrderDesc = 1;</code>
   */
  PullOrderDesc(1),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>PullOrderAsc = 0;</code>
   */
  public static final int PullOrderAsc_VALUE = 0;
  /**
   * <code>PullOrderDesc = 1;</code>
   */
  public static final int PullOrderDesc_VALUE = 1;


  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no real number of its own, so returning its -1 here would give a false
    // result; an exception is thrown instead.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static PullOrder valueOf(int value) {
    return forNumber(value);
  }

  public static PullOrder forNumber(int value) {
    switch (value) {
      case 0: return PullOrderAsc;
      case 1: return PullOrderDesc;
      // Unknown numbers give null, not UNRECOGNIZED; for example forNumber(2) or forNumber(-1)
      // returns null, so callers must check for it.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<PullOrder>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      PullOrder> internalValueMap =
        new Internal.EnumLiteMap<PullOrder>() {
          @Override
          public PullOrder findValueByNumber(int number) {
            return PullOrder.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return PullOrderVerifier.INSTANCE;
  }

  public static final class PullOrderVerifier implements 
       Internal.EnumVerifier {
          static final Internal.EnumVerifier INSTANCE =
              new PullOrderVerifier();
          @Override
          public boolean isInRange(int number) {
            // Only 0 and 1 pass, because forNumber returns null for every other number, including
            // -1.
            return PullOrder.forNumber(number) != null;
          }

          private PullOrderVerifier() {
          }
  };

  private final int value;

  private PullOrder(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:io.openim.android.sdk.protos.sdkws.PullOrder)
}
