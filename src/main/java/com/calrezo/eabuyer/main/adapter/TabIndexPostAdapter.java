/*
 * Shows forum posts as list rows and opens a post's target URL in a web page when its row is
 * tapped. getLayout gives every row the same layout, and getFindViewByIDs lists the views that
 * renderData reads from the holder through getView. For each position, renderData fills in the
 * author logo, name, date, view count, title and content. It shows or hides a recommend badge and
 * a cover image, and sets a click listener that sends a web-page TargetCondition to
 * PageForwardUtils.
 */
package com.calrezo.eabuyer.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.CorporateNoticeForumViewModel;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.HashMap;
import java.util.Map;
import com.calrezo.eabuyer.common.push.BuyerPageForwardBuilder;

public class TabIndexPostAdapter extends DataAdapter<CorporateNoticeForumViewModel> {

    /**
     * Passes the context straight to DataAdapter, which keeps it in the inherited context field
     * used for Glide and forwarding.
     */
    public TabIndexPostAdapter(Context context) {
        super(context);
    }

    /**
     * Passes isCircle through to DataAdapter unchanged.
     */
    public TabIndexPostAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    @Override
    public int[] getFindViewByIDs() {
        // Lists the eight view ids that renderData fetches from the holder with getView. Each id
        // here is read there.
        return new int[]{R.id.head_icon, R.id.name, R.id.date, R.id.count,
                R.id.post_level, R.id.title, R.id.content, R.id.cover};
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        // If the item at this position is null, nothing is rebound, so the row's views keep
        // whatever they already show, including any earlier click listener.
        final CorporateNoticeForumViewModel corporateNoticeForumViewModel = getItemT(position);
        if (corporateNoticeForumViewModel != null) {
            String logoUrl = corporateNoticeForumViewModel.getLogoUrl();
            // Glide loads the logo asynchronously into head_icon, tied to the adapter's context.
            Glide.with(context).load(logoUrl).into(vh.getView(ImageView.class, R.id.head_icon));

            String name = corporateNoticeForumViewModel.getPublishName();
            vh.getView(TextView.class, R.id.name).setText(name);

            String date = corporateNoticeForumViewModel.getPublishDate();
            vh.getView(TextView.class, R.id.date).setText(date);

            String num = corporateNoticeForumViewModel.getViewNum();
            vh.getView(TextView.class, R.id.count).setText(num);

            String level = corporateNoticeForumViewModel.getIsRecommend();
            final TextView txtLevel = vh.getView(TextView.class, R.id.post_level);
            // The badge is hidden first so a row that last showed a recommended post does not keep
            // it. It is shown again only when isRecommend is exactly "1".
            if (txtLevel.getVisibility() == View.VISIBLE) {
                txtLevel.setVisibility(View.GONE);
            }
            // "1".equals is false for null and for any other value such as "0", so those cases
            // clear the text and leave the badge gone.
            if ("1".equals(level)) {
                if (txtLevel.getVisibility() == View.GONE) {
                    txtLevel.setVisibility(View.VISIBLE);
                }
                txtLevel.setText("顶");
            } else {
                vh.getView(TextView.class, R.id.post_level).setText("");
            }

            String title = corporateNoticeForumViewModel.getTitle();
            vh.getView(TextView.class, R.id.title).setText(title);

            String content = corporateNoticeForumViewModel.getContent();
            vh.getView(TextView.class, R.id.content).setText(content);

            ImageView imageView = vh.getView(ImageView.class, R.id.cover);
            // The cover follows the same hide-then-show pattern: a null or empty photos string
            // leaves it gone, and any image loaded earlier stays in the view but is not shown.
            if (imageView.getVisibility() == View.VISIBLE) {
                imageView.setVisibility(View.GONE);
            }
            String cover = corporateNoticeForumViewModel.getPhotos();
            if (!TextUtils.isEmpty(cover)) {
                if (imageView.getVisibility() == View.GONE) {
                    imageView.setVisibility(View.VISIBLE);
                }
                // For a comma list only the first entry is loaded, e.g. "a.jpg,b.jpg" loads
                // a.jpg. A single entry with no comma is loaded whole. "a.jpg," splits to one
                // entry, which is loaded.
                if (cover.indexOf(",") != -1) {
                    String[] covers = cover.split(",");
                    // split drops trailing empty strings, so ",,," gives a zero-length array and
                    // nothing is loaded while the view stays visible. ",a.jpg" gives "" as the
                    // first entry, and that is what gets loaded.
                    if (covers.length > 0) {
                        Glide.with(context).load(covers[0]).into(imageView);
                    }
                } else {
                    Glide.with(context).load(cover).into(imageView);
                }
            }

            // A new listener is set on every bind and captures this position's final model, so a
            // tap always uses the URL of the post currently shown.
            vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TargetCondition condition = new TargetCondition();
                    // The target is the web page module, and its only parameter is a JSON object
                    // with one key, externalUrl, holding the post's target URL.
                    condition.setTargetMod(BuyerPageForwardBuilder.WEB_PAGE_ALIAS);
                    Map<String, String> params = new HashMap<>();
                    params.put("externalUrl",
                            corporateNoticeForumViewModel.getTargetUrl());
                    String param = JsonUtils.toJson(params);
                    condition.setTargetParams(param);

                    // Forwards with the adapter's context, so the page opens from whatever context
                    // built this adapter.
                    PageForwardUtils.INSTANCES.forward(context, condition);
                }
            });
        }
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        // Every position uses the same layout; position and vh do not affect the result.
        return getResourceView(R.layout.tab_index_post_item);
    }
}
