/*
 * Holds only public constant int arrays and no methods. Every array lists its values in strictly
 * ascending order with no repeats. Many values recur across arrays: 2130969574 and 2130969582
 * appear as a pair in seven of them.
 */
package styleable;

public abstract class StyleableIds {
    /**
     * Twenty-four values. windowAttrs holds seven of them plus 2130968902.
     */
    public static final int[] appearanceAttrs = new int[] {
            16843039, 16843040, 16843840, 2130968663, 2130968690, 2130968691, 2130968692,
            2130968693, 2130968694, 2130968696, 2130968697, 2130968698, 2130968699, 2130969127, 2130969316, 2130969317,
            2130969318, 2130969479, 2130969481, 2130969482, 2130969486, 2130969574, 2130969582, 2130969587
    };

    /**
     * Starts with 16842804, the same first value as textAttrs and snackbarAttrs.
     */
    public static final int[] colorAttrs = new int[] {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968756,
            2130968757, 2130968761, 2130968762, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770, 2130968771,
            2130968772, 2130968773, 2130968774, 2130968775, 2130968780, 2130968781, 2130968782, 2130968784, 2130968793,
            2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130969027, 2130969138, 2130969154,
            2130969159, 2130969549, 2130969574, 2130969582, 2130969592, 2130969760, 2130969770
    };

    public static final int[] chipAttrs = new int[] {
            2130968789, 2130968792
    };

    public static final int[] dropdownAttrs = new int[] {
            2130968790, 2130969347, 2130969573
    };

    public static final int[] fontAttrs = new int[] {
            2130968688, 2130968689
    };

    /**
     * Holds only the first value of fontAttrs.
     */
    public static final int[] fontFamilyAttrs = new int[] {
            2130968688
    };

    public static final int[] iconAttrs = new int[] {
            16843017, 16843264, 2130969123
    };

    public static final int[] labelAttrs = new int[] {
            16843296, 16843916, 2130968997, 2130969610, 2130969611, 2130969612, 2130969613
    };

    /**
     * Its second to fifth values, 16843191 through 16843194, are also the first four of seekAttrs.
     */
    public static final int[] menuAttrs = new int[] {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664,
            2130968909, 2130969007, 2130969153, 2130969155, 2130969156, 2130969157, 2130969160, 2130969161, 2130969549,
            2130969574, 2130969582, 2130969650, 2130969651, 2130969813
    };

    /**
     * Its first value, 16842766, also opens textInputAttrs.
     */
    public static final int[] popupAttrs = new int[] {
            16842766, 2130968754, 2130969572, 2130969617
    };

    public static final int[] rangeAttrs = new int[] {
            16843277, 2130968663, 2130968936, 2130968937, 2130968938, 2130968939, 2130969464,
            2130969536, 2130969879, 2130969880, 2130969881
    };

    public static final int[] seekAttrs = new int[] {
            16843191, 16843192, 16843193, 16843194, 2130969183, 2130969195, 2130969196,
            2130969203, 2130969204, 2130969209
    };

    public static final int[] spinnerAttrs = new int[] {
            16843015, 2130968727, 2130968729, 2130968731, 2130968732, 2130968737, 2130968747,
            2130968763, 2130969030, 2130969037, 2130969852
    };

    /**
     * Both values also appear in spinnerAttrs, as its sixth and last entries.
     */
    public static final int[] shapeAttrs = new int[] {
            2130968737, 2130969852
    };

    /**
     * Both values also close windowAttrs and buttonAttrs.
     */
    public static final int[] switchAttrs = new int[] {
            2130969574, 2130969582
    };

    /**
     * Differs from textAttrs only in its first value.
     */
    public static final int[] tabAttrs = new int[] {
            16843958, 16844159, 2130969293
    };

    public static final int[] textAttrs = new int[] {
            16842804, 16844159, 2130969293
    };

    public static final int[] toolbarAttrs = new int[] {
            2130969312, 2130969314, 2130969457, 2130969659, 2130969799
    };

    /**
     * Its one value is also the middle entry of dropdownAttrs.
     */
    public static final int[] tintAttrs = new int[] {
            2130969347
    };

    public static final int[] transitionAttrs = new int[] {
            2130968695
    };

    public static final int[] viewAttrs = new int[] {
            2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968910, 2130968911,
            2130968912, 2130968913, 2130968914
    };

    public static final int[] windowAttrs = new int[] {
            16843039, 16843040, 16843840, 2130968663, 2130968690, 2130968902, 2130969574,
            2130969582
    };

    /**
     * Opens with 16843039, like appearanceAttrs and windowAttrs.
     */
    public static final int[] buttonAttrs = new int[] {
            16843039, 2130968610, 2130968635, 2130968660, 2130968663, 2130968664, 2130969007,
            2130969367, 2130969574, 2130969582
    };

    public static final int[] progressAttrs = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130969109, 2130969119, 2130969720, 2130969769
    };

    public static final int[] sliderAttrs = new int[] {
            2130969764
    };

    public static final int[] textInputAttrs = new int[] {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968709,
            2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718,
            2130968719, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968924, 2130968925,
            2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969031,
            2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969042, 2130969133,
            2130969134, 2130969135, 2130969136, 2130969144, 2130969145, 2130969146, 2130969147, 2130969490, 2130969491,
            2130969492, 2130969493, 2130969494, 2130969504, 2130969505, 2130969506, 2130969525, 2130969526, 2130969527,
            2130969574, 2130969582, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637,
            2130969663, 2130969664, 2130969665
    };

    public static final int[] snackbarAttrs = new int[] {
            16842804, 2130969025, 2130969026
    };
}
