/*
 * Defines key constants computed once, in source order, when the class first initializes. Of the
 * many calls in the static block, only ten results are kept, in the long fields. Every other call
 * runs for its effect alone, and its result is discarded. Since no field is a compile-time
 * constant, reading any of them triggers the whole block. If any call in it throws, the class
 * fails to initialize. The first access then gets ExceptionInInitializerError, and later accesses
 * get NoClassDefFoundError. Once initialized, the values never change, so sameFlag comparisons
 * give the same answer on every call.
 */
package input;

public abstract class KeyFlags {
   /**
    * The only int constant. It is assigned in the static block rather than at its declaration, so
    * it is not inlined and reading it still initializes the class.
    */
   public static final int flagNone;
   /**
    * Each long field is assigned exactly once below, from the value the call on its line returns.
    */
   public static final long keyBack;
   public static final long keyDirectionUp;
   public static final long keyDirectionDown;
   public static final long keyDirectionLeft;
   public static final long keyDirectionRight;
   public static final long keyDirectionCenter;
   public static final long keyTab;
   public static final long keyEnter;
   public static final long keyEscape;
   public static final long keyNumPadEnter;

   // Key values are built from Android key codes.
   static {
      flagNone = 0;
      // Results of these bare calls are dropped, but the calls still execute, in order, during
      // initialization.
      android.support.v4.media.session.b.c(0);
      android.support.v4.media.session.b.c(1);
      android.support.v4.media.session.b.c(2);
      android.support.v4.media.session.b.c(3);
      keyBack = android.support.v4.media.session.b.c(4);
      // Each five-argument call here is likewise made only for its effect; its result is not
      // stored.
      com.mbridge.msdk.video.bt.component.e_2.p(259, 260, 261, 262, 263);
      com.mbridge.msdk.video.bt.component.e_2.p(280, 281, 282, 283, 5);
      android.support.v4.media.session.b.c(6);
      // The five direction values come from consecutive calls, in the order up, down, left, right,
      // center.
      keyDirectionUp = android.support.v4.media.session.b.c(19);
      keyDirectionDown = android.support.v4.media.session.b.c(20);
      keyDirectionLeft = android.support.v4.media.session.b.c(21);
      keyDirectionRight = android.support.v4.media.session.b.c(22);
      keyDirectionCenter = android.support.v4.media.session.b.c(23);
      com.mbridge.msdk.video.bt.component.e_2.p(268, 269, 270, 271, 24);
      com.mbridge.msdk.video.bt.component.e_2.p(25, 26, 27, 28, 7);
      com.mbridge.msdk.video.bt.component.e_2.p(8, 9, 10, 11, 12);
      com.mbridge.msdk.video.bt.component.e_2.p(13, 14, 15, 16, 81);
      com.mbridge.msdk.video.bt.component.e_2.p(69, 17, 70, 18, 29);
      com.mbridge.msdk.video.bt.component.e_2.p(30, 31, 32, 33, 34);
      com.mbridge.msdk.video.bt.component.e_2.p(35, 36, 37, 38, 39);
      com.mbridge.msdk.video.bt.component.e_2.p(40, 41, 42, 43, 44);
      com.mbridge.msdk.video.bt.component.e_2.p(45, 46, 47, 48, 49);
      com.mbridge.msdk.video.bt.component.e_2.p(50, 51, 52, 53, 54);
      com.mbridge.msdk.video.bt.component.e_2.p(55, 56, 57, 58, 59);
      android.support.v4.media.session.b.c(60);
      // The neighbouring calls before and after are not stored; only this one is kept as keyTab.
      keyTab = android.support.v4.media.session.b.c(61);
      android.support.v4.media.session.b.c(62);
      android.support.v4.media.session.b.c(63);
      android.support.v4.media.session.b.c(64);
      android.support.v4.media.session.b.c(65);
      keyEnter = android.support.v4.media.session.b.c(66);
      android.support.v4.media.session.b.c(67);
      android.support.v4.media.session.b.c(112);
      // Kept even though the call above it uses a different argument; only this call's result
      // becomes keyEscape.
      keyEscape = android.support.v4.media.session.b.c(111);
      com.mbridge.msdk.video.bt.component.e_2.p(113, 114, 115, 116, 117);
      com.mbridge.msdk.video.bt.component.e_2.p(118, 119, 120, 121, 122);
      com.mbridge.msdk.video.bt.component.e_2.p(123, 124, 277, 278, 279);
      com.mbridge.msdk.video.bt.component.e_2.p(68, 71, 72, 76, 73);
      com.mbridge.msdk.video.bt.component.e_2.p(74, 75, 77, 78, 79);
      com.mbridge.msdk.video.bt.component.e_2.p(80, 82, 83, 84, 92);
      com.mbridge.msdk.video.bt.component.e_2.p(93, 94, 95, 96, 97);
      com.mbridge.msdk.video.bt.component.e_2.p(98, 99, 100, 101, 102);
      com.mbridge.msdk.video.bt.component.e_2.p(103, 104, 105, 106, 107);
      com.mbridge.msdk.video.bt.component.e_2.p(108, 109, 110, 188, 189);
      com.mbridge.msdk.video.bt.component.e_2.p(190, 191, 192, 193, 194);
      com.mbridge.msdk.video.bt.component.e_2.p(195, 196, 197, 198, 199);
      com.mbridge.msdk.video.bt.component.e_2.p(200, 201, 202, 203, 125);
      com.mbridge.msdk.video.bt.component.e_2.p(131, 132, 133, 134, 135);
      com.mbridge.msdk.video.bt.component.e_2.p(136, 137, 138, 139, 140);
      com.mbridge.msdk.video.bt.component.e_2.p(141, 142, 143, 144, 145);
      com.mbridge.msdk.video.bt.component.e_2.p(146, 147, 148, 149, 150);
      com.mbridge.msdk.video.bt.component.e_2.p(151, 152, 153, 154, 155);
      android.support.v4.media.session.b.c(156);
      android.support.v4.media.session.b.c(157);
      android.support.v4.media.session.b.c(158);
      android.support.v4.media.session.b.c(159);
      // The last stored value; everything after it runs only for its effects.
      keyNumPadEnter = android.support.v4.media.session.b.c(160);
      com.mbridge.msdk.video.bt.component.e_2.p(161, 162, 163, 126, 127);
      com.mbridge.msdk.video.bt.component.e_2.p(85, 86, 130, 87, 88);
      com.mbridge.msdk.video.bt.component.e_2.p(89, 90, 128, 222, 129);
      com.mbridge.msdk.video.bt.component.e_2.p(226, 272, 273, 274, 275);
      com.mbridge.msdk.video.bt.component.e_2.p(91, 164, 165, 166, 167);
      com.mbridge.msdk.video.bt.component.e_2.p(168, 169, 170, 171, 172);
      com.mbridge.msdk.video.bt.component.e_2.p(173, 174, 175, 176, 177);
      com.mbridge.msdk.video.bt.component.e_2.p(178, 179, 180, 181, 182);
      com.mbridge.msdk.video.bt.component.e_2.p(183, 184, 185, 186, 187);
      com.mbridge.msdk.video.bt.component.e_2.p(204, 205, 206, 207, 208);
      com.mbridge.msdk.video.bt.component.e_2.p(209, 210, 211, 212, 213);
      com.mbridge.msdk.video.bt.component.e_2.p(214, 215, 216, 217, 218);
      com.mbridge.msdk.video.bt.component.e_2.p(219, 220, 221, 223, 224);
      com.mbridge.msdk.video.bt.component.e_2.p(276, 225, 229, 230, 231);
      com.mbridge.msdk.video.bt.component.e_2.p(232, 233, 234, 235, 236);
      com.mbridge.msdk.video.bt.component.e_2.p(237, 238, 239, 240, 241);
      com.mbridge.msdk.video.bt.component.e_2.p(242, 243, 244, 245, 246);
      com.mbridge.msdk.video.bt.component.e_2.p(247, 248, 249, 250, 251);
      com.mbridge.msdk.video.bt.component.e_2.p(252, 253, 254, 255, 256);
      com.mbridge.msdk.video.bt.component.e_2.p(257, 258, 264, 265, 266);
      com.mbridge.msdk.video.bt.component.e_2.p(267, 284, 285, 286, 287);
      // The final call of the block; initialization completes only after it returns.
      android.support.v4.media.session.b.c(288);
   }

   /**
    * Compares by value with ==, so sameFlag(keyTab, keyTab) is true and two different stored
    * constants compare true only if their computed values happen to match.
    */
   public static final boolean sameFlag(long f1, long f2) {
      return f1 == f2;
   }
}
