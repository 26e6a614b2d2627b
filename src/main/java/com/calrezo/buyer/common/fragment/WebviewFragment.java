package com.calrezo.buyer.common.fragment;

import android.os.Bundle;

import com.calrezo.buyer.common.model.TargetConditonModel;
import com.calrezo.buyer.personal.fragment.WebFragment;

/**
 * The web page of jump id 1012: the in-app web page of the target's URL, titled by the target's
 * title (the "key.jump.model" argument).
 */
public class WebviewFragment extends WebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && args.getSerializable("key.jump.model") instanceof TargetConditonModel) {
            TargetConditonModel model = (TargetConditonModel) args.getSerializable("key.jump.model");
            args.putString("title", model.getTargetTitle());
            args.putString("url", model.getTargetURL());
        }
        super.onCreate(savedInstanceState);
    }
}
