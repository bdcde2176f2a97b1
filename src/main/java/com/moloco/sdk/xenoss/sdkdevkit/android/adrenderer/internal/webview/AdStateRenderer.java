/*
 * Composes the content for the current ad render state. invoke receives the state, the composer
 * and change flags, then picks one branch by the state's class. Empty and pending states render
 * nothing, though each opens and closes its own replace group. A VAST state renders its
 * VastAdRenderer to fill the space. A WebView state hosts an Android view built by a
 * ContentViewProvider that the composer remembers. The fields hold everything that provider needs,
 * and they are compared on each pass to decide whether to rebuild it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import adview.AdStateContent;
import adview.AdViewFactory;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.EmptyRenderState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.PendingRenderState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastRenderState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.WebViewRenderState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastAdRenderer;

import content.ResultKt;

import flow.ContentStateFlow;

import layout.LayoutElements;
import layout.ModifierElement;

import modifier.EmptyModifier;

import runtime.Composer;
import runtime.ComposerDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdStateRenderer implements AdStateContent {

    public final AdViewFactory adViewFactory;

    public final WebView webView;

    public final int delay;

    public final ContentStateFlow stateFlow;

    public final Function1 onButtonRendered;

    public final Function0 firstAction;

    public final Function0 secondAction;

    public final AdViewOptions options;

    public AdStateRenderer(AdViewFactory adViewFactory, WebView webView, int delay, ContentStateFlow stateFlow, Function1 onButtonRendered, AdViewOptions options, Function0 firstAction, Function0 secondAction) {
        this.adViewFactory = adViewFactory;
        this.webView = webView;
        this.delay = delay;
        this.stateFlow = stateFlow;
        this.onButtonRendered = onButtonRendered;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.options = options;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AdRenderState state = (AdRenderState) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // The two low flag bits describe the state argument. When the caller left them at 0, the
        // composer is asked directly, which sets 4 if the state differs from the last pass and 2
        // if it is the same. For example, flags 0 with an unchanged state give dirty 2.
        int dirty = (changed & 6) == 0 ? changed | (composer.changed(state) ? 4 : 2) : changed;
        // Nothing changed and the composer may skip this group
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (state instanceof EmptyRenderState) {
            // Each state kind uses its own group key, so switching from one kind to another
            // replaces the previous group instead of reusing its slots.
            composer.startReplaceGroup(1830695479);
            composer.endGroup(false);
        } else if (state instanceof PendingRenderState) {
            composer.startReplaceGroup(1830757975);
            composer.endGroup(false);
        } else if (state instanceof VastRenderState) {
            composer.startReplaceGroup(-1880603187);
            VastAdRenderer vastAdRenderer = ((VastRenderState) state).renderer;
            ModifierElement fill = LayoutElements.FILL;
            EmptyModifier.INSTANCE.then(fill);
            ResultKt.vastAdContent(vastAdRenderer, null, null, fill, composer, 3504);
            composer.endGroup(false);
        } else if (state instanceof WebViewRenderState) {
            composer.startReplaceGroup(-1880593683);
            composer.startReplaceGroup(-1880592248);
            // The primitive delay is compared with changedInt and the rest with changed. The
            // non-short-circuit | makes every comparison run and record its value on each pass,
            // even after an earlier one has already reported a change.
            boolean inputsChanged = composer.changed(this.adViewFactory) | composer.changed(this.webView) | composer.changedInt(this.delay) | composer.changed(this.stateFlow) | composer.changed(this.onButtonRendered) | composer.changed(this.firstAction) | composer.changed(this.secondAction) | composer.changed(this.options);
            Object remembered = composer.rememberedValue();
            // The provider is rebuilt when any input changed or nothing has been stored yet, as on
            // the first composition; the new one is stored so later passes reuse it.
            if (inputsChanged || remembered == ComposerDefaults.EMPTY) {
                // The argument order selects the ContentViewProvider constructor that sets mode 1:
                // options come before the two actions. That mode wraps the actions differently
                // from mode 0 and passes TRUE as the final createView argument.
                ContentViewProvider contentViewProvider = new ContentViewProvider(this.adViewFactory, this.webView, this.delay, this.stateFlow, this.onButtonRendered, this.options, this.firstAction, this.secondAction);
                composer.updateRememberedValue(contentViewProvider);
                remembered = contentViewProvider;
            }
            Function1 viewFactory = (Function1) remembered;
            composer.endGroup(false);
            // The remembered provider is the factory that androidView calls with a Context to
            // create the hosted view.
            ResultKt.androidView(viewFactory, null, null, composer, 0, 6);
            composer.endGroup(false);
        } else if (state != null) {
            composer.startReplaceGroup(-1880608708);
            composer.endGroup(false);
            com.yandex.varioqub.protobuf.nano.a_2.b();
            return null;
        } else {
            // A null state still opens and closes a group of its own, then falls through to return
            // Unit like the other rendered branches.
            composer.startReplaceGroup(1832008515);
            composer.endGroup(false);
        }
        return Unit.INSTANCE;
    }
}
