/*
 * Part of the stand-in for the mall's server, which can't be had.
 * The in-memory data: read from /mall-data.json on the class path at each start (a fresh copy),
 * with the derived fields (pictures, brand names, defaults) filled in once at load.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {

    final String base;
    /** The seed file as records: each top-level array is a table, "dicts" etc. are records. */
    final Rec data;
    final Map<String, String> smsCodes = new HashMap<>();
    final List<String> outbox = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 5000;

    private Store(String base, Rec data) {
        this.base = base;
        this.data = data;
    }

    static Store load(String base) {
        try (InputStream in = Store.class.getResourceAsStream("/mall-data.json")) {
            if (in == null) {
                throw new IllegalStateException("mall-data.json is not on the class path");
            }
            String json = new String(MallServer.readAll(in), StandardCharsets.UTF_8);
            Store st = new Store(base, (Rec) convert(new JsonParser().parse(json)));
            st.prepare();
            return st;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object convert(JsonElement e) {
        if (e.isJsonObject()) {
            Rec r = new Rec();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                r.put(en.getKey(), convert(en.getValue()));
            }
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) {
                list.add(convert(x));
            }
            return list;
        }
        return e.isJsonNull() ? null : e.getAsString();
    }

    // ---- lookups -------------------------------------------------------------------------

    List<Rec> t(String table) {
        return data.recs(table);
    }

    Rec find(String table, String key, String value) {
        for (Rec r : t(table)) {
            if (r.s(key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    List<Rec> where(String table, String key, String value) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : t(table)) {
            if (r.s(key).equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A user by id or by phone: some screens send the phone where others send the id. */
    Rec user(String idOrPhone) {
        if (idOrPhone == null || idOrPhone.isEmpty()) {
            return null;
        }
        Rec u = find("users", "SUSER_ID", idOrPhone);
        return u != null ? u : find("users", "TELPHONE", idOrPhone);
    }

    /** The user id for an id or a phone (XDR and the like); the text itself when unknown. */
    String uid(String idOrPhone) {
        Rec u = user(idOrPhone);
        return u == null ? idOrPhone : u.s("SUSER_ID");
    }

    Rec product(String id) {
        return find("products", "PRODUCT_ID", id);
    }

    /** The price a product sells at: the activity price when there is one. */
    static String salePrice(Rec p) {
        String a = p.s("ACTICITYPRICE");
        return a.isEmpty() || a.equals("0.0") ? p.s("PRICE") : a;
    }

    /** A dictionary of {key, value} pairs: group "dicts" by BIANMA, "meetingDicts" by meeting. */
    List<Rec> dict(String group, String key) {
        Object g = data.get(group);
        return g instanceof Rec && ((Rec) g).containsKey(key) ? ((Rec) g).recs(key) : null;
    }

    /** Whether a record's category (a name) matches a filter sent as a dictionary key or name. */
    boolean inCategory(String value, String filter, List<Rec> dict) {
        if (filter.isEmpty() || value.equals(filter)) {
            return true;
        }
        for (Rec d : dict == null ? new ArrayList<Rec>() : dict) {
            if (d.s("key").equals(filter)) {
                return value.equals(d.s("value"));
            }
        }
        return false;
    }

    // ---- making things -------------------------------------------------------------------

    String next(String prefix) {
        return prefix + (++seq);
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Keeps an uploaded picture (Base64 text) and gives the address it is served at. */
    String saveUpload(String base64) {
        byte[] bytes = Base64.getMimeDecoder().decode(base64);
        boolean jpeg = bytes.length > 1 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
        String name = next("up") + (jpeg ? ".jpg" : ".png");
        uploads.put(name, bytes);
        return base + "img/" + name;
    }

    /**
     * Leaves a message for a user (Suser/msg/list.do). TYPE "1" is an income notice, "2" a
     * shipping/order notice; each is kept only while the user's matching notice setting is on.
     */
    void notify(String userId, String type, String title, String text) {
        Rec u = user(userId);
        if (u == null || u.s(type.equals("1") ? "sytz" : "fhtz").equals("0")) {
            return;
        }
        t("messages").add(0, Rec.of("SUSER_MSG_ID", next("msg"), "SUSER_ID", u.s("SUSER_ID"),
                "TITLE", title, "TYPE", type, "DESCRIPTION", text, "READ_STATE", "0", "CJSJ", now()));
    }

    void sms(String phone, String code) {
        smsCodes.put(phone, code);
        String text = phone + " 【商城】您的验证码是" + code + "，10分钟内有效。";
        outbox.add(text);
        System.out.println("[短信网关] " + text);
    }

    // ---- derived fields, filled once at load ----------------------------------------------

    private void prepare() {
        for (Rec b : t("brands")) {
            String id = b.s("BRAND_INFO_ID");
            b.put("LOGO", image(id + "_logo", "1"));
            List<Rec> scroll = b.recs("SCROLL_IMG");
            scroll.add(image(id + "_s1", "2"));
            scroll.add(image(id + "_s2", "2"));
            b.recs("INTRO_IMG").add(image(id + "_i1", "3"));
            def(b, "GXSJ", "2024-09-01 10:00:00");
            def(b, "CJSJ", "2024-09-01 10:00:00");
            def(b, "REMARK", b.s("CH_NAME") + "，" + b.s("SCOPE"));
        }
        for (Rec p : t("products")) {
            String id = p.s("PRODUCT_ID");
            Rec b = find("brands", "BRAND_INFO_ID", p.s("BRAND_INFO_ID"));
            p.put("CPPP", b == null ? "" : b.s("CH_NAME"));
            p.put("SSGS", b == null ? "" : b.s("CORP"));
            def(p, "ACTICITYPRICE", "0.0");
            def(p, "VIPZK", "90");
            def(p, "CPZBT", p.s("PRONAME"));
            def(p, "CPFBT", p.s("CPPP") + " · " + p.s("CPLX"));
            def(p, "CPMK", "0");
            def(p, "CPXL", "");
            def(p, "CPMS", p.s("PRONAME") + "，" + p.s("CPPP") + "出品。");
            p.put("FRJE", money(Double.parseDouble(salePrice(p)) * 0.05));
            p.put("CPZP", img(id));
            p.put("VIPLB1", img(id + "_wide"));
            for (int i = 1; i <= 3; i++) {
                p.put("CPZP" + i, img(id + "_" + i));
                p.put("CPXX" + i, img(id + "_d" + i));
            }
            for (String k : new String[]{"ISRECOMMEND", "ISDEL", "SFXJ"}) {
                def(p, k, "0");
            }
            def(p, "JS", "1");
            def(p, "CJSJ", "2024-09-01 10:00:00");
            def(p, "DJS", "");
            def(p, "HDDJS", "");
            def(p, "CPBZ", "");
        }
        for (Rec a : t("authors")) {
            a.put("AVATAR", img("avatar_" + a.s("SUSER_ID")));
        }
        for (Rec w : t("articles")) {
            Rec a = find("authors", "SUSER_ID", w.s("ZZID"));
            w.put("ZZ", a == null ? "" : a.s("NAME"));
            w.put("ZZZC", a == null ? "" : a.s("ZZZC"));
            w.put("CJR_ID", w.s("ZZID"));
            w.put("ZYTP", img(w.s("ARTICLE_ID")));
            def(w, "WKZT", "1");
            def(w, "ISMSF", "1");
            def(w, "WZNR", "<p>" + w.s("ZY") + "</p><p><img src=\"" + img(w.s("ARTICLE_ID") + "_1") + "\"/></p>");
        }
        for (Rec d : t("designers")) {
            String id = d.s("DESIGNER_ID");
            d.put("SJXTX", img(id + "_avatar"));
            d.put("QSZ", img(id + "_portrait"));
            d.put("FM", img(id + "_cover"));
            def(d, "XXJS", "<h3>" + d.s("NAME") + "</h3><p>" + d.s("DD") + "</p><p>设计理念：" + d.s("SJLN")
                    + "</p><p><img src=\"" + img(id + "_work") + "\"/></p>");
        }
        for (Rec m : t("meetings")) {
            String id = m.s("ORDERMEETING_ID");
            Rec b = find("brands", "BRAND_INFO_ID", m.s("BRAND_INFO_ID"));
            m.put("BRAND_INFO", b == null ? "" : b.s("CH_NAME"));
            m.put("BPIC", img(id + "_b"));
            m.put("NPIC", img(id + "_n"));
            def(m, "SFJY", "0");
        }
        for (Rec r : t("reserveproducts")) {
            String id = r.s("RESERVEPRODUCT_ID");
            Rec m = find("meetings", "ORDERMEETING_ID", r.s("ORDERMEETING_ID"));
            r.put("BRAND", m == null ? "" : m.s("BRAND_INFO"));
            r.put("PCOS", r.s("COS"));
            r.put("CPTX", img(id));
            r.put("COLORPIC", img(id + "_colors"));
            for (int i = 1; i <= 3; i++) {
                r.put("CPZP" + i, img(id + "_" + i));
            }
            def(r, "INPRICE", String.valueOf(r.i("PRICE") / 2));
            def(r, "REMARK", r.s("PNAME"));
            def(r, "ISDEL", "0");
            def(r, "BD", "第一波段");
        }
        for (Rec q : t("privileges")) {
            q.put("IMG1", img(q.s("VIP_PRIVILEGE_ID")));
        }
        for (Rec u : t("users")) {
            def(u, "AVATAR", img("avatar_" + u.s("SUSER_ID")));
            def(u, "Background", img("wall_" + u.s("SUSER_ID")));
        }
        for (Rec m : t("vipmsgs")) {
            def(m, "LYYH_IMG", img("avatar_" + m.s("LYYH_ID")));
        }
    }

    private Rec image(String name, String type) {
        return Rec.of("PATH", img(name), "BRAND_IMG_ID", name, "GXSJ", "2024-09-01 10:00:00", "TYPE", type);
    }

    static void def(Rec r, String key, String value) {
        if (r.s(key).isEmpty()) {
            r.put(key, value);
        }
    }
}
