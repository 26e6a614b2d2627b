/*
 * Image view that scales a bitmap to the screen width and centres it vertically, then lets one
 * finger drag it and two fingers pinch-zoom it by rewriting the image matrix. A tap that never
 * moved fires the click listener. Touch handling is a small state machine. mode chooses drag or
 * zoom. supportMatrix snapshots the matrix when a gesture starts, so each move is recomputed from
 * that base and does not accumulate. lastAction stays ACTION_DOWN only while the gesture still
 * counts as a tap.
 */
package com.calrezo.eacommonframework.photo.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ZoomImageView extends ImageView implements View.OnTouchListener {

    /**
     * Gesture modes held in mode: NONE ignores moves, DRAG translates, ZOOM scales.
     */
    private final int NONE = 1;
    private final int DRAG = 2;
    private final int ZOOM = 3;      //放大

    private int mode;
    // 仅当值为ACTION_DOWN时，抬起手指才视为点击
    private int lastAction;
    private PointF middle = new PointF();
    private float oldDistance;
    private float lastX;
    private float lastY;
    /**
     * Fitted, centred matrix computed in setImageBitmap.
     */
    private Matrix initMatrix = new Matrix();
    /**
     * Working matrix edited by the gestures and applied at the end of every touch event.
     */
    private Matrix matrix = new Matrix();
    /**
     * Snapshot of matrix taken at gesture start; each move resets to it before applying the total
     * offset or scale.
     */
    private Matrix supportMatrix = new Matrix();

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // MATRIX scale type is required, or setImageMatrix would have no visible effect.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            //设置imageview的初始化位置和final的缩放比例
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            int intrinsicWidth = bm.getWidth();
            // Fit to width, e.g. a 1080 px screen and a 540 px bitmap give scale 2.0.
            float scaleWidth = 1.0f * screenWidth / intrinsicWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);//矩阵
            //求imageview初始居中高度
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            int intrinsicHeight = bm.getHeight();
            // Centres vertically, e.g. screen 1920, bitmap 600 × 2.0 = 1200, so moveY = 360; a
            // scaled image taller than the screen gives a negative offset.
            float moveY = (screenHeight - (float) intrinsicHeight * scaleWidth) / 2;
            matrix.postTranslate(0, moveY);
            //保存当前的matrix和处理的渲染(bitmap)
            setImageMatrix(matrix);
            //保存initmatrix
            initMatrix.set(matrix);
        }
        //绘制到imageview上去
        super.setImageBitmap(bm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘图
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_MASK strips the pointer index so that POINTER_DOWN and POINTER_UP match their
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            // 单点触碰屏幕
            case MotionEvent.ACTION_DOWN: {
                lastAction = MotionEvent.ACTION_DOWN;
                //点前的缩放比例
                matrix.set(getImageMatrix()); // 记录ImageView当前的移动位置
                lastX = event.getX();
                lastY = event.getY();
                supportMatrix.set(matrix);
                mode = DRAG;
                break;
            }

            // 双点触碰屏幕
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger means the gesture can no longer be a tap.
                lastAction = MotionEvent.ACTION_UP;
                //双指的距离
                oldDistance = getDistance(event);
                // Pinches under 10 px are ignored, and mode then stays DRAG from ACTION_DOWN; this
                // also keeps the scale ratio away from tiny divisors.
                if (oldDistance > 10f) {
                    middle = getMiddlePoint(event);
                    supportMatrix.set(matrix);
                    mode = ZOOM;
                }
                break;
            }

            // 单指离开屏幕
            case MotionEvent.ACTION_POINTER_UP:
                lastAction = MotionEvent.ACTION_UP;
                // Once one finger lifts, moves from the remaining finger do nothing until a new
                // ACTION_DOWN.
                mode = NONE;
                break;


            // 全部离开屏幕
            case MotionEvent.ACTION_UP:
                // A click fires only if no move exceeded 5 px and no second finger came down.
                if (lastAction == MotionEvent.ACTION_DOWN) {
                    callOnClick();
                }
                mode = NONE;
                break;

            // 正在移动
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // 移动距离
                    float xdistance = currentX - lastX;
                    float ydistance = currentY - lastY;
                    // 5 px slop: a move of (3, 4) is exactly 5 and is still a tap, while (4, 4) ≈
                    // 5.66 starts dragging.
                    if (Math.sqrt((xdistance * xdistance + ydistance * ydistance)) > 5) {
                        lastAction = MotionEvent.ACTION_UP;
                        // Resets to the snapshot and applies the total offset from the down point,
                        // so offsets do not compound.
                        matrix.set(supportMatrix);
                        matrix.postTranslate(xdistance, ydistance);
                    }
                } else if (mode == ZOOM) {
                    lastAction = MotionEvent.ACTION_UP;
                    float currentDistance = getDistance(event);
                    if (currentDistance > 10f && Math.abs(currentDistance - oldDistance) > 5f) {
                        matrix.set(supportMatrix);
                        // Ratio against the starting spread, e.g. 200 px growing to 300 px gives
                        // 1.5, applied around the initial midpoint.
                        float scale = currentDistance / oldDistance;
                        matrix.postScale(scale, scale, middle.x, middle.y);
                    }
                }
                break;

        }

        // Applied on every event, including ones that left matrix unchanged.
        setImageMatrix(matrix); // 重绘

        // Consumes every event so that this view receives the whole gesture.
        return true;
    }

    // 计算两指间距离
    private float getDistance(MotionEvent event) {
        float distance = 0;
        // If reading the pointers throws IllegalStateException, 0 is returned, which the 10 px
        // checks in onTouch treat as too small.
        try {
            double dx = event.getX(0) - event.getX(1);
            double dy = event.getY(0) - event.getY(1);
            distance = (float) Math.sqrt(dx * dx + dy * dy);
        } catch (IllegalStateException ignore) {
        }
        return distance;
    }

    // 计算移动中点
    private PointF getMiddlePoint(MotionEvent event) {
        float x, y;
        // Returns null if reading the pointers throws IllegalStateException.
        PointF avgCoordinate = null;
        try {
            x = event.getX(0) + event.getX(1);
            y = event.getY(0) + event.getY(1);
            avgCoordinate = new PointF(x / 2, y / 2);
        } catch (IllegalStateException ignore) {
        }
        return avgCoordinate;
    }
}
