// Stand-in for the over-scroll decor library (me.everything:overscroll-decor-android), which no
// registry serves here: the decor that an IOverScrollUpdateListener hears from.
package me.everything.android.ui.overscroll;

public interface IOverScrollDecor {
}
