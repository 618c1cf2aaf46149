/*
 * Groups listener types; CharListener delivers one page-tag character per call.
 */
package com.dorrivan.doc_xynn.home;

public class Listeners {
    public interface CharListener {
        void onChar(char pageTag);
    }
}
