/*
 * Shows a three-tab filter bar in which each tab is a RelativeLayout around a TextView and each
 * tab can show a sort arrow. A click selects that tab's TextView and resets the other tabs' arrows
 * to the neutral icon. rotateArrow then toggles the clicked tab's flag to choose an up or down
 * arrow and the shared sortType, and the tab constant and sortType go to the listener. setTabText
 * and setTabArrow configure, per tab, whether the arrow shows and which direction the first click
 * gives. sortType is shared by all tabs, so a click on a tab without an arrow reports whatever
 * value the last arrow tab left, which is null before any such click.
 */
package com.calrezo.eabuyer.main.view.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择 筛选
 */
public class SelectFilterView extends LinearLayout implements View.OnClickListener{
    /**
     * Passed to onTabClicked; setTabText and setTabArrow do nothing for values other than these
     * three.
     */
    public static final int TAB_ONE = 1111;
    public static final int TAB_TWO = 1112;
    public static final int TAB_THREE = 1113;
    /**
     * The last clicked tab; it starts as TAB_ONE, matching the selection made in addEvents.
     */
    private int TAB_TYPE = TAB_ONE;
    private RelativeLayout mRlTabOne;
    private RelativeLayout mRlTabTwo;
    private RelativeLayout mRlTabThree;
    private TextView mTvTabOne;
    private TextView mTvTabTwo;
    private TextView mTvTabThree;
    private OnTabClickedListener mOnTabClickedListener;
    /**
     * Lets changeButtonSelectedState select exactly one of the three TextViews.
     */
    private List<TextView> mRadioButtons=new ArrayList<TextView>();
    /**
     * Tab one starts without an arrow and tabs two and three start with one, until setTabText or
     * setTabArrow changes them.
     */
    private boolean isTabOneShowArrow;
    private boolean isTabTwoShowArrow=true;
    private boolean isTabThreeShowArrow=true;
    /**
     * Each flag is toggled by repeated clicks on its own tab and cleared when another tab is
     * clicked. A second click on the same tab therefore reverses the order, and returning from
     * another tab starts again from the first-click direction.
     */
    private boolean isTabOneClicked;
    private boolean isTabTwoClicked;
    private boolean isTabThreeClicked;
    /**
     * Stays null until a tab with an arrow is clicked, and clearTabState does not reset it.
     */
    private String sortType;//排序方式  降序（0）  升序（1）
    private boolean mTabOneDefaultOrientation;//默认三角方向  true 表示向上  false表示向下
    private boolean mTabTwoDefaultOrientation;
    private boolean mTabThreeDefaultOrientation;
    public SelectFilterView(Context context) {
        this(context,null);
    }

