package com.dorrivan.doc_xynn.model;

/**
 * Route change sent by the web page through the bridge: the route it leaves and the one it opens.
 */
public class RouterInfo {
    /**
     * Either route may be null when the page leaves it out.
     */
    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
