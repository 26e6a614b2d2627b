package com.calrezo.eabuyer;

import android.support.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowView;

/** Looks through a screen's view tree (test support for the shop, coupon and scan screens). */
public final class Views {

    private Views() {
    }

    /** Whether a TextView in the tree, laid out on the screen, shows exactly this text where the user can see it. */
    public static boolean shows(View v, String text) {
        return withText(v, text) != null;
    }

    /**
     * Whether the user can see the view: it and every parent are visible and have a width and a height,
     * and each stands at least in part inside its parent where that parent does not scroll.
     */
    public static boolean seen(View view) {
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE || v.getWidth() <= 0 || v.getHeight() <= 0) return false;
            if (!(v.getParent() instanceof View)) return true;
            View p = (View) v.getParent();
            boolean scrolls = p.canScrollVertically(1) || p.canScrollVertically(-1)
                    || p.canScrollHorizontally(1) || p.canScrollHorizontally(-1);
            if (!scrolls && (v.getX() + v.getWidth() <= p.getScrollX() || v.getX() >= p.getScrollX() + p.getWidth()
                    || v.getY() + v.getHeight() <= p.getScrollY() || v.getY() >= p.getScrollY() + p.getHeight())) return false;
        }
    }

    /** Whether a TextView in the tree, shown or not, holds this text. */
    public static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The first view of this class in the tree, depth first. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first RecyclerView in the tree, depth first. */
    public static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * The first view in the tree, laid out on the screen, that the user can see, with this id (0: any)
     * and, when text is given, a TextView whose text contains it; null when there is none.
     */
    public static View shown(View view, int id, String text) {
        layout(view);
        return shownLaidOut(view, id, text);
    }

    private static View shownLaidOut(View view, int id, String text) {
        if (seen(view) && (id == 0 || view.getId() == id)
                && (text == null || view instanceof TextView && ((TextView) view).getText().toString().contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownLaidOut(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the tree that holds the view on the screen (320x470 dp): a window at the
     * screen's size, a view outside any window (a list row bound afresh) at the screen's width and its own height.
     */
    public static void layout(View view) {
        View root = view.getRootView();
        android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
        int width = screen.widthPixels;
        int height = root.getParent() != null ? screen.heightPixels : 0;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height > 0
                ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, width, height > 0 ? height : root.getMeasuredHeight());
    }

    /** Whether a row of the list, bound afresh, shows exactly this text. */
    public static boolean rowShows(RecyclerView list, String text) {
        RecyclerView.Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder row = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(row, i);
            if (shows(row.itemView, text)) return true;
        }
        return false;
    }

    /** Whether a row of any list in the tree shows exactly this text. */
    public static boolean anyRowShows(View v, String text) {
        if (v instanceof RecyclerView && rowShows((RecyclerView) v, text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (anyRowShows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The first TextView in the tree, laid out on the screen, that the user sees showing exactly this text, or null. */
    public static TextView withText(View v, String text) {
        layout(v);
        return withTextLaidOut(v, text);
    }

    private static TextView withTextLaidOut(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && seen(v)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withTextLaidOut(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Taps the control as a finger does: the topmost shown view that takes touches, at the middle of the
     * control's visible part, must be the control or lie inside it; otherwise the tap fails, naming that view.
     */
    public static void tap(View control) {
        layout(control);
        Rect visible = new Rect();
        if (!seen(control) || !control.getGlobalVisibleRect(visible)) throw new AssertionError("not shown: " + control);
        View top = touched(control.getRootView(), visible.centerX(), visible.centerY());
        for (View v = top; v != control; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == null) throw new AssertionError(control + " lies under " + top);
        }
        ShadowView.clickOn(control);
    }

    /** The topmost shown view at this point (in the parent's frame) that takes touches, or null. */
    private static View touched(View v, float x, float y) {
        float ownX = x - v.getLeft() - v.getTranslationX();
        float ownY = y - v.getTop() - v.getTranslationY();
        if (v.getVisibility() != View.VISIBLE || ownX < 0 || ownX >= v.getWidth() || ownY < 0 || ownY >= v.getHeight()) return null;
        float inX = ownX + v.getScrollX();
        float inY = ownY + v.getScrollY();
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = touched(((ViewGroup) v).getChildAt(i), inX, inY);
                if (hit != null) return hit;
            }
        }
        boolean takes = v.isClickable() || v.isLongClickable() || v instanceof android.widget.ScrollView
                || v instanceof android.widget.HorizontalScrollView || v instanceof android.support.v4.widget.NestedScrollView
                || v instanceof android.widget.AbsListView || v instanceof RecyclerView
                || v instanceof android.support.v4.view.ViewPager || v instanceof android.webkit.WebView;
        return takes ? v : null;
    }
}
