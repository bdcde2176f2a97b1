/*
 * Holds the text/plain media type with an empty parameter list, built once in the static
 * initializer and shared through PLAIN; the other text subtypes are constructed there as well.
 */
package app.net;

import kotlin.collections.EmptyList;

public abstract class TextContentTypes {
    public static final MediaType PLAIN;

    static {
        EmptyList noParameters = EmptyList.INSTANCE;
        new MediaType("text", "*", noParameters);
        PLAIN = new MediaType("text", "plain", noParameters);
        new MediaType("text", "css", noParameters);
        new MediaType("text", "csv", noParameters);
        new MediaType("text", "html", noParameters);
        new MediaType("text", "javascript", noParameters);
        new MediaType("text", "vcard", noParameters);
        new MediaType("text", "xml", noParameters);
        new MediaType("text", "event-stream", noParameters);
    }
}
