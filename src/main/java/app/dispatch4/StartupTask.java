/*
 * Runs startup work that needs a Context, selected by an action code. Codes 0 to 2 and the default
 * case forward the context to Tc, aa_2 or d_2. Code 3 restores stored app locales, and codes 4 to
 * 6 form a delayed chain. The chain starts from the constructor that takes a
 * ProfileInstallerInitializer, which fixes the code at 4. The delayed run is posted on the main
 * looper, and each step builds a new StartupTask carrying the same context.
 */
package app.dispatch4;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.applovin.impl.r8_2;
import com.inmobi.media.Tc;
import com.inmobi.media.aa_2;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import collection.IndexedSetIterator;

import compat.ContextDelegate;
import compat.LocaleDelegate;
import compat.LocaleManagerHelper;
import compat.LocaleTagParser;

import locale.AppLocales;
import locale.PlatformLocales;

import prefs.LocaleStore;

import startup.ConsentFormCallback;
import startup.ScheduledRetryRunnable;

/**
 * Startup jobs that take a {@link Context}, chosen by {@code kind}. Kind 4 posts kind 5 after a
 * randomised delay, and kind 5 runs kind 6 on a single-thread pool.
 */
public final class StartupTask implements Runnable {
    public final int kind; public final Context context;
    /**
     * The initializer argument is not stored. Only the context is kept, and the code is fixed at
     * 4.
     */
    public StartupTask(ProfileInstallerInitializer initializer, Context context) { this.kind = 4; this.context = context; }
    public StartupTask(Context context, int kind) { this.kind = kind; this.context = context; }
    @Override public final void run() { switch (kind) {
        case 0: Tc.d(context); break;
        case 1: Tc.b(context); break;
        case 2: aa_2.a(context); break;
        case 3: { // On API 33+, hands stored locales to the locale service when none are set, then enables the holder service
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) { // TIRAMISU
                ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                // A setting of 1 means the holder service is already enabled, so the restore is
                // skipped once an earlier run has reached the enable call below.
                if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                    AppLocales localeTags;
                    resolved: {
                        if (sdkInt >= 33) { // TIRAMISU
                            // Weak references to delegates are walked in order, passing over
                            // cleared references and delegates without a context. The first live
                            // delegate with a context decides the result: the application locales
                            // from its locale service, or EMPTY if that service is missing. An
                            // exhausted iterator also gives EMPTY.
                            IndexedSetIterator delegates = new IndexedSetIterator(LocaleDelegate.activeDelegates);
                            while (true) {
                                Object localeService;
                                if (delegates.hasNext()) {
                                    LocaleDelegate next = (LocaleDelegate) ((WeakReference) delegates.next()).get();
                                    if (next == null) {
                                        continue; // collected delegate
                                    }
                                    Context delegateContext = ((ContextDelegate) next).context;
                                    if (delegateContext == null) {
                                        continue;
                                    }
                                    localeService = delegateContext.getSystemService("locale");
                                } else {
                                    localeService = null;
                                }
                                if (localeService != null) {
                                    LocaleList appLocales = LocaleManagerHelper.getApplicationLocales(localeService);
                                    localeTags = new AppLocales(new PlatformLocales(appLocales));
                                    break resolved;
                                }
                                break;
                            }
                            localeTags = AppLocales.EMPTY;
                        } else {
                            localeTags = LocaleDelegate.requestedLocales;
                            if (localeTags == null) {
                                localeTags = AppLocales.EMPTY;
                            }
                        }
                    }
                    // Stored tags are applied only when no app locales are reported, so a list the
                    // platform already holds is not overwritten.
                    if (localeTags.impl.localeList.isEmpty()) {
                        String storedTags = LocaleStore.readLocaleTags(context);
                        Object localeService = context.getSystemService("locale");
                        if (localeService != null) {
                            LocaleManagerHelper.setApplicationLocales(localeService, LocaleTagParser.parse(storedTags));
                        }
                    }
                    // Flags 1 and 1 enable the component without killing the app. This happens
                    // after the restore attempt, whether or not the locales were empty.
                    context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                }
            }
            // This flag is set on every run of code 3, including below API 33, where nothing else
            // happens.
            LocaleDelegate.localesStored = true;
        } break;
        case 4: { final Context ctx = context; Handler h = ScheduledRetryRunnable.createHandler(Looper.getMainLooper());
                  // nextInt(1000) gives 0 to 999, so code 5 runs 5000 to 5999 ms later. For
                  // example, a draw of 420 posts it at 5420 ms.
                  h.postDelayed(new StartupTask(ctx, 5), 5000 + new Random().nextInt(Math.max(1000, 1))); } break;
        case 5: { final Context ctx = context;
                  // With no core threads, a maximum of one and zero keep-alive, the pool's only
                  // thread ends as soon as its queue is empty.
                  new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                      .execute(new StartupTask(ctx, 6)); } break;
        case 6: ConsentFormCallback.schedule(context, new r8_2(3), ConsentFormCallback.defaults, false); break;
        // Any code other than 0 to 6 forwards the context to d_2.b.
        default: com.lormetix.adn.G0.d_2.b(context); break;
    } }
}
