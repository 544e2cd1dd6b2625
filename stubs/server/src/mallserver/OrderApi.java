/*
 * Part of the stand-in for the mall's server, which can't be had.
 * Carts, addresses, orders, payment orders and after-sales, per user.
 * Order states (DDZT): 1 unpaid, 2 paid and being packed, 3 shipped, 4 received (to review),
 * 0 done, 5 cancelled. A state moves only when a call moves it; nothing here can pay, so a new
 * order stays unpaid. A line's ddzt "9" marks an after-sales request.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class OrderApi extends Api {

    OrderApi(Store st) {
        super(st);
        for (Rec c : st.t("carts")) {
            fillLine(c);
        }
        for (Rec o : st.t("orders")) {
            int n = 0;
            for (Rec l : o.recs("_lines")) {
                fillLine(l);
                Store.def(l, "ORDER_PRODUCT_ID", o.s("ORDER_ID") + "-" + (++n));
                Store.def(l, "ddzt", "0");
            }
            Store.def(o, "CJSJ", o.s("XDSJ"));
            for (String k : new String[]{"PAYMENT", "WLDH", "WLGS", "DYXSY", "bz"}) {
                Store.def(o, k, "");
            }
        }
    }

    /** Product name, company, unit price and picture of a cart or order line, from the product. */
    private void fillLine(Rec l) {
        Rec p = st.product(l.s("PRODUCTID"));
        if (p != null) {
            Store.def(l, "PRODUCTNAME", p.s("PRONAME"));
            Store.def(l, "CPGS", p.s("SSGS"));
            Store.def(l, "DJ", Store.salePrice(p));
            Store.def(l, "cptx", p.s("CPZP"));
        }
        Store.def(l, "DYXSY", "");
    }

    static boolean paid(Rec o) {
        return Arrays.asList("0", "2", "3", "4").contains(o.s("DDZT"));
    }

    /** After a review: a received order whose lines are all reviewed is done. */
    static void settleReviewed(Rec o) {
        for (Rec l : o.recs("_lines")) {
            if (l.s("_reviewed").isEmpty()) {
                return;
            }
        }
        if (o.s("DDZT").equals("4")) {
            o.put("DDZT", "0");
        }
    }

    @Override
    void register(Map<String, MallServer.Route> r) {
        r.put("order/addCart.do", this::addCart);
        r.put("order/getCartByUSEID.do", this::cart);
        r.put("order/editCartByID.do", this::editCart);
        r.put("order/delCartByID.do", this::delCart);
        r.put("order/status/count.do", this::count);
        r.put("address/getAddressList.do", q -> list(views(st.where("addresses", "SUSERID", st.uid(q.p("SUSERID"))))));
        r.put("address/getAddress.do", this::address);
        r.put("address/addAddres.do", this::addAddress);
        r.put("address/editAddress.do", this::editAddress);
        r.put("address/delAddress.do", this::delAddress);
        r.put("order/addOrder.do", this::addOrder);
        r.put("ali/topay", q -> pay(byKey("zfdh", q.p("zfdh")), true));
        r.put("weixin/topay", q -> pay(byKey("zfdh", q.p("zfdh")), false));
        r.put("ali/topay4ddfk.do", q -> pay(byKey("ORDER_ID", q.p("ORDER_ID")), true));
        r.put("weixin/topay4ddfk.do", q -> pay(byKey("ORDER_ID", q.p("ORDER_ID")), false));
        r.put("order/getOrderByUSEID.do", this::orders);
        r.put("order/getOrder.do", this::order);
        r.put("order/cancelOrder.do", q -> move(q, Arrays.asList("1", "2"), "5", "订单已取消", "该订单当前不能取消"));
        r.put("order/firmOrder.do", q -> move(q, Arrays.asList("3"), "4", "已确认收货", "该订单当前不能确认收货"));
        r.put("order/del.do", this::deleteOrder);
        r.put("uploadImage/aftersales.do", this::upload);
        r.put("order/after/sales/apply.do", this::afterSales);
    }

    // ---- cart --------------------------------------------------------------------------------

    private Object addCart(MallServer.Req r) {
        Rec u = need(st.user(r.p("XDR")), "请先登录");
        Rec p = need(st.product(r.p("PRODUCTID")), "商品不存在");
        int sl = parseInt(r.p("SL"), 0);
        refuseIf(sl < 1, "请选择购买数量");
        String uid = u.s("SUSER_ID");
        for (Rec c : st.where("carts", "XDR", uid)) {
            if (c.s("PRODUCTID").equals(p.s("PRODUCT_ID")) && c.s("YS").equals(r.p("YS")) && c.s("GG").equals(r.p("GG"))) {
                c.put("SL", String.valueOf(c.i("SL") + sl));
                if (!r.p("DYXSY").isEmpty()) {
                    c.put("DYXSY", st.uid(r.p("DYXSY")));
                }
                return result(c.view());
            }
        }
        Rec c = Rec.of("CART_ID", st.next("c"), "XDR", uid, "DYXSY", st.uid(r.p("DYXSY")), "PRODUCTID", p.s("PRODUCT_ID"),
                "PRODUCTNAME", r.p("PRODUCTNAME"), "CPGS", r.p("CPGS"), "YS", r.p("YS"), "GG", r.p("GG"),
                "SL", String.valueOf(sl), "DJ", parseMoney(r.p("DJ")) > 0 ? r.p("DJ") : "", "cptx", r.p("cptx"),
                "JRSJ", Store.now());
        fillLine(c);
        st.t("carts").add(0, c);
        return result(c.view());
    }

    private Object cart(MallServer.Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : st.where("carts", "XDR", st.uid(r.p("XDR")))) {
            out.add(c.view().set("ZJ", Store.money(c.d("DJ") * c.d("SL"))));
        }
        return list(out);
    }

    private Object editCart(MallServer.Req r) {
        Rec c = need(st.find("carts", "CART_ID", r.p("CART_ID")), "购物车商品不存在");
        refuseIf(r.has("SL") && parseInt(r.p("SL"), 0) < 1, "数量不能小于1");
        for (String k : new String[]{"YS", "GG", "SL"}) {
            if (!r.p(k).isEmpty()) {
                c.put(k, r.p(k));
            }
        }
        return ok();
    }

    private Object delCart(MallServer.Req r) {
        Rec c = st.find("carts", "CART_ID", r.p("CART_ID"));
        return c != null && st.t("carts").remove(c) ? ok() : fail("购物车商品不存在");
    }

    /** The badges: to pay, to receive, to review, after-sales, and the cart's line count. */
    private Object count(MallServer.Req r) {
        String uid = st.uid(r.p("XDR"));
        int dfk = 0, dsh = 0, dpj = 0, sh = 0;
        for (Rec o : mine(uid)) {
            dfk += inGroup(o, "2") ? 1 : 0;
            dsh += inGroup(o, "3") ? 1 : 0;
            dpj += inGroup(o, "4") ? 1 : 0;
            sh += inService(o) ? 1 : 0;
        }
        List<Rec> out = new ArrayList<>();
        out.add(Rec.of("DFK", String.valueOf(dfk), "DSH", String.valueOf(dsh), "DPJ", String.valueOf(dpj),
                "SHTHH", String.valueOf(sh), "XYDD", String.valueOf(st.where("carts", "XDR", uid).size())));
        return list(out);
    }

    // ---- addresses ---------------------------------------------------------------------------

    private Object address(MallServer.Req r) {
        Rec a = st.find("addresses", "ADDRESS_ID", r.p("ADDRESS_ID"));
        return a == null ? fail("地址不存在") : result(a.view());
    }

    private void makeDefault(Rec a) {
        for (Rec x : st.where("addresses", "SUSERID", a.s("SUSERID"))) {
            x.put("PX", x == a ? "1" : "0");
        }
    }

    private Object addAddress(MallServer.Req r) {
        Rec u = need(st.user(r.p("SUSERID")), "请先登录");
        refuseIf(r.p("XM").isEmpty() || r.p("SJHM").isEmpty() || r.p("XXDZ").isEmpty(), "请填写收货人、手机号和详细地址");
        boolean first = st.where("addresses", "SUSERID", u.s("SUSER_ID")).isEmpty();
        Rec a = Rec.of("ADDRESS_ID", st.next("a"), "SUSERID", u.s("SUSER_ID"), "PX", "0", "SF", r.p("SF"),
                "CS", r.p("CS"), "QY", r.p("QY"), "XXDZ", r.p("XXDZ"), "XM", r.p("XM"), "SJHM", r.p("SJHM"));
        st.t("addresses").add(a);
        if (first || r.p("PX").equals("1")) {
            makeDefault(a);
        }
        return ok();
    }

    /** PX alone sets or clears the default; with the other fields it is a full edit. */
    private Object editAddress(MallServer.Req r) {
        Rec a = need(st.find("addresses", "ADDRESS_ID", r.p("ADDRESS_ID")), "地址不存在");
        for (String k : new String[]{"XM", "SJHM", "XXDZ"}) {
            refuseIf(r.has(k) && r.p(k).isEmpty(), "请填写收货人、手机号和详细地址");
        }
        for (String k : new String[]{"SF", "CS", "QY", "XXDZ", "XM", "SJHM"}) {
            if (r.has(k)) {
                a.put(k, r.p(k));
            }
        }
        if (r.p("PX").equals("1")) {
            makeDefault(a);
        } else if (r.p("PX").equals("0")) {
            a.put("PX", "0");
        }
        return ok();
    }

    private Object delAddress(MallServer.Req r) {
        Rec a = need(st.find("addresses", "ADDRESS_ID", r.p("ADDRESS_ID")), "地址不存在");
        st.t("addresses").remove(a);
        List<Rec> rest = st.where("addresses", "SUSERID", a.s("SUSERID"));
        if (a.s("PX").equals("1") && !rest.isEmpty()) {
            makeDefault(rest.get(0));
        }
        return ok();
    }

    // ---- orders ------------------------------------------------------------------------------

    /**
     * PRODUCTS is a JSON array of {PRODUCTID, CPGS, YS, GG, DYXSY, SL, DJ, cptx}. The order is
     * placed unpaid, its lines leave the cart, and the buyer (and the seller, if any) is told.
     */
    private Object addOrder(MallServer.Req r) {
        Rec u = need(st.user(r.p("XDR")), "请先登录");
        Rec addr = st.find("addresses", "ADDRESS_ID", r.p("ADDRESSID"));
        refuseIf(addr == null || !addr.s("SUSERID").equals(u.s("SUSER_ID")), "请选择收货地址");
        JsonArray items = jsonArray(r.p("PRODUCTS"));
        refuseIf(items == null || items.size() == 0, "请选择要购买的商品");
        String id = st.next("DD");
        List<Rec> lines = new ArrayList<>();
        double total = 0;
        String seller = "";
        for (JsonElement e : items) {
            Rec l = Rec.of("ORDER_PRODUCT_ID", id + "-" + (lines.size() + 1), "PRODUCTID", str(e, "PRODUCTID"),
                    "CPGS", str(e, "CPGS"), "YS", str(e, "YS"), "GG", str(e, "GG"), "DYXSY", st.uid(str(e, "DYXSY")),
                    "SL", str(e, "SL"), "DJ", parseMoney(str(e, "DJ")) > 0 ? str(e, "DJ") : "", "cptx", str(e, "cptx"),
                    "ddzt", "0");
            refuseIf(st.product(l.s("PRODUCTID")) == null || parseInt(l.s("SL"), 0) < 1, "商品信息有误");
            fillLine(l);
            total += l.d("DJ") * l.d("SL");
            seller = seller.isEmpty() ? l.s("DYXSY") : seller;
            lines.add(l);
        }
        double yf = Math.max(0, parseMoney(r.p("yf")));
        Rec o = Rec.of("ORDER_ID", id, "XDR", u.s("SUSER_ID"), "DDZT", "1", "XDSJ", Store.now(), "CJSJ", Store.now(),
                "ADDRESSID", addr.s("ADDRESS_ID"), "yf", Store.money(yf), "yfwlfs", r.p("yfwlfs"), "bz", r.p("bz"),
                "zfdh", st.next("ZF"), "DYXSY", seller, "PAYMENT", "", "WLDH", "", "WLGS", "");
        o.put("_lines", lines);
        st.t("orders").add(0, o);
        for (Rec l : lines) {
            for (Iterator<Rec> it = st.t("carts").iterator(); it.hasNext(); ) {
                Rec c = it.next();
                if (c.s("XDR").equals(u.s("SUSER_ID")) && c.s("PRODUCTID").equals(l.s("PRODUCTID"))
                        && c.s("YS").equals(l.s("YS")) && c.s("GG").equals(l.s("GG"))) {
                    it.remove();
                }
            }
        }
        st.notify(u.s("SUSER_ID"), "2", "订单已提交", "您的订单 " + id + " 已提交，合计 ￥" + Store.money(total + yf) + "，请尽快付款。");
        if (!seller.isEmpty() && !seller.equals(u.s("SUSER_ID")) && st.user(seller) != null) {
            st.notify(seller, "1", "新的推荐订单", u.s("NAME") + " 通过您下单了 " + lines.get(0).s("PRODUCTNAME") + "，付款后计入提成。");
        }
        return result(Rec.of("payType", "1", "yf", Store.money(yf), "ords", id, "total", Store.money(total), "zfdh", o.s("zfdh")));
    }

    private Rec byKey(String key, String value) {
        return value.isEmpty() ? null : st.find("orders", key, value);
    }

    /** The payment order of an unpaid order (by zfdh for new orders, by ORDER_ID for older ones). */
    private Object pay(Rec o, boolean ali) {
        if (o == null || !o.s("_deleted").isEmpty()) {
            return payFail("订单不存在");
        }
        if (!o.s("DDZT").equals("1")) {
            return payFail("该订单当前不能支付");
        }
        double amount = o.d("yf");
        for (Rec l : o.recs("_lines")) {
            amount += l.d("DJ") * l.d("SL");
        }
        return ali ? aliPay(o.s("zfdh"), amount, "订单 " + o.s("ORDER_ID")) : wxPay(o.s("zfdh"), amount);
    }

    private List<Rec> mine(String uid) {
        List<Rec> out = new ArrayList<>();
        for (Rec o : st.where("orders", "XDR", uid)) {
            if (o.s("_deleted").isEmpty()) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean inService(Rec o) {
        for (Rec l : o.recs("_lines")) {
            if (l.s("ddzt").equals("9")) {
                return true;
            }
        }
        return false;
    }

    /** APPDDZT: "1" or "" all, "2" to pay, "3" to receive, "4" to review, "5" after-sales. */
    private static boolean inGroup(Rec o, String group) {
        String z = o.s("DDZT");
        switch (group) {
            case "2":
                return z.equals("1");
            case "3":
                return z.equals("2") || z.equals("3");
            case "4":
                return z.equals("4");
            case "5":
                return z.equals("0") || z.equals("4") || inService(o);
            default:
                return true;
        }
    }

    private Rec orderView(Rec o) {
        List<Rec> lines = new ArrayList<>();
        for (Rec l : o.recs("_lines")) {
            Rec v = l.pick("ORDER_PRODUCT_ID", "PRODUCTID", "PRODUCTNAME", "CPGS", "YS", "SL", "DJ", "cptx", "ddzt");
            v.put("ORDID", o.s("ORDER_ID"));
            v.put("CPGG", l.s("GG"));
            v.put("ZJ", Store.money(l.d("DJ") * l.d("SL")));
            v.put("XSFR", Store.money(l.s("DYXSY").isEmpty() ? 0 : l.d("DJ") * l.d("SL") * 0.05));
            v.put("cssj", o.s("XDSJ"));
            lines.add(v);
        }
        return Rec.of("orderObj", o.pick("ORDER_ID", "CJSJ", "WLDH", "WLGS", "PAYMENT", "DDZT", "XDR", "zfdh",
                "ADDRESSID", "XDSJ"), "ordproList", lines);
    }

    /** A user's orders, newest first, by APPDDZT group or by the DDZT values sent as DDZTS. */
    private Object orders(MallServer.Req r) {
        List<String> states = new ArrayList<>();
        for (String s : r.all("DDZTS")) {
            if (!s.trim().isEmpty()) {
                states.add(s.trim());
            }
        }
        List<Rec> out = new ArrayList<>();
        for (Rec o : mine(st.uid(r.p("XDR")))) {
            if (states.isEmpty() ? inGroup(o, r.p("APPDDZT")) : states.contains(o.s("DDZT"))) {
                out.add(orderView(o));
            }
        }
        return list(out);
    }

    private Object order(MallServer.Req r) {
        Rec o = need(byKey("ORDER_ID", r.p("ORDER_ID")), "订单不存在");
        List<Rec> products = new ArrayList<>();
        for (Rec l : o.recs("_lines")) {
            products.add(l.pick("PRODUCTID", "CPGS", "YS", "GG", "SL", "DJ"));
        }
        return result(o.pick("XDR", "DYXSY", "ADDRESSID").set("PRODUCTS", products));
    }

    /** cancelOrder.do / firmOrder.do: from one of the states in `from` to `to`. */
    private Object move(MallServer.Req r, List<String> from, String to, String title, String refusal) {
        Rec o = byKey("ORDER_ID", r.p("ORDER_ID"));
        refuseIf(o == null || !o.s("_deleted").isEmpty(), "订单不存在");
        refuseIf(!from.contains(o.s("DDZT")), refusal);
        o.put("DDZT", to);
        st.notify(o.s("XDR"), "2", title, "订单 " + o.s("ORDER_ID") + " " + title + "。");
        return ok();
    }

    /** Only unpaid, done or cancelled orders can be deleted; they leave every list. */
    private Object deleteOrder(MallServer.Req r) {
        Rec o = byKey("ORDER_ID", r.p("ORDER_ID"));
        refuseIf(o == null || !o.s("_deleted").isEmpty(), "订单不存在");
        refuseIf(!Arrays.asList("0", "1", "5").contains(o.s("DDZT")), "该订单当前不能删除");
        if (o.s("DDZT").equals("1")) {
            o.put("DDZT", "5");
        }
        o.put("_deleted", "1");
        return ok();
    }

    private Object afterSales(MallServer.Req r) {
        Rec o = need(byKey("ORDER_ID", r.p("ORDER_ID")), "订单不存在");
        Rec line = null;
        for (Rec l : o.recs("_lines")) {
            if (l.s("ORDER_PRODUCT_ID").equals(r.p("ORDER_PRODUCT_ID"))) {
                line = l;
            }
        }
        refuseIf(line == null, "订单商品不存在");
        refuseIf(r.p("TYPE").isEmpty() || r.p("DESCRIPTION").isEmpty() || r.p("APPLY_USERNAME").isEmpty()
                || r.p("APPLY_PHONE").isEmpty(), "请填写完整的售后信息");
        refuseIf(!o.s("DDZT").equals("0") && !o.s("DDZT").equals("4"), "订单签收后才能申请售后");
        refuseIf(line.s("ddzt").equals("9"), "已申请售后，请等待处理");
        line.put("ddzt", "9");
        Rec req = Rec.of("SERVICE_ID", st.next("sh"), "ORDER_ID", o.s("ORDER_ID"), "ORDER_PRODUCT_ID", line.s("ORDER_PRODUCT_ID"),
                "TYPE", r.p("TYPE"), "DESCRIPTION", r.p("DESCRIPTION"), "APPLY_USERNAME", r.p("APPLY_USERNAME"),
                "APPLY_PHONE", r.p("APPLY_PHONE"), "CJSJ", Store.now());
        for (int i = 1; i <= 9; i++) {
            if (!r.p("IMG_" + i).isEmpty()) {
                req.put("IMG_" + i, r.p("IMG_" + i));
            }
        }
        st.t("aftersales").add(req);
        st.notify(o.s("XDR"), "2", "售后申请已提交", line.s("PRODUCTNAME") + " 的售后申请已提交，请等待处理。");
        return ok();
    }
}
