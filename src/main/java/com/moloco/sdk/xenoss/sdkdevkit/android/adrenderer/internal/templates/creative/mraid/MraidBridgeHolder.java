/*
 * One mutable holder of untyped fields serves three jobs. get builds a PackCoordinator from cached
 * suppliers. putMetadata and build assemble a TransportEvent and check its required properties.
 * initMraidBridge pushes the initial MRAID state into an AdBridge and starts collecting state
 * changes. Each method casts the fields to the types its own job needs, so calling a method on an
 * instance set up for another job can throw ClassCastException.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import com.moloco.sdk.internal.services.bidtoken.StateHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererBlock;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidPlacement;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidSnapshot;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState;

import errors.Failures;

import transport.EncodedData;
import transport.TransportEvent;

import java.util.HashMap;

import app.compat.MultiHandler;

import factories.IndexedProvider;

import org.json.JSONObject;

import packs.PackCoordinator;
import packs.PackDispatcher;
import packs.PackExtractor;
import packs.PackListener;
import packs.PackRegistry;
import packs.PackScheduler;
import packs.PackStore;
import app.oblanex.SessionIndex;

import flow.StateScopeLauncher;
import flow.SignalChannel;
import flow.StateCollector;

import providers.CachedFactory;
import providers.LazyValue;
import providers.ValueFactory;

import scopes.ManagedScope;

import ads.core.AdBridge;

/**
 * The fields are shared: depending on how an instance is used they hold providers,
 * transport event properties or MRAID bridge state.
 */
public final class MraidBridgeHolder implements ValueFactory {
   public Object adBridge;
   public Object bidTokenSupplier;
   public Object dispatcherSupplier;
   public Object eventStoreOwner;
   public Object eventStoreSupplier;
   public Object eventTypeSupplier;
   public Object metadata;
   public Object mraidState;
   public Object screenSupplier;
   public Object sessionSupplier;

   @Override
   public Object get() {
      // Most suppliers are resolved right away by calling get. eventStoreOwner and
      // bidTokenSupplier are only wrapped in IndexedProvider and CachedFactory, so their values
      // are produced later by whoever reads those factories.
      Object session = ((CachedFactory)this.sessionSupplier).get();
      MultiHandler owner = (MultiHandler)this.eventStoreOwner;
      IndexedProvider ownerProvider = new IndexedProvider(owner, 12);
      CachedFactory ownerFactory = new CachedFactory(ownerProvider);
      Object screen = ((CachedFactory)this.screenSupplier).get();
      Object dispatcher = ((CachedFactory)this.dispatcherSupplier).get();
      LazyValue bridge = (LazyValue)((CachedFactory)this.adBridge).get();
      Object metadataValue = ((CachedFactory)this.metadata).get();
      Object eventType = ((CachedFactory)this.eventTypeSupplier).get();
      Object state = ((CachedFactory)this.mraidState).get();
      CachedFactory bidTokens = (CachedFactory)this.bidTokenSupplier;
      IndexedProvider bidTokenProvider = new IndexedProvider(bidTokens, 12);
      CachedFactory bidTokenFactory = new CachedFactory(bidTokenProvider);
      Object eventStore = ((CachedFactory)this.eventStoreSupplier).get();
      Object defaults = PackCoordinator.DEFAULTS;
      PackStore store = (PackStore)session;
      PackRegistry registry = (PackRegistry)screen;
      PackDispatcher packDispatcher = (PackDispatcher)dispatcher;
      SessionIndex sessionIndex = (SessionIndex)metadataValue;
      PackExtractor extractor = (PackExtractor)eventType;
      PackListener listener = (PackListener)state;
      PackScheduler scheduler = (PackScheduler)eventStore;
      // Only the session store, the owner factory, the screen registry and the bid-token factory
      // reach the coordinator.
      return new PackCoordinator(store, ownerFactory, registry, bidTokenFactory);
   }

   public void putMetadata(String key, String value) {
      HashMap metadata = (HashMap)this.metadata;
      // A repeated key replaces the earlier value, as HashMap.put does.
      if (metadata != null) {
         metadata.put(key, value);
         return;
      }
      // Without a map, the call reports through Failures.fail and stores nothing.
      Failures.fail("Property \"autoMetadata\" has not been set");
   }

   public TransportEvent build() {
      String missing;
      // Each missing required property appends its name with a leading space. If only eventMillis
      // and autoMetadata are unset, the failure reads "Missing required properties: eventMillis
      // autoMetadata".
      if ((String)this.sessionSupplier == null) {
         missing = " transportName";
      } else {
         missing = "";
      }
      if ((EncodedData)this.screenSupplier == null) {
         missing = missing.concat(" encodedPayload");
      }
      if ((Long)this.dispatcherSupplier == null) {
         missing = missing.concat(" eventMillis");
      }
      if ((Long)this.adBridge == null) {
         missing = missing.concat(" uptimeMillis");
      }
      if ((HashMap)this.metadata == null) {
         missing = missing.concat(" autoMetadata");
      }
      // Only the five checked properties are required. The Integer, String and byte[] values
      // passed alongside them may be null.
      if (missing.isEmpty()) {
         return new TransportEvent((String)this.sessionSupplier, (Integer)this.eventStoreOwner, (EncodedData)this.screenSupplier,
               (Long)this.dispatcherSupplier, (Long)this.adBridge, (HashMap)this.metadata, (Integer)this.eventTypeSupplier,
               (String)this.mraidState, (byte[])this.bidTokenSupplier, (byte[])this.eventStoreSupplier);
      }
      Failures.fail("Missing required properties:".concat(missing));
      // This line is reached only if Failures.fail returns, and then callers get null instead of
      // an event.
      return null;
   }

   public void initMraidBridge() {
      // The state is stored before it is read back for setState, so the bridge and this holder
      // agree on Default.
      this.eventTypeSupplier = MraidState.Default;
      AdBridge bridge = (AdBridge)this.adBridge;
      // Calls go in a fixed order: supported features, then state, then placement type, then the
      // current snapshot data.
      bridge.evaluate("mraidbridge.setSupports(false,false,false,false,true)");
      MraidState state = (MraidState)this.eventTypeSupplier;
      bridge.evaluate("mraidbridge.setState(" + JSONObject.quote(state.value) + ")");
      MraidPlacement placement = MraidPlacement.Inline;
      bridge.evaluate("mraidbridge.setPlacementType(" + JSONObject.quote("inline") + ")");
      StateHolder holder = (StateHolder)this.mraidState;
      // Pushing the current snapshot before collection starts gives the bridge data even if no
      // further snapshot is emitted.
      bridge.update(((MraidSnapshot)((SignalChannel)holder.snapshots).getValue()).data);
      SignalChannel updates = (SignalChannel)holder.updates;
      RendererBlock block = new RendererBlock(this, null, 3);
      StateCollector collector = new StateCollector(updates, block, 2);
      ManagedScope scope = (ManagedScope)this.dispatcherSupplier;
      // Both collectors are launched in the ManagedScope held in dispatcherSupplier. One reacts to
      // updates and the other to snapshots.
      StateScopeLauncher.launchIn(collector, scope);
      SignalChannel snapshots = (SignalChannel)holder.snapshots;
      androidx.lifecycle.p_2 lifecycleBlock = new androidx.lifecycle.p_2(this, null, 13);
      StateScopeLauncher.launchIn(new StateCollector(snapshots, lifecycleBlock, 2), scope);
   }
}
