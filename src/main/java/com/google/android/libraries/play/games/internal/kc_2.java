/*
 * Data class with scalar fields, one l8 list of ints and one o8 list of ic_2 entries, written
 * through static setters and read through instance getters. Each scalar setter ORs its own bit
 * into zza before storing, so zza records which fields were set; for example, A(m, 5) then D(m, 7)
 * leaves zza at 8 | 32 = 40. The list adders B and J replace a list with a copy when its b flag is
 * false, then append. Builders are obtained through w from the shared default instance.
 */
package com.google.android.libraries.play.games.internal;

public final class kc_2 extends g8 implements f9_2 {

  public kc_2() {
    this.zzg = i8.e;
    this.zzk = n9.e;
  }
  private long zze;
  private int zzf;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o9_2(zzs, "", new Object[]{"", "", "", "", oa_2.o, "", "", "", ic_2.class, "", "", "", "", "", "", ""});
      case 3:
        return new kc_2();
      case 4:
        return new jc_2(zzs);
      case 5:
        return zzs;
      default:
        return null;
    }
  }

  private static final kc_2 zzs;
  private static final m8_2 zzh = new y1_2();
  private o8 zzk;
  private int zzi;
  private l8 zzg;
  private int zza;
  private int zzm;
  private int zzj;
  private int zzl;
  private int zzn;
  private int zzo;
  private int zzp;
  private int zzq;
  private int zzr;

  static {
    kc_2 defaultInstance = new kc_2();
    zzs = defaultInstance;
    g8.h(kc_2.class, defaultInstance);
  }

  public static void A(kc_2 message, int value) {
    message.zza |= 8;
    message.zzj = value;
  }

  /**
   * Sets no bit in zza; how many entries were added is read through O, the list size.
   */
  public static void B(kc_2 message, ic_2 entry) {
    o8 entries = message.zzk;
    // Immutable lists are copied before they are changed.
    if (!((l7_2) entries).b) {
      message.zzk = g8.m(entries);
    }
    message.zzk.add(entry);
  }

  public static void C(kc_2 message, int value) {
    message.zza |= 16;
    message.zzl = value;
  }

  public static void D(kc_2 message, int value) {
    message.zza |= 32;
    message.zzm = value;
  }

  public static void E(kc_2 message, int value) {
    message.zza |= 64;
    message.zzn = value;
  }

  public static void F(kc_2 message, int value) {
    message.zza |= 128;
    message.zzo = value;
  }

  public static void G(kc_2 message, int value) {
    message.zza |= 256;
    message.zzp = value;
  }

  public static void H(kc_2 message, int value) {
    message.zza |= 512;
    message.zzq = value;
  }

  /**
   * Takes no value: it always stores 1 in zzr and sets bit 1024.
   */
  public static void I(kc_2 message) {
    message.zza |= 1024;
    message.zzr = 1;
  }

  /**
   * The stored number is value minus one, so J(m, 3) passes 2 to zzh; unlike the scalar setters, J
   * sets no bit in zza.
   */
  public static void J(kc_2 message, int value) {
    l8 items = message.zzg;
    if (!((l7_2) items).b) {
      message.zzg = g8.l(items);
    }
    ((i8) message.zzg).zzh(value - 1);
  }

  public static jc_2 w() {
    return (jc_2) zzs.v();
  }

  public static void x(kc_2 message, long value) {
    message.zza |= 1;
    message.zze = value;
  }

  public static void y(kc_2 message, int value) {
    message.zza |= 2;
    message.zzf = value;
  }

  public static void z(kc_2 message, int value) {
    message.zza |= 4;
    message.zzi = value;
  }

  public final int K() {
    return zzf;
  }

  public final int L() {
    return zzg.size();
  }

  public final int M() {
    return zzi;
  }

  public final int N() {
    return zzj;
  }

  public final int O() {
    return zzk.size();
  }

  public final int P() {
    return zzl;
  }

  public final int Q() {
    return zzm;
  }

  public final int R() {
    return zzn;
  }

  public final int S() {
    return zzo;
  }

  public final int T() {
    return zzp;
  }
}
