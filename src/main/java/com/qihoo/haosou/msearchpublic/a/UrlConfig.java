/*
 * Endpoint settings: HOST is mutable so tests can point it at a local server, and the paths are
 * appended to it.
 */
package com.qihoo.haosou.msearchpublic.a;

public class UrlConfig {
    // the server: this machine's stub (stubs/HotWordServer.java) unless set elsewhere
    public static String HOST = "http://localhost:8765";
    /**
     * Formatted with the query first and the source tag second, giving e.g.
     * /s?q=w2&src=msearch_app_notify_hot_word.
     */
    public static final String SEARCH_PATH = "/s?q=%s&src=%s";
    public static final String HOTWORDS_PATH = "/hotwords";
}
