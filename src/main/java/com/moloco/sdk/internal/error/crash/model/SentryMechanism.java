/*
 * Serializable pair of a mechanism type string and a handled flag. The mask constructor, used in
 * decoding, throws when either field is absent.
 */
package com.moloco.sdk.internal.error.crash.model;

import dispatch.Serializable;

import go.z0_2;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class SentryMechanism {

  @NotNull
  public static final SentryMechanismCompanion Companion = new SentryMechanismCompanion();
  public final String type;
  public final boolean handled;

  public SentryMechanism(int seen0, String type, boolean handled) {
    // Both properties are required in the decoded input.
    if (3 != (seen0 & 3)) {
      z0_2.throwMissingFieldException(seen0, 3, SentryMechanismSerializer.descriptor);
      throw null;
    }
    this.type = type;
    this.handled = handled;
  }

  /**
   * This constructor always sets handled to false.
   */
  public SentryMechanism(String type) {
    this.type = type;
    this.handled = false;
  }
}
