package com.qihoo.haosou.core.c.a;

public class c {
    public String b;
}
