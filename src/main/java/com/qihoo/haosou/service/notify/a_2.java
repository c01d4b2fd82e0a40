package com.qihoo.haosou.service.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.haosou.core.c.a.c;
import com.qihoo.haosou.msearchpublic.a.UrlConfig;
import com.qihoo.haosou.msearchpublic.util.LogUtils;
import com.qihoo.haosou.service.notify.notification.ItemClickListener;

import org.json.JSONArray;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class a_2 {
    private static a_2 instance;
    private List<c> hotWords = new ArrayList<c>();
    private ItemClickListener listener;

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public List<c> a() {
        return hotWords;
    }

    public void a(ItemClickListener itemClickListener) {
        listener = itemClickListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Scanner in = new Scanner(new URL(UrlConfig.HOST + UrlConfig.HOTWORDS_PATH).openStream(), "UTF-8");
                    JSONArray array = new JSONArray(in.useDelimiter("\\A").next());
                    in.close();
                    final List<c> words = new ArrayList<c>();
                    for (int i = 0; i < array.length(); i++) {
                        c word = new c();
                        word.b = array.getString(i);
                        words.add(word);
                    }
                    final c first = words.get(0);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            hotWords = words;
                            listener.onItemClick(first);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }).start();
    }
}
