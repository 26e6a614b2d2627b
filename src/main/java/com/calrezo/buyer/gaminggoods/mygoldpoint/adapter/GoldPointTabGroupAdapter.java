/*
 * Binds each gold point group to a list row. A row shows the group name with mobile numbers
 * masked, the last update time, the player count, the master's avatar, and a member line with the
 * master's name in red. Tapping a row enters the gaming goods flow for that group's code and shows
 * a toast when entry fails. A private helper can also place a set of picture views at positions
 * read from a properties resource, keyed by how many pictures there are.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.utils.DateUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.presenter.interfaces.IExternalEnterGamingGoodsHelper;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.mygoldpoint.model.CoordinateModel;
import com.calrezo.buyer.gaminggoods.mygoldpoint.model.GoldPointGroupModel;
import com.calrezo.buyer.gaminggoods.mygoldpoint.model.GoldPointPlayerModel;
import com.calrezo.buyer.gaminggoods.mygoldpoint.utils.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class GoldPointTabGroupAdapter extends DataAdapter<GoldPointGroupModel> {
    /**
     * Shared image options: the default goods background shows when the URL is empty or loading
     * fails. Images are cached on disk, decoded as RGB_565 and scaled exactly to the view.
     */
    public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.new_goods_item_default_bg)
            .showImageOnFail(R.drawable.new_goods_item_default_bg)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    public GoldPointTabGroupAdapter(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    public GoldPointTabGroupAdapter(Context context, BaseFragment fragment, boolean isCircle) {
        super(context, fragment,isCircle);
    }

    @Override
    public int[] getFindViewByIDs() {
        // Lists the ids that renderData later fetches through vh.getView; each id used there
        // appears here.
        return new int[]{R.id.group_lin, R.id.group_img, R.id.time, R.id.count, R.id.name, R.id.administrator, R.id.members};
    }

    @Override
    public void renderData(final int position,final DataViewHolder vh) {
        final GoldPointGroupModel group = getItemT(position);
        RelativeLayout view = vh.getView(RelativeLayout.class, R.id.group_lin);
        RoundImageView group_img = vh.getView(RoundImageView.class, R.id.group_img);
        TextView time = vh.getView(TextView.class, R.id.time);
        TextView count = vh.getView(TextView.class, R.id.count);
        TextView name = vh.getView(TextView.class, R.id.name);
        TextView administrator = vh.getView(TextView.class, R.id.administrator);
        TextView members = vh.getView(TextView.class, R.id.members);
        // Each text is cleared before it is filled, so a reused row never keeps the previous
        // group's name, time or count when the new value is empty.
        name.setText("");
        if (!TextUtils.isEmpty(group.getQname())) {
            String groupName = group.getQname();
            if (StringUtils.isMobileNO(groupName)) {
                // A mobile number has its characters at index 3 to 7 masked, e.g. "13812345678"
                // becomes "138*****678". Only that position is masked.
                groupName = groupName.substring(0, 3) + "*****" + groupName.substring(8);
            }
            name.setText(groupName);
        }

        time.setText("");
        if (!TextUtils.isEmpty(group.getLupTime())) {
            // The update time is a compact yyyyMMddHHmmss string; if it does not parse, the time
            // label stays empty.
            Date date = DateUtils.parseString(group.getLupTime(), "yyyyMMddHHmmss");
            if (date != null) {
                String dateStr = DateUtils.getTimeLabel(date.getTime());
                time.setText(dateStr);
            }
        }

        count.setText("");
        if (!TextUtils.isEmpty(group.getPlayerCount())) {
            // A player count of 12 is shown as "(12)".
            count.setText("(" + group.getPlayerCount() + ")");
        }

        List<GoldPointPlayerModel> plays = group.getPlayerList();
        String mainGroupName = "";//存群主昵称
        String logo = "";//群主头像路径
        StringBuffer sbMemeber = new StringBuffer();
        // Walks every player once. A player whose isMaster flag is "1" supplies the master
        // nickname and avatar, and a later master overwrites an earlier one. Every other non-null
        // player is appended as its nickname followed by " 、".
        for (int r = 0; r < plays.size(); r++) {
            GoldPointPlayerModel model = plays.get(r);
            if (model != null) {
                String nickName = model.getNickName();
                if (StringUtils.isMobileNO(nickName)) {
                    // Nicknames are masked the same way as the group name before they are stored
                    // or appended.
                    nickName = nickName.substring(0, 3) + "*****" + nickName.substring(8);
                }

                if ("1".equals(model.getIsMaster())) {
                    mainGroupName = nickName;
                    logo = model.getLogoUrl();
                } else {
                    sbMemeber.append(nickName + " 、");
                }
            }
        }
        // The logo stays an empty string when no player is flagged as master.
        ImageManager.displayNetworkImage(logo, group_img, NORMAL_IMAGE_OPTIONS);

        // For master "A" and members "B" and "C", this yields "A、B 、C 、"; with no master, the text
        // starts with "、".
        String memberNames = mainGroupName + "、" + sbMemeber.toString();
        SpannableStringBuilder style = new SpannableStringBuilder(memberNames);
        // Only the first mainGroupName.length() characters, which hold the master's name, turn
        // red; with no master, no span is set.
        if (!TextUtils.isEmpty(mainGroupName)) {
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, mainGroupName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        members.setText(style);
        // The listener is replaced on every bind, and group is final, so a tap always acts on the
        // group bound at this position.
        vh.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success needs no action here. Both failure callbacks show the message on the
                // owner activity, as text or as a string resource id.
                GamingHelper.getIntance().jumpToGamingGoodsFlow(mFragment.getOwnerActivity(), group.getQcode(), new IExternalEnterGamingGoodsHelper() {
                    @Override
                    public void onEnterFlowSuccess(Group group) {
                    }

                    @Override
                    public void onEnterFlowFail(String msg) {
                        MyToast.show(mFragment.getOwnerActivity(), msg);
                    }

                    @Override
                    public void onEnterFlowFail(int msgID) {
                        MyToast.show(mFragment.getOwnerActivity(), msgID);
                    }
                });
            }
        });
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.goldpoint_tab_group_item);
    }

    /**
     * Looks up the entry for pics.size() in the raw data properties. Entries are separated by ";"
     * and each holds x,y,width,height. Entry r positions picture r, so the entry needs at least as
     * many coordinate sets as there are pictures, or mList.get(r) throws.
     */
    private void getBitmapEntitys(List<String> pics, AbsoluteLayout group_abs) {
        List<CoordinateModel> mList = new ArrayList<>();//存放x y坐标值
        String value = readData(mContext, String.valueOf(pics.size()), R.raw.data);
        String[] arr1 = value.split(";");
        for (String content : arr1) {
            String[] arr2 = content.split(",");
            CoordinateModel model = new CoordinateModel();
            // Each pass stores the first four numbers, so the model ends with x, y, width and
            // height taken from positions 0 to 3; fewer than four numbers throws.
            for (int j = 0; j < arr2.length; j++) {
                model.setX(Integer.valueOf(arr2[0]));
                model.setY(Integer.valueOf(arr2[1]));
                model.setWidth(Integer.valueOf(arr2[2]));
                model.setHeight(Integer.valueOf(arr2[3]));
            }
            mList.add(model);
        }

        // Each picture gets a background frame at its box, with the image inset by 5 pixels on
        // every side. For example, a 100x100 box at (20, 40) puts the image at (25, 45), sized
        // 90x90. The background is added first, so the image draws on top.
        for (int r = 0; r < pics.size(); r++) {
            RoundImageView img_background = new RoundImageView(mContext);//创建背景图控件
            RoundImageView img = new RoundImageView(mContext);//创建要显示的图片控件

            int width = mList.get(r).getWidth();
            int height = mList.get(r).getHeight();
            int x = mList.get(r).getX();
            int y = mList.get(r).getY();

            img_background.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            img.setLayoutParams(new ViewGroup.LayoutParams(width - 10, height - 10));
            img_background.setX(x);
            img.setX(x + 5);
            img_background.setY(y);
            img.setY(y + 5);
            img_background.setImageResource(R.drawable.bg);  //设置背景图
            ImageManager.displayNetworkImage(pics.get(r), img, NORMAL_IMAGE_OPTIONS);
            group_abs.addView(img_background);
            group_abs.addView(img);
        }
    }

    /**
     * 读取Properties文件数据
     *
     * @param context  上下文
     * @param key      Properties key值
     * @param raw_file 文件ID
     * @return 对应key的value值
     */
    private String readData(Context context, String key, int raw_file) {
        // Returns null when the resource cannot be read or the key is absent; any exception is
        // printed, not thrown.
        String value = null;
        Properties props = new Properties();
        try {
            InputStream in = new BufferedInputStream(context.getResources().openRawResource(raw_file));
            props.load(in);
            in.close();
            value = props.getProperty(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
