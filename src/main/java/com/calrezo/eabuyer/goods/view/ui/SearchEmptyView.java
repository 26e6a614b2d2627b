/*
 * Builds the view shown when a search finds nothing. The constructor inflates one shared layout
 * and then sets the message and jump link from one of three type constants. Callers place the View
 * from getEmptyView into their own container. Only the shop type leaves a visible link, and that
 * link routes to MainActivity with a tab index in the bundle.
 */
package com.calrezo.eabuyer.goods.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Type constants are accepted only through the EmptyType annotation below, which limits callers to
 * these three values.
 */
public class SearchEmptyView {
    public static final int TYPE_SHOP = 1;
    public static final int TYPE_BRAND = 2;
    public static final int TYPE_GOODS = 3;
    private final Context context;
    private View emptyView;
    private TextView content;
    private TextView jump;

    /**
     * The type is fixed at construction, and nothing here changes the text afterwards.
     */
    public SearchEmptyView(Context context, @EmptyType int emptyType) {
        this.context = context;
        // Inflated with a null parent, so the root gets its layout params from whatever container
        // the caller adds it to.
        emptyView = LayoutInflater.from(context).inflate(R.layout.search_empty_view, null);
        content = (TextView) emptyView.findViewById(R.id.content_tv);
        jump = (TextView) emptyView.findViewById(R.id.jump_tv);
        switchType(emptyType);
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * A value that matches no case leaves the layout's own text and a jump link with no listener.
     */
    private void switchType(@EmptyType int type) {
        switch (type) {
            case TYPE_SHOP:
                content.setText("找不到相关店铺");
                jump.setText("去附近看看");
                // Opens MainActivity through the shared router builder, with jump.main.tab set to
                // 1 in the bundle.
                jump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("jump.main.tab", 1);
                        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
                        PageRouterRequest request = builder.alias(MainActivity.class.getName()).paramBundle(bundle).build();
                        RootComponentJumping.INSTANCES.onJump(context, request);
                    }
                });
                break;
            case TYPE_BRAND:
                content.setText("找不到相关商品");
                // The link is GONE, so the listener below, which would route to tab 2, cannot
                // receive a tap while it stays hidden.
                jump.setVisibility(View.GONE);
                jump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("jump.main.tab", 2);
                        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
                        PageRouterRequest request = builder.alias(MainActivity.class.getName()).paramBundle(bundle).build();
                        RootComponentJumping.INSTANCES.onJump(context, request);
                    }
                });
                break;
            // Shows the same message as the brand type but sets no listener at all.
            case TYPE_GOODS:
                content.setText("找不到相关商品");
                jump.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Source-retained int definition, so lint checks that the constructor and switchType receive
     * only the three type constants.
     */
    @IntDef({TYPE_SHOP, TYPE_BRAND, TYPE_GOODS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyType {
    }
}
