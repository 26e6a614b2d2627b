package com.calrezo.eacommonframework.common.photobase;

import android.animation.Animator;

/**
 * An animator listener for callers that only need the end of the animation.
 */
public abstract class EndAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
