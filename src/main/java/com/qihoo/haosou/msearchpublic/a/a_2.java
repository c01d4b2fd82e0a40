package com.qihoo.haosou.msearchpublic.a;

public class a_2 {
    // the server: this machine's stub (stubs/HotWordServer.java) unless set elsewhere
    public static String a = "http://localhost:8765";
    public static final String b = "/s?q=%s&src=%s";
    public static final String c = "/hotwords";
}
