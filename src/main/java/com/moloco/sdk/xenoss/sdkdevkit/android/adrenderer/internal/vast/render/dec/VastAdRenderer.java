/*
 * Renders a VAST ad and reacts to clicks on it. From the config, the constructor builds a tracker
 * holder with click, impression and view URLs, and an event mapper over the start, progress,
 * complete and close events. It also builds an inline install handler from the optional creative
 * spec. All of these share one coroutine scope, which also backs the buffered state. handleClick
 * fires click tracking at most once, opens the click-through URL and dispatches a ClickThrough
 * action on that scope. getCurrentState and reset go through the buffered state, and destroy acts
 * on the scope before destroying the handler.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import android.content.Context;

import app.resources.DataHolder;

import bm.a_2;

import com.google.ads.interactivemedia.v3.internal.ia_2;
import com.moloco.sdk.internal.services.events.EventTracker;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderContext;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstaller;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ComposeHost;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastContext;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastCreative;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CreativeSpec;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderAction;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastUtils;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.EventMapper;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ScheduledRetryRunnable;

import j9.ListStateHolder;

import java.util.List;

import kotlin.collections.y_2;

import nn.f0_2;
import nn.p0_2;

import qn.d1_2;
import qn.e1_2;
import qn.n1_2;
import qn.y0_2;

import sn.n_2;

import un.e_2;

public final class VastAdRenderer implements AdRenderer, CompanionListener {
    public final ia_2 inlineInstallHandler;
    public final InlineInstaller installer;
    public final d1_2 scheduler;
    public final a_2 scope;
    public final d1_2 pendingJob;
    public final ListStateHolder trackers;
    public final String adId;
    public final EventMapper eventMapper;
    public final AdConfig config;
    public final DataHolder bufferedState;

    public VastAdRenderer(
        AdConfig config,
        CreativeSpec spec,
        int initialValue,
        Context context,
        EventTracker eventTracker,
        RenderContext renderContext,
        InlineInstaller installer
    ) {
        // getClass throws NullPointerException on a null receiver, so these four arguments must be
        // non-null; spec may be null, and installer is not checked.
        config.getClass();
        context.getClass();
        eventTracker.getClass();
        renderContext.getClass();
        this.config = config;
        this.installer = installer;
        // Reading the default dispatcher makes sure the dispatchers are initialised before the main one is used.
        e_2 defaultDispatcher = p0_2.a;
        this.scope = f0_2.b(n_2.a);
        // The initial value seeds the state that getCurrentState exposes and that reset acts on.
        this.bufferedState = new DataHolder(initialValue, this.scope);

        this.trackers = new ListStateHolder(eventTracker, y_2.h(config.clickTrackingUrl), y_2.h(config.impressionTrackingUrl), y_2.h(config.viewTrackingUrl));
        // scheduler and pendingJob refer to the same object, so anything done through one is seen
        // through the other.
        this.scheduler = e1_2.b(0, 0, 7);
        this.pendingJob = this.scheduler;
        this.adId = config.id;
        this.eventMapper = new EventMapper(config.startEvents, config.progressEvents, config.completeEvents, config.closeEvents);
        // A null spec leaves the creative, width, height and click-through URL all null for the
        // handler; width and height are boxed so they can be null.
        VastCreative creative = spec != null ? spec.creative : null;
        Integer width = spec != null ? Integer.valueOf(spec.width) : null;
        Integer height = spec != null ? Integer.valueOf(spec.height) : null;
        String clickThroughUrl = spec != null ? spec.clickThroughUrl : null;
        this.inlineInstallHandler = new ia_2(creative, width, height, clickThroughUrl, this.scope, context, eventTracker, renderContext, null, null);
    }

    public void handleClick(ScheduledRetryRunnable runnable) {
        runnable.getClass();
        String url = this.config.clickThroughUrl;
        // Without a click-through URL the click is ignored entirely: no tracking, no navigation
        // and no event.
        if (url != null) {
            ListStateHolder trackers = this.trackers;
            List clickTrackingUrls = (List) trackers.clickTrackingUrls;
            // Click tracking is sent once; the list is cleared afterwards.
            if (clickTrackingUrls != null) {
                VastContext vastContext = (VastContext) trackers.vastContext;
                EventTracker eventTracker = (EventTracker) trackers.eventTracker;
                // Tracking uses the host's current value at the moment of the click.
                VastUtils.fireTracking(vastContext, clickTrackingUrls, ((ComposeHost) trackers.composeHost).getValue(), eventTracker, runnable);
                trackers.clickTrackingUrls = null;
            }
            // The URL is opened after tracking has been handed off, and the ClickThrough action
            // follows it.
            this.installer.open(url);
            AdEvent event = AdEvent.ClickThrough;
            AdRenderAction action = new AdRenderAction(this, event, null, 7);
            f0_2.y(this.scope, null, action, 3);
        }
    }

    @Override
    public void destroy() {
        f0_2.i(this.scope, null);
        this.inlineInstallHandler.destroy();
    }

    @Override
    public n1_2 getCurrentState() {
        // extra is cast to y0_2 and returned as n1_2, so a value of any other type there would
        // throw ClassCastException.
        return (y0_2) this.bufferedState.extra;
    }

    @Override
    public void reset() {
        this.bufferedState.reset();
    }
}
