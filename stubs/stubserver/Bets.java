/*
 * STAND-IN part of the shop-server stand-in (see StubServer): the group game ("bet" paths), answered in the field
 * names of the gaminggoods models (Group, GroupStatus, BetProgress, BetDetailSchema, LotteryModel, HistoryModel, ...).
 * A group (qcode) is made with a 4-digit pwd near a place; others with the same pwd nearby (or with sc = qcode) join
 * it. The master picks a prize goods, which opens an action (actionId) of N shares (the goods price in whole yuan, at
 * least 1). Shares are bought with betsubmit.do and count only once a test calls StubServer.payBet(betSn). Each paid
 * share gives the buyer one lucky number (betSeq) and one gold point; when all shares are paid the action is drawn
 * and the first lucky number wins. actionStatus: "0" no action yet (waiting / choosing), "1" betting, "2" drawn.
 * Claiming the prize makes a paid order (status 20) of the winner, which StubServer.ship moves on like any other.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.StubServer.*;

/**
 * Binds each game path to a handler with StubServer.on; every handler works on the shared st maps
 * of groups, bets, users and orders, and errors are thrown as Fail with a code and message. Nearly
 * every handler starts from group(), which looks the group up by qcode or sc and then by actionid;
 * master() and action() add the master and current-action checks on top of it. betsubmit.do stores
 * an unpaid bet, and pending() counts its shares against what is left, so two submits cannot claim
 * the same shares. pay() turns that bet into numbers and gold points, and draws the action on the
 * last share. When the master picks new goods, the old action moves into the group's history, and
 * betlist.do reads both.
 */
final class Bets {

