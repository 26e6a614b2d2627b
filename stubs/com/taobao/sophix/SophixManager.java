// Stand-in for the Sophix hot-fix SDK's SophixManager, which no registry serves. There is no patch
// server here: a query finds no patch, and since none is ever loaded there is nothing a restart
// would apply, so the process is left running.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }

    public void killProcessSafely() {
    }
}
