/*
 * Describes a URL scheme by its lower-case name and default port, with equality on both fields. At
 * class load it builds http, https, ws, wss and socks and exposes http as HTTP. byName maps each
 * scheme name to its instance in that insertion order.
 */
package app.net;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class UrlProtocol implements Serializable {
    public static final UrlProtocol HTTP;
    public static final LinkedHashMap byName;
    public final int defaultPort;
    public final String name;

    public UrlProtocol(String name, int defaultPort) {
        this.name = name;
        this.defaultPort = defaultPort;
        // Every character must be unchanged by Character.toLowerCase: "https" passes, while
        // "Https" fails at index 0 and takes the error call.
        for (int index = 0; index < name.length(); index++) {
            char charAt = name.charAt(index);
            if (Character.toLowerCase(charAt) != charAt) {
                com.yandex.varioqub.protobuf.nano.a_2.n("All characters should be lower case");
                throw null;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UrlProtocol) && this.name.equals(((UrlProtocol) obj).name) && this.defaultPort == ((UrlProtocol) obj).defaultPort;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals: "http"/80 and "http"/8080 differ in both hash and equality, while two
        // separate "http"/80 instances are equal and hash alike.
        return Integer.hashCode(this.defaultPort) + this.name.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "URLProtocol(name=" + this.name + ", defaultPort=" + this.defaultPort + ')';
    }

    static {
        UrlProtocol urlProtocol = new UrlProtocol("http", 80);
        HTTP = urlProtocol;
        UrlProtocol[] protocols = {urlProtocol, new UrlProtocol("https", 443), new UrlProtocol("ws", 80), new UrlProtocol("wss", 443), new UrlProtocol("socks", 1080)};
        Iterable iterable = (Iterable) kotlin.collections.y_2.g(protocols);
        int capacity = kotlin.collections.o0_2.c(kotlin.collections.z_2.m(iterable, 10));
        // The map's initial capacity is never below 16.
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap map = new LinkedHashMap(capacity);
        for (Object obj : iterable) {
            // Keys are the exact scheme names, so lookups need the lower-case form.
            map.put(((UrlProtocol) obj).name, obj);
        }
        byName = map;
    }
}