    static void register() {
        on(false, r -> obj("picList", pictures(), "agreeUrl", baseUrl() + "/life/assets/pages/help/pingtuanwanfa.html", "shareInfo", share("")),
                "/buyer/bet/homeindex.do");
        on(true, Bets::create, "/buyer/bet/creategroup.do");
        on(true, r -> groupView(group(r), r.user), "/buyer/bet/checkcreategroupstatus.do", "/buyer/bet/checkgroupstatus.do",
                "/buyer/bet/selectgoodsresult.do");
        on(true, r -> { JsonObject g = group(r); if (!Routes.contains(list(g, "members"), ud(r.user))) list(g, "members").add(ud(r.user));
            return groupView(g, r.user); }, "/buyer/bet/joingroup.do");
        on(true, r -> { JsonObject g = master(r); if (r.s("qname").isEmpty()) throw new Fail(3825003, "名称不能为空");
            g.addProperty("qname", r.s("qname")); return groupView(g, r.user); }, "/buyer/bet/groupnameedit.do");
        on(true, r -> { JsonObject p = page(r, "goodsList", goodsModels(Routes.goods(r, null))); p.addProperty("playerNum", list(group(r), "members").size());
            p.add("shareInfo", share(r.s("qcode"))); return p; }, "/buyer/bet/selectgoods.do");
        on(true, Bets::submitGoods, "/buyer/bet/submitgoods.do");
        on(true, r -> { JsonObject g = Routes.goodsById(r.s("productid")); if (g == null) throw new Fail(3821001, "商品不存在");
            return obj("goodsInfo", goodsModel(g), "shareInfo", share(r.s("qcode"))); }, "/buyer/bet/goodsinfo.do");
        on(true, r -> { JsonObject a = action(r); return obj("qname", str(group(r), "qname"), "betInfo", betInfo(a), "status", str(a, "status"), "outTime4Pay", "900"); },
                "/buyer/bet/betproginfo.do", "/buyer/bet/remainfraction.do");
        on(true, Bets::submit, "/buyer/bet/betsubmit.do");
        on(true, r -> { JsonObject a = action(r), g = group(r);
            return obj("qname", str(g, "qname"), "qcode", str(g, "qcode"), "status", str(a, "status"), "betGoodsInfo", a.get("goods"), "betInfo", betInfo(a),
                    "betPlayerList", players(r, a), "myBetLuckNumList", luckyNumbers(r, a), "shareInfo", share(str(g, "qcode"))); }, "/buyer/bet/betdetails.do");
        on(true, r -> players(r, action(r)), "/buyer/bet/betrecordlist.do");
        on(true, r -> luckyNumbers(r, action(r)), "/buyer/bet/mybetluckynumbers.do");
        on(true, r -> lottery(r, action(r)), "/buyer/bet/betresult.do");
        on(true, r -> { JsonObject a = action(r); if (!"2".equals(str(a, "status"))) throw new Fail(3825011, "尚未开奖");
            String k = "2".equals(r.s("type", "judge")) ? "opposeList" : "supportList";
            if (!Routes.contains(list(a, "supporters"), ud(r.user)) && !Routes.contains(list(a, "opposers"), ud(r.user))) {
                list(a, k.startsWith("s") ? "supporters" : "opposers").add(ud(r.user));
                list(a, k).add(obj("nickName", str(r.user, "nickName"), "logoUrl", str(r.user, "iconUrl"), "isSupport", k.startsWith("s")));
            }
            return lottery(r, a); }, "/buyer/bet/judge.do");
        on(true, Bets::betList, "/buyer/bet/betlist.do");
        on(true, r -> { List<JsonElement> l = new ArrayList<>();
            for (JsonObject g : st.groups.values()) if (Routes.contains(list(g, "members"), ud(r.user))) {
                JsonArray ps = new JsonArray();
                for (JsonObject u : st.users.values()) if (Routes.contains(list(g, "members"), ud(u))) ps.add(member(g, u));
                l.add(obj("qcode", str(g, "qcode"), "qname", str(g, "qname"), "qlogoUrl", "", "createTime", str(g, "createTime"), "lupTime", str(g, "createTime"),
                        "playerCount", ps.size(), "playerList", ps));
            }
            Collections.reverse(l); JsonObject p = page(r, "groupsList", l);
            p.addProperty("goldPoint", str(r.user, "goldPoint").isEmpty() ? "0" : str(r.user, "goldPoint")); return p; }, "/buyer/bet/mygrouplist.do");
        on(true, r -> { JsonObject a = action(r);
            if (!ud(r.user).equals(str(a, "winner"))) throw new Fail(3825005, "您没有中奖");
            if (a.has("prize")) throw new Fail(3825006, "奖品已领取");
            JsonObject addr = r.s("addrid").isEmpty() ? null : find(list(r.user, "addrs"), "id", r.s("addrid"));
            if (addr == null && r.s("phone").isEmpty()) throw new Fail(3822001, "请选择收货地址或填写手机号");
            // the prize goes out as an order of the winner, paid by the shares (ship() and the order paths know it)
            JsonObject goods = Routes.goodsById(str(a, "productId"));
            String sn = st.next("SN");
            JsonObject o = obj("orderSN", sn, "orderSn", sn, "ordersn", sn, "ud", ud(r.user), "cart", "p", "storeId", str(goods, "shopId"),
                    "storeName", str(Routes.shopById(str(goods, "shopId")), "shopName"), "orderTime", Routes.now(), "totalGoodsQuantity", 1,
                    "totalGoodsPrice", str(goods, "price"), "deliveryFee", "0.00", "totalAmount", "0.00", "goodsList", new JsonArray(),
                    "receiverInfo", addr, "receipt", obj("isNeed", false), "isRefundApply", "0", "isReshipApply", "0");
            list(o, "goodsList").add(Routes.line(obj("id", st.next("C"), "goodsId", str(goods, "goodsId"), "specId", "", "storeId", str(goods, "shopId"), "amount", "1")));
            setStatus(o, "20");
            st.orders.put(sn, o);
            a.add("prize", obj("orderSN", sn, "orderTime", str(o, "orderTime"), "receiverInfo", addr == null ? new JsonObject() : addr, "phone", r.s("phone")));
            return prize(a); }, "/buyer/bet/submitdrawprize.do");
        on(true, r -> { JsonObject a = action(r); if (!a.has("prize")) throw new Fail(3825012, "奖品尚未领取"); return prize(a); }, "/buyer/bet/prizedetail.do");
    }

    static String ud(JsonObject u) { return str(u, "ud"); }

