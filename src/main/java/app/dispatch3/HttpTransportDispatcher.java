/*
 * One object implements many callback interfaces; the kind set at construction picks the branch in
 * methods that switch, and each branch casts the stored target to the type it needs. The main
 * method is c, which POSTs a gzipped JSON request through HttpURLConnection and turns the reply
 * into a status, an optional redirect URL and a long read from the parsed body. Other methods
 * score format or request rules, apply functions to system services, set frame timing from a
 * Display, and forward player or ad events to listeners. Methods without a switch ignore kind and
 * assume the target type that fits their interface.
 */
package app.dispatch3;

import android.app.usage.UsageStatsManager;
import android.location.LocationManager;
import android.util.Log;
import android.view.Display;

import com.lormetix.adn.g0.b;
import com.lormetix.adn.managers.localt.MMPIdFetcher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z_2;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.H2;
import io.appmetrica.analytics.impl.Y5;
import io.appmetrica.analytics.impl.p2_2;
import io.appmetrica.analytics.location.impl.u_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import yads.cd2;
import yads.fe1;
import yads.fh3;
import yads.hr2;
import yads.id_2;
import yads.ja0;
import yads.kd_2;
import yads.rk1;
import yads.tf3;
import yads.tr1;
import yads.wm0;
import yads.wu1;
import yads.y10;
import yads.yf3;
import yads.za0;
import yads.zm0;

public final class HttpTransportDispatcher implements fe1, hr2, tf3, ja0, a4.o_2, FunctionWithThrowable, ActivationBarrierCallback, MMPIdFetcher.AllDoneCallback, kd.v_2, l4.s_2, b.a_2, com.lormetix.adn.k.e_2 {
    /**
     * One kind field serves every method that switches; each method checks only its own kind
     * values and sends every other value to its default branch.
     */
    public final int kind;
    public final Object target;

