/*
 * Part of the stand-in for the mall's server, which can't be had.
 * Accounts: SMS codes, registration, login, passwords, profile, notice settings and messages;
 * the seller's income, Alipay account, withdrawal password and withdrawals;
 * VIP privileges, applications, gifts and the members' message board.
 * The Suser/* screens read the outcome from "message": "1" success, "2" wrong SMS code,
 * "3" phone already registered.
 */
package mallserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class AccountApi extends Api {

    private final Random random = new Random();

    AccountApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, MallServer.Route> r) {
        // account and profile
        r.put("Suser/sendSMSCode.do", this::sendSms);
        r.put("Suser/register.do", this::register);
        r.put("Suser/3/login.do", this::login);
        r.put("Suser/forgetPassword.do", this::forgetPassword);
        r.put("Suser/changePassword.do", this::changePassword);
        r.put("Suser/getUserInfo.do", this::userInfo);
        r.put("Suser/editUserInfo.do", this::editUserInfo);
        r.put("Suser/user_avatar_upload.do", q -> picture(q, "AVATAR"));
        r.put("Suser/user_Background_upload.do", q -> picture(q, "Background"));
        r.put("Suser/setting/list.do", this::settings);
        r.put("Suser/setting/sytz.do", q -> setting(q, "sytz"));
        r.put("Suser/setting/fhtz.do", q -> setting(q, "fhtz"));
        r.put("Suser/msg/list.do", this::messages);
        // seller income and withdrawals
        r.put("Suser/registerXsy.do", this::registerSeller);
        r.put("Suser/getTcje.do", this::accountInfo);
        r.put("order/getOrderByXsyID.do", this::sellerOrders);
        r.put("Suser/editZHB.do", this::editAliAccount);
        r.put("Suser/check/txmm.do", this::checkWithdrawPwd);
        r.put("Suser/sqtx.do", this::applyWithdraw);
        r.put("Suser/getWithdrawcashList.do", this::withdrawList);
        // VIP
        r.put("vip/privilege/view.do", this::privilegeView);
        r.put("vip/privilege/list.do", q -> list(views(st.t("privileges"))));
        r.put("vip/msg/new.do", this::vipMsgNew);
        r.put("vip/msg/list.do", this::vipMsgList);
        r.put("vip/msg/send.do", this::vipMsgSend);
        r.put("vip/msg/like.do", this::vipMsgLike);
        r.put("vip/apply/1/vip.do.do", this::vipApply1);
        r.put("vip/apply/2/vip.do.do", this::vipApply2);
        r.put("vip/apply/3/vip.do.do", this::vipApply3);
        r.put("vip/apply/4/vip.do.do", this::vipApply4);
        r.put("vip/view.do", this::vipView);
        r.put("vip/gift/list.do", this::vipGifts);
        r.put("ali/topay/apply/vip.do", q -> vipPay(q, true));
        r.put("weixin/topay/apply/vip.do", q -> vipPay(q, false));
    }

    private static Rec msg(String code) {
        return Rec.of("resultCode", code.equals("1") ? "1" : "0", "message", code);
    }

    // ---- account and profile --------------------------------------------------------------------

    /** Makes a 6-digit code, keeps it for the phone and hands it to the SMS gateway (outbox). */
    private Object sendSms(MallServer.Req r) {
        String phone = r.p("TELPHONE");
        refuseIf(!phone.matches("1\\d{10}"), "请输入正确的手机号码");
        st.sms(phone, String.format("%06d", random.nextInt(1000000)));
        return ok();
    }

    private boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(st.smsCodes.get(phone));
    }

    private Object register(MallServer.Req r) {
        String phone = r.p("TELPHONE"), pwd = r.p("PASSWORD");
        refuseIf(phone.isEmpty() || pwd.isEmpty(), "请输入手机号和密码");
        if (st.find("users", "TELPHONE", phone) != null) {
            return msg("3");
        }
        if (!codeOk(phone, r.p("SMSCODE"))) {
            return msg("2");
        }
        st.smsCodes.remove(phone);
        Rec u = Rec.of("SUSER_ID", st.next("u"), "TELPHONE", phone, "PASSWORD", pwd,
                "NAME", r.p("NAME").isEmpty() ? phone : r.p("NAME"), "SEX", "1", "ADDRESS", "", "ZY", "", "EMAIL", "",
                "SFXSRY", "0", "ZHBZH", "", "ZHBXM", "", "TXMM", "", "ISVIP", "1", "VIP", "0", "VIP_CODE", "",
                "VIP_ID", "", "ISRESERVE", "0", "sytz", "1", "fhtz", "1", "CJSJ", Store.now());
        u.put("AVATAR", st.img("avatar_" + u.s("SUSER_ID")));
        u.put("Background", st.img("wall_" + u.s("SUSER_ID")));
        st.t("users").add(u);
        return logged(u);
    }

    /** What LogRegBean reads after a registration or a login. */
    private static Rec logged(Rec u) {
        Rec out = ok().set("USERNAME", u.s("TELPHONE"));
        out.putAll(u.pick("TELPHONE", "NAME", "SUSER_ID", "ISRESERVE", "ISVIP", "VIP", "VIP_CODE", "VIP_ID", "SFXSRY", "ZHBZH", "ZHBXM"));
        return out;
    }

    private Object login(MallServer.Req r) {
        Rec u = st.find("users", "TELPHONE", r.p("TELPHONE"));
        refuseIf(u == null || r.p("TELPHONE").isEmpty() || !u.s("PASSWORD").equals(r.p("PASSWORD")), "手机号或密码错误");
        u.put("CHANNEL_ID", r.p("CHANNEL_ID"));
        return logged(u);
    }

    /** A forgotten login password (PASSWORD) or the withdrawal password (PASSWD), by SMS code. */
    private Object forgetPassword(MallServer.Req r) {
        String phone = r.p("TELPHONE");
        boolean withdraw = r.has("PASSWD");
        String pwd = withdraw ? r.p("PASSWD") : r.p("PASSWORD");
        Rec u = st.find("users", "TELPHONE", phone);
        refuseIf(u == null || phone.isEmpty(), "该手机号未注册");
        if (!codeOk(phone, r.p("SMSCODE"))) {
            return msg("2");
        }
        refuseIf(pwd.isEmpty(), "请输入新密码");
        st.smsCodes.remove(phone);
        u.put(withdraw ? "TXMM" : "PASSWORD", pwd);
        return ok();
    }

    private Object changePassword(MallServer.Req r) {
        Rec u = st.find("users", "TELPHONE", r.p("TELPHONE"));
        refuseIf(u == null || r.p("TELPHONE").isEmpty(), "用户不存在");
        refuseIf(!u.s("PASSWORD").equals(r.p("PASSWORD")), "原密码错误");
        refuseIf(r.p("NEWPASSWORD").isEmpty(), "请输入新密码");
        u.put("PASSWORD", r.p("NEWPASSWORD"));
        return ok();
    }

    private Object userInfo(MallServer.Req r) {
        Rec u = need(st.user(r.p("SUSER_ID")), "用户不存在");
        Rec out = u.pick("NAME", "TELPHONE", "ADDRESS", "AVATAR", "SUSER_ID", "SEX", "ZY", "Background", "EMAIL",
                "SFXSRY", "ZHBXM", "ZHBZH", "ISVIP", "VIP", "VIP_CODE", "VIP_ID");
        out.putAll(account(u).pick("KTCJE", "TCJE", "ZTCJE"));
        return result(out);
    }

    /** Each caller sends SUSER_ID and one of NAME, SEX, ZY, ADDRESS, EMAIL. */
    private Object editUserInfo(MallServer.Req r) {
        Rec u = need(st.user(r.p("SUSER_ID")), "用户不存在");
        boolean any = false;
        for (String k : new String[]{"NAME", "SEX", "ZY", "ADDRESS", "EMAIL"}) {
            if (r.has(k)) {
                refuseIf(r.p(k).isEmpty(), "内容不能为空");
                u.put(k, r.p(k));
                any = true;
            }
        }
        return any ? ok() : fail("没有要修改的内容");
    }

    private Object picture(MallServer.Req r, String key) {
        Rec u = need(st.user(r.p("SUSER_ID")), "用户不存在");
        refuseIf(r.p(key).isEmpty(), "图片为空");
        try {
            u.put(key, st.saveUpload(r.p(key)));
        } catch (IllegalArgumentException e) {
            return fail("图片格式有误");
        }
        return ok();
    }

    private Object settings(MallServer.Req r) {
        Rec u = need(st.user(r.p("USER_ID")), "用户不存在");
        List<Rec> out = new ArrayList<>();
        out.add(Rec.of("KEY_NAME", "sytz", "KEY_VALUE", u.s("sytz")));
        out.add(Rec.of("KEY_NAME", "fhtz", "KEY_VALUE", u.s("fhtz")));
        return list(out);
    }

    private Object setting(MallServer.Req r, String key) {
        Rec u = need(st.user(r.p("USER_ID")), "用户不存在");
        u.put(key, r.p("KEY_VALUE").equals("0") ? "0" : "1");
        return ok();
    }

    /** The user's messages, newest first; listing them marks them read. */
    private Object messages(MallServer.Req r) {
        Rec u = need(st.user(r.p("SUSER_ID")), "请先登录");
        List<Rec> mine = st.where("messages", "SUSER_ID", u.s("SUSER_ID"));
        List<Rec> out = views(mine);
        for (Rec m : mine) {
            m.put("READ_STATE", "1");
        }
        return list(out);
    }

    // ---- seller income and withdrawals ----------------------------------------------------------

    private Object registerSeller(MallServer.Req r) {
        Rec u = need(st.user(r.p("SUSER_ID")), "请先登录");
        for (String k : new String[]{"NAME", "SEX", "ADDRESS", "ZY", "EMAIL"}) {
            refuseIf(r.p(k).isEmpty(), "请填写完整的申请信息");
        }
        u.put("XSXM", r.p("NAME"));
        u.put("SEX", r.p("SEX"));
        u.put("ADDRESS", r.p("ADDRESS"));
        u.put("ZY", r.p("ZY"));
        u.put("EMAIL", r.p("EMAIL"));
        u.put("SFXSRY", "1");
        return ok();
    }

    /** The commission lines of the paid orders sold through a seller (DYXSY): 5% of each sale. */
    private List<Rec> commissionLines(String sellerId) {
        List<Rec> out = new ArrayList<>();
        for (Rec o : st.t("orders")) {
            if (!OrderApi.paid(o)) {
                continue;
            }
            Rec buyer = st.user(o.s("XDR"));
            Rec seller = st.user(sellerId);
            for (Rec l : o.recs("_lines")) {
                String dyxsy = l.s("DYXSY").isEmpty() ? o.s("DYXSY") : l.s("DYXSY");
                if (!dyxsy.equals(sellerId) || sellerId.isEmpty()) {
                    continue;
                }
                Rec v = l.pick("ORDER_PRODUCT_ID", "PRODUCTID", "PRODUCTNAME", "CPGS", "YS", "GG", "SL", "DJ", "cptx");
                v.put("ZJ", Store.money(l.d("DJ") * l.d("SL")));
                v.put("XSFR", Store.money(l.d("DJ") * l.d("SL") * 0.05));
                v.put("XDR", o.s("XDR"));
                v.put("XDRXM", buyer == null ? "" : buyer.s("NAME"));
                v.put("XDSJ", o.s("XDSJ"));
                v.put("DYXSYXM", seller == null ? "" : seller.s("NAME"));
                out.add(v);
            }
        }
        return out;
    }

    /** ZTCJE all commission earned, TCJE/KTCJE what is left after withdrawals (the balance). */
    private Rec account(Rec u) {
        double earned = 0, withdrawn = 0;
        for (Rec l : commissionLines(u.s("SUSER_ID"))) {
            earned += l.d("XSFR");
        }
        for (Rec w : st.where("withdrawals", "TXRID", u.s("SUSER_ID"))) {
            withdrawn += w.d("TXJE");
        }
        String balance = Store.money(Math.max(0, earned - withdrawn));
        return Rec.of("ZTCJE", Store.money(earned), "TCJE", balance, "KTCJE", balance,
                "hasPasswd", u.s("TXMM").isEmpty() ? "0" : "1");
    }

    private Object accountInfo(MallServer.Req r) {
        Rec u = need(st.user(r.p("SUSER_ID")), "用户不存在");
        Rec out = ok();
        out.putAll(account(u));
        return out;
    }

    private Object sellerOrders(MallServer.Req r) {
        return list(commissionLines(st.uid(r.p("DYXSY"))));
    }

    private Object editAliAccount(MallServer.Req r) {
        Rec u = need(st.user(r.p("SUSER_ID")), "用户不存在");
        refuseIf(r.p("ZHBZH").isEmpty() || r.p("ZHBXM").isEmpty(), "请填写支付宝账户和姓名");
        u.put("ZHBZH", r.p("ZHBZH"));
        u.put("ZHBXM", r.p("ZHBXM"));
        return ok();
    }

    private Object checkWithdrawPwd(MallServer.Req r) {
        Rec u = st.user(r.p("TELPHONE"));
        refuseIf(u == null || u.s("TXMM").isEmpty() || !u.s("TXMM").equals(r.p("PASSWD")), "提现密码错误");
        return ok();
    }

    private Object applyWithdraw(MallServer.Req r) {
        Rec u = need(st.user(r.p("TXRID")), "请先登录");
        double amount = parseMoney(r.p("TXJE"));
        refuseIf(amount <= 0, "请输入提现金额");
        refuseIf(amount > Double.parseDouble(account(u).s("KTCJE")) + 1e-9, "提现金额超过可提现余额");
        refuseIf(r.p("ZHBZH").isEmpty(), "请添加支付宝账户");
        st.t("withdrawals").add(0, Rec.of("TXID", st.next("tx"), "TXRID", u.s("SUSER_ID"), "TXJE", Store.money(amount),
                "TXSQSJ", Store.now(), "ZHBZH", r.p("ZHBZH"), "ZHBXM", r.p("ZHBXM"), "TXZT", "1"));
        st.notify(u.s("SUSER_ID"), "1", "提现申请已提交", "您申请提现 ￥" + Store.money(amount) + "，24小时内到账。");
        return ok();
    }

    /** Withdrawals newest first, 10 a page; the screen stops on a short page, so always "1". */
    private Object withdrawList(MallServer.Req r) {
        return page(r, views(st.where("withdrawals", "TXRID", st.uid(r.p("TXRID")))), false);
    }

    // ---- VIP ------------------------------------------------------------------------------------

    /**
     * One privilege's text, or without ID the whole intro: the VIP text, then one section per
     * privilege whose element id is its VIP_PRIVILEGE_ID (VipInfoActivity scrolls to it).
     */
    private Object privilegeView(MallServer.Req r) {
        Rec q = st.find("privileges", "VIP_PRIVILEGE_ID", r.p("ID"));
        StringBuilder all = new StringBuilder(((Rec) st.data.get("vip")).s("WZNR"));
        for (Rec p : st.t("privileges")) {
            all.append("<div id=\"").append(p.s("VIP_PRIVILEGE_ID")).append("\"><h3>").append(p.s("NAME"))
                    .append("</h3>").append(p.s("WZNR")).append("</div>");
        }
        return result(Rec.of("WZNR", q != null ? q.s("WZNR") : all.toString()));
    }

    private Rec vipMsg(Rec m, String me) {
        return m.view().set("IS_LIKE", m.strs("_likes").contains(me) ? "1" : "0")
                .set("DZZS", String.valueOf(m.strs("_likes").size()));
    }

    private Object vipMsgNew(MallServer.Req r) {
        List<Rec> all = st.t("vipmsgs");
        return all.isEmpty() ? fail("暂无留言") : result(vipMsg(all.get(0), ""));
    }

    /** The board, newest first, 10 a page; "3" on the last page. */
    private Object vipMsgList(MallServer.Req r) {
        String me = st.uid(r.p("SUSER_ID"));
        List<Rec> out = new ArrayList<>();
        for (Rec m : st.t("vipmsgs")) {
            out.add(vipMsg(m, me));
        }
        return page(r, out, true);
    }

    /** A message, or with OBJECT_ID/LYHFYH_ID a reply to one. */
    private Object vipMsgSend(MallServer.Req r) {
        Rec u = need(st.user(r.p("LYYH_ID")), "请先登录");
        refuseIf(r.p("LYNR").isEmpty(), "请输入留言内容");
        Rec m = Rec.of("VIP_MSG_ID", st.next("vm"), "LYYH_ID", u.s("SUSER_ID"), "LYYH_NAME", u.s("NAME"),
                "LYYH_SEX", u.s("SEX"), "LYYH_IMG", u.s("AVATAR"), "LYNR", r.p("LYNR"), "CJSJ", Store.now(),
                "LYFS", r.p("LYFS").isEmpty() ? "0" : r.p("LYFS"));
        if (!r.p("OBJECT_ID").isEmpty()) {
            Rec to = need(st.find("vipmsgs", "VIP_MSG_ID", r.p("OBJECT_ID")), "留言不存在");
            m.put("OBJECT_ID", to.s("VIP_MSG_ID"));
            m.put("LYHFYH_ID", r.p("LYHFYH_ID").isEmpty() ? to.s("LYYH_ID") : r.p("LYHFYH_ID"));
            Rec who = st.user(m.s("LYHFYH_ID"));
            m.put("LYHFYH_NAME", who != null ? who.s("NAME") : to.s("LYYH_NAME"));
        }
        st.t("vipmsgs").add(0, m);
        return ok();
    }

    private Object vipMsgLike(MallServer.Req r) {
        Rec m = st.find("vipmsgs", "VIP_MSG_ID", r.p("VIP_MSG_ID"));
        Rec u = need(st.user(r.p("USER_ID")), "请先登录");
        refuseIf(m == null, "留言不存在");
        toggle(m.strs("_likes"), u.s("SUSER_ID"));
        return ok();
    }

    private Rec vipResult(Rec app, String zg) {
        return result(app.pick("VIP_CODE", "VIP_ID", "GRATUITY_ORDER_ID", "VIP_ORDER", "VIP_CARD_ID").set("ZG", zg));
    }

    private String fee() {
        return ((Rec) st.data.get("vip")).s("FEE");
    }

    /** Step 1: real name and the wanted VIP code (taken codes answer "-6"). */
    private Object vipApply1(MallServer.Req r) {
        Rec u = need(st.user(r.p("SUSER_ID")), "请先登录");
        refuseIf(r.p("VIP_NAME").isEmpty() || r.p("VIP_CODE").isEmpty(), "请填写姓名和VIP账号");
        refuseIf(u.s("ISVIP").equals("2"), "您已是VIP会员");
        for (Rec a : st.t("vipapps")) {
            if (a.s("VIP_CODE").equals(r.p("VIP_CODE")) && !a.s("SUSER_ID").equals(u.s("SUSER_ID"))) {
                return Rec.of("resultCode", "-6", "message", "VIP账号已存在");
            }
        }
        Rec app = null;
        for (Rec a : st.where("vipapps", "SUSER_ID", u.s("SUSER_ID"))) {
            app = a;
        }
        if (app == null) {
            app = Rec.of("VIP_ID", st.next("v"), "SUSER_ID", u.s("SUSER_ID"), "ZT", "0", "CJSJ", Store.now());
            st.t("vipapps").add(app);
        }
        app.put("VIP_NAME", r.p("VIP_NAME"));
        app.put("VIP_CODE", r.p("VIP_CODE"));
        return vipResult(app, fee());
    }

    /** Step 2: birthday, lectures, hobbies; the application gets its member number (VIP_ORDER). */
    private Object vipApply2(MallServer.Req r) {
        Rec app = st.find("vipapps", "VIP_ID", r.p("VIP_ID"));
        refuseIf(app == null || app.s("ZT").equals("2"), "VIP申请不存在");
        app.put("HAS_BIRTHDAY", r.p("HAS_BIRTHDAY"));
        app.put("BIRTHDAY", r.p("BIRTHDAY"));
        app.put("FREE_LECTURE", r.p("FREE_LECTURE"));
        app.put("V_LIKE", r.p("V_LIKE"));
        if (app.s("VIP_ORDER").isEmpty()) {
            int max = 0;
            for (Rec a : st.t("vipapps")) {
                max = Math.max(max, a.i("VIP_ORDER"));
            }
            app.put("VIP_ORDER", String.valueOf(max + 1));
            app.put("GRATUITY_ORDER_ID", app.s("VIP_ORDER"));
        }
        app.put("ZT", "1");
        return vipResult(app, fee());
    }

    private Rec appByOrder(String order) {
        return order.isEmpty() ? null : st.find("vipapps", "VIP_ORDER", order);
    }

    /** Step 3: the membership order and its fee (ZG). */
    private Object vipApply3(MallServer.Req r) {
        Rec app = appByOrder(r.p("GRATUITY_ORDER_ID"));
        return app == null ? fail("VIP订单不存在") : vipResult(app, fee());
    }

    private Object vipPay(MallServer.Req r, boolean ali) {
        Rec app = appByOrder(r.p("GRATUITY_ORDER_ID"));
        if (app == null) {
            return payFail("VIP订单不存在");
        }
        if (app.s("ZT").equals("2")) {
            return payFail("会员费已支付");
        }
        String no = "VIP" + app.s("VIP_ORDER");
        return ali ? aliPay(no, Double.parseDouble(fee()), "VIP会员费") : wxPay(no, Double.parseDouble(fee()));
    }

    /** The application; ZG "true" while its welcome gift is still to be chosen. */
    private Object vipView(MallServer.Req r) {
        Rec app = st.find("vipapps", "VIP_ID", r.p("VIP_ID"));
        return app == null ? fail("VIP信息不存在") : vipResult(app, app.s("GIFT").isEmpty() ? "true" : "false");
    }

    /** Step 4: gift (a CPMK 2 product) and address; the user is a member from now on. */
    private Object vipApply4(MallServer.Req r) {
        Rec app = st.find("vipapps", "VIP_ID", r.p("VIP_ID"));
        refuseIf(app == null || app.s("VIP_ORDER").isEmpty(), "VIP申请不存在");
        Rec gift = st.product(r.p("PRODUCT_ID"));
        refuseIf(gift == null || !gift.s("CPMK").equals("2"), "请选择会员礼包");
        Rec addr = st.find("addresses", "ADDRESS_ID", r.p("ADDRESSID"));
        refuseIf(addr == null || !addr.s("SUSERID").equals(app.s("SUSER_ID")), "请选择收货地址");
        if (app.s("VIP_CARD_ID").isEmpty()) {
            app.put("VIP_CARD_ID", String.format("6688%012d", app.i("VIP_ORDER")));
        }
        app.put("GIFT", gift.s("PRODUCT_ID"));
        app.put("ADDRESSID", addr.s("ADDRESS_ID"));
        app.put("ZT", "2");
        Rec u = st.user(app.s("SUSER_ID"));
        if (u != null) {
            u.put("ISVIP", "2");
            u.put("VIP", "1");
            u.put("VIP_CODE", app.s("VIP_CODE"));
            u.put("VIP_ID", app.s("VIP_ID"));
            st.notify(u.s("SUSER_ID"), "2", "会员礼包待发货", "您选择的 " + gift.s("PRONAME") + " 将寄往 " + addr.s("XXDZ") + "。");
        }
        return vipResult(app, "false");
    }

    /** A member's own gifts, by VIP_ID (a member's user id, phone or VIP code is taken too). */
    private Object vipGifts(MallServer.Req r) {
        String id = r.p("VIP_ID");
        Rec app = id.isEmpty() ? null : st.find("vipapps", "VIP_ID", id);
        app = app != null || id.isEmpty() ? app : st.find("vipapps", "SUSER_ID", st.uid(id));
        app = app != null || id.isEmpty() ? app : st.find("vipapps", "VIP_CODE", id);
        refuseIf(app == null, "会员信息不存在");
        List<Rec> out = new ArrayList<>();
        Rec gift = st.product(app.s("GIFT"));
        if (gift != null) {
            out.add(gift.view());
        }
        return list(out);
    }
}
