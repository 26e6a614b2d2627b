package com.calrezo.eabuyer.collect.interfaces;

/**
 *
 * Description :  dialog接口
 * PackageName : com.calrezo.eabuyer.collect.interfaces
 */

public interface IDialogClick {

    /**
     * Runs only when the user confirms the dialog. Presenters start the cancel request from here.
     */
    public void cilck();
}
