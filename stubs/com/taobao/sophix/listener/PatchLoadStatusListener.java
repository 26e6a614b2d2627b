// Stand-in for the Sophix hot-fix SDK's PatchLoadStatusListener, which no registry serves. The
// stand-in SophixManager never loads a patch, so it never reports through this.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
