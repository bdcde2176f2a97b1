/*
 * Parses a text rule into a name b, an optional rewrite target c and a block flag d. The rule is
 * split by the k2_2.c pattern; the first token is the name, and later tokens must be "rewrite"
 * followed by a target, or "block", with keywords matched case-insensitively. Rules sort in
 * reverse order of name, and e is an empty rule.
 */
package com.google.android.libraries.play.games.internal;

public final class a_2 implements Comparable {
    public static final a_2 e = new a_2();
    public final boolean d;
    public final String b;
    public final String c;

    public a_2(String str) throws e2_2 {
        boolean z = false;
        String[] split = k2_2.c.split(str);
        // A rule that splits into no tokens is rejected before split[0] is read.
        if (split.length == 0) {
            throw new e2_2("Empty rule");
        }
        this.b = split[0];
        String str2 = null;
        int i = 1;
        while (i < split.length) {
            String lowerCase = split[i].toLowerCase();
            // Tokens foo, REWRITE, bar, block give b=foo, c=bar, d=true. A trailing "rewrite" with
            // no target is not "block", so it throws "Illegal rule"; a later rewrite replaces an
            // earlier target.
            if (lowerCase.equals("rewrite") && i + 1 < split.length) {
                str2 = split[i + 1];
                i += 2;
            } else if (!lowerCase.equals("block")) {
                String valueOf = String.valueOf(str);
                throw new e2_2(valueOf.length() != 0 ? "Illegal rule: ".concat(valueOf) : new String("Illegal rule: "));
            } else {
                i++;
                z = true;
            }
        }
        this.c = str2;
        this.d = z;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Compares the other rule's name to this one's, so sorting is descending: a rule named "b"
        // comes before "a".
        return ((a_2) obj).b.compareTo(this.b);
    }

    /**
     * Empty rule used as the shared instance e, with no rewrite and no block.
     */
    public a_2() {
        this.b = "";
        this.c = null;
        this.d = false;
    }
}
