/*
 * Counts down a number of seconds and forwards each tick and the finish to a listener, so the
 * fragment that owns it draws the UI. For example, 60 becomes 60000 ms, with ticks spaced by the
 * given interval.
 */
package com.calrezo.buyer.gaminggoods.group.untils;

import android.os.CountDownTimer;

public class WatingMemberCountDownTimer extends CountDownTimer {

    public ICountDownTimer mICountDownTimer;

    // millisInFuture is given in seconds and converted to milliseconds here
    public WatingMemberCountDownTimer(long millisInFuture, long countDownInterval, ICountDownTimer mICountDownTimer) {
        super(millisInFuture * 1000, countDownInterval);
        this.mICountDownTimer = mICountDownTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mICountDownTimer.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mICountDownTimer.onFinish();
    }

    /**
     * Callback the timer forwards to; CreateGroupWaitingFriendsFragment implements it.
     */
    public interface ICountDownTimer {

        public void onTick(long millisUntilFinished);

        public void onFinish();
        
    }
}
