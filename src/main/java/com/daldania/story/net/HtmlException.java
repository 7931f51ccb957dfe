/*
 * Checked exception holding the short message that HtmlRequest raises when a page can't be parsed
 * or its site isn't supported.
 */
package com.daldania.story.net;

public class HtmlException extends Exception {

    public HtmlException() {
        super();
    }

    public HtmlException(String message) {
        super(message);
    }

    public HtmlException(String message, Throwable cause) {
        super(message, cause);
    }

    public HtmlException(Throwable cause) {
        super(cause);
    }

}
