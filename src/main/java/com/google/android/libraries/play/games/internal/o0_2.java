/*
 * Final b8 subclass whose constructor passes the given g8 instance to b8.
 */
package com.google.android.libraries.play.games.internal;

public final  class o0_2
    extends
    b8
    implements
    f9_2{
  public o0_2(
      g8 defaultInstance
      ){
    super(defaultInstance);
  }
}
