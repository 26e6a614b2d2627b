/*
 * Opens the goods detail page for a given goods id and checks the texts the user sees once
 * /buyer/goods/goodsdetail.do answers. showsTheGoods waits for the name, then checks the prices,
 * sales, shop, tab titles, the picture and the tab area, and switches to the parameters tab.
 * showsAShopsGoodsAtTheDoor checks the door block of goods 903, including the shop's address. The
 * server is started before each test and the screens are closed after it.
 */
package com.calrezo.buyer.goods.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/** The goods detail page loads the goods (/buyer/goods/goodsdetail.do) and shows it, its picture and its tab pages where the user sees them. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsFragmentTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void showsTheGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", GoodsDetailsFragment.class.getName());
        intent.putExtra("goodsid", "901");
        final ContentActivity page = Screens.open(ContentActivity.class, intent).get();
        assertTrue(BuyerServer.waitFor(() -> {
            TextView door = (TextView) page.findViewById(R.id.goods_name_door);
            TextView delivery = (TextView) page.findViewById(R.id.goods_name_delivery);
            // The page has two name fields, one for the door block and one for the delivery block.
            // Either one holding the name means the answer has arrived, whichever block the goods
            // uses.
            return "坚果礼盒".contentEquals(door.getText()) || "坚果礼盒".contentEquals(delivery.getText());
        }));
        // Each word is passed as the assertion message, so a failure names the missing text.
        for (String word : new String[] {"坚果礼盒", "￥ 59.90", "￥ 79.00", "销量: 320", "旗舰自营店", "图文详情", "商品参数", "售后服务", "加入购物车"}) {
            assertTrue(word, Views.shows(page.getWindow().getDecorView(), word));
        }
        // the goods' picture and the tab pages have room
        assertTrue("picture", Views.shown(page.getWindow().getDecorView(), R.id.item, null) != null);
        assertTrue("tab page", Views.shown(page.getWindow().getDecorView(), R.id.goodsProper_list, null) != null);
        // Views.withText finds the tab by its title text. The parameters content comes in only
        // after the click, so it is polled.
        ShadowView.clickOn(Views.withText(page.getWindow().getDecorView(), "商品参数"));
        assertTrue("parameters", BuyerServer.waitFor(() -> Views.shows(page.getWindow().getDecorView(), "描述: 每日坚果")));
    }

    /** A small shop's goods is sold at the door: its block shows the name, both prices and the shop's address. */
    @Test
    public void showsAShopsGoodsAtTheDoor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", GoodsDetailsFragment.class.getName());
        intent.putExtra("goodsid", "903");
        final ContentActivity page = Screens.open(ContentActivity.class, intent).get();
        // The goods name is awaited first, so the checks that follow run on the loaded page and
        // need no polling.
        assertTrue(BuyerServer.waitFor(() -> Views.shows(page.getWindow().getDecorView(), "红富士苹果")));
        // Both prices, the address and the shop name are checked one by one, each with its own
        // text as the message.
        for (String word : new String[] {"￥ 12.80", "￥ 15.00", "店铺地址: 花园路8号", "社区水果店"}) {
            assertTrue(word, Views.shows(page.getWindow().getDecorView(), word));
        }
    }
}