    public SelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children directly, so initView can
        // find them.
        LayoutInflater.from(context).inflate(R.layout.view_select_filter,this);
        initView();
        addEvents();
    }

    private void initView(){
        mRlTabOne = (RelativeLayout) findViewById(R.id.rl_tab_one);
        mTvTabOne = (TextView) findViewById(R.id.rb_tab_one);
        mRlTabTwo = (RelativeLayout) findViewById(R.id.rl_tab_two);
        mTvTabTwo = (TextView) findViewById(R.id.rb_tab_two);
        mRlTabThree = (RelativeLayout) findViewById(R.id.rl_tab_three);
        mTvTabThree = (TextView) findViewById(R.id.rb_tab_three);
        mRadioButtons.add(mTvTabOne);
        mRadioButtons.add(mTvTabTwo);
        mRadioButtons.add(mTvTabThree);
    }

    private void addEvents() {
        mTvTabOne.setSelected(true);
        mRlTabOne.setOnClickListener(this);
        mRlTabTwo.setOnClickListener(this);
        mRlTabThree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_tab_one) {
            TAB_TYPE=TAB_ONE;
            // Deselecting the other tabs before rotateArrow lets the clicked tab's directional
            // arrow be drawn last.
            changeButtonSelectedState(mTvTabOne);
            rotateArrow();
        } else if (id == R.id.rl_tab_two) {
            TAB_TYPE=TAB_TWO;
            changeButtonSelectedState(mTvTabTwo);
            rotateArrow();
        } else if (id == R.id.rl_tab_three) {
            TAB_TYPE=TAB_THREE;
            changeButtonSelectedState(mTvTabThree);
            rotateArrow();
        }
        // Runs after the state updates above, so the listener receives the new tab and sortType.
        if(mOnTabClickedListener!=null){
            mOnTabClickedListener.onTabClicked(TAB_TYPE,sortType);
        }
    }

    private void changeButtonSelectedState(TextView radioButton){
        // Deselected tabs return to the neutral arrow only if their arrow is enabled. The selected
        // tab's drawable is left for rotateArrow to set.
        for(TextView rb:mRadioButtons){
            if(rb==radioButton){
                rb.setSelected(true);
            }else{
                rb.setSelected(false);
                if(rb==mTvTabOne){
                    if(isTabOneShowArrow){
                        mTvTabOne.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort,0);
                    }
                }else if(rb==mTvTabTwo){
                    if(isTabTwoShowArrow){
                        mTvTabTwo.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort,0);
                    }
                }else if(rb==mTvTabThree){
                    if(isTabThreeShowArrow){
                        mTvTabThree.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort,0);
                    }
                }
            }
        }
    }

    private void rotateArrow(){
        // For example, tab two with mTabTwoDefaultOrientation true shows an up arrow and sortType
        // "1" on the first click and a down arrow and "0" on the second. With false, the order is
        // down and "0" first, then up and "1". If the tab's arrow is off, only the flags change.
        switch (TAB_TYPE){
            case TAB_ONE:
                isTabOneClicked=!isTabOneClicked;
                isTabThreeClicked=false;
                isTabTwoClicked=false;
                if(isTabOneShowArrow){
                    if(mTabOneDefaultOrientation){
                        if(isTabOneClicked){
                            mTvTabOne.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_up,0);
                            sortType="1";
                        }else{
                            mTvTabOne.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_down,0);
                            sortType="0";
                        }
                    }else{
                        if(isTabOneClicked){
                            mTvTabOne.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_down,0);
                            sortType="0";
                        }else{
                            mTvTabOne.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_up,0);
                            sortType="1";
                        }
                    }
                }
                break;
            case TAB_TWO:
                isTabTwoClicked=!isTabTwoClicked;
                isTabOneClicked=false;
                isTabThreeClicked=false;
                if(isTabTwoShowArrow){
                    if(mTabTwoDefaultOrientation){
                        if(isTabTwoClicked){
                            mTvTabTwo.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_up,0);
                            sortType="1";
                        }else{
                            mTvTabTwo.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_down,0);
                            sortType="0";
                        }
                    }else {
                        if(isTabTwoClicked){
                            mTvTabTwo.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_down,0);
                            sortType="0";
                        }else{
                            mTvTabTwo.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_up,0);
                            sortType="1";
                        }
                    }
                }
                break;
            case TAB_THREE:
                isTabThreeClicked=!isTabThreeClicked;
                isTabOneClicked=false;
                isTabTwoClicked=false;
                if(isTabThreeShowArrow){
                    if(mTabThreeDefaultOrientation){
                        if(isTabThreeClicked){
                            mTvTabThree.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_up,0);
                            sortType="1";
                        }else{
                            mTvTabThree.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_down,0);
                            sortType="0";
                        }
                    }else{
                        if(isTabThreeClicked){
                            mTvTabThree.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_down,0);
                            sortType="0";
                        }else{
                            mTvTabThree.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort_up,0);
                            sortType="1";
                        }
                    }
                }

                break;
        }
    }

    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public void setOnTabClickListener(OnTabClickedListener listener){
        mOnTabClickedListener=listener;
    }

    public interface OnTabClickedListener{
        //1为升序  0为降序
        void onTabClicked(int tabType,String sortType);
    }

    /**
     * Deselects all tabs and restores the neutral arrows. Reset flags mean the next click on any
     * tab gives its first-click direction. TAB_TYPE and sortType keep their values.
     */
    public void clearTabState(){
        isTabOneClicked=false;
        isTabTwoClicked=false;
        isTabThreeClicked=false;
        mTvTabOne.setSelected(false);
        mTvTabTwo.setSelected(false);
        mTvTabThree.setSelected(false);
        if(isTabOneShowArrow){
            mTvTabOne.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort,0);
        }
        if(isTabTwoShowArrow){
            mTvTabTwo.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort,0);
        }
        if(isTabThreeShowArrow){
            mTvTabThree.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort,0);
        }

    }
    /**
     * Sets the label, whether the arrow shows and its first-click direction. A resource id of 0
     * removes the drawable. The tab's clicked flag is left unchanged.
     */
    public void setTabText(int type,String text,boolean isShowArrow,boolean showType){
        if(type==TAB_ONE){
            mTvTabOne.setText(text);
            isTabOneShowArrow=isShowArrow;
            mTabOneDefaultOrientation=showType;

            mTvTabOne.setCompoundDrawablesWithIntrinsicBounds(0,0, isTabOneShowArrow?R.drawable.ic_arrow_sort:0,0);
        }else if(type==TAB_TWO){
            mTvTabTwo.setText(text);
            isTabTwoShowArrow=isShowArrow;
            mTabTwoDefaultOrientation=showType;
            mTvTabTwo.setCompoundDrawablesWithIntrinsicBounds(0,0, isTabTwoShowArrow?R.drawable.ic_arrow_sort:0,0);
        }else if(type==TAB_THREE){
            mTvTabThree.setText(text);
            isTabThreeShowArrow=isShowArrow;
            mTabThreeDefaultOrientation=showType;
            mTvTabThree.setCompoundDrawablesWithIntrinsicBounds(0,0, isTabThreeShowArrow?R.drawable.ic_arrow_sort:0,0);
        }

    }
    /**
     * Forces the arrow on and shows it in neutral form; the tab's text is not touched.
     */
    public void setTabArrow(int type,boolean showType){
        if(type==TAB_ONE){
            isTabOneShowArrow=true;
            mTabOneDefaultOrientation=showType;
            mTvTabOne.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort,0);
        }else if(type==TAB_TWO){
            isTabTwoShowArrow=true;
            mTabTwoDefaultOrientation=showType;
            mTvTabTwo.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort,0);
        }else if(type==TAB_THREE){
            isTabThreeShowArrow=true;
            mTabThreeDefaultOrientation=showType;
            mTvTabThree.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_sort,0);
        }
    }

}
