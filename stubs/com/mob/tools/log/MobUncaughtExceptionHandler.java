// Stand-in for the Mob tools (ShareSDK) MobUncaughtExceptionHandler, which no registry serves: an
// uncaught-exception handler that passes the exception on to the handler that was the default
// when it was made.
package com.mob.tools.log;

public class MobUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
