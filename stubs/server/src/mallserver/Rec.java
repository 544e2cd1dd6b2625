/*
 * Part of the stand-in for the mall's server, which can't be had.
 * One record of the in-memory data: its keys are the app's bean field names; keys starting with
 * "_" are the server's own bookkeeping and never leave the server.
 */
package mallserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Rec extends LinkedHashMap<String, Object> {

    /** The value as text; "" when absent. */
    String s(String key) {
        Object v = get(key);
        return v == null ? "" : v.toString();
    }

    double d(String key) {
        try {
            return Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String key) {
        return (int) d(key);
    }

    Rec set(String key, Object value) {
        put(key, value);
        return this;
    }

    /** The list of records under a key, created empty when absent. */
    @SuppressWarnings("unchecked")
    List<Rec> recs(String key) {
        Object v = get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<Rec>();
            put(key, v);
        }
        return (List<Rec>) v;
    }

    /** The list of texts under a key (ids of likes, follows...), created empty when absent. */
    @SuppressWarnings("unchecked")
    List<String> strs(String key) {
        Object v = get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<String>();
            put(key, v);
        }
        return (List<String>) v;
    }

    /** A new record with just these keys (absent keys are left out). */
    Rec pick(String... keys) {
        Rec r = new Rec();
        for (String k : keys) {
            if (containsKey(k)) {
                r.put(k, get(k));
            }
        }
        return r;
    }

    /** A copy for an answer: the bookkeeping keys ("_...") are dropped, nested records too. */
    Rec view() {
        Rec r = new Rec();
        for (Map.Entry<String, Object> e : entrySet()) {
            if (!e.getKey().startsWith("_")) {
                r.put(e.getKey(), viewOf(e.getValue()));
            }
        }
        return r;
    }

    private static Object viewOf(Object v) {
        if (v instanceof Rec) {
            return ((Rec) v).view();
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) {
                out.add(viewOf(o));
            }
            return out;
        }
        return v;
    }

    static Rec of(Object... keyValues) {
        Rec r = new Rec();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            r.put((String) keyValues[i], keyValues[i + 1]);
        }
        return r;
    }
}
