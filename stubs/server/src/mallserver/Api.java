/*
 * Part of the stand-in for the mall's server, which can't be had.
 * What every group of paths shares: the answer shapes (resultCode "1" success, "3" success on
 * the last page of a paged list, "0" failure with a Chinese message), paging, uploads and the
 * payment-order answers of the Alipay/WeChat calls (the stand-in signs nothing for real).
 */
package mallserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

abstract class Api {

    final Store st;

    Api(Store st) {
        this.st = st;
    }

    abstract void register(Map<String, MallServer.Route> routes);

    static Rec ok() {
        return Rec.of("resultCode", "1", "message", "1");
    }

    static Rec fail(String message) {
        return Rec.of("resultCode", "0", "message", message);
    }

    /** Thrown by need/refuseIf: the request is refused with this answer. */
    static final class Refused extends RuntimeException {
        final Rec answer;

        Refused(Rec answer) {
            super(answer.s("message"), null, false, false);
            this.answer = answer;
        }
    }

    /** The value, or the request is refused with the message when it is null. */
    static <T> T need(T value, String message) {
        if (value == null) {
            throw new Refused(fail(message));
        }
        return value;
    }

    static void refuseIf(boolean refused, String message) {
        if (refused) {
            throw new Refused(fail(message));
        }
    }

    static Rec list(List<Rec> items) {
        return ok().set("resultList", items);
    }

    static Rec result(Object item) {
        return ok().set("result", item);
    }

    static List<Rec> views(List<Rec> recs) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : recs) {
            out.add(r.view());
        }
        return out;
    }

    /**
     * One page of a list: currentPage counts from 1, showCount defaults to 10. Without
     * currentPage the whole list comes back. The last page answers "3" when lastIsThree (the
     * screens that stop on "3"); screens that stop on a short page get "1" throughout.
     */
    static Rec page(MallServer.Req r, List<Rec> all, boolean lastIsThree) {
        if (r.p("currentPage").isEmpty()) {
            return list(all);
        }
        int page = Math.max(1, parseInt(r.p("currentPage"), 1));
        int size = Math.max(1, parseInt(r.p("showCount"), 10));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        Rec out = list(new ArrayList<>(all.subList(from, to)));
        if (lastIsThree && to >= all.size()) {
            out.set("resultCode", "3");
        }
        return out;
    }

    static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static double parseMoney(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static boolean contains(Rec rec, String text, String... keys) {
        for (String k : keys) {
            if (rec.s(k).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A JSON array sent as text in one form field (PRODUCTS, UNION...); null when unreadable. */
    static JsonArray jsonArray(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonPrimitive()) {
                e = new JsonParser().parse(e.getAsString());
            }
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    static String str(JsonElement obj, String key) {
        JsonElement v = obj.isJsonObject() ? obj.getAsJsonObject().get(key) : null;
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString().trim() : v.toString();
    }

    /** Toggles an id in one of a user's lists (collections, follows, likes). */
    static boolean toggle(List<String> list, String id) {
        if (list.remove(id)) {
            return false;
        }
        list.add(0, id);
        return true;
    }

    /** uploadImage/*.do: keeps the picture and answers where it is served. */
    Rec upload(MallServer.Req r) {
        if (r.p("pic").isEmpty()) {
            return fail("图片为空").set("result", "fail");
        }
        try {
            return ok().set("result", "success").set("DEVICEPHOTO", st.saveUpload(r.p("pic")));
        } catch (IllegalArgumentException e) {
            return fail("图片格式有误").set("result", "fail");
        }
    }

    // ---- payment orders: code "0" and a response the app hands to the payment SDK --------------

    Rec aliPay(String tradeNo, double amount, String subject) {
        String biz = new Gson().toJson(Rec.of("out_trade_no", tradeNo, "total_amount", Store.money(amount),
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        Rec resp = Rec.of("app_id", "2016000000000000", "method", "alipay.trade.app.pay", "charset", "utf-8",
                "sign_type", "RSA2", "timestamp", Store.now(), "version", "1.0",
                "notify_url", st.base + "ali/notify", "biz_content", biz);
        resp.put("sign", sign(resp.toString()));
        payment(tradeNo, "ali", amount);
        return ok().set("code", "0").set("response", resp);
    }

    Rec wxPay(String tradeNo, double amount) {
        String nonce = sign(tradeNo + System.nanoTime()).replaceAll("[^A-Za-z0-9]", "").substring(0, 16);
        Rec resp = Rec.of("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + tradeNo,
                "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        resp.put("sign", sign(resp.toString()));
        payment(tradeNo, "wx", amount);
        return ok().set("code", "0").set("response", resp);
    }

    static Rec payFail(String message) {
        return fail(message).set("code", "1");
    }

    /** Keeps the payment asked for; it stays waiting, as nothing here can pay. */
    private void payment(String tradeNo, String channel, double amount) {
        st.t("payments").add(Rec.of("out_trade_no", tradeNo, "channel", channel,
                "total_amount", Store.money(amount), "trade_status", "WAIT_BUYER_PAY", "CJSJ", Store.now()));
    }

    /** A digest standing in for a signature (the stand-in holds no merchant key). */
    static String sign(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
