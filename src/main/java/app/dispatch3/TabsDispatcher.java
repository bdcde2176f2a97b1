/*
 * Wraps a list and either supplies it as tabs to a tabbed card UI or delivers it to a listener
 * chosen by kind. getTabs runs the list through DivTabsBinder.b on each call, and invoke sends it
 * as cues to one of three listener types.
 */
package app.dispatch3;

import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import java.util.List;

import yads.cd2;
import yads.fe1;
import yads.wm0;

public final class TabsDispatcher implements fe1, a4.o_2, BaseDivTabbedCardUi.Input, je.h_2 {
    public final int kind;
    public final List tabs;

    public TabsDispatcher(Object input, List tabs, int kind) {
        this.kind = kind;
        this.tabs = tabs;
    }

    @Override
    public List getTabs() {
        // The result is not stored, so DivTabsBinder.b runs again on every call.
        List list = this.tabs;
        return DivTabsBinder.b(list);
    }

    @Override
    public void invoke(Object listener) {
        // Kind 0 goes through wm0.a, and kinds 1 and 4 call onCues on x3.e0_2 and tc.c1_2
        // respectively; kinds 2, 3 and every other value return without touching the listener.
        switch (this.kind) {
            case 0:
                wm0.a(this.tabs, (cd2) listener);
                return;
            case 1:
                List list = this.tabs;
                ((x3.e0_2) listener).onCues(list);
                return;
            case 2:
                return;
            case 4:
                List list2 = this.tabs;
                ((tc.c1_2) listener).onCues(list2);
                return;
            default:
                return;
        }
    }

    public TabsDispatcher(List tabs, int kind) {
        this.kind = kind;
        this.tabs = tabs;
    }
}
