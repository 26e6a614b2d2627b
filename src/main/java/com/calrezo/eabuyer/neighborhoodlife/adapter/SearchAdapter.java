/*
 * Backs a list of community search results, showing each community name and coloring the search
 * text given at construction. Rows reuse convertView when the list offers one, so each call sets
 * the text again.
 */
package com.calrezo.eabuyer.neighborhoodlife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.neighborhoodlife.model.SearchModel;
import com.calrezo.eabuyer.neighborhoodlife.utils.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SearchModel> people = new ArrayList<>();
    private Context ct;
    private final String text;

    public SearchAdapter(Context ct, List<SearchModel> people, String text) {
        // The passed list replaces the empty default and is used directly, so changes to it appear
        // after the adapter is notified.
        this.people = people;
        this.ct = ct;
        this.text = text;
        inflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return people.size();
    }

    @Override
    public Object getItem(int position) {
        return people.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow items across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchModel searchModel = people.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.neighborhood_item, null);
        }
        MyTextView textView = (MyTextView) convertView.findViewById(R.id.item_name);
        textView.setText(searchModel.getCommuName());
        // With no search text the name is shown plain; otherwise MyTextView receives the name, the
        // query and the highlight color.
        if (!TextUtils.isEmpty(text)) {
            textView.setSpecifiedTextsColor(searchModel.getCommuName(), text, ct.getResources().getColor(R.color.Buyer_FA5E71));
        }
        return convertView;
    }

}
