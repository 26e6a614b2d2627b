/*
 * Callback contract for the back action on the package list toolbar, receiving the clicked View.
 */
package com.calrezo.eabuyer.suit.handler;

import android.view.View;

public interface ISuitListToolBarHandler {
    void onClickComeBack(View view);
}
