/*
 * The stand-in for the mall's server, which can't be had (it is not the real server).
 * Plain JDK HttpServer plus Gson: every app call is a form-encoded POST to a relative path of
 * com.galrizo.mall.api.ApiService; the answer is JSON whose names are the app's bean fields.
 * State lives in memory, seeded at start from the class-path file /mall-data.json.
 */
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class MallServer {

    public static final int DEFAULT_PORT = 8731;

    /** One server path: reads the form, answers an object that Gson writes out. */
    interface Route {
        Object handle(Req r);
    }

    /** The form fields of one request (body and query string), URL-decoded as UTF-8. */
    static final class Req {
        private final Map<String, List<String>> fields = new HashMap<>();

        /** The first value of a field, trimmed; "" when the field was not sent. */
        String p(String name) {
            List<String> v = fields.get(name);
            return v == null || v.isEmpty() ? "" : v.get(0).trim();
        }

        /** Every value sent under a name (a field declared twice is posted twice). */
        List<String> all(String name) {
            List<String> v = fields.get(name);
            return v == null ? new ArrayList<String>() : v;
        }

        boolean has(String name) {
            return fields.containsKey(name);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Store store;

    private MallServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = Store.load(base);
        new ShopApi(store).register(routes);
        new AccountApi(store).register(routes);
        new OrderApi(store).register(routes);
        new MeetingApi(store).register(routes);
        http.createContext("/", this::serve);
        pool = Executors.newSingleThreadExecutor();
        http.setExecutor(pool);
        http.start();
    }

    /** Binds 127.0.0.1:port with a fresh copy of the seed data; returns once listening. */
    public static MallServer start(int port) {
        try {
            return new MallServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The SMS gateway: the last code sent to a phone by Suser/sendSMSCode.do, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The SMS gateway: every text sent so far, oldest first. */
    public List<String> outbox() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        MallServer s = start(port);
        System.out.println("商城服务替身已启动: http://127.0.0.1:" + s.port() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            if (path.startsWith("img/")) {
                image(ex, path.substring(4));
                return;
            }
            Req r = new Req();
            parse(r, ex.getRequestURI().getRawQuery());
            parse(r, new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            Object out;
            Route route = routes.get(path);
            synchronized (store) {
                try {
                    out = route == null ? Api.fail("未知接口") : route.handle(r);
                } catch (Api.Refused e) {
                    out = e.answer;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = Api.fail("服务器处理失败");
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parse(Req r, String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> list = r.fields.get(k);
            if (list == null) {
                list = new ArrayList<>();
                r.fields.put(k, list);
            }
            list.add(v);
        }
    }

    /** img/<name>: an uploaded picture if one is stored under that name, else a solid square. */
    private void image(HttpExchange ex, String name) throws IOException {
        byte[] up;
        synchronized (store) {
            up = store.uploads.get(name);
        }
        if (up != null) {
            boolean jpeg = up.length > 1 && (up[0] & 0xff) == 0xff && (up[1] & 0xff) == 0xd8;
            send(ex, 200, jpeg ? "image/jpeg" : "image/png", up);
        } else {
            send(ex, 200, "image/png", solidPng(64, 64, colourOf(name)));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static final int[] PALETTE = {0xC9A27E, 0x8FA9C7, 0xA7C4A0, 0xD9A5B3, 0xB8A9D9, 0xE0C27A, 0x9CC9C4, 0xC7B299};

    /** A muted colour picked from the name, so the same picture is always the same colour. */
    static int colourOf(String name) {
        return PALETTE[(name.hashCode() & 0x7fffffff) % PALETTE.length];
    }

    /** A w x h PNG of one colour (RGB, no filter), written by hand. */
    static byte[] solidPng(int w, int h, int rgb) {
        try {
            byte[] raw = new byte[h * (1 + w * 3)];
            for (int y = 0, i = 0; y < h; y++) {
                raw[i++] = 0;
                for (int x = 0; x < w; x++) {
                    raw[i++] = (byte) (rgb >> 16);
                    raw[i++] = (byte) (rgb >> 8);
                    raw[i++] = (byte) rgb;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) {
                z.write(buf, 0, d.deflate(buf));
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
