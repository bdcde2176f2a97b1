/*
 * Static helpers for input mapping: one summarizes a catalog of sections and tips into a
 * statistics message, the other looks up the game's own package info. buildMappingStats counts
 * tips by how many required inputs they have and whether they have optional ones, and sets the
 * builder field by field. It then builds the message, reopens it as a new builder to add the
 * trigger count and a fixed value of 2, and builds again. getPackageInfo2 logs a warning and
 * returns null instead of throwing when the package cannot be found.
 */
package app.input;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.mapping.Catalog;
import app.mapping.Section;
import app.mapping.Tip;

import com.google.android.libraries.play.games.internal.a4_2;
import com.google.android.libraries.play.games.internal.a7_2;
import com.google.android.libraries.play.games.internal.b7;
import com.google.android.libraries.play.games.internal.b8;
import com.google.android.libraries.play.games.internal.x3_2;
import com.quaneno.wormszone.GameActivity;

import java.util.List;
import java.util.logging.Level;

public final class InputMappingUtils {
    public static InputMappingUtils instance;
    public static final a4_2 LOGGER = a4_2.f("com/google/android/libraries/play/games/inputmapping/InputMappingUtils");

    public static b7 buildMappingStats(Catalog catalog) {
        catalog.getClass();
        int singleTipCount = 0;
        int multiTipCount = 0;
        int optionalTipCount = 0;
        int sectionCount = 0;
        int tipCount = 0;
        int totalSizeofContent = 0;
        List<Section> sections = catalog.sections;
        for (Section section : sections) {
            // Summing section sizes makes totalSizeofContent equal tipCount, and sectionCount ends
            // equal to sections.size(); the builder still records each of them separately.
            totalSizeofContent += section.tips.size();
            List<Tip> tips = section.tips;
            for (Tip tip : tips) {
                // Exactly one required input counts as single and more than one as multi; a tip
                // with none falls in neither count but still adds to tipCount. Example: required
                // sizes 1, 3 and 0 give single 1, multi 1 and tipCount 3.
                if (tip.requirements.required.size() == 1) {
                    singleTipCount++;
                } else if (tip.requirements.required.size() > 1) {
                    multiTipCount++;
                }
                if (!tip.requirements.optional.isEmpty()) {
                    optionalTipCount++;
                }
                tipCount++;
            }
            sectionCount++;
        }
        b8 mappingStats = b7.w();

        mappingStats.b();
        b7.x((b7) mappingStats.c, singleTipCount);
        mappingStats.b();
        b7.y((b7) mappingStats.c, multiTipCount);
        mappingStats.b();
        b7.A((b7) mappingStats.c, optionalTipCount);
        mappingStats.b();
        b7.B((b7) mappingStats.c, sections.size());
        mappingStats.b();
        b7.C((b7) mappingStats.c, sectionCount);
        mappingStats.b();
        b7.z((b7) mappingStats.c, tipCount);
        mappingStats.b();
        b7.D((b7) mappingStats.c, totalSizeofContent);

        b7 mappingStatsObj = (b7) mappingStats.g();
        b8 bobj = (a7_2) mappingStatsObj.d();
        int triggerCount = catalog.triggers.size();
        bobj.b();
        b7.E((b7) bobj.c, triggerCount);
        bobj.b();
        // The constant 2 is written as given and does not depend on the catalog.
        b7.F((b7) bobj.c, 2);

        mappingStatsObj = (b7) bobj.g();
        return mappingStatsObj;
    }

    public static final PackageInfo getPackageInfo2(final GameActivity activity) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            int lineNumber = 105;
            String className = "com/google/android/libraries/play/games/inputmapping/InputMappingUtils";
            String methodName = "getPackageInfo";
            String fileName = "InputMappingUtils.java";
            ((x3_2) LOGGER.c(Level.WARNING).a(lineNumber, className, methodName, fileName))
                    .zzr("Inputmapping: can not find PackageInfo");
            // Callers must handle null, which is returned only when the lookup throws
            // NameNotFoundException.
            return null;
        }
        return packageInfo;
    }
}
