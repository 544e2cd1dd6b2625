/*
 * Part of the stand-in for the mall's server, which can't be had.
 * Order meetings (and the home's meeting entries): meetings, their categories
 * and reserve products, and per user the backup list / reserve-order cart (rcart rows), the
 * selected orders (DDZT "1"), their committed form (DDZT "2") and the reserve orders.
 * Rows are kept under the user id; the lists match XDR as sent, as the app's flow keys them.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class MeetingApi extends Api {

    MeetingApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, MallServer.Route> r) {
        r.put("ordermeeting/getOrderMeetingByUSEID.do", this::meetings);
        r.put("ordermeeting/getdicList.do", this::categories);
        r.put("reserveproduct/getReserveproductListByOMID.do", this::meetingProducts);
        r.put("reserveproduct/getReserveproductList.do", this::allProducts);
        r.put("reserveproduct/getReserveproduct.do", this::product);
        r.put("rcart/addRCartnew.do", this::addBackup);
        r.put("rcart/getRCartByUSEID.do", this::rcart);
        r.put("rcart/editRCartByID.do", this::editRcart);
        r.put("rcart/delRCartByID.do", this::delRcart);
        r.put("reserveproduct/addSelectedorder.do", this::addSelected);
        r.put("reserveproduct/getSelectedorderByUSEID.do", q -> selectedList(q, "1"));
        r.put("reserveproduct/getconfirmOrderByUSEID.do", q -> selectedList(q, "2"));
        r.put("reserveproduct/commitSelectedorder.do", q -> selectedMove(q, true));
        r.put("reserveproduct/cancalSelectedorder.do", q -> selectedMove(q, false));
        r.put("reserveproduct/eidtSelectedorder.do", this::editSelected);
        r.put("reserveproduct/addROrder.do", this::addROrder);
        r.put("reserveproduct/getROrderByUSEID.do", this::rorders);
        r.put("reserveproduct/cancalROrder.do", this::cancelROrder);
    }

    private Rec rp(String id) {
        return st.find("reserveproducts", "RESERVEPRODUCT_ID", id);
    }

    /** The meetings, for a user who may order (ISRESERVE "1"); none for another user or a guest. */
    private Object meetings(MallServer.Req r) {
        Rec u = st.user(r.p("SUSER_ID"));
        return list(u != null && u.s("ISRESERVE").equals("1") ? views(st.t("meetings")) : new ArrayList<>());
    }

    private Object categories(MallServer.Req r) {
        List<Rec> d = st.dict("meetingDicts", r.p("ORDERMEETING_ID"));
        return d == null ? fail("订货会不存在") : list(views(d));
    }

    private boolean matches(Rec p, String keyword, String category) {
        return contains(p, keyword, "PNUM", "PNAME")
                && st.inCategory(p.s("COS"), category, st.dict("meetingDicts", p.s("ORDERMEETING_ID")));
    }

    /** One meeting's products by keyword (keywords1) and category (PCOS). */
    private Object meetingProducts(MallServer.Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : st.where("reserveproducts", "ORDERMEETING_ID", r.p("ORDERMEETING_ID"))) {
            if (matches(p, r.p("keywords1"), r.p("PCOS"))) {
                out.add(p.view());
            }
        }
        return list(out);
    }

    /** Every meeting's products by keyword, paged; the screen stops on a short page ("1"). */
    private Object allProducts(MallServer.Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : st.t("reserveproducts")) {
            if (matches(p, r.p("keywords1"), "")) {
                out.add(p.view());
            }
        }
        return page(r, out, false);
    }

    /** A reserve product; ISFAV "1" when it is in this user's backup list. */
    private Object product(MallServer.Req r) {
        Rec p = need(rp(r.p("RESERVEPRODUCT_ID")), "商品不存在");
        return result(p.view().set("ISFAV", backup(r.p("XDR"), p.s("RESERVEPRODUCT_ID")) != null ? "1" : "0"));
    }

    // ---- backup list / reserve-order cart (rcart) ---------------------------------------------

    private Rec backup(String uid, String rpId) {
        for (Rec c : st.where("rcarts", "XDR", uid)) {
            if (c.s("RESERVEPRODUCT_ID").equals(rpId)) {
                return c;
            }
        }
        return null;
    }

    private Rec newRow(Rec u, String xdrxm, Rec p, String color, String size, int count) {
        return Rec.of("RCART_ID", st.next("rc"), "XDR", u.s("SUSER_ID"), "XDRXM", xdrxm.isEmpty() ? u.s("NAME") : xdrxm,
                "RESERVEPRODUCT_ID", p.s("RESERVEPRODUCT_ID"), "COLOR", color, "ASIZE", size,
                "ACOUNT", String.valueOf(count), "CJSJ", Store.now());
    }

    /** Puts a product in the backup list (first colour and size, one piece); "-6" if it is there. */
    private Object addBackup(MallServer.Req r) {
        Rec u = st.user(r.p("XDR"));
        Rec p = rp(r.p("RESERVEPRODUCT_ID"));
        refuseIf(u == null, "请先登录");
        refuseIf(p == null, "商品不存在");
        if (backup(u.s("SUSER_ID"), p.s("RESERVEPRODUCT_ID")) != null) {
            return Rec.of("resultCode", "-6", "message", "已放入备选");
        }
        st.t("rcarts").add(0, newRow(u, r.p("XDRXM"), p, p.s("COLOR").split(",")[0], p.s("ASIZE").split(",")[0], 1));
        return ok();
    }

    /** The user's rows, optionally by meeting, keyword (keyword1) and category (COS). */
    private Object rcart(MallServer.Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : st.where("rcarts", "XDR", r.p("XDR"))) {
            Rec p = rp(c.s("RESERVEPRODUCT_ID"));
            if (p == null || (!r.p("ORDERMEETING_ID").isEmpty() && !p.s("ORDERMEETING_ID").equals(r.p("ORDERMEETING_ID")))
                    || !matches(p, r.p("keyword1"), r.p("COS"))) {
                continue;
            }
            Rec v = p.pick("PNAME", "PNUM", "COS", "CPTX", "PRICE", "INPRICE", "DPBZ", "BRAND", "BD", "ISDEL", "ORDERMEETING_ID");
            v.putAll(c.view());
            out.add(v);
        }
        return list(out);
    }

    private Object editRcart(MallServer.Req r) {
        Rec c = st.find("rcarts", "RCART_ID", r.p("RCART_ID"));
        int n = parseInt(r.p("ACOUNT"), 0);
        refuseIf(c == null, "订货商品不存在");
        refuseIf(n < 1, "数量不能小于1");
        c.put("ACOUNT", String.valueOf(n));
        return ok();
    }

    private Object delRcart(MallServer.Req r) {
        Rec c = st.find("rcarts", "RCART_ID", r.p("RCART_ID"));
        return c != null && st.t("rcarts").remove(c) ? ok() : fail("订货商品不存在");
    }

    // ---- selected orders -----------------------------------------------------------------------

    /** UNION: [{COLOR, SIZE (or ASIZE), ACOUNT}] sent as text; only counts above 0 are kept. */
    private List<Rec> union(JsonElement entry, String orderId, String rpId) {
        JsonArray arr = jsonArray(str(entry, "UNION"));
        List<Rec> out = new ArrayList<>();
        for (JsonElement u : arr == null ? new JsonArray() : arr) {
            int n = parseInt(str(u, "ACOUNT"), 0);
            String size = str(u, "SIZE").isEmpty() ? str(u, "ASIZE") : str(u, "SIZE");
            if (n > 0) {
                out.add(Rec.of("SELECTEDORDER_UNION_ID", st.next("su"), "SELECTEDORDER_ID", orderId,
                        "RESERVEPRODUCT_ID", rpId, "COLOR", str(u, "COLOR"), "SIZE", size, "ACOUNT", String.valueOf(n)));
            }
        }
        return out;
    }

    /**
     * PRODUCTS: [{RESERVEPRODUCT_ID, SFDP ("2" single, "1" one half of a top/bottom pair), DPID
     * (the other half), UNION}]. The halves of one request share an order number (DDDH).
     */
    private Object addSelected(MallServer.Req r) {
        Rec u = st.user(r.p("XDR"));
        JsonArray items = jsonArray(r.p("PRODUCTS"));
        refuseIf(u == null, "请先登录");
        refuseIf(items == null || items.size() == 0, "请选择颜色尺码和数量");
        List<Rec> made = new ArrayList<>();
        String pairNo = st.next("DH");
        for (JsonElement e : items) {
            Rec p = need(rp(str(e, "RESERVEPRODUCT_ID")), "商品不存在");
            String id = st.next("so");
            String sfdp = str(e, "SFDP").equals("1") ? "1" : "2";
            List<Rec> lines = union(e, id, p.s("RESERVEPRODUCT_ID"));
            refuseIf(lines.isEmpty(), "请选择颜色尺码和数量");
            Rec s = Rec.of("SELECTEDORDER_ID", id, "XDR", u.s("SUSER_ID"), "XDRXM", r.p("XDRXM").isEmpty() ? u.s("NAME") : r.p("XDRXM"),
                    "ORDERMEETING_ID", r.p("ORDERMEETING_ID").isEmpty() ? p.s("ORDERMEETING_ID") : r.p("ORDERMEETING_ID"),
                    "RESERVEPRODUCT_ID", p.s("RESERVEPRODUCT_ID"), "SFDP", sfdp, "DPID", str(e, "DPID"),
                    "DDDH", sfdp.equals("1") ? pairNo : st.next("DH"), "DDZT", "1", "XDSJ", Store.now());
            s.put("_union", lines);
            made.add(s);
        }
        st.t("selected").addAll(made);
        return ok();
    }

    private Rec selectedView(Rec s) {
        Rec p = rp(s.s("RESERVEPRODUCT_ID"));
        Rec obj = p == null ? new Rec() : p.pick("PNAME", "PNUM", "CPTX", "COS", "PCOS", "BRAND", "PRICE", "INPRICE", "ASIZE", "DPBZ");
        obj.putAll(s.pick("SELECTEDORDER_ID", "ORDERMEETING_ID", "XDR", "XDRXM", "RESERVEPRODUCT_ID", "SFDP", "DPID", "DDDH", "DDZT", "XDSJ"));
        int pieces = 0;
        for (Rec l : s.recs("_union")) {
            pieces += l.i("ACOUNT");
        }
        obj.put("ZJS", String.valueOf(pieces));
        obj.put("ZJE", Store.money(pieces * (p == null ? 0 : p.d("PRICE"))));
        return Rec.of("orderObj", obj, "ordproList", views(s.recs("_union")));
    }

    /** Selected ("1") or committed ("2") orders of a user, by meeting and SFDP; singles first. */
    private Object selectedList(MallServer.Req r, String state) {
        String uid = r.p("XDR");
        List<Rec> singles = new ArrayList<>(), pairs = new ArrayList<>();
        for (Rec s : st.where("selected", "XDR", uid)) {
            if (s.s("DDZT").equals(state)
                    && (r.p("ORDERMEETING_ID").isEmpty() || s.s("ORDERMEETING_ID").equals(r.p("ORDERMEETING_ID")))
                    && (r.p("SFDP").isEmpty() || s.s("SFDP").equals(r.p("SFDP")))) {
                (s.s("SFDP").equals("1") ? pairs : singles).add(selectedView(s));
            }
        }
        singles.addAll(pairs);
        return list(singles);
    }

    /** commit (selected → committed) or cancel (selected orders removed), by comma-joined ids. */
    private Object selectedMove(MallServer.Req r, boolean commit) {
        List<Rec> hit = new ArrayList<>();
        for (String id : Arrays.asList(r.p("SELECTEDORDER_IDS").split(","))) {
            Rec s = st.find("selected", "SELECTEDORDER_ID", id.trim());
            if (s != null && s.s("DDZT").equals("1")) {
                hit.add(s);
            }
        }
        refuseIf(hit.isEmpty(), "请选择订单");
        for (Rec s : hit) {
            if (commit) {
                s.put("DDZT", "2");
                s.put("XDSJ", Store.now());
            } else {
                st.t("selected").remove(s);
            }
        }
        return ok();
    }

    /** PRODUCTS: [{SELECTEDORDER_ID, isdelall ("1" remove the order, "2" replace), UNION}]. */
    private Object editSelected(MallServer.Req r) {
        JsonArray items = jsonArray(r.p("PRODUCTS"));
        refuseIf(items == null || items.size() == 0, "没有要修改的订单");
        for (JsonElement e : items) {
            Rec s = need(st.find("selected", "SELECTEDORDER_ID", str(e, "SELECTEDORDER_ID")), "订单不存在");
            List<Rec> lines = union(e, s.s("SELECTEDORDER_ID"), s.s("RESERVEPRODUCT_ID"));
            if (str(e, "isdelall").equals("1") || lines.isEmpty()) {
                st.t("selected").remove(s);
                unpair(s);
            } else {
                s.put("_union", lines);
            }
        }
        return ok();
    }

    /** The other half of a removed pair half (same DDDH) stays as a single order. */
    private void unpair(Rec s) {
        if (s.s("SFDP").equals("1")) {
            for (Rec o : st.where("selected", "DDDH", s.s("DDDH"))) {
                o.put("SFDP", "2");
                o.put("DPID", "");
            }
        }
    }

    // ---- reserve orders --------------------------------------------------------------------------

    /** Confirms the named rcart rows (RCART_IDS) as one reserve order; they leave the cart. */
    private Object addROrder(MallServer.Req r) {
        Rec u = need(st.user(r.p("XDR")), "请先登录");
        List<Rec> rows = new ArrayList<>();
        for (String id : r.p("RCART_IDS").split(",")) {
            Rec c = st.find("rcarts", "RCART_ID", id.trim());
            if (c != null && c.s("XDR").equals(u.s("SUSER_ID"))) {
                rows.add(c);
            }
        }
        refuseIf(rows.isEmpty(), "请选择订货商品");
        int pieces = 0;
        List<Rec> lines = new ArrayList<>();
        for (Rec c : rows) {
            pieces += c.i("ACOUNT");
            lines.add(c.pick("RESERVEPRODUCT_ID", "COLOR", "ASIZE", "ACOUNT"));
            st.t("rcarts").remove(c);
        }
        Rec o = Rec.of("RORDER_ID", st.next("RO"), "XDR", u.s("SUSER_ID"),
                "XDRXM", r.p("XDRXM").isEmpty() ? u.s("NAME") : r.p("XDRXM"), "BZ", "共" + pieces + "件", "CJSJ", Store.now());
        o.put("_lines", lines);
        st.t("rorders").add(0, o);
        return ok();
    }

    private Object rorders(MallServer.Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec o : st.where("rorders", "XDR", r.p("XDR"))) {
            List<Rec> lines = new ArrayList<>();
            for (Rec l : o.recs("_lines")) {
                Rec p = rp(l.s("RESERVEPRODUCT_ID"));
                Rec v = p == null ? new Rec() : p.pick("PRICE", "PNAME", "PNUM", "CPTX", "COS", "INPRICE");
                v.putAll(l.view());
                v.put("PRODUCTNAME", v.s("PNAME"));
                lines.add(v);
            }
            out.add(Rec.of("orderObj", o.pick("RORDER_ID", "BZ"), "ordproList", lines));
        }
        return list(out);
    }

    private Object cancelROrder(MallServer.Req r) {
        Rec o = st.find("rorders", "RORDER_ID", r.p("RORDER_ID"));
        return o != null && st.t("rorders").remove(o) ? ok() : fail("预订单不存在");
    }
}
