/*
 * One hot-search word, as HotWordManager parses it from the server's JSON array.
 */
package com.qihoo.haosou.core.c.a;

public class HotWord {
    public String word;
}