    public HttpTransportDispatcher(h4.a_2 source, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public int a(Object ruleObj) {
        int i = this.kind;
        Object obj = this.target;
        // Returns a match score: 1 when the rule accepts and 0 when it does not, or, for kind 21,
        // -1 when the rule throws kd.s_2. Used as a DispatchComparator rule, that ranks a failing
        // rule below a plain mismatch.
        switch (i) {
            case 21:
                tc.c0_2 request = (tc.c0_2) obj;
                kd.m_2 rule = (kd.m_2) ruleObj;
                try {
                    return rule.c(request) ? 1 : 0;
                } catch (kd.s_2 unused) {
                    return -1;
                }
            default:
                androidx.media3.common.b format = (androidx.media3.common.b) obj;
                l4.m_2 rule2 = (l4.m_2) ruleObj;
                String str = rule2.b;
                // A format matches only if the rule's string b equals format.n or the string
                // l4.t_2.b gives for the format, and both c (called with false) and d accept it;
                // if the string matches but d rejects, the score is 0.
                return ((str.equals(format.n) || str.equals(l4.t_2.b(format))) && rule2.c(format, false) && rule2.d(format)) ? 1 : 0;
        }
    }

    @Override // io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
    public Object apply(Object obj) {
        int i = this.kind;
        Object target = this.target;
        // Kind 18 applies H2.c to a UsageStatsManager; any other kind treats the argument as a
        // LocationManager for u_2.a.
        switch (i) {
            case 18:
                return H2.c((p2_2) target, (UsageStatsManager) obj);
            default:
                return u_2.a((u_2) target, (LocationManager) obj);
        }
    }

    /**
     * Hands the display to the yf3 target whatever the kind.
     */
    public void b(Display display) {
        ((yf3) this.target).a(display);
    }

    /**
     * IOException escapes from openConnection and from every step after the body is written;
     * failures while writing become 500 or 400 results instead.
     */
    public gc.b c(ul.c_2 cVar) throws IOException {
        gc.c_2 cVar2 = (gc.c_2) this.target;
        URL url = (URL) cVar.c;
        String str = "TRuntime." + "CctTransportBackend";
        // Priority 4 is Log.INFO, so the URL is logged only when INFO is enabled for this tag.
        if (Log.isLoggable(str, 4)) {
            Log.i(str, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms, or 30 seconds, while the read timeout comes
        // from the target's g field.
        httpConnection.setConnectTimeout(30000);
        httpConnection.setReadTimeout(cVar2.g);
        httpConnection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 replies reach the code
        // below with their Location header.
        httpConnection.setInstanceFollowRedirects(false);
        httpConnection.setRequestMethod("POST");
        httpConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        httpConnection.setRequestProperty("Content-Encoding", "gzip");
        httpConnection.setRequestProperty("Content-Type", "application/json");
        httpConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str2 = (String) cVar.e;
        // The API key header is sent only when the request carries a key.
        if (str2 != null) {
            httpConnection.setRequestProperty("X-Goog-Api-Key", str2);
        }
        // Write the request body as gzipped JSON
        try (OutputStream outputStream = httpConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            hc.m_2 request = (hc.m_2) cVar.d;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            kh.d_2 delegate = (kh.d_2) cVar2.a.c;
            // The JSON writer takes its four settings from the target's delegate and writes into
            // the gzip stream, so the body is compressed as it is encoded.
            kh.e_2 jsonWriter = new kh.e_2(bufferedWriter, delegate.a, delegate.b, delegate.c, delegate.d);
            jsonWriter.h(request);
            jsonWriter.j();
            // Flushing pushes the buffered text into the gzip stream; closing the resources
            // afterwards writes the gzip trailer before the response is read.
            jsonWriter.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            // Failing to reach the host is reported as status 500 with no URL and a zero value
            // rather than as an exception.
            z_2.u("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new gc.b(500, null, 0L);
        } catch (ih.b | IOException e2) {
            // Encoding errors and any other IOException while writing are reported as status 400.
            z_2.u("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new gc.b(400, null, 0L);
        }
        int responseCode = httpConnection.getResponseCode();
        Integer pixels = responseCode;
        String pixels2 = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(pixels2, 4)) {
            Log.i(pixels2, String.format("Status Code: %d", pixels));
        }
        z_2.r("CctTransportBackend", "Content-Type: %s", httpConnection.getHeaderField("Content-Type"));
        z_2.r("CctTransportBackend", "Content-Encoding: %s", httpConnection.getHeaderField("Content-Encoding"));
        // Examples: a 307 returns the Location URL with value 0, a 404 returns 404 with neither
        // URL nor value, and only a 200 has its body read.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new gc.b(responseCode, null, 0L);
            }
            // The body is unzipped only when the server reports gzip encoding; otherwise the raw
            // stream is parsed. Both streams close when the try ends.
            try (InputStream inputStream = httpConnection.getInputStream();
                 InputStream gzipInputStream = "gzip".equals(httpConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                // The third result field is the a value of the parsed response.
                return new gc.b(responseCode, null, hc.u_2.a(new BufferedReader(new InputStreamReader(gzipInputStream))).a);
            }
        } else {
            String headerField = httpConnection.getHeaderField("Location");
            return new gc.b(responseCode, new URL(headerField), 0L);
        }
    }

    /**
     * Sets frame timing from the display: i is the frame period in nanoseconds and j is 80 percent
     * of it.
     */
    public void d(Display display) {
        ke.r_2 r_2Var = (ke.r_2) this.target;
        if (display != null) {
            // For a 60 Hz display, 1e9 / 60 truncates to 16,666,666 ns, and j becomes 16,666,666 *
            // 80 / 100 = 13,333,332.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            r_2Var.i = refreshRate;
            r_2Var.j = (refreshRate * 80) / 100;
            return;
        }
        je.a_2.D("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Without a display, both fields fall back to the sentinel Long.MIN_VALUE + 1.
        r_2Var.i = -9223372036854775807L;
        r_2Var.j = -9223372036854775807L;
    }

    @Override
    public Object get() {
        int i = this.kind;
        Object target = this.target;
        // Kind 28 reads d from a q.d_2 target; any other kind reads it from a q.f_2 target.
        switch (i) {
            case 28:
                return ((com.lormetix.adn.q.d_2) target).d();
            default:
                return ((com.lormetix.adn.q.f_2) target).d();
        }
    }

    @Override // yads.fe1
    public void invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Each kind fixes both the target type and the listener type: kinds 0 to 3 and 7 use
        // static wm0 or zm0 helpers with a cd2 listener, kind 6 uses za0, and kinds 9 to 12 call
        // x3.e0_2 callbacks.
        switch (i) {
            case 0:
                ((wm0) obj2).a((cd2) obj);
                return;
            case 1:
                wm0.a((tr1) obj2, (cd2) obj);
                return;
            case 2:
                wm0.a((y10) obj2, (cd2) obj);
                return;
            case 3:
                wm0.a((fh3) obj2, (cd2) obj);
                return;
            case 6:
                za0.a((id_2) obj2, (kd_2) obj);
                return;
            case 7:
                zm0.a((rk1) obj2, (cd2) obj);
                return;
            case 9:
                ((x3.e0_2) obj).onMediaMetadataChanged((x3.v_2) obj2);
                return;
            case 10:
                ((x3.e0_2) obj).onCues((z3.c_2) obj2);
                return;
            case 11:
                ((x3.e0_2) obj).onMediaMetadataChanged(((g4.x_2) obj2).b.M);
                return;
            case 12:
                ((x3.e0_2) obj).onMetadata((x3.x_2) obj2);
                return;
            case 15:
                ((h4.i_2) ((h4.b) obj)).o = (x3.a0_2) obj2;
                return;
            default:
                g4.f_2 f_2Var = (g4.f_2) obj2;
                h4.i_2 i_2Var = (h4.i_2) ((h4.b) obj);
                // Every kind not listed adds the target's h and f onto the listener's running y
                // and z totals; for example, y = 3 and h = 2 gives y = 5.
                i_2Var.y += f_2Var.h;
                i_2Var.z += f_2Var.f;
                return;
        }
    }

    /**
     * Passes the fetched list straight to the target's c, whatever the kind.
     */
    @Override // com.lormetix.adn.managers.localt.MMPIdFetcher.AllDoneCallback
    public void onAllDone(List list) {
        ((com.lormetix.adn.managers.localt.a_2) this.target).c(list);
    }

    /**
     * Runs Y5.a on the stored Y5 once the activation barrier releases.
     */
    @Override // io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
    public void onWaitFinished() {
        Y5.a((Y5) this.target);
    }

    public HttpTransportDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Forwards the float unchanged to the target's a.
     */
    @Override
    public void a(float f) {
        ((com.lormetix.adn.q.b) this.target).a(f);
    }

    /**
     * Returns the string wu1.a builds from the stored wu1 target.
     */
    @Override
    public String a_6() {
        return wu1.a((wu1) this.target);
    }
}
