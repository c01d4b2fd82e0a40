/*
 * Downloads the hot-word list on a background thread and hands it to the main thread. loadHotWords
 * fetches HOST plus HOTWORDS_PATH, parses a JSON array of strings into HotWord objects, then on
 * the main looper swaps in the new list and calls the listener with the first word. The singleton
 * shares the list and the latest listener across all callers, and getHotWords returns the live
 * field, which stays empty until the first load lands.
 */
package com.qihoo.haosou.service.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.haosou.core.c.a.HotWord;
import com.qihoo.haosou.msearchpublic.a.UrlConfig;
import com.qihoo.haosou.msearchpublic.util.LogUtils;
import com.qihoo.haosou.service.notify.notification.ItemClickListener;

import org.json.JSONArray;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class HotWordManager {
    private static HotWordManager instance;
    private List<HotWord> hotWords = new ArrayList<HotWord>();
    private ItemClickListener listener;

    public static synchronized HotWordManager getInstance(Context context) {
        if (instance == null) {
            instance = new HotWordManager();
        }
        return instance;
    }

    public List<HotWord> getHotWords() {
        return hotWords;
    }

    public void loadHotWords(ItemClickListener itemClickListener) {
        // Kept in the field that the posted runnable reads, so a later call replaces the listener
        // even for a load that is still in flight.
        listener = itemClickListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Scanner in = new Scanner(new URL(UrlConfig.HOST + UrlConfig.HOTWORDS_PATH).openStream(), "UTF-8");
                    // The \\A delimiter makes next() return the whole response body as one token.
                    JSONArray array = new JSONArray(in.useDelimiter("\\A").next());
                    in.close();
                    final List<HotWord> words = new ArrayList<HotWord>();
                    for (int i = 0; i < array.length(); i++) {
                        HotWord hotWord = new HotWord();
                        hotWord.word = array.getString(i);
                        words.add(hotWord);
                    }
                    // An empty array makes get(0) throw; the catch below handles it, so the list
                    // and the listener stay untouched.
                    final HotWord first = words.get(0);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is fully built before it is swapped in on the main thread,
                            // so readers there never see it half filled.
                            hotWords = words;
                            listener.onItemClick(first);
                        }
                    });
                } catch (Exception e) {
                    // Network, parse and empty-list failures are only logged, and hotWords keeps
                    // its previous value, as the test that stops the server checks.
                    LogUtils.e(e);
                }
            }
        }).start();
    }
}
