/*
 * Lays out up to 18 member avatars in three rows of six, taken from the inflated layout. setList
 * sizes the gaps from the screen width, loads avatar images with Glide, then hides the slots and
 * rows beyond peopleCount. When there are more than 18 people, the last slot shows a "more" image
 * instead of a member. Unused rows are removed with GONE, while empty slots in a used row of a
 * multi-row layout are made INVISIBLE so that the filled avatars keep their positions.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponMemberEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupPeopleView extends LinearLayout {
    /**
     * Slot i sits in row i / 6 at column i % 6; the array order matches findViews.
     */
    private CircleImageView[] circleImageViews = new CircleImageView[18];
    private LinearLayout[] llLines = new LinearLayout[3];


    public GroupPeopleView(Context context) {
        this(context, null);
    }

    public GroupPeopleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupPeopleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.group_people_view, this, true);
        findViews();
    }

    private void findViews() {
        llLines[0] = (LinearLayout) findViewById(R.id.ll_line_1);
        circleImageViews[0] = (CircleImageView) findViewById(R.id.civ_group_people_0);
        circleImageViews[1] = (CircleImageView) findViewById(R.id.civ_group_people_1);
        circleImageViews[2] = (CircleImageView) findViewById(R.id.civ_group_people_2);
        circleImageViews[3] = (CircleImageView) findViewById(R.id.civ_group_people_3);
        circleImageViews[4] = (CircleImageView) findViewById(R.id.civ_group_people_4);
        circleImageViews[5] = (CircleImageView) findViewById(R.id.civ_group_people_5);

        llLines[1] = (LinearLayout) findViewById(R.id.ll_line_2);
        circleImageViews[6] = (CircleImageView) findViewById(R.id.civ_group_people_6);
        circleImageViews[7] = (CircleImageView) findViewById(R.id.civ_group_people_7);
        circleImageViews[8] = (CircleImageView) findViewById(R.id.civ_group_people_8);
        circleImageViews[9] = (CircleImageView) findViewById(R.id.civ_group_people_9);
        circleImageViews[10] = (CircleImageView) findViewById(R.id.civ_group_people_10);
        circleImageViews[11] = (CircleImageView) findViewById(R.id.civ_group_people_11);

        llLines[2] = (LinearLayout) findViewById(R.id.ll_line_3);
        circleImageViews[12] = (CircleImageView) findViewById(R.id.civ_group_people_12);
        circleImageViews[13] = (CircleImageView) findViewById(R.id.civ_group_people_13);
        circleImageViews[14] = (CircleImageView) findViewById(R.id.civ_group_people_14);
        circleImageViews[15] = (CircleImageView) findViewById(R.id.civ_group_people_15);
        circleImageViews[16] = (CircleImageView) findViewById(R.id.civ_group_people_16);
        circleImageViews[17] = (CircleImageView) findViewById(R.id.civ_group_people_17);
    }

    public void setList(List<GrouponMemberEntity> list, int peopleCount) {
        // A null list leaves every slot and row as it was.
        if (list != null) {
            // Width shared by one row: the screen width less 17 dp on each side.
            int size = Platform.getScreenWidth(getContext()) - Platform.dip2px(getContext(), 17) * 2;
            int imageSize = Platform.dip2px(getContext(), 40.5f);
            // Spreads the space left after six avatars over the five gaps between them. For
            // example, a size of 978 px and an imageSize of 122 px give (978 - 732) / 5 = 49 px
            // per gap.
            int interval = (size - 6 * imageSize) / 5;
            // Slots past the 18th are never touched, so at most 18 list entries are read.
            int count = peopleCount > 18 ? 18 : peopleCount;
            for (int i = 0; i < count; i++) {
                // The first avatar of each row keeps its layout margin; the others get the gap as
                // their left margin, and slot 1 gets 12.5 dp less than the gap.
                if (i % 6 != 0) {
                    LinearLayout.LayoutParams layoutParams = (LayoutParams) circleImageViews[i].getLayoutParams();
                    if (i == 1) {
                        layoutParams.setMargins(interval - Platform.dip2px(getContext(), 12.5f), 0, 0, 0);
                    } else {
                        layoutParams.setMargins(interval, 0, 0, 0);
                    }
                }
                // Images load only for entries present in the list, so slots below peopleCount
                // without a list entry get no image loaded here. Slot 17 is held for the overflow
                // image when there are more than 18 people.
                if (i < list.size() && !(i == 17 && peopleCount > 18)) {
                    Glide.with(getContext()).load(list.get(i).getBuyerLogo()).error(R.drawable.icon_buddha)
                            .into(circleImageViews[i]);
                }
            }
            // Example: 9 people hides row three and makes slots 9 to 11 INVISIBLE; 4 people
            // removes rows two and three, sets slots 4 and 5 GONE and centers row one.
            if (peopleCount > 18) {
                circleImageViews[17].setImageResource(R.drawable.groupon_more);
            } else if (peopleCount > 12) {
                setViewInvisible(peopleCount, 18);
            } else if (peopleCount > 6) {
                llLines[2].setVisibility(GONE);
                setViewInvisible(peopleCount, 12);
            } else {
                llLines[2].setVisibility(GONE);
                llLines[1].setVisibility(GONE);
                setViewGone(peopleCount, 6);
                if (peopleCount < 6) llLines[0].setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

    }

    /**
     * Covers slots start up to end - 1; GONE frees their space in the row.
     */
    private void setViewGone(int start, int end) {
        for (int i = start; i < end; i++) {
            circleImageViews[i].setVisibility(GONE);
        }
    }

    /**
     * Covers slots start up to end - 1; INVISIBLE keeps their space, so the other avatars do not
     * shift.
     */
    private void setViewInvisible(int start, int end) {
        for (int i = start; i < end; i++) {
            circleImageViews[i].setVisibility(INVISIBLE);
        }
    }

}