    /** The game's times (a group's creation, a round's end and draw), as its screens parse them: yyyyMMddHHmmss. */
    static String stamp() { return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()); }

    /** The game home's carousel: the catalogue's banners, each picture as largeUrl (PicModel). */
    static JsonArray pictures() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("banners")) { JsonObject b = e.getAsJsonObject().deepCopy(); b.addProperty("largeUrl", str(b, "imgUrl")); out.add(b); }
        return out;
    }

    static JsonObject share(String qcode) {
        return obj("title", "一起来拼团", "content", "口令团", "url", baseUrl() + "/life/index.html?qcode=" + qcode, "imageUrl", baseUrl() + "/img/share.png");
    }

    static Object create(Req r) {
        String pwd = r.s("pwd");
        if (!pwd.matches("\\d{4}")) throw new Fail(3825001, "请输入4位数字口令");
        double lat = num(r.s("latitude")), lon = num(r.s("longitude"));
        for (JsonObject g : st.groups.values())
            if (pwd.equals(str(g, "pwd")) && !g.has("action") && Math.abs(num(str(g, "latitude")) - lat) < 0.01 && Math.abs(num(str(g, "longitude")) - lon) < 0.01) {
                if (!Routes.contains(list(g, "members"), ud(r.user))) list(g, "members").add(ud(r.user));
                return groupView(g, r.user);
            }
        String q = st.next("Q");
        JsonObject g = obj("qcode", q, "qname", str(r.user, "nickName") + "的团", "pwd", pwd, "master", ud(r.user),
                "latitude", r.s("latitude"), "longitude", r.s("longitude"), "createTime", stamp());
        list(g, "members").add(ud(r.user));
        st.groups.put(q, g);
        return groupView(g, r.user);
    }

    static JsonObject group(Req r) {
        JsonObject g = st.groups.get(r.s("qcode", "sc"));
        if (g == null && !r.s("actionid").isEmpty()) for (JsonObject x : st.groups.values())
            if (x.has("action") && r.s("actionid").equals(str(x.getAsJsonObject("action"), "actionId"))) g = x;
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

    static JsonObject member(JsonObject g, JsonObject u) {
        return obj("nickName", str(u, "nickName"), "logoUrl", str(u, "iconUrl"), "isMaster", ud(u).equals(str(g, "master")) ? 1 : 0, "isFake", false);
    }

    /** Group and GroupStatus in one: qcode, qname, status, actors, groupPWS, actionId, actionStatus, isMaster. */
    static JsonObject groupView(JsonObject g, JsonObject me) {
        JsonObject a = g.has("action") ? g.getAsJsonObject("action") : null;
        String status = a == null ? "0" : str(a, "status");
        JsonArray actors = new JsonArray(), pws = new JsonArray();
        for (JsonObject u : st.users.values()) if (Routes.contains(list(g, "members"), ud(u))) actors.add(member(g, u));
        for (char c : str(g, "pwd").toCharArray()) pws.add(c - '0');
        return obj("qcode", str(g, "qcode"), "qname", str(g, "qname"), "status", status, "actionStatus", status, "actors", actors, "groupPWS", pws,
                "cutDownTime", "600", "actionId", a == null ? "" : str(a, "actionId"), "isMaster", ud(me).equals(str(g, "master")) ? 1 : 0,
                "productid", a == null ? "" : str(a, "productId"));
    }

    /** BetGoodsSchema / BetGoodsInfoModel / ChooseGoodsModel. */
    static JsonObject goodsModel(JsonObject g) {
        String pic = str(g, "pic");
        JsonArray pics = new JsonArray(); pics.add(pic);
        return obj("productId", str(g, "goodsId"), "name", str(g, "name"), "price", str(g, "price"), "minBetPrice", "1.00", "betUserNum", shares(g),
                "brief", str(g, "desc"), "webUrl", baseUrl() + "/life/assets/pages/goods-detail.html?goodsid=" + str(g, "goodsId"),
                "smallLogoUrl", pic, "medLogoUrl", pic, "largeLogoUrl", pic, "medLogoPicUrl", pic, "largeLogoPicUrl", pic, "prizeGoodsType", "1", "viewPicUrl", pics);
    }

    static List<JsonElement> goodsModels(List<JsonElement> views) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement v : views) l.add(goodsModel(Routes.goodsById(str(v.getAsJsonObject(), "goodsId"))));
        return l;
    }

    static int shares(JsonObject g) { return Math.max(1, (int) Math.ceil(num(str(g, "price")))); }

    static Object submitGoods(Req r) {
        JsonObject g = master(r), goods = Routes.goodsById(r.s("productid"));
        if (goods == null) throw new Fail(3821001, "商品不存在");
        if (g.has("action") && "1".equals(str(g.getAsJsonObject("action"), "status"))) throw new Fail(3825008, "本轮尚未结束");
        if (g.has("action")) list(g, "history").add(g.get("action"));
        g.add("action", obj("actionId", st.next("ACT"), "qcode", str(g, "qcode"), "productId", str(goods, "goodsId"), "goods", goodsModel(goods),
                "total", shares(goods), "sold", 0, "status", "1", "endTime", "", "drawTime", "", "winner", "", "luckybetSeq", ""));
        return groupView(g, r.user);
    }

    static JsonObject betInfo(JsonObject a) {
        int total = Integer.parseInt(str(a, "total")), sold = Integer.parseInt(str(a, "sold"));
        return obj("totalBetCount", total, "remainBetCount", total - sold, "unusedBetCount", total - sold - pending(a), "endTime", str(a, "endTime"), "cutDownTime", "0");
    }

    static List<JsonObject> paidBets(JsonObject a, String ud) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : st.bets.values())
            if (str(b, "actionId").equals(str(a, "actionId")) && "1".equals(str(b, "paid")) && (ud == null || ud.equals(str(b, "ud")))) l.add(b);
        return l;
    }

    /** BetRecordListSchema / BetPlayerListModel: {isLast, playerNum, betList}; a row's shares as betNum, isLucky "1" on the bet holding the lucky number. */
    static JsonObject players(Req r, JsonObject a) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject b : paidBets(a, null)) { JsonObject row = b.deepCopy();
            row.addProperty("betNum", str(b, "count"));
            row.addProperty("isLucky", !str(a, "luckybetSeq").isEmpty() && Routes.contains(list(b, "numbers"), str(a, "luckybetSeq")) ? "1" : "0");
            l.add(row); }
        JsonObject p = page(r, "betList", l);
        p.addProperty("playerNum", l.size());
        return p;
    }

    static JsonObject luckyNumbers(Req r, JsonObject a) {
        List<JsonElement> seqs = new ArrayList<>();
        for (JsonObject b : paidBets(a, ud(r.user))) for (JsonElement n : list(b, "numbers")) seqs.add(obj("betId", str(b, "betSn"), "betSeq", n.getAsString()));
        JsonObject p = page(r, "betSeqList", seqs);
        p.addProperty("betSeqNum", seqs.size());
        return p;
    }

    static Object submit(Req r) {
        JsonObject a = action(r);
        if (!"1".equals(str(a, "status"))) throw new Fail(3825009, "本轮已结束");
        int count;
        try { count = Integer.parseInt(r.s("count")); } catch (NumberFormatException e) { count = 0; }
        int remain = Integer.parseInt(str(a, "total")) - Integer.parseInt(str(a, "sold")) - pending(a);
        if (count <= 0 || count > remain) throw new Fail(3825010, "可购买份数不足");
        String sn = st.next("BET");
        st.bets.put(sn, obj("betSn", sn, "actionId", str(a, "actionId"), "qcode", str(a, "qcode"), "ud", ud(r.user), "nickName", str(r.user, "nickName"),
                "logoUrl", str(r.user, "iconUrl"), "betCount", count, "count", count, "paytype", r.s("paytype"), "paid", "0", "betTime", Routes.now()));
        return obj("betSn", sn, "orderSn", sn, "orderSN", sn, "payid", sn, "amount", count + ".00", "totalAmount", count + ".00", "paytype", r.s("paytype"), "payStatus", "0",
                // BetPaySchema (PayDialog): the pay client is started only when isSuccess is "1"
                "isSuccess", "1", "tradeNo", sn, "prepayId", sn, "subject", str(a.getAsJsonObject("goods"), "name"), "body", count + "份",
                "totalFee", count + ".00", "notifyUrl", baseUrl() + "/pay/notify");
    }

    static int pending(JsonObject a) {
        int n = 0;
        for (JsonObject b : st.bets.values()) if (str(b, "actionId").equals(str(a, "actionId")) && "0".equals(str(b, "paid"))) n += Integer.parseInt(str(b, "count"));
        return n;
    }

    static boolean pay(String sn) {
        JsonObject b = st.bets.get(sn);
        if (b == null || "1".equals(str(b, "paid"))) return false;
        JsonObject g = st.groups.get(str(b, "qcode")), a = g == null || !g.has("action") ? null : g.getAsJsonObject("action");
        if (a == null || !str(a, "actionId").equals(str(b, "actionId")) || !"1".equals(str(a, "status"))) return false;
        int sold = Integer.parseInt(str(a, "sold")), count = Integer.parseInt(str(b, "count"));
        for (int i = 0; i < count; i++) list(b, "numbers").add(String.valueOf(10000001 + sold + i));
        b.addProperty("paid", "1");
        a.addProperty("sold", sold + count);
        for (JsonObject u : st.users.values()) if (ud(u).equals(str(b, "ud")))
            u.addProperty("goldPoint", String.valueOf((int) num(str(u, "goldPoint")) + count));
        if (sold + count >= Integer.parseInt(str(a, "total"))) { // all shares paid: draw; the first lucky number wins
            a.addProperty("status", "2");
            a.addProperty("luckybetSeq", "10000001");
            a.addProperty("endTime", stamp()); a.addProperty("drawTime", stamp());
            for (JsonObject x : paidBets(a, null)) if (Routes.contains(list(x, "numbers"), "10000001")) a.addProperty("winner", str(x, "ud"));
        }
        return true;
    }

    /** LotteryModel / HistoryModel / MyPartakeGoldPointModel fields of one action as seen by me. */
    static JsonObject lotteryFields(JsonObject a, JsonObject g, JsonObject me) {
        JsonObject w = null;
        for (JsonObject u : st.users.values()) if (ud(u).equals(str(a, "winner"))) w = u;
        boolean lucky = ud(me).equals(str(a, "winner"));
        JsonObject prize = a.has("prize") ? a.getAsJsonObject("prize") : null;
        return obj("actionId", str(a, "actionId"), "qcode", str(a, "qcode"), "status", str(a, "status"), "statusInfo", "2".equals(str(a, "status")) ? "已开奖" : "进行中",
                "betGoodsInfo", a.get("goods"), "betInfo", betInfo(a), "endTime", str(a, "endTime"), "drawTime", str(a, "drawTime"),
                "isLucky", lucky ? "1" : "0", "isApplied", prize != null ? "1" : "0", "phone", prize == null ? "" : str(prize, "phone"),
                "isMaster", ud(me).equals(str(g, "master")) ? "1" : "0", "luckybetSeq", str(a, "luckybetSeq"),
                "luckyNickName", w == null ? "" : str(w, "nickName"), "luckyLogoUrl", w == null ? "" : str(w, "iconUrl"),
                "isSupported", Routes.contains(list(a, "supporters"), ud(me)) ? "1" : "0", "isOpposed", Routes.contains(list(a, "opposers"), ud(me)) ? "1" : "0");
    }

    static JsonObject lottery(Req r, JsonObject a) {
        JsonObject o = lotteryFields(a, group(r), r.user);
        o.add("betPlayerList", players(r, a));
        o.add("supportList", list(a, "supportList"));
        o.add("opposeList", list(a, "opposeList"));
        o.add("shareInfo", share(str(a, "qcode")));
        o.add("luckyShareInfo", share(str(a, "qcode")));
        return o;
    }

    static JsonObject prize(JsonObject a) {
        JsonObject p = a.getAsJsonObject("prize").deepCopy();
        p.add("goodsInfo", a.get("goods"));
        JsonObject o = st.orders.get(str(p, "orderSN")); // the courier and number once the prize's order is shipped
        p.addProperty("companyName", str(o, "deliveryName"));
        p.addProperty("billSN", str(o, "deliverSN"));
        p.addProperty("prizeOpenTime", str(a, "drawTime"));
        p.addProperty("luckyBetSeq", str(a, "luckybetSeq"));
        return p;
    }

    /** type 1: actions I bet on (searchtime ignored); type 2: every action of the group qcode. {betList, isLast}. */
    static Object betList(Req r) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject g : st.groups.values()) {
            List<JsonObject> actions = new ArrayList<>();
            for (JsonElement h : list(g, "history")) actions.add(h.getAsJsonObject());
            if (g.has("action")) actions.add(g.getAsJsonObject("action"));
            for (JsonObject a : actions) {
                if ("2".equals(r.s("type")) ? !str(g, "qcode").equals(r.s("qcode")) : paidBets(a, ud(r.user)).isEmpty()) continue;
                l.add(lotteryFields(a, g, r.user));
            }
        }
        Collections.reverse(l);
        return page(r, "betList", l);
    }

    static double num(String s) { try { return Double.parseDouble(s); } catch (Exception e) { return 0; } }

    private Bets() { }
}
