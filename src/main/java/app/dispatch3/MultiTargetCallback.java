/*
 * Callback with two roles that share three untyped fields and an index. The constructor used
 * decides what the fields hold. accept works only on an instance built from the dispatcher form
 * and invoke only on one built from the id_2 form; otherwise the casts fail.
 */
package app.dispatch3;

import drm.ListenerDispatcher;
import mediautil.ValueConsumer;
import source.LoadData;
import source.LoadInfo;
import source.SourceEventListener;

import yads.dd2;
import yads.fe1;
import yads.id_2;
import yads.kd_2;
import yads.za0;

public final class MultiTargetCallback
implements fe1,
ValueConsumer {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * In the dispatcher form it is the last argument of the load event; in the id_2 form it is
     * passed to za0.a.
     */
    public final int index;

    public MultiTargetCallback(ListenerDispatcher dispatcher, LoadInfo loadInfo, LoadData loadData, int index) {
        this.first = dispatcher;
        this.second = loadInfo;
        this.third = loadData;
        this.index = index;
    }

    @Override
    public void accept(Object object) {
        ListenerDispatcher dispatcher = (ListenerDispatcher)this.first;
        LoadInfo loadInfo = (LoadInfo)this.second;
        LoadData loadData = (LoadData)this.third;
        ((SourceEventListener)object).onLoadEvent(dispatcher.windowIndex, dispatcher.periodId, loadInfo, loadData, this.index);
    }

    @Override
    public void invoke(Object object) {
        id_2 target = (id_2)this.first;
        dd2 previous = (dd2)this.second;
        dd2 current = (dd2)this.third;
        kd_2 listener = (kd_2)object;
        // Hands target, index, previous and current state and the listener to za0.a in that order.
        za0.a(target, this.index, previous, current, listener);
    }

    public MultiTargetCallback(id_2 target, int index, dd2 previous, dd2 current) {
        this.first = target;
        this.index = index;
        this.second = previous;
        this.third = current;
    }
}
