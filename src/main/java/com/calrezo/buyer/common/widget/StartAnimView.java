/*
 * Plays a full-screen splash animation in which two worker threads move dots and onDraw paints
 * whatever state they last wrote. FontThread fades in foreground dots and gathers them to the
 * center. It then pulses one dot, traces a five-point star with lines and collapses it, and
 * finally cuts a growing transparent disc through an offscreen bitmap. BgThread meanwhile sweeps
 * 40 background dots in and out around the center. Only FontThread calls postInvalidate, so
 * background motion appears on FontThread's redraws. play() starts both threads; when both have
 * finished, AnimListener.end() fires and the bitmap is recycled.
 */
package com.calrezo.buyer.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StartAnimView extends View
{
    /**
     * Opaque fill for the view and the offscreen layer before the reveal phase.
     */
    private final int BG_COLOR = 0xff112641;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * mPaint fills dots and, in the reveal phase, erases; linePaint strokes the star outline held
     * in mPath.
     */
    private Paint mPaint, linePaint;
    private int width;
    private int height;
    /**
     * Screen diagonal plus 20 px; half of it is the final reveal radius. For example, 1080x1920
     * gives sqrt(4852800) ≈ 2202, so MAX = 2222.
     */
    private int MAX;
    private Path mPath;
    /**
     * Foreground dot targets; FontThread later rewrites its first five entries as pentagon
     * vertices.
     */
    private List<Star> fontList = new ArrayList<Star>();
    /**
     * The foreground dots onDraw actually paints, rebuilt by FontThread at each phase.
     */
    private List<Star> drawList = new ArrayList<Star>();
    /**
     * Background dots, painted opaque on every non-reveal frame.
     */
    private List<Star> bgList = new ArrayList<Star>();
    /**
     * Starting positions of the background dots, kept so each BgThread phase can interpolate from
     * a fixed snapshot.
     */
    private List<Star> srcList = new ArrayList<Star>();
    /**
     * Snapshot of bgList taken at the start of each later BgThread phase.
     */
    private List<Star> middle = new ArrayList<Star>();
    /**
     * Radius of the transparent disc in the reveal phase, written by FontThread.
     */
    private float radius = 0F;
    /**
     * Set once by FontThread to switch onDraw from dot drawing to the reveal.
     */
    private boolean isIn = false;
    private FontThread fontThread;
    private BgThread bgThread;
    /**
     * Tested by every animation loop; set by stopThis or when the offscreen bitmap cannot be
     * allocated.
     */
    private boolean isStop = false;
    private int overThread = 0;
    private AnimListener listener;

    /**
     * The listener is read only when the second thread finishes, so setting it after play() still
     * works if done before the animation ends.
     */
    public void setAnimLister(AnimListener listener) {
        this.listener = listener;
    }

    public interface AnimListener
    {
        void end();
    }

    public StartAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public StartAnimView(Context context) {
        this(context, null);
    }

    public StartAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes come from the display metrics, not the view's layout, so every position is relative to
     * the whole display.
     */
    private void init() {
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        MAX = (int) Math.sqrt(width * width + height * height)+20;
        addPoints();
        try
        {
            // ARGB_4444 uses two bytes per pixel. On OutOfMemoryError, isStop is set and the rest
            // of init is skipped, so loop conditions that test isStop fail at once.
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        }
        catch (OutOfMemoryError e) {
            isStop = true;
            return;
        }
        mCanvas = new Canvas(mBitmap);
        mPath = new Path();
        // Forty buffers each, matching the 40 stars initBgStars adds, because cloneThis copies
        // only between lists of equal size.
        for (int i = 0; i < 40 && !isStop; i++) {
            middle.add(new Star());
            srcList.add(new Star());
        }
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp2px(2));
    }

    /**
     * Each thread waits 300 ms before moving anything; the background stars are created inside
     * BgThread, not here.
     */
    public void play() {
        fontThread = new FontThread();
        if (!fontThread.isAlive()) fontThread.start();
        bgThread = new BgThread();
        if (!bgThread.isAlive()) bgThread.start();
    }

    /**
     * Synchronized so the two threads' calls are counted one after the other. The first finisher
     * raises the count to 1; the second sees it, resets it, calls end() and recycles the bitmap.
     * The error paths call this too, so a failing thread still counts.
     */
    private synchronized void onThreadOver() {
        if (overThread >= 1) {
            overThread = 0;
            if (listener!=null) listener.end();
            if (mBitmap != null && !mBitmap.isRecycled()) mBitmap.recycle();
        } else {
            overThread++;
        }
    }

    /**
     * Ends every animation loop and recycles the offscreen bitmap. Later draws from that bitmap
     * throw, and onDraw's catch handles it. Both threads still reach onThreadOver, so end() is still
     * delivered.
     */
    public void stopThis() {
        isStop = true;
        if (mBitmap != null && !mBitmap.isRecycled()) mBitmap.recycle();
    }

    /**
     * Copies position, radius and alpha into existing Stars element by element. It does nothing if
     * either list is null or the sizes differ, and it never resizes or reallocates a list.
     */
    private void cloneThis(List<Star> srcList, List<Star> destList) {
        if (srcList != null && destList != null) {
            int srcLen = srcList.size();
            if (srcLen == destList.size()) {
                for (int i = 0; i < srcLen; i++) {
                    Star src = srcList.get(i);
                    Star dest = destList.get(i);
                    dest.x = src.x;
                    dest.y = src.y;
                    dest.radius = src.radius;
                    dest.alpha = src.alpha;
                }
            }
        }
    }

    /**
     * Positions are fractions of the width and of a band inset 50dp from top and bottom: y = 50dp
     * + f*(height-100dp), so f=0.5 lands exactly at height/2. Small dots are 5dp, the rest 6dp.
     */
    private void addPoints() {
        fontList.clear();
        int tmpHeight = height-dp2px(100);
        int half = dp2px(50);
        int small = dp2px(5);
        int big = dp2px(6);
        fontList.add(new Star(width * 0.625f, half+tmpHeight * 0.3125f, small));
        fontList.add(new Star(width * 0.3125f, half+tmpHeight * 0.5625f, big));
        fontList.add(new Star(width * 0.625f, half+tmpHeight * 0.8125f, big));
        fontList.add(new Star(width * 0.5f, half+tmpHeight * 0.46875f, big));
        fontList.add(new Star(width * 0.4375f, half+tmpHeight * 0.625f, small));
        fontList.add(new Star(width * 0.71875f, half+tmpHeight * 0.59375f, big));
        fontList.add(new Star(width * 0.5625f, half+tmpHeight * 0.4375f, small));
        fontList.add(new Star(width * 0.5625f, half+tmpHeight * 0.5f, big));
        fontList.add(new Star(width * 0.3125f, half+tmpHeight * 0.9375f, big));
        fontList.add(new Star(width * 0.71875f, half+tmpHeight * 0.9375f, small));
        fontList.add(new Star(width * 0.3125f, half+tmpHeight * 0.5625f, big));
        fontList.add(new Star(width * 0.75f, half+tmpHeight * 0.15625f, big));
        fontList.add(new Star(width * 0.4375f, half+tmpHeight * 0.0625f, big));
        fontList.add(new Star(width * 0.1875f, half+tmpHeight * 0.15625f, big));
        fontList.add(new Star(width * 0.34375f, half+tmpHeight * 0.34375f, small));
        fontList.add(new Star(width * 0.4375f, half+tmpHeight * 0.21875f, big));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        try {
            if (isIn) {
                // DST_OUT erases the offscreen layer wherever the circle lands, so each frame
                // widens a transparent hole at the center and whatever lies behind the view shows
                // through. The layer is not refilled in this branch, so the hole only grows.
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                mCanvas.drawCircle(width / 2, height / 2, radius, mPaint);
                canvas.drawBitmap(mBitmap, 0, 0, null);
            } else {
                // The layer is copied to the screen before being refilled and restroked, so the
                // visible outline is the one stroked on the previous draw. With an empty path only
                // the plain background is drawn.
                if (!mPath.isEmpty()) {
                    canvas.drawBitmap(mBitmap, 0, 0, null);
                    mCanvas.drawColor(BG_COLOR);
                    mCanvas.drawPath(mPath, linePaint);
                } else {
                    canvas.drawColor(BG_COLOR);
                }
                int len = drawList.size();
                for (int i = 0; i < len; i++) {
                    Star star = drawList.get(i);
                    // Per-dot alpha comes from FontThread's fade-in.
                    mPaint.setAlpha(star.alpha);
                    canvas.drawCircle(star.x, star.y, star.radius, mPaint);
                }
                // Background dots are always opaque, so alpha is reset after the foreground loop.
                mPaint.setAlpha(255);
                int bgLen = bgList.size();
                for (int i = 0; i < bgLen; i++)
                {
                    Star star = bgList.get(i);
                    canvas.drawCircle(star.x, star.y, star.radius, mPaint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes degrees and converts to radians, e.g. cos(18) ≈ 0.951 and sin(36) ≈ 0.588.
     */
    private float cos(float angle) {
        return (float) Math.cos(Math.PI * (angle / 180));
    }

    private float sin(float angle) {
        return (float) Math.sin(Math.PI * (angle / 180));
    }

    /**
     * Fractions below 0 or above 1 place many dots off-screen, so they sweep into view as they
     * move toward the center. Radii here are raw pixels, not dp.
     */
    private void initBgStars() {
        bgList.add(new Star(1.4055556f * width, 0.95625f * height, 4f));
        bgList.add(new Star(0.35925925f * width, 1.1322917f * height, 2f));
        bgList.add(new Star(1.2796296f * width, 0.86875f * height, 4f));
        bgList.add(new Star(1.1435186f * width, 0.6588542f * height, 4f));
        bgList.add(new Star(1.2574074f * width, 0.7317708f * height, 8f));
        bgList.add(new Star(-0.13425925f * width, 1.2520833f * height, 4f));
        bgList.add(new Star(0.8361111f * width, -0.34375f * height, 2f));
        bgList.add(new Star(-0.46203703f * width, -0.3890625f * height, 4f));
        bgList.add(new Star(0.69814813f * width, 1.1385417f * height, 2f));
        bgList.add(new Star(0.7490741f * width, 0.58697915f * height, 2f));
        bgList.add(new Star(1.1009259f * width, 0.76197916f * height, 4f));
        bgList.add(new Star(0.35833332f * width, 0.690625f * height, 6f));
        bgList.add(new Star(-0.14166667f * width, 0.18072917f * height, 4f));
        bgList.add(new Star(0.7268519f * width, -0.421875f * height, 8f));
        bgList.add(new Star(0.61203706f * width, 0.3453125f * height, 2f));
        bgList.add(new Star(0.11203704f * width, 0.086979166f * height, 4f));
        bgList.add(new Star(0.6324074f * width, 0.6880208f * height, 2f));
        bgList.add(new Star(1.3416667f * width, -0.3f * height, 4f));
        bgList.add(new Star(0.87222224f * width, -0.098958336f * height, 6f));
        bgList.add(new Star(0.87222224f * width, 0.7942708f * height, 4f));
        bgList.add(new Star(1.4064815f * width, 0.315625f * height, 8f));
        bgList.add(new Star(1.3962963f * width, 0.045833334f * height, 6f));
        bgList.add(new Star(0.7462963f * width, 0.6223958f * height, 4f));
        bgList.add(new Star(0.63611114f * width, 0.8234375f * height, 6f));
        bgList.add(new Star(1.3342593f * width, 1.38125f * height, 4f));
        bgList.add(new Star(-0.16574074f * width, 1.4677083f * height, 2f));
        bgList.add(new Star(-0.0787037f * width, 1.35625f * height, 2f));
        bgList.add(new Star(-0.39444444f * width, 1.0776042f * height, 4f));
        bgList.add(new Star(0.16944444f * width, 0.45572916f * height, 6f));
        bgList.add(new Star(0.34444445f * width, 0.89375f * height, 8f));
        bgList.add(new Star(0.4351852f * width, 0.1953125f * height, 6f));
        bgList.add(new Star(1.262037f * width, 0.28541666f * height, 4f));
        bgList.add(new Star(0.48981482f * width, 0.079166666f * height, 2f));
        bgList.add(new Star(0.51944447f * width, 0.17239584f * height, 4f));
        bgList.add(new Star(0.94074076f * width, 1.275f * height, 6f));
        bgList.add(new Star(1.4037037f * width, 0.8802083f * height, 8f));
        bgList.add(new Star(1.2953703f * width, 1.334375f * height, 4f));
        bgList.add(new Star(-0.19166666f * width, 0.4734375f * height, 2f));
        bgList.add(new Star(1.3768518f * width, 1.3484375f * height, 6f));
        bgList.add(new Star(0.39166668f * width, 1.2994791f * height, 4f));
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dp2px(int dipValue){
        // Rounds to the nearest pixel: density 3 and 2dp give 2*3+0.5 = 6.5, truncated to 6.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5f);
    }

    private class BgThread extends Thread
    {
        @Override
        public void run() {
            try {

                Thread.sleep(300);
                initBgStars();
                int len = bgList.size();
                // Each phase but the last writes bgList from a fixed snapshot, so motion does not
                // compound from step to step.
                cloneThis(bgList, srcList);
                float centerX = width / 2f;
                float centerY = height / 2f;
                int i = 0;
                // Phase 1 moves each dot i/1000 of the way to the center, up to 399/1000 ≈ 40%,
                // and shrinks its radius to about 60%.
                for (i = 0; i < 400 && !isStop; i++)
                {
                    for (int j = 0; j < len && !isStop; j++)
                    {
                        Star src = srcList.get(j);
                        Star move = bgList.get(j);
                        move.x = src.x + (centerX - src.x) * i / 1000f;
                        move.y = src.y + (centerY - src.y) * i / 1000f;
                        move.radius = src.radius * (1000 - i) / 1000f;
                    }
                    Thread.sleep(5);
                }
                cloneThis(bgList, middle);
                // Phase 2 heads back to the start positions from the snapshot. Because i runs to
                // 298, i/200 reaches 1.49, carrying dots past their starts; the radius grows from
                // 1.5x to about 3x the snapshot.
                for (i = 0; i < 300 && !isStop; i += 2) {
                    for (int j = 0; j < len && !isStop; j++) {
                        Star src = middle.get(j);
                        Star dest = srcList.get(j);
                        Star move = bgList.get(j);
                        move.x = src.x + (dest.x - src.x) * (i) / 200f;
                        move.y = src.y + (dest.y - src.y) * (i) / 200f;
                        move.radius = src.radius * (i + 300) / 200f;
                    }
                    Thread.sleep(2);
                }
                cloneThis(bgList, middle);
                // Phase 3 pushes dots away from the center by up to 299/1200 ≈ 25% of their
                // distance, with the radius going from 0.75x to about 1.5x.
                for (i = 0; i < 300 && !isStop; i++) {
                    int size = bgList.size();
                    for (int j = 0; j < size && !isStop; j++) {
                        Star src = middle.get(j);
                        Star move = bgList.get(j);
                        move.x = src.x + (src.x - centerX) * i / 1200f;
                        move.y = src.y + (src.y - centerY) * i / 1200f;
                        move.radius = src.radius * (i + 300) / 400f;
                    }
                    Thread.sleep(3);
                }
                cloneThis(bgList, middle);
                // Phase 4 pulls dots back toward the center by up to 25% while the radius falls to
                // about half.
                for (i = 0; i < 300 && !isStop; i++) {
                    int size = bgList.size();
                    for (int j = 0; j < size && !isStop; j++) {
                        Star src = middle.get(j);
                        Star move = bgList.get(j);
                        move.x = src.x + (centerX - src.x) * i / 1200f;
                        move.y = src.y + (centerY - src.y) * i / 1200f;
                        move.radius = src.radius * (600 - i) / 600f;
                    }
                    Thread.sleep(3);
                }
                cloneThis(bgList, middle);
                // Phase 5 compounds: each step closes i/250 of the remaining gap, so at i=125 half
                // the gap goes in one step, and by i=249 dots sit almost on the center. The radius
                // shrinks linearly to 1/250 of the snapshot.
                for (i = 0; i < 250 && !isStop; i++) {
                    int size = bgList.size();
                    for (int j = 0; j < size && !isStop; j++) {
                        Star move = bgList.get(j);
                        move.x += (centerX - move.x) * i / 250f;
                        move.y += (centerY - move.y) * i / 250f;
                        move.radius = middle.get(j).radius * (250 - i) / 250f;
                    }
                    Thread.sleep(4);
                }
                onThreadOver();
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the whole animation stops and the bitmap is recycled, but the
                // thread still reports completion.
                stopThis();
                onThreadOver();
            }
        }
    }

    private class FontThread extends Thread
    {
        @Override
        public void run() {
            try {

                Thread.sleep(300);
                int i = 0;
                float centerX = width / 2F;
                float centerY = height / 2f;
                int len = fontList.size();
                drawList.clear();
                // Phase 1 shows the dots one at a time, each fading in over 51 steps with integer
                // alpha j*255/100, e.g. j=50 gives 127.
                for (i = 0; i < len && !isStop; i++) {
                    final Star star = fontList.get(i);
                    drawList.add(new Star(star.x, star.y, star.radius));
                    for (int j = 0; j <= 100 && !isStop; j += 2) {
                        drawList.get(i).alpha = j * 255 / 100;
                        Thread.sleep(2);
                        postInvalidate();
                    }
                }
                len = drawList.size();
                // Phase 2 moves all dots to the center; i <= 200 makes the last step land exactly
                // on it.
                for (i = 0; i <= 200 && !isStop; i += 2) {
                    for (int j = 0; j < len && !isStop; j++) {
                        Star src = fontList.get(j);
                        final Star move = drawList.get(j);
                        move.x = src.x + (centerX - src.x) * i / 200f;
                        move.y = src.y + (centerY - src.y) * i / 200f;
                    }
                    Thread.sleep(3);
                    postInvalidate();
                }
                // Phase 3 pulses one dot: sin(i/2 degrees) rises from 0 to 1 at i=180 and falls
                // back, so the radius goes from 7dp to 44dp and back toward 7dp. The initial 18 is
                // overwritten on the first step.
                float max = dp2px(37);
                drawList.clear();
                drawList.add(new Star(centerX, centerY, 18));
                Star star = drawList.get(0);
                for (i = 0; i < 360 && !isStop; i += 1)
                {
                    star.radius = sin(i * 180 / 360f) * max + dp2px(7);
                    Thread.sleep(2);
                    postInvalidate();
                }
                // Turns the first five fontList entries into a regular pentagon of circumradius r,
                // with vertex 0 at the top and the rest 72° apart, going left first on screen. For
                // example, 1080x1920 gives r=180 and vertex 1 at (cx-171, cy-56).
                int r = Math.min(width, height) / 6;
                for (i = 0; i < 5 && !isStop; i++) {
                    Star font = fontList.get(i);
                    switch (i) {
                        case 0:
                            font.x = centerX;
                            font.y = centerY - r;
                            break;
                        case 1:
                            font.x = centerX - r * cos(18);
                            font.y = centerY - r * sin(18);
                            break;
                        case 2:
                            font.x = centerX - r * sin(36);
                            font.y = centerY + r * cos(36);
                            break;
                        case 3:
                            font.x = centerX + r * sin(36);
                            font.y = centerY + r * cos(36);
                            break;
                        case 4:
                            font.x = centerX + r * cos(18);
                            font.y = centerY - r * sin(18);
                            break;
                    }
                }
                drawList.clear();
                for (i = 0; i < 5 && !isStop; i++)
                    drawList.add(new Star(centerX, centerY, 18));
                // Five dots start at the center with radius 18 px; i stops at 198, so they travel
                // 198/300 = 66% of the way to the vertices.
                for (i = 0; i < 200 && !isStop; i += 2) {
                    for (int j = 0; j < 5 && !isStop; j++) {
                        final Star dest = fontList.get(j);
                        Star move = drawList.get(j);
                        move.x = centerX + (dest.x - centerX) * i / 300f;
                        move.y = centerY + (dest.y - centerY) * i / 300f;
                    }
                    Thread.sleep(2);
                    postInvalidate();
                }
                // Moves each fontList vertex to 1.25x its dot's distance from the center (about
                // 82.5% of r); these become the start points of the collapse.
                for (i = 0; i < 5; i++) {
                    Star src = fontList.get(i);
                    final Star move = drawList.get(i);
                    src.x = move.x + (move.x - centerX) / 4;
                    src.y = move.y + (move.y - centerY) / 4;
                    src.alpha = move.alpha;
                    src.radius = move.radius;
                }
                // Visiting order 0-1-2-3-4-0 draws the pentagon, then 0-2-4-1-3-0 draws the inner
                // five-point star; 11 entries give 10 segments.
                int[] next = new int[]{0, 1, 2, 3, 4, 0, 2, 4, 1, 3, 0};
                mPath.reset();
                Star star2 = drawList.get(0);
                mPath.moveTo(star2.x, star2.y);
                for (i = 0; i < 10 && !isStop; i++) {
                    int st = next[i];
                    int ed = next[i + 1];
                    Star src = drawList.get(st);
                    Star dest = drawList.get(ed);
                    // Each segment grows in 20 steps of 5%. Its first point is its own start, the
                    // previous segment's end, so the outline stays connected.
                    for (int j = 0;j<100 && !isStop;j+=5) {
                        float rate = j / 100f;
                        mPath.lineTo(src.x + (dest.x - src.x) * rate,
                                src.y + (dest.y - src.y) * rate);
                        postInvalidate();
                        Thread.sleep(5);
                    }
                }



                float lineWidth = dp2px(2);
                // Collapse: dots move from the fontList positions to the center and shrink to
                // zero. The path is rebuilt each frame in the same order through the current dot
                // positions, and the stroke thins from 2dp toward zero.
                for (i = 0; i < 200 && !isStop; i += 2) {
                    float rate = i/200f;
                    for (int j = 0; j < 5 && !isStop; j++) {
                        final Star src = fontList.get(j);
                        Star move = drawList.get(j);
                        move.x = src.x + (centerX - src.x) * (rate);
                        move.y = src.y + (centerY - src.y) * (rate);
                        move.radius = src.radius * (1 - rate);
                    }
                    mPath.reset();
                    Star star3 = drawList.get(0);
                    mPath.moveTo(star3.x, star3.y);
                    for (int k = 0; k < 10 && !isStop; k++) {
                        int ed = next[k + 1];
                        Star move = drawList.get(ed);
                        mPath.lineTo(move.x, move.y);
                    }
                    linePaint.setStrokeWidth(lineWidth*(1-rate));
                    Thread.sleep(4);
                    postInvalidate();
                }
                drawList.clear();
                mPath.reset();
                isIn = true;
                int maxRadius = MAX / 2;
                // The radius grows with the square of i, so at i=150 it is a quarter of maxRadius
                // and at i=298 about 98.7%.
                for (i = 0; i < 300 && !isStop; i += 2) {
                    radius = maxRadius * i * i / 90000f;
                    Thread.sleep(2);
                    postInvalidate();
                }
                onThreadOver();
            } catch (Exception e) {
                e.printStackTrace();
                stopThis();
                onThreadOver();
            }
        }
    }

    /**
     * Mutable dot whose position, radius and alpha (0–255) the threads write in place. The
     * three-argument constructor gives alpha 255; the no-argument one leaves everything zero and
     * serves as a cloneThis buffer.
     */
    private class Star
    {
        public float x;
        public float y;
        public float radius;
        public int alpha;

        public Star() {
        }

        public Star(float x, float y, float radius) {
            this(x, y, radius, 255);
        }

        public Star(float x, float y, float radius, int alpha) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
