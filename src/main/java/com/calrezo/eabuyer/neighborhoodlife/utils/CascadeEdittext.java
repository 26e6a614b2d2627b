/*
 * Text field with an inline suggestion list. Each edit filters the in-memory SearchModel list by
 * literal substring, hands the hits to a new SearchAdapter and attaches a ListView popup to a
 * parent layout the caller supplies. Clicking a hit copies its name into the field and detaches
 * the popup. An optional MyTextWatcher sees each text callback first.
 */
package com.calrezo.eabuyer.neighborhoodlife.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.neighborhoodlife.adapter.SearchAdapter;
import com.calrezo.eabuyer.neighborhoodlife.model.SearchModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CascadeEdittext extends EditText {

	private Context context = null;
	private SearchAdapter adapter;
	private String keyWork;
	/**
	 * Single slot; each callback reaches it before the filtering below runs.
	 */
	private MyTextWatcher myTextWatcher = null;
	/**
	 * Held by reference; while it is null, every edit empties the matches and removes the popup.
	 */
	private List<SearchModel> memoryData = null;
	private RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	private View popView = null;
	private ListView mlistView = null;
	/**
	 * The same instance backs each adapter and the item clicks, so it is cleared and refilled,
	 * never replaced.
	 */
	private List<SearchModel> mList = null;
	private RelativeLayout relativeLayout = null;
	private LinearLayout linearLayout = null;
	private boolean isRLayout = false;

    /**
     * watcher is a field initializer, so it already exists when it is registered here.
     */
    public CascadeEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setPopw();
        addTextChangedListener(watcher);
    }

	/**
	 * One of the two parent setters must be called before text produces matches, because the popup
	 * is added to the chosen parent without a null check; the last call wins.
	 */
	public void setFatherRelativeLayouyt(RelativeLayout layoutR) {
		this.relativeLayout = layoutR;
		isRLayout = true;
	}

	public void setFatherLinearLayout(LinearLayout layoutL) {
		this.linearLayout = layoutL;
		isRLayout = false;
	}

	public void setMemoryData(List<SearchModel> data) {
		this.memoryData = data;
	}

	/**
	 * 添加TextWatcher
	 *
	 * @param textWatcher
	 */
	public void addMyTextWatcher(MyTextWatcher textWatcher) {
		myTextWatcher = textWatcher;
	}

	/**
	 * 移除TextWatcher
	 */
	public void removeMyTextWatcher() {
		this.myTextWatcher = null;
	}

	public void removeTheShowView() {
		if (popView.isShown()) {
			removeLayoutView();
		}
	}

	public boolean isListShowing() {
		return popView.isShown();
	}

	TextWatcher watcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			if (myTextWatcher !=  null) {
				myTextWatcher.afterTextChanged(s);
			}
			// onTextChanged has already run, and an empty keyword matches every candidate, so
			// clearing the field briefly attaches the full list before this line removes it.
			if (s.length() == 0) {
				removeTheShowView();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			if (myTextWatcher !=  null) {
				myTextWatcher.beforeTextChanged(s, start, count, after);
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (myTextWatcher !=  null) {
				myTextWatcher.onTextChanged(s, start, before, count);
			}
            mList.clear();
			if (memoryData != null) {
				keyWork = s.toString();
				// 输入按普通文字匹配，避免特殊字符被当作正则
				java.util.regex.Pattern p = java.util.regex.Pattern.compile(Pattern.quote(keyWork));
				List<SearchModel> listss = new ArrayList<SearchModel>();
				for (int i = 0; i < memoryData.size(); i++) {
					final SearchModel pp = memoryData.get(i);
					Matcher matcher = p.matcher(pp.getCommuName());
					// find matches anywhere in the name: typing Park keeps Sun Park and Park Lane
					// and drops Lake View.
					if (matcher.find()) {
						listss.add(pp);
					}
				}
				mList.addAll(listss);
				adapter = new SearchAdapter(context, mList, keyWork);
				mlistView.setAdapter(adapter);
			}

			if (mList.size() > 0) {
				adapter.notifyDataSetInvalidated();
				// The popup is attached once; if it is already showing, only its data is
				// refreshed.
				if (!popView.isShown()) {
					int[] top = new int[2];
					getLocationInWindow(top);
					// A window position of x 40, y 300 gives a left margin of 40 and a top margin
					// of 285.
					layoutParams.topMargin = top[1] - 15;
					layoutParams.leftMargin = top[0] ;
					if (isRLayout) {
						relativeLayout.addView(popView, layoutParams);
					} else {
						linearLayout.addView(popView, layoutParams);
					}
					popView.setFocusable(true);
				}
			} else {
				removeLayoutView();
			}
		}
	};

	private void setPopw() {
		if (popView == null) {
			popView = View.inflate(context, R.layout.neighborhood_layout, null);
		}
		if (mlistView == null) {
			mlistView = (ListView) popView.findViewById(R.id.listView);
			mlistView.setItemsCanFocus(true);
			mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The name is read before setText runs, because setText re-fires the watcher
					// and refills mList. The popup stays attached through that refilter, so
					// removing it afterwards is what hides it.
					setText(mList.get(position).getCommuName());
					removeLayoutView();
				}
			});
		}
		mList = new ArrayList<>();
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// A collapsed cursor is always moved to the end, so typing appends; ranged selections are
		// kept.
		if (selStart == selEnd) {
			setSelection(getText().length());
		}
	}

	private void removeLayoutView() {
		if (isRLayout) {
			if (relativeLayout != null) {
				relativeLayout.removeView(popView);
			}
		} else {
			if (linearLayout != null) {
				linearLayout.removeView(popView);
			}
		}
	}

	// 取得相似的字符串。
	private ArrayList<String> getSimilarString(String edt, ArrayList<String> datas) {
		// Keeps the entries that begin with edt, in their original order; an empty edt keeps all
		// of them.
		ArrayList<String> similars = new ArrayList<String>();
		for (String s : datas) {
			if (s.startsWith(edt)) {
				similars.add(s);
			}
		}
		return similars;
	}

	/**
	 * 自定义的一个接口
	 */
	public interface MyTextWatcher {
		/**
		 * Mirrors TextWatcher so callers can observe edits without replacing the field's own
		 * watcher.
		 */
		void afterTextChanged(Editable s);

		void beforeTextChanged(CharSequence s, int start, int count, int after);

		void onTextChanged(CharSequence s, int start, int before, int count);
	}
}
