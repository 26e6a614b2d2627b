/*
 * Builds the viewer entirely in code on a black frame: a full-size ViewPager with a counter pinned
 * top-centre above it. The url list and start index come from the launching intent. The adapter
 * creates one ImageView per page on demand and loads it with Glide, and a page-change listener
 * keeps the counter in step with the pager.
 */
package com.cyvirel.baseframework.common.view.photoview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen image viewer: swipes through the urls in IMG_LIST, starting at CURRENT_ITEM, with
 * an "n/total" counter. A tap closes it.
 */
public class ShowPhotosActivity extends Activity {

    public static final String IMG_LIST = "img_list";
    public static final String CURRENT_ITEM = "current_item";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(IMG_LIST);
        // A missing extra becomes an empty list, so the adapter reports zero pages and the counter
        // stays blank.
        final ArrayList<String> list = urls == null ? new ArrayList<String>() : urls;
        // Defaults to the first page; an out-of-range value is ignored further down.
        int current = getIntent().getIntExtra(CURRENT_ITEM, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setPadding(0, 48, 0, 0);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the ImageView returned from instantiateItem, so identity is
                // the whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ShowPhotosActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Glide is bound to this activity, so loads follow its lifecycle.
                Glide.with(ShowPhotosActivity.this).load(list.get(position)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view added in instantiateItem; without it, pages the pager drops
                // would stay in the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + "/" + list.size());
            }
        });
        // Guards against a bad index: current 5 with 3 urls leaves the pager on page 0.
        if (current >= 0 && current < list.size()) {
            pager.setCurrentItem(current);
        }
        // Starting on page 0 reports no page change, so the first text is set here from the
        // pager's position: index 2 of 4 urls reads 3/4.
        counter.setText(list.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + list.size());
    }
}
