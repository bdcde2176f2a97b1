/*
 * Provides one Comparator whose mode, fixed at construction, picks one of many orderings, with
 * each mode casting both arguments to its own element type. Modes 0, 1, 8 and 9 sort ascending by
 * an int or long field, while modes 3, 6, 7 and 26 reverse their operands to sort descending.
 * Several modes delegate to compare helpers on the compared types. Any mode outside 0..28 compares
 * non-empty lists of TrackCandidate through a chain of comparisons.
 */
package sort.compare

import com.applovin.impl.o7_2
import com.applovin.impl.p7_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2
import com.yandex.div.core.state.DivStatePath
import comparing.CompareChain
import entries.DatedEntry
import entries.RankedEntry
import filenames.FileNameFormat
import selection.CandidateComparator
import selection.TrackCandidate
import java.io.File
import java.util.Collections
import java.util.Comparator
import weights.WeightedItem
import yads.ao
import yads.bo_2
import yads.cr
import yads.fm3
import yads.gm3
import yads.he0
import yads.iv0
import yads.iz2
import yads.jz2
import yads.nm3
import yads.oe0
import yads.re0
import yads.se0
import yads.ts
import yads.vi0
import yads.wc1
import yads.yi0
import yads.zn_2

/**
 * Every call runs the same branch, so an instance must only see elements of its mode's type; other
 * types throw ClassCastException at the cast.
 */
class SortComparator(val mode: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val severalResult: Int
        when (mode) {
            0 -> {
                val v1 = (o1 as ScoredEntry).item.score
                val v2 = (o2 as ScoredEntry).item.score
                // Integer.compare gives ascending score order without subtraction.
                severalResult = Integer.compare(v1, v2)
            }
            1 -> {
                val v1 = (o1 as TimedEntry).timestamp
                val v2 = (o2 as TimedEntry).timestamp
                severalResult = java.lang.Long.compare(v1, v2)
            }
            2 -> severalResult = DivStatePath.a(o1 as DivStatePath, o2 as DivStatePath)
            // The operands are swapped, so names sort descending; for example, b.log comes before
            // a.log.
            3 -> severalResult = (o2 as File).name.compareTo((o1 as File).name)
            4 -> {
                // Only the first prefixLength characters are compared, so files whose names share
                // that prefix compare equal. Every name must be at least that long, or substring
                // throws.
                val index = FileNameFormat.prefixLength
                val n1 = (o1 as File).name.substring(0, index).compareTo((o2 as File).name.substring(0, index))
                severalResult = n1
            }
            5 -> severalResult = o7_2.b(o1 as p7_2, o2 as p7_2)
            6 -> {
                // The result of x_2.i for o2 is compared against that for o1, which gives
                // descending order.
                val priority2 = x_2.i(o2 as i0)
                val priority1 = x_2.i(o1 as i0)
                severalResult = priority2.compareTo(priority1)
            }
            7 -> {
                val first = o1 as q_2
                val second = o2 as q_2
                // Same descending rule as mode 6, applied to each element's h field.
                val priority2 = x_2.i(second.h)
                val priority1 = x_2.i(first.h)
                severalResult = priority2.compareTo(priority1)
            }
            8 -> {
                val v1 = (o1 as RankedEntry).item.rank
                val v2 = (o2 as RankedEntry).item.rank
                // Ascending by rank.
                severalResult = Integer.compare(v1, v2)
            }
            9 -> {
                val l1 = (o1 as DatedEntry).time
                val l2 = (o2 as DatedEntry).time
                // Ascending by time.
                severalResult = java.lang.Long.compare(l1, l2)
            }
            10 -> {
                severalResult = bo_2.a(o1 as ao, o2 as ao)
            }
            11 -> {
                severalResult = gm3.a((o1 as gm3), (o2 as gm3))
            }
            12 -> {
                severalResult = jz2.a(o1 as iz2, o2 as iz2)
            }
            13 -> {
                severalResult = jz2.b(o1 as iz2, o2 as iz2)
            }
            14 -> {
                severalResult = nm3.a((o1 as fm3), (o2 as fm3))
            }
            15 -> severalResult = re0.a(o1 as re0, (o2 as re0))
            16 -> severalResult = re0.b(o1 as re0, (o2 as re0))
            17 -> severalResult = he0.a(o1 as List<Int>, o2 as List<Int>)
            18 -> severalResult = se0.a(o1 as Int, o2 as Int)
            19 -> severalResult = se0.b(o1 as Int, o2 as Int)
            20 -> severalResult = re0.a(o1 as List<Int>, o2 as List<Int>)
            21 -> severalResult = oe0.a(o1 as List<Int>, o2 as List<Int>)
            22 -> severalResult = ts.a(o1 as ts, o2 as ts)
            23 -> severalResult = wc1.a(o1 as cr, o2 as cr)
            24 -> severalResult = yi0.a(o1 as vi0, o2 as vi0)
            25 -> severalResult = zn_2.a(o1 as iv0, o2 as iv0)
            26 -> {
                // Descending by weight.
                val c1 = o1 as WeightedItem
                val c2 = o2 as WeightedItem
                // Example: weights 3 and 5 give 5 - 3 = 2, so the weight-3 item sorts after the
                // weight-5 item.
                severalResult = (c2.weight - c1.weight)
            }
            27 -> {
                // -1 sorts before every other value.
                val v1 = o1 as Int
                val v2 = o2 as Int
                // Example: [3, -1, 1] sorts to [-1, 1, 3].
                severalResult = if (v1 == -1) {
                    if (v2 == -1) 0 else -1
                } else {
                    if (v2 == -1) 1 else v1 - v2
                }
            }
            28 -> {
                // All values are treated as equal.
                severalResult = 0
            }
            else -> {
                // Compares two lists in three steps: first their maxima under
                // CandidateComparator(2), via TrackCandidate.compare; then their sizes; then their
                // maxima under CandidateComparator(3), compared with that same comparator.
                // Collections.max throws NoSuchElementException on an empty list, so both lists
                // must be non-empty.
                severalResult = CompareChain.startWith(
                    TrackCandidate.compare(
                        Collections.max(o1 as List<TrackCandidate>?, CandidateComparator(2)),
                        Collections.max(o2 as List<TrackCandidate?>?, CandidateComparator(2))
                    )
                ).compare((o1 as List<TrackCandidate>?)!!.size, (o2 as List<TrackCandidate>?)!!.size).compare(
                    Collections.max((o1 as List<TrackCandidate>?)!!, CandidateComparator(3)),
                    Collections.max(
                        o2 as List<TrackCandidate?>,
                        CandidateComparator(3)
                    ),
                    CandidateComparator(3)
                )
                    .result()
            }
        }
        return severalResult
    }
}
