/*
 * STAND-IN part of the shop-server stand-in (see StubServer): the group game ("bet" paths). A group (qcode) is made
 * with a 4-digit pwd near a place; others with the same pwd nearby join it. The master picks a prize goods, which opens
 * an action (actionid) of N shares (the goods price in whole yuan, at least 1). Shares are bought with betsubmit.do
 * and count only once a test calls StubServer.payBet(betSn). Each paid share gives the buyer one lucky number and one
 * gold point; when all shares are paid the action is drawn (status 3) and the lowest lucky number wins.
 * Group status: 1 waiting for friends, 2 choosing goods, 3 betting, 4 drawn.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.StubServer.*;

final class Bets {

    static void register() {
        on(true, Bets::create, "/buyer/bet/creategroup.do");
        on(true, r -> groupView(group(r), r.user), "/buyer/bet/checkcreategroupstatus.do", "/buyer/bet/checkgroupstatus.do",
                "/buyer/bet/selectgoodsresult.do");
        on(true, r -> { JsonObject g = group(r); if (!Routes.contains(list(g, "members"), ud(r.user))) list(g, "members").add(ud(r.user));
            if ("1".equals(str(g, "status")) && list(g, "members").size() > 1) g.addProperty("status", "2"); return groupView(g, r.user); }, "/buyer/bet/joingroup.do");
        on(true, r -> { JsonObject g = master(r); if (r.s("qname").isEmpty()) throw new Fail(3825003, "名称不能为空");
            g.addProperty("qname", r.s("qname")); return groupView(g, r.user); }, "/buyer/bet/groupnameedit.do");
        on(true, r -> page(r, "goodsList", Routes.goods(r, null)), "/buyer/bet/selectgoods.do");
        on(true, Bets::submitGoods, "/buyer/bet/submitgoods.do");
        on(true, r -> { JsonObject g = Routes.goodsById(r.s("productid")); if (g == null) throw new Fail(3821001, "商品不存在");
            JsonObject v = Routes.goodsView(g); v.addProperty("webUrl", baseUrl() + "/life/assets/pages/goods-detail.html?goodsid=" + str(g, "goodsId")); return v; },
                "/buyer/bet/goodsinfo.do");
        on(true, r -> progress(action(r)), "/buyer/bet/betproginfo.do", "/buyer/bet/remainfraction.do");
        on(true, Bets::submit, "/buyer/bet/betsubmit.do");
        on(true, r -> { JsonObject a = action(r); List<JsonElement> l = new ArrayList<>();
            for (JsonObject b : st.bets.values()) if (str(b, "actionid").equals(str(a, "actionid")) && "1".equals(str(b, "paid"))) l.add(b);
            JsonObject p = page(r, "list", l); p.add("progress", progress(a)); return p; }, "/buyer/bet/betdetails.do", "/buyer/bet/betrecordlist.do");
        on(true, r -> { JsonObject a = action(r); JsonArray n = new JsonArray();
            for (JsonObject b : st.bets.values()) if (str(b, "actionid").equals(str(a, "actionid")) && str(b, "ud").equals(ud(r.user))) for (JsonElement x : list(b, "numbers")) n.add(x);
            return obj("luckyNumbers", n, "list", n); }, "/buyer/bet/mybetluckynumbers.do");
        on(true, r -> result(action(r), r.user), "/buyer/bet/betresult.do", "/buyer/bet/prizedetail.do");
        on(true, r -> { JsonObject a = action(r); String k = "2".equals(r.s("type", "judge")) ? "oppose" : "support";
            JsonArray l = list(a, k); if (!Routes.contains(l, ud(r.user))) l.add(ud(r.user)); return result(a, r.user); }, "/buyer/bet/judge.do");
        on(true, Bets::betList, "/buyer/bet/betlist.do");
        on(true, r -> { List<JsonElement> l = new ArrayList<>();
            for (JsonObject g : st.groups.values()) if (Routes.contains(list(g, "members"), ud(r.user))) l.add(groupView(g, r.user));
            Collections.reverse(l); JsonObject p = page(r, "list", l); p.addProperty("goldPoint", str(r.user, "goldPoint").isEmpty() ? "0" : str(r.user, "goldPoint")); return p; },
                "/buyer/bet/mygrouplist.do");
        on(true, r -> { JsonObject a = action(r);
            if (!ud(r.user).equals(str(a, "winner"))) throw new Fail(3825005, "您没有中奖");
            if (!str(a, "prize").isEmpty()) throw new Fail(3825006, "奖品已领取");
            JsonObject addr = r.s("addrid").isEmpty() ? null : find(list(r.user, "addrs"), "id", r.s("addrid"));
            if (addr == null && r.s("phone").isEmpty()) throw new Fail(3822001, "请选择收货地址或填写手机号");
            a.add("prize", obj("addrid", r.s("addrid"), "phone", r.s("phone"), "receiverInfo", addr, "time", Routes.now(), "status", "1"));
            return result(a, r.user); }, "/buyer/bet/submitdrawprize.do");
    }

    static String ud(JsonObject u) { return str(u, "ud"); }

    static Object create(Req r) {
        String pwd = r.s("pwd");
        if (!pwd.matches("\\d{4}")) throw new Fail(3825001, "请输入4位数字口令");
        double lat = num(r.s("latitude")), lon = num(r.s("longitude"));
        for (JsonObject g : st.groups.values())
            if (pwd.equals(str(g, "pwd")) && "1".equals(str(g, "status")) && Math.abs(num(str(g, "latitude")) - lat) < 0.01 && Math.abs(num(str(g, "longitude")) - lon) < 0.01) {
                if (!Routes.contains(list(g, "members"), ud(r.user))) list(g, "members").add(ud(r.user));
                return groupView(g, r.user);
            }
        String q = st.next("Q");
        JsonObject g = obj("qcode", q, "qname", str(r.user, "nickName") + "的团", "pwd", pwd, "master", ud(r.user), "status", "1",
                "latitude", r.s("latitude"), "longitude", r.s("longitude"), "createTime", Routes.now());
        list(g, "members").add(ud(r.user));
        st.groups.put(q, g);
        return groupView(g, r.user);
    }

    static JsonObject group(Req r) {
        JsonObject g = st.groups.get(r.s("qcode"));
        if (g == null && !r.s("actionid").isEmpty()) for (JsonObject x : st.groups.values()) if (r.s("actionid").equals(str(x, "actionid"))) g = x;
        if (g == null) throw new Fail(3825002, "团不存在");
        return g;
    }

    static JsonObject master(Req r) {
        JsonObject g = group(r);
        if (!ud(r.user).equals(str(g, "master"))) throw new Fail(3825004, "只有团长可以操作");
        return g;
    }

    static JsonObject action(Req r) {
        JsonObject g = group(r);
        if (!g.has("action")) throw new Fail(3825007, "团长还未选择商品");
        return g.getAsJsonObject("action");
    }

    static JsonObject groupView(JsonObject g, JsonObject me) {
        JsonObject v = g.deepCopy();
        v.remove("pwd"); v.remove("action");
        v.addProperty("isMaster", ud(me).equals(str(g, "master")) ? "1" : "0");
        v.addProperty("memberCount", list(g, "members").size());
        JsonArray ms = new JsonArray();
        for (JsonObject u : st.users.values()) if (Routes.contains(list(g, "members"), ud(u))) ms.add(obj("ud", ud(u), "nickName", str(u, "nickName"), "iconUrl", str(u, "iconUrl")));
        v.add("memberList", ms);
        v.remove("members");
        if (g.has("action")) { JsonObject a = g.getAsJsonObject("action"); v.addProperty("actionid", str(a, "actionid")); v.addProperty("productid", str(a, "productid"));
            v.addProperty("process", str(g, "status")); v.add("goods", a.get("goods")); }
        return v;
    }

    static Object submitGoods(Req r) {
        JsonObject g = master(r), goods = Routes.goodsById(r.s("productid"));
        if (goods == null) throw new Fail(3821001, "商品不存在");
        if (g.has("action") && !"4".equals(str(g, "status"))) throw new Fail(3825008, "本轮尚未结束");
        int shares = Math.max(1, (int) Math.ceil(num(str(goods, "price"))));
        String id = st.next("ACT");
        g.add("action", obj("actionid", id, "qcode", str(g, "qcode"), "productid", str(goods, "goodsId"), "goods", Routes.goodsView(goods),
                "total", shares, "sold", 0, "status", "3", "price", "1.00", "winner", "", "luckyNumber", ""));
        g.addProperty("status", "3");
        g.addProperty("actionid", id);
        return groupView(g, r.user);
    }

    static JsonObject progress(JsonObject a) {
        int total = Integer.parseInt(str(a, "total")), sold = Integer.parseInt(str(a, "sold"));
        return obj("actionid", str(a, "actionid"), "total", total, "sold", sold, "remain", total - sold, "remainfraction", total - sold,
                "progress", total == 0 ? 0 : sold * 100 / total, "status", str(a, "status"));
    }

    static Object submit(Req r) {
        JsonObject a = action(r);
        if (!"3".equals(str(a, "status"))) throw new Fail(3825009, "本轮已结束");
        int count;
        try { count = Integer.parseInt(r.s("count")); } catch (NumberFormatException e) { count = 0; }
        int remain = Integer.parseInt(str(a, "total")) - Integer.parseInt(str(a, "sold")) - pending(a);
        if (count <= 0 || count > remain) throw new Fail(3825010, "可购买份数不足");
        String sn = st.next("BET");
        JsonObject b = obj("betSn", sn, "orderSn", sn, "actionid", str(a, "actionid"), "qcode", str(a, "qcode"), "ud", ud(r.user),
                "nickName", str(r.user, "nickName"), "count", count, "amount", count + ".00", "paytype", r.s("paytype"), "paid", "0", "time", Routes.now());
        st.bets.put(sn, b);
        return obj("betSn", sn, "orderSn", sn, "payid", sn, "amount", count + ".00", "paytype", r.s("paytype"), "payStatus", "0");
    }

    static int pending(JsonObject a) {
        int n = 0;
        for (JsonObject b : st.bets.values()) if (str(b, "actionid").equals(str(a, "actionid")) && "0".equals(str(b, "paid"))) n += Integer.parseInt(str(b, "count"));
        return n;
    }

    static boolean pay(String sn) {
        JsonObject b = st.bets.get(sn);
        if (b == null || "1".equals(str(b, "paid"))) return false;
        JsonObject a = null;
        for (JsonObject g : st.groups.values()) if (g.has("action") && str(g.getAsJsonObject("action"), "actionid").equals(str(b, "actionid"))) a = g.getAsJsonObject("action");
        if (a == null || !"3".equals(str(a, "status"))) return false;
        int sold = Integer.parseInt(str(a, "sold")), count = Integer.parseInt(str(b, "count"));
        for (int i = 1; i <= count; i++) list(b, "numbers").add(String.valueOf(10000001 + sold + i - 1));
        b.addProperty("paid", "1");
        a.addProperty("sold", sold + count);
        for (JsonObject u : st.users.values()) if (ud(u).equals(str(b, "ud")))
            u.addProperty("goldPoint", String.valueOf((int) num(str(u, "goldPoint")) + count));
        if (sold + count >= Integer.parseInt(str(a, "total"))) { // all shares paid: draw, the lowest lucky number wins
            a.addProperty("status", "4");
            a.addProperty("luckyNumber", "10000001");
            for (JsonObject x : st.bets.values()) if (str(x, "actionid").equals(str(a, "actionid")) && Routes.contains(list(x, "numbers"), "10000001")) a.addProperty("winner", str(x, "ud"));
            st.groups.get(str(a, "qcode")).addProperty("status", "4");
        }
        return true;
    }

    static JsonObject result(JsonObject a, JsonObject me) {
        JsonObject v = progress(a);
        v.addProperty("luckyNumber", str(a, "luckyNumber"));
        v.addProperty("winner", str(a, "winner"));
        v.addProperty("isWinner", ud(me).equals(str(a, "winner")) ? "1" : "0");
        for (JsonObject u : st.users.values()) if (ud(u).equals(str(a, "winner"))) v.addProperty("winnerName", str(u, "nickName"));
        v.addProperty("supportCount", list(a, "support").size());
        v.addProperty("opposeCount", list(a, "oppose").size());
        v.add("goods", a.get("goods"));
        v.add("prize", a.has("prize") ? a.get("prize") : null);
        v.addProperty("isAccepted", a.has("prize") ? "1" : "0");
        return v;
    }

    /** type 1: my own bets (all groups); type 2: every bet of the group qcode. */
    static Object betList(Req r) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject b : st.bets.values()) {
            if (!"1".equals(str(b, "paid"))) continue;
            if ("2".equals(r.s("type")) ? !str(b, "qcode").equals(r.s("qcode")) : !str(b, "ud").equals(ud(r.user))) continue;
            l.add(b);
        }
        Collections.reverse(l);
        return page(r, "list", l);
    }

    static double num(String s) { try { return Double.parseDouble(s); } catch (Exception e) { return 0; } }

    private Bets() { }
}
