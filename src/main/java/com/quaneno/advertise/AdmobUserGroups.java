/*
 * Classifies a user per ad format by the rounded average of the last three ad revenues reported
 * for that format, matched against named revenue ranges read from a JSON string resource. The
 * constructor restores the revenue history from the activity's preferences before it loads the
 * ranges, so both maps are filled before any other call. Each pushLastRevenue updates the
 * in-memory window and then rewrites the whole history to preferences, while getUserGroup reads
 * only memory.
 */
package com.quaneno.advertise;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdmobUserGroups {

    private static final String TAG = "AdmobUserGroups";
    private static final String mUserGroupsResKey = "AdMobUserGroups";
    private static final String mUserGroupsPrefsKey = "AdMobUserGroups";
    /**
     * Window size per format: with 1.0, 2.0, 4.0 stored, pushing 8.0 drops the oldest value and
     * leaves 2.0, 4.0, 8.0.
     */
    private static final int mMaxRevenueRecords = 3;
    public enum AdFormat {
        Banner,
        Interstitial,
        Rewarded
    }

    private Activity mActivity = null;
    private String mPackageName = null;
    /**
     * Values are kept oldest first; a format may lack an entry when the stored JSON omitted it,
     * and the readers treat that as no history.
     */
    private final Map<AdFormat,List<Double>> mLastRevenue = new HashMap<>();
    private final Map<AdFormat,List<RevenueGrpup>> mRevenueRanges = new HashMap<>();

    public AdmobUserGroups(Activity activity, String packageName) {
        mActivity = activity;
        mPackageName = packageName;
        initLastRevenues();
        loadUserGroupsConfig();
    }

    public void pushLastRevenue(AdFormat adFormat, double revenue) {
        addLastRevenue(adFormat, revenue);
        flush();
    }

    public String getUserGroup(AdFormat adFormat) {
        double val = getAverageRevenue(adFormat);
        List<RevenueGrpup> lst = mRevenueRanges.get(adFormat);
        if (lst != null) {
            for (RevenueGrpup g : lst) {
                // Both bounds are inclusive and the first match in config order wins, so with
                // ranges [0,1] and [1,2] an average of 1.0 gets the first name; averages in gaps
                // or beyond every range reach the fallback below.
                if (val >= g.min && val <= g.max) {
                    return g.name;
                }
            }
        }
        String type = null;
        switch (adFormat) {
            case Banner:
                type = "ban";
                break;
            case Interstitial:
                type = "int";
                break;
            case Rewarded:
                type = "rv";
                break;
        }
        // The fallback is built from a per-format prefix, e.g. Rewarded gives "rv_Very_Low"; with
        // no history it is also reached when no range contains 0.
        return type + "_Very_Low";
    }

    /**
     * Returns 0 with no history, otherwise the mean rounded to one decimal place: 1.0, 2.0, 4.0
     * give 7.0 / 3 = 2.333..., returned as 2.3.
     */
    private double getAverageRevenue(AdFormat adFormat) {
        double revenue = 0;
        if (!mLastRevenue.containsKey(adFormat))
            return revenue;
        List<Double> rev = mLastRevenue.get(adFormat);
        if (rev == null || rev.isEmpty())
            return revenue;
        for (Double val : rev) {
            revenue += val;
        }
        revenue /= rev.size();
        // A BigDecimal built from a double keeps its exact binary value, so 0.25 rounds up to 0.3,
        // while 0.15, stored slightly below, gives 0.1.
        BigDecimal bd = new BigDecimal(revenue).setScale(1, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    private void addLastRevenue(AdFormat adFormat, double revenue) {
        if (!mLastRevenue.containsKey(adFormat)) {
            mLastRevenue.put(adFormat, new ArrayList<>());
        }
        ArrayList<Double> rev = (ArrayList<Double>) mLastRevenue.get(adFormat);
        if (rev != null) {
            // Lists grow only through this method, so the equality check caps them at three; a
            // longer stored array restored through here keeps only its last three values.
            if (rev.size() == mMaxRevenueRecords)
                rev.remove(0);
            rev.add(revenue);
        }
    }

    private void flush() {
        JSONObject json = new JSONObject();
        try {
            // Every format is written, with empty lists created where missing, so the stored
            // object has one key per enum name.
            for (AdFormat item : AdFormat.values()) {
                if (!mLastRevenue.containsKey(item)) {
                    ArrayList<Double> revLst = new ArrayList<>();
                    mLastRevenue.put(item, revLst);
                }
                ArrayList<Double> rev = (ArrayList<Double>) mLastRevenue.get(item);
                if (rev != null) {
                    JSONArray arr = new JSONArray();
                    for (int i = 0; i < rev.size(); i++) {
                        arr.put(rev.get(i));
                    }
                    json.put(item.toString(), arr);
                }
            }
            String str = json.toString(0);
            // These preferences belong to this activity, so initLastRevenues must run on the same
            // activity to see the history; apply() updates memory at once and writes to disk in
            // the background.
            SharedPreferences prefs = mActivity.getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(mUserGroupsPrefsKey, str);
            editor.apply();
        } catch (JSONException e) {
            Log.e(TAG,"Cannot save last revenue array");
        }
    }

    private void initLastRevenues() {
        SharedPreferences prefs = mActivity.getPreferences(Context.MODE_PRIVATE);
        String str = prefs.getString(mUserGroupsPrefsKey, null);
        if (str == null) {
            for (AdFormat item : AdFormat.values()) {
                ArrayList<Double> lst = new ArrayList<>();
                mLastRevenue.put(item, lst);
            }
            return;
        }
        try {
            JSONObject json = new JSONObject(str);
            for (AdFormat item : AdFormat.values()) {
                // Keys are the enum names that flush writes; a missing key leaves the format
                // without an entry, and non-numeric elements are read as 0.0.
                JSONArray arr = json.optJSONArray(item.toString());
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        double val = arr.optDouble(i, 0.0d);
                        addLastRevenue(item, val);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Cannot create json object from the given string: " + str);
        }
    }

    private void loadUserGroupsConfig() {
        try {
            Resources resources = mActivity.getResources();
            // getIdentifier returns 0 when no such string exists in the activity's package, and
            // getString then throws Resources.NotFoundException, which the second catch logs.
            @SuppressLint("DiscouragedApi") int resId = resources.getIdentifier(mUserGroupsResKey, "string", mActivity.getPackageName());
            String configStr = resources.getString(resId);
            JSONObject config = new JSONObject(configStr);
            for (AdFormat adFormat : AdFormat.values()) {
                List<RevenueGrpup> ranger = new ArrayList<>();
                mRevenueRanges.put(adFormat,ranger);
                // Sections are keyed by the lower-case enum name, e.g.
                // {"banner":{"userGroup":[{"value":"g1","range":[0.5,2.0]}]}}; the list is stored
                // first, so a format without a section maps to an empty list.
                JSONObject adFormatCfg = config.optJSONObject(adFormat.toString().toLowerCase());
                if (adFormatCfg == null || adFormatCfg.isNull("userGroup"))
                    continue;
                JSONArray userGroups = adFormatCfg.optJSONArray("userGroup");
                if (userGroups == null)
                    continue;
                for (int i = 0; i < userGroups.length(); i++) {
                    JSONObject json = userGroups.optJSONObject(i);
                    String name = json.optString("value");
                    JSONArray range = json.optJSONArray("range");
                    // Ranges with fewer than two values are skipped; extra values are ignored and
                    // non-numeric bounds become 0.
                    if (range != null && range.length() >= 2) {
                        double min = range.optDouble(0,0);
                        double max = range.optDouble(1,0);
                        ranger.add(new RevenueGrpup(name, min, max));
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(TAG,"Cannot read user groups config from resources with key: " + mUserGroupsResKey);
        } catch (Resources.NotFoundException e) {
            Log.e(TAG,"Cannot find user groups config in resources with key: " + mUserGroupsResKey);
        }
    }

    private class RevenueGrpup {
        String name;
        double min;
        double max;
        public RevenueGrpup(String name, double min, double max) {
            this.name = name;
            this.min = min;
            this.max = max;
        }
    }
}
