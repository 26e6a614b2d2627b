// Stand-in for the over-scroll decor library (me.everything:overscroll-decor-android), which no
// registry serves here. It hears the decor's state and the view's over-scroll offset in pixels:
// positive when the start (top) is pulled down, negative when the end (bottom) is pulled up.
package me.everything.android.ui.overscroll;

public interface IOverScrollUpdateListener {
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
