package com.cyvirel.baseframework.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Album picker: the device's images, newest first. Up to "max" (extra, default 1) can be ticked;
 * 完成 returns RESULT_OK with the chosen file paths in the string list extra "data".
 */
public class PhotoSelectActivity extends Activity {

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int max;
    private TextView done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = Math.max(1, getIntent().getIntExtra("max", 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        TextView back = barButton("返回");
        TextView title = barButton("相册");
        done = barButton("");
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(4);
        grid.setVerticalSpacing(4);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadImages();
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        updateDone();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) {
                    MyToast.show(PhotoSelectActivity.this, "请选择图片");
                    return;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("data", selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private TextView barButton(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(32, 32, 32, 32);
        return tv;
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.show(this, "读取相册失败");
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /** Ticks or unticks a photo; no more than max can be ticked. */
    void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= max) {
            MyToast.show(this, "最多只能选择" + max + "张图片");
            return;
        } else {
            selected.add(path);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + max + ")");
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PhotoSelectActivity.this);
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 300;
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView iv = new ImageView(PhotoSelectActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(PhotoSelectActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(Color.parseColor("#FA5E71"));
                mark.setPadding(12, 4, 12, 4);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            String path = images.get(position);
            ImageView iv = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            Glide.with(PhotoSelectActivity.this).load(new File(path)).into(iv);
            int index = selected.indexOf(path);
            mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            mark.setText(String.valueOf(index + 1));
            return cell;
        }
    }
}
