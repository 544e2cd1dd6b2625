/*
 * Part of the stand-in for the mall's server, which can't be had.
 * Browsing: products, banners, dictionaries, search, product detail and comments,
 * articles, authors, designers, brands, the high-end area, follows, collections and tips.
 */
package mallserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ShopApi extends Api {

    ShopApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, MallServer.Route> r) {
        // the home
        r.put("product/getProductList.do", this::productList);
        r.put("product/getGgwList.do", this::banner);
        r.put("Suser/getdicList.do", this::dicList);
        r.put("article/list.do", this::articleList);
        // search, product detail, collection of products, comments, customer service
        r.put("serach/getSerachList.do", this::search);
        r.put("product/getProduct.do", this::productDetail);
        r.put("Suser/0/0/add.do", q -> fav(q, "_fav00", "KEY_NAME", "products", "PRODUCT_ID"));
        r.put("Suser/0/0/list.do", q -> favList(q, "_fav00", "products", "PRODUCT_ID"));
        r.put("product/comment/list.do", this::commentList);
        r.put("product/comment/like.do", q -> commentVote(q, "_likes"));
        r.put("product/comment/dislike.do", q -> commentVote(q, "_dislikes"));
        r.put("product/comment/reply/list.do", this::replyList);
        r.put("product/comment/send.do", this::commentSend);
        r.put("uploadImage/comment.do", this::upload);
        r.put("product/service/send.do", this::serviceSend);
        // articles, authors, designers, brands, follows, collections, tips
        r.put("article/view.do", this::articleView);
        r.put("article/send/like.do", q -> like(st.find("articles", "ARTICLE_ID", q.p("ARTICLE_ID")), "DZZS"));
        r.put("article/msg/list.do", q -> msgList("artmsgs", "ARTICLE_ID", q.p("ARTICLE_ID")));
        r.put("article/send/msg.do", q -> msgSend(q, "artmsgs", "ARTICLE_ID", "articles"));
        r.put("Suser/0/1/add.do", q -> fav(q, "_fav01", "KEY_NAME", "articles", "ARTICLE_ID"));
        r.put("Suser/0/1/list.do", q -> favList(q, "_fav01", "articles", "ARTICLE_ID"));
        r.put("Suser/1/0/add.do", q -> fav(q, "_fav10", "KEY_NAME", "authors", "SUSER_ID"));
        r.put("Suser/1/0/list.do", q -> favList(q, "_fav10", "authors", "SUSER_ID"));
        r.put("Suser/1/1/add.do", q -> fav(q, "_fav11", "KEY_NAME", "brands", "BRAND_INFO_ID"));
        r.put("Suser/1/1/list.do", q -> favList(q, "_fav11", "brands", "BRAND_INFO_ID"));
        r.put("Suser/2/0/add.do", q -> fav(q, "_fav20", "DESIGNER_ID", "designers", "DESIGNER_ID"));
        r.put("designer/getDesignerList.do", this::designerList);
        r.put("designer/getDesigner.do", this::designerDetail);
        r.put("designer/sendLike.do", q -> like(st.find("designers", "DESIGNER_ID", q.p("DESIGNER_ID")), "DZSL"));
        r.put("designer/msglist.do", q -> msgList("desmsgs", "DESIGNER_ID", q.p("DESIGNER_ID")));
        r.put("designer/sendmsg.do", q -> msgSend(q, "desmsgs", "DESIGNER_ID", "designers"));
        r.put("product/brand/info.do", this::brandInfo);
        r.put("couture/info.do", this::brandInfo);
        r.put("couture/index.do", this::coutureIndex);
        r.put("ali/topay/author.do", q -> tip(q, true));
        r.put("weixin/topay/author.do", q -> tip(q, false));
    }

    // ---- products ----------------------------------------------------------------------------

    /**
     * Filters by whatever the caller sends: PRONAME/CPPP (home), CPLX (a category key or name),
     * keyword, BRAND_INFO_ID and CPMK (1 VIP area, 2 VIP gifts, 4 high-end area). Without CPMK
     * the gifts are left out. The keyword search screen pages by size alone, so it gets "1".
     */
    private Object productList(MallServer.Req r) {
        String cpmk = r.p("CPMK"), kw = r.p("keyword");
        List<Rec> cats = st.dict("dicts", st.data.s("categoryDict"));
        List<Rec> out = new ArrayList<>();
        for (Rec p : st.t("products")) {
            if (cpmk.isEmpty() ? p.s("CPMK").equals("2") : !p.s("CPMK").equals(cpmk)) {
                continue;
            }
            if (!p.s("PRONAME").contains(r.p("PRONAME")) || !p.s("CPPP").contains(r.p("CPPP"))
                    || !st.inCategory(p.s("CPLX"), r.p("CPLX"), cats)
                    || (!r.p("BRAND_INFO_ID").isEmpty() && !p.s("BRAND_INFO_ID").equals(r.p("BRAND_INFO_ID")))
                    || !contains(p, kw, "PRONAME", "CPPP", "CPLX", "CPFBT", "YS")) {
                continue;
            }
            out.add(p.view());
        }
        return page(r, out, !r.has("keyword"));
    }

    /** The home banner (the seed's banner list), or with CPMK the first products of that module. */
    private Object banner(MallServer.Req r) {
        List<Rec> out = new ArrayList<>();
        String cpmk = r.p("CPMK");
        if (cpmk.isEmpty()) {
            for (String id : st.data.strs("banner")) {
                Rec p = st.product(id);
                if (p != null) {
                    out.add(p.view());
                }
            }
        } else {
            for (Rec p : st.where("products", "CPMK", cpmk)) {
                if (out.size() < 3) {
                    out.add(p.view());
                }
            }
        }
        return list(out);
    }

    private Object dicList(MallServer.Req r) {
        List<Rec> d = st.dict("dicts", r.p("BIANMA"));
        return d == null ? fail("字典不存在") : list(views(d));
    }

    private Object productDetail(MallServer.Req r) {
        Rec p = need(st.product(r.p("PRODUCT_ID")), "商品不存在");
        Rec u = st.user(r.p("SUSER_ID"));
        boolean fav = u != null && u.strs("_fav00").contains(p.s("PRODUCT_ID"));
        return result(p.view().set("IS_MEMORY", fav ? "1" : "0"));
    }

    private Object search(MallServer.Req r) {
        String kw = r.p("keyword");
        refuseIf(kw.isEmpty(), "请输入搜索关键词");
        List<Rec> products = new ArrayList<>(), articles = new ArrayList<>();
        for (Rec p : st.t("products")) {
            if (!p.s("CPMK").equals("2") && contains(p, kw, "PRONAME", "CPPP", "CPLX", "CPFBT")) {
                products.add(p.pick("PRODUCT_ID", "PRONAME", "PRICE", "CPZP", "CPFBT"));
            }
        }
        for (Rec w : st.t("articles")) {
            if (contains(w, kw, "BT", "ZY", "ZZ", "LX")) {
                articles.add(article(w).set("GXSJ", w.s("CJSJ")));
            }
        }
        return ok().set("products", products).set("articles", articles);
    }

    // ---- product comments --------------------------------------------------------------------

    private Object commentList(MallServer.Req r) {
        String me = st.uid(r.p("USER_ID"));
        List<Rec> out = new ArrayList<>();
        for (Rec c : st.where("comments", "PRODUCT_ID", r.p("PRODUCT_ID"))) {
            Rec u = st.user(c.s("USER_ID"));
            Rec v = c.view();
            v.put("USER_NAME", u == null ? "匿名用户" : u.s("NAME"));
            v.put("USER_IMG", u == null ? st.img("avatar_guest") : u.s("AVATAR"));
            v.put("USER_IS_VIP", u != null && u.s("ISVIP").equals("2") ? "1" : "0");
            v.put("USER_VIP", u == null ? "0" : u.s("VIP"));
            v.put("IS_LIKE", c.strs("_likes").contains(me) ? "1" : "0");
            v.put("IS_DISLIKE", c.strs("_dislikes").contains(me) ? "1" : "0");
            v.put("DZZS", String.valueOf(c.strs("_likes").size()));
            v.put("DDZZS", String.valueOf(c.strs("_dislikes").size()));
            v.put("REPLY", String.valueOf(c.recs("_replies").size()));
            out.add(v);
        }
        return list(out);
    }

    /** like.do / dislike.do: the user's vote on a comment is set or taken back. */
    private Object commentVote(MallServer.Req r, String key) {
        Rec c = st.find("comments", "PRODUCT_COMMENT_ID", r.p("COMMENT_ID"));
        Rec u = need(st.user(r.p("USER_ID")), "请先登录");
        refuseIf(c == null, "评论不存在");
        toggle(c.strs(key), u.s("SUSER_ID"));
        return ok();
    }

    private Object replyList(MallServer.Req r) {
        Rec c = need(st.find("comments", "PRODUCT_COMMENT_ID", r.p("COMMENT_ID")), "评论不存在");
        List<Rec> out = new ArrayList<>();
        for (Rec rep : c.recs("_replies")) {
            Rec u = st.user(rep.s("REPLY_USER_ID"));
            out.add(rep.view().set("REPLY_USER_NAME", u == null ? "匿名用户" : u.s("NAME"))
                    .set("REPLY_USER_IMG", u == null ? st.img("avatar_guest") : u.s("AVATAR")));
        }
        return list(out);
    }

    /**
     * product/comment/send.do, three uses: a comment or question (TYPE "0"/"1"); a reply, when
     * REPLY_USER_ID names a comment (its PRODUCT_COMMENT_ID, or the user who wrote the latest
     * comment on the product); an order line's review, when ORDER_ID and ORDER_PRODUCT_ID come
     * with it (the line is marked reviewed, and the order is done once every line is).
     */
    private Object commentSend(MallServer.Req r) {
        Rec u = need(st.user(r.p("USER_ID")), "请先登录");
        refuseIf(r.p("CONTENT").isEmpty(), "请输入内容");
        String target = r.p("REPLY_USER_ID");
        if (!target.isEmpty()) {
            Rec c = st.find("comments", "PRODUCT_COMMENT_ID", target);
            for (Rec x : st.where("comments", "PRODUCT_ID", r.p("PRODUCT_ID"))) {
                if (c == null && x.s("USER_ID").equals(target)) {
                    c = x;
                }
            }
            refuseIf(c == null, "评论不存在");
            c.recs("_replies").add(Rec.of("REPLY_USER_ID", u.s("SUSER_ID"), "CONTENT", r.p("CONTENT"), "GXSJ", Store.now()));
            return ok();
        }
        refuseIf(st.product(r.p("PRODUCT_ID")) == null, "商品不存在");
        String jxhp = "";
        if (!r.p("ORDER_ID").isEmpty()) {
            Rec o = st.find("orders", "ORDER_ID", r.p("ORDER_ID"));
            Rec line = null;
            if (o != null && o.s("XDR").equals(u.s("SUSER_ID"))) {
                for (Rec l : o.recs("_lines")) {
                    if (l.s("ORDER_PRODUCT_ID").equals(r.p("ORDER_PRODUCT_ID"))) {
                        line = l;
                    }
                }
            }
            refuseIf(line == null, "订单商品不存在");
            refuseIf(!o.s("DDZT").equals("4") && !o.s("DDZT").equals("0"), "订单签收后才能评价");
            refuseIf(!line.s("_reviewed").isEmpty(), "该商品已评价");
            line.put("_reviewed", "1");
            OrderApi.settleReviewed(o);
            jxhp = r.p("JXHP").isEmpty() ? "5" : r.p("JXHP");
        }
        Rec c = Rec.of("PRODUCT_COMMENT_ID", st.next("pc"), "PRODUCT_ID", r.p("PRODUCT_ID"), "USER_ID", u.s("SUSER_ID"),
                "CONTENT", r.p("CONTENT"), "TYPE", r.p("TYPE").isEmpty() ? "0" : r.p("TYPE"), "JXHP", jxhp,
                "GXSJ", Store.now());
        for (int i = 1; i <= 9; i++) {
            if (!r.p("PICT_" + i).isEmpty()) {
                c.put("PICT_" + i, r.p("PICT_" + i));
            }
        }
        st.t("comments").add(0, c);
        return ok();
    }

    private Object serviceSend(MallServer.Req r) {
        Rec u = need(st.user(r.p("USER_ID")), "请先登录");
        refuseIf(r.p("CONTENT").isEmpty(), "请输入留言内容");
        refuseIf(st.product(r.p("PRODUCT_ID")) == null, "商品不存在");
        st.t("servicemsgs").add(Rec.of("ID", st.next("sv"), "PRODUCT_ID", r.p("PRODUCT_ID"),
                "USER_ID", u.s("SUSER_ID"), "CONTENT", r.p("CONTENT"), "CJSJ", Store.now()));
        return ok();
    }

    // ---- articles ----------------------------------------------------------------------------

    private Rec article(Rec w) {
        return w.view().set("LYZS", String.valueOf(st.where("artmsgs", "ARTICLE_ID", w.s("ARTICLE_ID")).size()));
    }

    /** All articles, or one author's (ZZID), or by keyword; newest first, paged. */
    private Object articleList(MallServer.Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec w : st.t("articles")) {
            if ((r.p("ZZID").isEmpty() || w.s("ZZID").equals(r.p("ZZID"))) && contains(w, r.p("keyword"), "BT", "ZY", "ZZ", "LX")) {
                out.add(article(w));
            }
        }
        return page(r, out, true);
    }

    /** An article read: the read count goes up, and the reader's collect/follow flags come along. */
    private Object articleView(MallServer.Req r) {
        Rec w = need(st.find("articles", "ARTICLE_ID", r.p("ARTICLE_ID")), "文章不存在");
        w.put("YDZS", String.valueOf(w.i("YDZS") + 1));
        Rec u = st.user(r.p("SUSER_ID"));
        return result(article(w)
                .set("IS_MEMORY", u != null && u.strs("_fav01").contains(w.s("ARTICLE_ID")) ? "1" : "0")
                .set("IS_MEMORY_AUTHOR", u != null && u.strs("_fav10").contains(w.s("ZZID")) ? "1" : "0"));
    }

    private Object like(Rec target, String countKey) {
        refuseIf(target == null, "点赞对象不存在");
        target.put(countKey, String.valueOf(target.i(countKey) + 1));
        return ok();
    }

    /** Comments on an article or a designer, newest first, with the writer's name and picture. */
    private Object msgList(String table, String key, String id) {
        List<Rec> out = new ArrayList<>();
        for (Rec m : st.where(table, key, id)) {
            Rec u = st.user(m.s("LYYH_ID"));
            out.add(m.view().set("LYYH_NAME", u == null ? "匿名用户" : u.s("NAME"))
                    .set("LYYH_IMG", u == null ? st.img("avatar_guest") : u.s("AVATAR")));
        }
        return list(out);
    }

    private Object msgSend(MallServer.Req r, String table, String key, String targets) {
        Rec u = need(st.user(r.p("LYYH_ID")), "请先登录");
        refuseIf(r.p("LYNR").isEmpty(), "请输入留言内容");
        refuseIf(st.find(targets, key, r.p(key)) == null, "留言对象不存在");
        String idKey = table.equals("artmsgs") ? "ARTICLE_MSG_ID" : "DESIGNER_MSG_ID";
        st.t(table).add(0, Rec.of(idKey, st.next("lm"), key, r.p(key), "LYYH_ID", u.s("SUSER_ID"),
                "LYNR", r.p("LYNR"), "LYFS", r.p("LYFS"), "GXSJ", Store.now(), "CJSJ", Store.now()));
        return ok();
    }

    // ---- collections and follows: Suser/{0,1,2}/{0,1}/add.do toggle, list.do lists ---------------

    private Object fav(MallServer.Req r, String listKey, String idField, String table, String idKey) {
        Rec u = need(st.user(r.p("SUSER_ID")), "请先登录");
        refuseIf(st.find(table, idKey, r.p(idField)) == null, "对象不存在");
        toggle(u.strs(listKey), r.p(idField));
        return ok();
    }

    private Object favList(MallServer.Req r, String listKey, String table, String idKey) {
        Rec u = need(st.user(r.p("SUSER_ID")), "请先登录");
        List<Rec> out = new ArrayList<>();
        for (String id : u.strs(listKey)) {
            Rec x = st.find(table, idKey, id);
            if (x != null) {
                out.add(table.equals("articles") ? article(x) : x.view());
            }
        }
        return list(out);
    }

    // ---- designers, brands, the high-end area --------------------------------------------------

    private Object designerList(MallServer.Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec d : st.t("designers")) {
            if (d.s("NAME").contains(r.p("NAME")) && d.s("BRAND").contains(r.p("BRAND"))) {
                out.add(d.view());
            }
        }
        return page(r, out, true);
    }

    private Object designerDetail(MallServer.Req r) {
        Rec d = need(st.find("designers", "DESIGNER_ID", r.p("DESIGNER_ID")), "设计师不存在");
        d.put("YDSL", String.valueOf(d.i("YDSL") + 1));
        Rec u = st.user(r.p("SUSER_ID"));
        return result(d.view().set("isgz", u != null && u.strs("_fav20").contains(d.s("DESIGNER_ID")) ? "1" : "0"));
    }

    private Object brandInfo(MallServer.Req r) {
        Rec b = need(st.find("brands", "BRAND_INFO_ID", r.p("BRAND_INFO_ID")), "品牌不存在");
        Rec u = st.user(r.p("SUSER_ID"));
        return result(b.view().set("IS_MEMORY", u != null && u.strs("_fav11").contains(b.s("BRAND_INFO_ID")) ? "1" : "0"));
    }

    /** The high-end area: one entry per brand with high-end (CPMK 4) products, from its lowest price. */
    private Object coutureIndex(MallServer.Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec b : st.t("brands")) {
            double low = -1;
            String cat = "";
            for (Rec p : st.where("products", "BRAND_INFO_ID", b.s("BRAND_INFO_ID"))) {
                double price = Double.parseDouble(Store.salePrice(p));
                if (p.s("CPMK").equals("4") && (low < 0 || price < low)) {
                    low = price;
                    cat = p.s("CPLX");
                }
            }
            if (low >= 0) {
                out.add(Rec.of("BRAND_INFO_ID", b.s("BRAND_INFO_ID"), "CH_NAME", b.s("CH_NAME"),
                        "PRONAME", b.s("CH_NAME") + " 高级定制", "PRICE", Store.money(low), "ACTICITYPRICE", "0.0",
                        "CPLX", cat, "CPXL", "高定", "CPFBT", b.s("SCOPE"),
                        "VIPLB1", st.img(b.s("BRAND_INFO_ID") + "_couture")));
            }
        }
        return list(out);
    }

    // ---- tipping an author (ali/weixin topay/author.do) -----------------------------------------

    private Object tip(MallServer.Req r, boolean ali) {
        Rec payer = st.user(r.p("SUSER_ID"));
        if (payer == null) {
            return payFail("请先登录");
        }
        double amount = parseMoney(r.p("ZG"));
        if (amount <= 0) {
            return payFail("请输入打赏金额");
        }
        Rec author = st.find("authors", "SUSER_ID", r.p("RECEIVE_SUSER_ID"));
        if (author == null || st.find("articles", "ARTICLE_ID", r.p("OBJECT_ID")) == null) {
            return payFail("打赏对象不存在");
        }
        String no = st.next("DS");
        st.t("tips").add(Rec.of("TIP_ID", no, "OBJECT_ID", r.p("OBJECT_ID"), "RECEIVE_SUSER_ID", author.s("SUSER_ID"),
                "SUSER_ID", payer.s("SUSER_ID"), "ZG", Store.money(amount), "ZT", "0", "CJSJ", Store.now()));
        return ali ? aliPay(no, amount, "打赏作者 " + author.s("NAME")) : wxPay(no, amount);
    }
}
