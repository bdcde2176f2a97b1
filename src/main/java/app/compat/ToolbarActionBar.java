/*
 * Adapts a Toolbar to the action bar contract by wrapping it in an f3 decor that keeps the display
 * option bits (b), the title (h) and a lock flag (g). Menu rebuilding is deferred by posting
 * menuUpdater to the toolbar's next animation frame, and getMenu installs the presenter and menu
 * callbacks on first use. Key shortcuts, overflow display and action view collapse are forwarded
 * to the wrapped Toolbar.
 */
package app.compat;

import app.net.p0_2;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.v0_2;

import app.core2.ServiceHost;

import io.TypedDelegate;

import java.util.ArrayList;
import java.util.WeakHashMap;

import p.b3_2;
import p.f3;

public final class ToolbarActionBar extends b
{

    public final f3 decor;
    public final Window.Callback windowCallback;
    public boolean toolbarMenuPrepared;
    public boolean menuPrepared;
    public boolean menuVisible;
    public final ArrayList menuListeners;
    public final androidx.compose.ui.platform.r_2 menuUpdater;
    public final TypedDelegate menuCallbacks;

    /**
     * Requires a non-null callback (getClass throws otherwise), which becomes both the window
     * callback and the decor's k. The title is stored only while g is false and is shown on the
     * toolbar only when bit 8 of the display options is set.
     */
    public ToolbarActionBar(Toolbar toolbar, CharSequence title, u_2 callback)
    {
        this.menuListeners = new ArrayList();
        this.menuUpdater = new androidx.compose.ui.platform.r_2(this, 23);
        MultiHandler clickHandler = new MultiHandler(this, 0);
        f3 wrapper = new f3(toolbar, false);
        this.decor = wrapper;
        callback.getClass();
        this.windowCallback = callback;
        wrapper.k = callback;
        toolbar.setOnMenuItemClickListener(clickHandler);
        boolean titleLocked = wrapper.g;
        if (!titleLocked) {
            wrapper.h = title;
            if ((wrapper.b & 8) != 0) {
                toolbar.setTitle(title);
                if (titleLocked) {
                    v0_2.l(toolbar.getRootView(), title);
                }
            }
        }
        this.menuCallbacks = new TypedDelegate(this, 3);
    }

    @Override
    public final Context getThemedContext() {
        return decor.a.getContext();
    }

    @Override
    public final boolean invalidateMenu() {
        f3 wrapper = decor;
        View toolbarView = wrapper.a;
        androidx.compose.ui.platform.r_2 updater = menuUpdater;
        // Removing before posting coalesces repeated calls into a single update on the next
        // animation frame.
        toolbarView.removeCallbacks(updater);
        View animatedView = wrapper.a;
        WeakHashMap registry = v0_2.a;
        animatedView.postOnAnimation(updater);
        return true;
    }

    @Override
    public final void onConfigurationChanged() {
    }

    @Override
    public final void onDestroy() {
        // Drops a pending update so it cannot run after the bar is destroyed.
        decor.a.removeCallbacks(menuUpdater);
    }

    @Override
    public final boolean dispatchKeyShortcut(int keyCode, KeyEvent event) {
        Menu menu = getMenu();
        if (menu != null) {
            // Keyboard type 1 is KeyCharacterMap.NUMERIC, so numeric keypads get non-QWERTY
            // shortcut matching and every other type uses QWERTY; the getMenu call above also
            // installs the menu callbacks if not yet done.
            int keyboardType = KeyCharacterMap.load(event.getDeviceId()).getKeyboardType();
            boolean qwerty = true;
            if (keyboardType == 1) {
                qwerty = false;
            }
            menu.setQwertyMode(qwerty);
            return menu.performShortcut(keyCode, event, 0);
        }
        return false;
    }

    @Override
    public final boolean onMenuKeyEvent(KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP, so the overflow opens on release; both down and up
        // events are reported as handled.
        if (keyEvent.getAction() == 1) {
            showOverflowMenu();
        }
        return true;
    }

    @Override
    public final boolean showOverflowMenu() {
        f3 wrapper = decor;
        return wrapper.a.v();
    }

    @Override
    public final void setHomeButtonEnabled(boolean z) {
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean z) {
    }

    @Override
    public final void setWindowTitle(CharSequence title) {
        // Same rule as the constructor: ignored while g is set, and shown only with display option
        // bit 8.
        f3 wrapper = decor;
        if (!wrapper.g) {
            Toolbar toolbar = wrapper.a;
            wrapper.h = title;
            if ((wrapper.b & 8) != 0) {
                toolbar.setTitle(title);
                if (wrapper.g) {
                    v0_2.l(toolbar.getRootView(), title);
                }
            }
        }
    }

    // Installs the menu callbacks on the toolbar the first time the menu is requested.
    public final Menu getMenu() {
        boolean prepared = menuPrepared;
        f3 wrapper = decor;
        if (!prepared) {
            p0_2 presenterCallback = new p0_2(this);
            ServiceHost menuCallback = new ServiceHost(this, 27);
            Toolbar toolbar = wrapper.a;
            // Stored on the toolbar and, if its menu view already exists, on that view too;
            // menuPrepared keeps this to one install per instance.
            toolbar.O = presenterCallback;
            toolbar.P = menuCallback;
            ActionMenuView menuView = toolbar.b;
            if (menuView != null) {
                menuView.v = presenterCallback;
                menuView.w = menuCallback;
            }
            menuPrepared = true;
        }
        return wrapper.a.getMenu();
    }

    @Override
    public final boolean isMenuShowing() {
        ActionMenuView menuView = decor.a.b;
        if (menuView != null) {
            p.k_2 presenter = menuView.u;
            // True only when the menu view and its presenter both exist and the presenter's j()
            // reports true.
            if (presenter != null && presenter.j()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean collapseActionView() {
        Toolbar toolbar = decor.a;
        b3_2 expandedPresenter = toolbar.N;
        // Returns true after collapsing the item held by the toolbar's expanded-item presenter,
        // and false when there is no such item.
        if (expandedPresenter != null) {
            o.n_2 expandedItem = expandedPresenter.c;
            if (expandedItem != null) {
                if (expandedPresenter == null) {
                    expandedItem = null;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getDisplayOptions() {
        return decor.b;
    }

    @Override
    public final void setMenuVisible(boolean z) {
        // Acts only on a real change; with one or more listeners registered it calls
        // app.dispatch3.l.i() once.
        if (z != menuVisible) {
            menuVisible = z;
            ArrayList listeners = menuListeners;
            if (listeners.size() > 0) {
                listeners.get(0).getClass();
                app.dispatch3.l.i();
            }
        }
    }
}
