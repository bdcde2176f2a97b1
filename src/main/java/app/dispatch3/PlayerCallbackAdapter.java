/*
 * Mode-keyed adapter that serves several player callback interfaces. It rebuilds a track-group
 * override from a Bundle, delivers fixed listener events and throws formatted exceptions.
 * fromBundle reads the format list and id from a nested group bundle, then the track indices from
 * the outer bundle. invoke switches on the mode: mode 3 reports a first rendered frame, mode 2
 * reports a release-timeout error, and every other mode only checks that its argument is a
 * non-null AnalyticsCallback.
 */
package app.dispatch3;

import android.os.Bundle;

import com.bykv.vk.openvk.preload.geckox.b.b;

import java.util.ArrayList;

import analytics.AnalyticsCallback;
import collect.ArrayFixedList;
import collect.FixedCollection;
import collect.FixedList;
import collect.FixedListIterator;
import common.EventFlags;
import common.PlayerListener;
import mediautil.EventsFinishedCallback;
import mediautil.ListenerEvent;
import player.BundleCreator;
import player.BundleItem;
import player.TrackFormat;
import playerimpl.PlaybackFailure;
import primitives.IntLists;
import selection.GroupOverride;
import support.BundleLists;
import tracks.FormatGroup;

import yads.cq;
import yads.dq;
import yads.zy0;

public final class PlayerCallbackAdapter
implements cq,
ListenerEvent,
BundleCreator,
EventsFinishedCallback {
    public final int mode;

    public PlayerCallbackAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * The message is prefix, value, detail, otherValue and a closing parenthesis, e.g. prefix "x
     * (", 3, " > " and 2 give "x (3 > 2)".
     */
    public static void throwIllegalArgument(int value, int otherValue, Object detail, String prefix) {
        String message = new StringBuilder(prefix).append(value).append(detail).append(otherValue).append(')').toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Joins prefix, detail, package id and reason into one message, then throws the imported b
     * type with that message and the given cause.
     */
    public static void throwPackageFailure(String prefix, Object detail, long packageId, Object reason, Throwable cause) {
        String message = new StringBuilder(prefix).append(detail).append(", pkg id:").append(packageId)
                .append(", caused by:").append(reason).toString();
        throw new b(message, cause);
    }

    @Override
    public dq a(Bundle bundle) {
        return zy0.b(bundle);
    }

    @Override
    public BundleItem fromBundle(Bundle bundle) {
        FixedCollection formats;
        // Keys are the base-36 text of 0 and 1, that is "0" and "1"; the nested group bundle sits
        // under "0".
        Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
        // getClass serves as a null check: a missing group bundle throws NullPointerException
        // here.
        groupBundle.getClass();
        ArrayList formatList = groupBundle.getParcelableArrayList(Integer.toString(0, 36));
        // A missing format list gives a group with no formats instead of failing.
        if (formatList == null) {
            FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
            formats = ArrayFixedList.EMPTY;
        } else {
            formats = BundleLists.fromBundleList(TrackFormat.CREATOR, formatList);
        }
        // The id defaults to an empty string when absent.
        String id = groupBundle.getString(Integer.toString(1, 36), "");
        FormatGroup group = new FormatGroup(id, (TrackFormat[])formats.toArray(new TrackFormat[0]));
        // The track indices come from the outer bundle under "1" and, unlike the format list, are
        // required: the getClass call below throws if they are absent.
        int[] trackIndices = bundle.getIntArray(Integer.toString(1, 36));
        trackIndices.getClass();
        // Pairs the rebuilt group with the indices wrapped as a list.
        return new GroupOverride(group, IntLists.asList(trackIndices));
    }

    @Override
    public void invoke(Object object) {
        int mode = this.mode;
        // Every mode except 2 and 3 casts to AnalyticsCallback and calls getClass, so it throws on
        // a null or wrongly typed argument and does nothing else.
        switch (mode) {
            default: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 27: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 28: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 26: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 25: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 24: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 23: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 22: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 21: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 20: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 19: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 17: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 16: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 15: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 14: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 13: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 12: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 11: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 10: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 9: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 8: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 7: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 6: {
                ((AnalyticsCallback)object).getClass();
                return;
            }
            case 3: {
                ((PlayerListener)object).onRenderedFirstFrame();
                return;
            }
            case 2: 
        }
        // Mode 2 leaves the switch and reports a PlaybackFailure with code 1003, wrapping a y_2
        // exception whose message says the release timed out.
        PlayerListener listener = (PlayerListener)object;
        androidx.fragment.app.y_2 timeout = new androidx.fragment.app.y_2("Player release timed out.", 4);
        listener.onPlayerError(new PlaybackFailure(2, timeout, 1003));
    }

    @Override
    public void consumeEvent(Object object, EventFlags flags) {
        // Only casts the object, so a non-AnalyticsCallback argument throws ClassCastException;
        // the flags are not read.
        AnalyticsCallback listener = (AnalyticsCallback)object;
    }
}
