/*
 * Gathers report files from a directory, parses each one into report data, keeps the valid ones
 * and passes them with a ReportComparator to CollectionsKt.T. At most the first five of that
 * result go into a JSONArray, which is handed to the send call along with the name "anr_reports"
 * and a ReportUploadCallback that gets the whole list. Any Throwable is caught inside, so callers
 * never see an exception.
 */
package anr.reports;

import app.AppUtils;
import com.facebook.internal.x_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ranges.IntIterator;
import ranges.MathUtils;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;

import guard.ClickGuard;

public abstract class ReportUploader {
    public static final AtomicBoolean uploadInProgress = new AtomicBoolean(false);

    public static final void uploadReports() {
        // The guard check is read once, before the try block; if ClickGuard lists this class as
        // active, nothing is collected or sent.
        boolean alreadyRunning = ClickGuard.activeClasses.contains(ReportUploader.class);
        try {
            if (alreadyRunning || x_2.Z()) {
                return;
            }
            File file = android.support.v4.media.session.b.s();

            File[] filterToUploadReports;
            // A null directory and a null listFiles result, which listFiles returns on an I/O
            // error or a non-directory path, both become an empty array. The loops then run zero
            // times, and an empty JSON array is still sent.
            if (file == null) {
                filterToUploadReports = new File[0];
            } else {
                filterToUploadReports = file.listFiles(new filters.ReportFileFilter(4));
                if (filterToUploadReports == null) {
                    filterToUploadReports = new File[0];
                }
            }
            // Each matched file is parsed in this first pass, and the list is presized to the file
            // count; a second pass keeps only reports whose isValid is true.
            ArrayList list = new ArrayList(filterToUploadReports.length);

            int length = filterToUploadReports.length;

            for (int i = 0; i < length; i++) {
                list.add(AppUtils.parseLogFile(filterToUploadReports[i]));
            }

            ArrayList list1 = new ArrayList();
            int size = list.size();
            int i = 0;

            while (i < size) {
                Object item = list.get(i);
                i++;
                if (((reports.ReportData) item).isValid()) {
                    list1.add(item);
                }
            }
            // Both the JSON array below and the callback read list2.
            List list2 = CollectionsKt.T(new sorting.ReportComparator(19), list1);

            JSONArray array = new JSONArray();

            // At most five reports are sent
            IntIterator iterator = MathUtils.until(0, Math.min(list2.size(), 5)).iterator();

            // Example: with eight reports in list2, Math.min gives 5 and only indices 0 to 4 are
            // put; with three reports, only 0 to 2.
            while (iterator.hasNext()) {
                array.put(list2.get(iterator.nextInt()));
            }

            android.support.v4.media.session.b.A("anr_reports", array, new ReportUploadCallback(list2, 0));

            return;

        } catch (Throwable e) {
            // Errors from parsing, filtering or the send call are all logged here against this
            // class, and the method returns normally.
            ClickGuard.logError(ReportUploader.class, e);
            return;

        }
    }

}
