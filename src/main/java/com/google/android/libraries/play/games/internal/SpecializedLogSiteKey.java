/*
 * Builds a composite log-site key from a delegate key and a qualifier object. Two keys are equal
 * only when both their delegates and their qualifiers are equal.
 */
package com.google.android.libraries.play.games.internal;

import util.StringBuilders;

public final class SpecializedLogSiteKey implements h4_2 {
  public final h4_2 delegate;
  public final Object qualifier;

  public SpecializedLogSiteKey(h4_2 delegate, Object qualifier) {
    super();
    this.delegate = delegate;
    v3_2.d(qualifier, "log site qualifier");
    this.qualifier = qualifier;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean equal = false;
    if(!(obj instanceof SpecializedLogSiteKey)) {
      return false;
    }

    if(this.delegate.equals(((SpecializedLogSiteKey)obj).delegate) && this.qualifier.equals(((SpecializedLogSiteKey)obj).qualifier)) {
      equal = true;
    }

    return equal;
  }

  @Override
  public final int hashCode() {
    // XOR is order-insensitive, so parts whose hashes match, such as 5 and 5, give a hash of 0.
    return this.delegate.hashCode() ^ this.qualifier.hashCode();
  }

  @Override
  public final String toString() {
    String delegateText = this.delegate.toString();
    String qualifierText = this.qualifier.toString();
    // The fixed text is 33 + 14 = 47 characters before the closing "' }" adds 3, so the capacity
    // equals the exact final length.
    StringBuilder builder = new StringBuilder((delegateText.length() + 47) + qualifierText.length() + 3);
    StringBuilders.appendAll(builder, "SpecializedLogSiteKey{ delegate=\'", delegateText, "\', qualifier=\'", qualifierText);
    return builder.append("\' }").toString();
  }
}
