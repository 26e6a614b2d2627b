package com.cyvirel.baseframework.common.widget;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * WeChat-style parallax for swipe back: while the top page is dragged away, the page beneath it
 * (the swipe layout attached before the top one) slides in from a third of its width to the left.
 */
public final class Util {

    private static final List<WeakReference<View>> PAGES = new ArrayList<>();

    private Util() {
    }

    static void register(View page) {
        unregister(page);
        PAGES.add(new WeakReference<>(page));
    }

    static void unregister(View page) {
        for (int i = PAGES.size() - 1; i >= 0; i--) {
            View v = PAGES.get(i).get();
            if (v == null || v == page) {
                PAGES.remove(i);
            }
        }
    }

    private static View previousPage() {
        int alive = 0;
        for (int i = PAGES.size() - 1; i >= 0; i--) {
            View v = PAGES.get(i).get();
            if (v == null) continue;
            if (alive++ == 1) return v;
        }
        return null;
    }

    /** slideOffset 0 (page in place) .. 1 (page gone). */
    public static void onPanelSlide(float slideOffset) {
        View previous = previousPage();
        if (previous != null) {
            previous.setTranslationX(-previous.getWidth() / 3f * (1 - slideOffset));
        }
    }

    public static void onPanelReset() {
        View previous = previousPage();
        if (previous != null) {
            previous.setTranslationX(0);
        }
    }
}
