// Stand-in for the app's taxi backend and for the two geocoding services it calls (none can be had
// here): one small HTTPS server that answers every host name the app uses from one in-memory store,
// seeded from data.json beside this file. It does the real work on what the app sends; the driver's
// and the support staff's sides are not part of the app, so tests set them on the store directly.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    /** One record of the store: users, drivers, trips, tickets, messages, places, codes, ratings. */
    public static class Rec extends LinkedHashMap<String, String> {
        public String s(String key) { return getOrDefault(key, ""); }
        public double d(String key) { return Double.parseDouble(s(key)); }
    }

    public final JSONObject data;
    public final Map<String, Rec> users = new LinkedHashMap<>();        // by phone
    public final Map<String, String> smsCodes = new LinkedHashMap<>();  // phone -> last code sent
    public final List<Rec> drivers = new CopyOnWriteArrayList<>();
    public final List<Rec> trips = new CopyOnWriteArrayList<>();
    public final List<Rec> tickets = new CopyOnWriteArrayList<>();
    public final List<Rec> messages = new CopyOnWriteArrayList<>();
    public final List<Rec> places = new CopyOnWriteArrayList<>();       // saved places of users
    public final List<Rec> discounts = new CopyOnWriteArrayList<>();
    public final List<Rec> ratings = new CopyOnWriteArrayList<>();
    public final List<String> log = new CopyOnWriteArrayList<>();       // "path form" of each call
    private int nextId = 1;
    private final SecureRandom random = new SecureRandom();
    private HttpsServer server;

    public Backend() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/standin/data.json")), StandardCharsets.UTF_8));
        for (JSONObject o : objs(data.getJSONArray("drivers"))) drivers.add(rec(o));
        for (JSONObject o : objs(data.getJSONArray("discounts"))) discounts.add(rec(o));
    }

    /** Listens on 127.0.0.1:443 with the build's keystore (-Dstandin.keystore). */
    public Backend start() throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/test-tls/standin.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String id() {
        return String.valueOf(nextId++);
    }

    private static Rec rec(JSONObject o) {
        Rec r = new Rec();
        for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) {
            String key = k.next();
            r.put(key, String.valueOf(o.opt(key)));
        }
        return r;
    }

    private static List<JSONObject> objs(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.optJSONObject(i));
        return out;
    }

    public static Rec rec(String... kv) {
        Rec r = new Rec();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        return r;
    }

    public Rec trip(String id) {
        return trips.stream().filter(t -> t.s("id").equals(id)).findFirst().orElse(null);
    }

    private Rec driver(String melicod) {
        return drivers.stream().filter(d -> d.s("melicod").equals(melicod)).findFirst().orElse(null);
    }

    /** Great-circle distance in km. */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static double km(String a, String b) {
        String[] p = a.split(","), q = b.split(",");
        return km(Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(q[0]), Double.parseDouble(q[1]));
    }

    /** Minutes to cover a distance in town (30 km/h), at least one. */
    static long minutes(double km) {
        return Math.max(1, Math.round(km * 2));
    }

    private List<Rec> placesNear(double lat, double lng) throws Exception {
        List<Rec> all = new ArrayList<>();
        for (JSONObject o : objs(data.getJSONArray("places"))) all.add(rec(o));
        all.sort(Comparator.comparingDouble(p -> km(lat, lng, p.d("lat"), p.d("lng"))));
        return all;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> f = form(ex.getRequestURI().getRawQuery());
        f.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        log.add(path + " " + f);
        int status = 200;
        String type = "text/plain; charset=utf-8";
        byte[] body;
        try {
            if (path.startsWith("/images/")) {
                BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = img.getGraphics();
                g.setColor(new Color(path.hashCode() | 0x404040));
                g.fillRect(0, 0, 48, 48);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                type = "image/png";
                body = png.toByteArray();
            } else {
                Object answer;
                synchronized (this) {
                    answer = answer(path, f);
                }
                if (answer instanceof Object[]) {          // {status, body}
                    status = (Integer) ((Object[]) answer)[0];
                    answer = ((Object[]) answer)[1];
                }
                if (path.startsWith("/v")) type = "application/json";   // api.neshan.org: no charset
                else if (answer instanceof JSONObject || answer instanceof JSONArray) type = "application/json; charset=utf-8";
                else if (path.endsWith("pay.php")) type = "text/html; charset=utf-8";
                body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Whether the form carries the code last sent by SMS to its phone. */
    private boolean codeSent(Map<String, String> f) {
        return f.getOrDefault("code", "").equals(smsCodes.get(f.get("phone")));
    }

    private Object answer(String path, Map<String, String> f) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Rec user = users.get(f.getOrDefault("phone", f.getOrDefault("iduser", f.getOrDefault("user",
                f.getOrDefault("user_id", f.getOrDefault("userid", f.getOrDefault("id", "")))))));
        Rec trip = trip(f.getOrDefault("idsafar", ""));
        switch (path.startsWith("/v") ? path : name) {
            case "sms-reg.php": {
                String code = String.format("%05d", random.nextInt(100000));
                smsCodes.put(f.get("phone"), code);   // sent by SMS (a sign-in service, not here)
                return "1";
            }
            case "checkuser.php":
                if (!codeSent(f))
                    return "-1";
                return user == null ? "0" : "1";
            case "loginuser.php": {
                if (!codeSent(f))
                    return new Object[]{400, new JSONObject().put("message", "کد تایید نامعتبر است")};
                if (compareVersions(f.getOrDefault("version", "0"), data.getString("minVersion")) < 0)
                    return new Object[]{400, new JSONObject().put("message", "نسخه برنامه نامعتبر است. لطفاً برنامه را به آخرین نسخه بروزرسانی کنید")};
                if (user != null)
                    return new Object[]{400, new JSONObject().put("message", "این شماره قبلا ثبت شده است")};
                Rec u = rec("id", id(), "phone", f.get("phone"), "fullname", f.get("fullname"), "email", "", "meliat", "",
                        "jens", "", "sharayet", "", "lat", f.get("lat"), "lng", f.get("lng"),
                        "lastaddress", f.getOrDefault("lastaddress", ""), "referral", f.getOrDefault("referral", ""), "balance", "0");
                users.put(u.s("phone"), u);
                return "1";
            }
            case "locationuser.php":
                user.put("lat", f.get("lat"));
                user.put("lng", f.get("long"));
                return "1";
            case "get_banners.php": {
                JSONArray out = new JSONArray();
                for (JSONObject b : objs(data.getJSONArray("banners"))) {
                    out.put(new JSONObject().put("id", b.getInt("id")).put("name", b.getString("name"))
                            .put("url", "https://rideco.example/" + b.getString("url")));
                }
                return out;
            }
            case "getUserData.php":
                return new JSONObject().put("fullname", user.s("fullname")).put("phone", user.s("phone")).put("email", user.s("email"))
                        .put("meliat", user.s("meliat")).put("picurl", "https://rideservice.example/images/user" + user.s("id") + ".png")
                        .put("sharayet", user.s("sharayet"));
            case "updateUserData.php": {
                if (f.getOrDefault("fullname", "").isEmpty() || f.getOrDefault("phone", "").isEmpty())
                    return new JSONObject().put("error", "نام و شماره تماس الزامی است");
                Rec u = users.remove(f.get("id"));
                for (String k : new String[]{"fullname", "phone", "email", "meliat", "jens", "sharayet"}) u.put(k, f.get(k));
                users.put(u.s("phone"), u);
                for (Rec t : trips) if (t.s("user").equals(f.get("id"))) t.put("user", u.s("phone"));
                return new JSONObject().put("success", "اطلاعات با موفقیت ذخیره شد");
            }
            case "pishinuser.php": {
                if (user == null) return "0";
                JSONArray out = new JSONArray();
                for (Rec t : trips) {
                    Rec d = driver(t.s("driver"));
                    if (!t.s("user").equals(user.s("phone")) || !t.s("step").equals("3") || d == null) continue;
                    out.put(new JSONObject().put("idsafar", t.s("id")).put("fullname", d.s("fullname")).put("namecar", d.s("namecar"))
                            .put("systemcar", d.s("systemcar")).put("carcolor", d.s("carcolor")).put("picurl", d.s("picurl"))
                            .put("price", t.s("price")).put("startaddress", t.s("startaddress")).put("endaddress", t.s("endaddress"))
                            .put("date", t.s("date")).put("time", t.s("time")).put("level", t.s("step")));
                }
                return out.length() == 0 ? "0" : out;
            }
            case "get_tickets.php": {
                JSONArray out = new JSONArray();
                for (Rec t : tickets) {
                    if (!t.s("userid").equals(user.s("id"))) continue;
                    boolean answered = messages.stream().anyMatch(m -> m.s("ticket_id").equals(t.s("id")) && m.s("sender_type").equals("admin"));
                    JSONObject o = new JSONObject(t);
                    o.put("id", Integer.parseInt(t.s("id"))).put("userid", Integer.parseInt(t.s("userid")))
                            .put("status", answered ? "answered" : "in_progress");
                    out.put(o);
                }
                return out;
            }
            case "create_ticket.php":
                if (f.getOrDefault("title", "").isEmpty() || f.getOrDefault("matn", "").isEmpty())
                    return new JSONObject().put("success", false).put("message", "عنوان و متن تیکت الزامی است");
                tickets.add(rec("id", id(), "title", f.get("title"), "model", f.getOrDefault("model", ""), "userid", user.s("id"),
                        "matn", f.get("matn"), "date", now(), "dateedit", "", "bakhsh", f.getOrDefault("bakhsh", "")));
                return new JSONObject().put("success", true);
            case "get_messages.php": {
                JSONArray out = new JSONArray();
                for (Rec m : messages) {
                    if (!m.s("ticket_id").equals(f.get("ticket_id"))) continue;
                    out.put(new JSONObject(m).put("id", Integer.parseInt(m.s("id"))).put("ticket_id", Integer.parseInt(m.s("ticket_id"))));
                }
                return out;
            }
            case "send_message.php": {
                boolean known = tickets.stream().anyMatch(t -> t.s("id").equals(f.get("ticket_id")));
                if (!known || f.getOrDefault("content", "").isEmpty())
                    return new JSONObject().put("success", false).put("message", known ? "متن پیام خالی است" : "تیکت پیدا نشد");
                Rec sender = users.get(f.get("sender_id"));
                messages.add(rec("id", id(), "ticket_id", f.get("ticket_id"), "content", f.get("content"),
                        "sender_name", sender == null ? "" : sender.s("fullname"), "sender_type", f.get("sender_type"), "date", now()));
                return new JSONObject().put("success", true);
            }
            case "setprice.php": {
                long fare = Math.round(km(f.get("mabda"), f.get("maghsad")) * data.getInt("farePerKm") / 1000.0) * 1000;
                if (f.containsKey("price1")) fare += Long.parseLong(f.get("price1").replace(",", ""));
                return new DecimalFormat("#,###").format(fare);
            }
            case "tavaghfprice.php":
                return String.valueOf(data.getInt("stopPricePerMinute"));
            case "safar.php": {
                Rec t = rec("id", id(), "user", f.get("iduser"), "step", "0", "driver", "", "statusprice", "", "stoppedSince", "0",
                        "date", now().substring(0, 10), "time", now().substring(11, 16));
                t.putAll(f);
                t.put("price", f.get("userprice"));
                trips.add(t);
                return "1";
            }
            case "offers.php": {
                Rec t = trips.stream().filter(x -> x.s("uniccod").equals(f.get("uniccod"))).findFirst().orElse(null);
                JSONArray offers = new JSONArray();
                for (Rec d : drivers) {
                    boolean busy = trips.stream().anyMatch(x -> x.s("driver").equals(d.s("melicod")) && !x.s("step").equals("3") && !x.s("step").equals("-1"));
                    if (!d.s("model").equals(t.s("model")) || busy) continue;
                    double km = km(d.d("lat"), d.d("lng"), t.d("startlat"), t.d("startlang"));
                    offers.put(new JSONObject().put("duration", minutes(km) + " دقیقه").put("distance", Math.round(km * 1000) + " متر")
                            .put("carname", d.s("namecar") + " " + d.s("carcolor")).put("price", t.s("price")).put("melicod", d.s("melicod")));
                }
                return new JSONObject().put("idsafar", t.s("id")).put("offers", offers);
            }
            case "oksafar.php":
                trip.put("driver", f.get("driver"));
                trip.put("price", f.get("price"));
                return "1";
            case "viewsafaruser.php": {
                Rec d = trip == null ? null : driver(trip.s("driver"));
                if (d == null || !trip.s("user").equals(f.get("iduser"))) return "0";
                String tavaghf = !trip.s("stoppedSince").equals("0") ? "2" : trip.s("tavaghof").isEmpty() ? "0" : trip.s("tavaghof");
                return new JSONArray().put(new JSONObject().put("startlat", trip.s("startlat")).put("startlang", trip.s("startlang"))
                        .put("startaddress", trip.s("startaddress")).put("endlat", trip.s("endlat")).put("endlang", trip.s("endlang"))
                        .put("endaddress", trip.s("endaddress")).put("level", trip.s("step")).put("phone", d.s("phone"))
                        .put("fullname", d.s("fullname")).put("price", trip.s("price")).put("date", trip.s("date"))
                        .put("step", trip.s("step")).put("id", trip.s("id")).put("namecar", d.s("namecar"))
                        .put("carcolor", d.s("carcolor")).put("pelak", d.s("pelak")).put("picurl", d.s("picurl"))
                        .put("melicod", d.s("melicod")).put("tavaghf", tavaghf).put("statusprice", trip.s("statusprice")));
            }
            case "activesafar.php": {
                JSONArray out = new JSONArray();
                for (Rec t : trips) {
                    // open: taken by a driver, neither finished nor cancelled
                    if (!t.s("user").equals(f.get("iduser")) || t.s("driver").isEmpty() || t.s("step").equals("3") || t.s("step").equals("-1")) continue;
                    out.put(new JSONObject().put("idsafar", t.s("id")).put("price", t.s("price")).put("eltaxiprice", t.s("eltaxiprice"))
                            .put("startaddress", t.s("startaddress")).put("endaddress", t.s("endaddress")).put("level", t.s("step")));
                }
                return out.length() == 0 ? "0" : out;
            }
            case "seldriverloc.php": {
                Rec d = driver(f.get("iddriver"));
                return new JSONArray().put(new JSONObject().put("lat", d.s("lat")).put("lang", d.s("lng")));
            }
            case "time.php":
                return minutes(km(f.get("mabda"), f.get("maghsad"))) + " دقیقه تا رسیدن راننده";
            case "selstep.php":
                return trip.s("step");
            case "seltavaghof.php": {
                long since = Long.parseLong(trip.s("stoppedSince"));
                return since == 0 ? "0" : String.valueOf((System.currentTimeMillis() - since) / 1000);
            }
            case "cancelsafar2.php":
                if (trip == null || !(trip.s("step").equals("0") || trip.s("step").equals("1"))) return "0";
                trip.put("step", "-1");
                return "1";
            case "poshtibani.php":
                return data.getString("supportPhone");
            case "check_discount.php": {
                Rec c = discounts.stream().filter(x -> x.s("code").equals(f.get("code"))).findFirst().orElse(null);
                if (c == null || Integer.parseInt(c.s("selfcunt")) <= 0)
                    return new JSONObject().put("success", false).put("message", c == null ? "کد تخفیف نامعتبر است" : "این کد قبلا استفاده شده است");
                c.put("selfcunt", String.valueOf(Integer.parseInt(c.s("selfcunt")) - 1));
                return new JSONObject().put("success", true).put("message", "کد تخفیف اعمال شد")
                        .put("discount", new JSONObject().put("darsad", c.d("darsad")).put("price", (int) c.d("price")));
            }
            case "price.php":
                return user.s("balance");
            case "chengprice.php":
                user.put("balance", String.valueOf(Long.parseLong(user.s("balance")) - Long.parseLong(f.get("kasrprice"))));
                trip.put("statusprice", "online");
                return "1";
            case "pay.php":
                return "<html><body><h1>پرداخت انجام نشد</h1><p>درگاه پرداخت در دسترس نیست؛ موجودی تغییری نکرد.</p></body></html>";
            case "takhfif.php": {
                JSONArray out = new JSONArray();
                for (Rec c : discounts) {
                    if (Integer.parseInt(c.s("selfcunt")) > 0)
                        out.put(new JSONObject().put("code", c.s("code")).put("selfcunt", c.s("selfcunt")).put("pm", c.s("pm")).put("time", c.s("time")));
                }
                return out.length() == 0 ? "0" : out;
            }
            case "viewmontakhab.php": {
                JSONArray out = new JSONArray();
                for (Rec p : places) {
                    if (p.s("iduser").equals(f.get("iduser")))
                        out.put(new JSONObject().put("lat", p.s("lat")).put("lang", p.s("lang")).put("name", p.s("name")));
                }
                return out.length() == 0 ? "0" : out;
            }
            case "setmontakhab.php":
                places.add(rec("iduser", f.get("iduser"), "name", f.get("name"), "lat", f.get("lat"), "lang", f.get("lang")));
                return "1";
            case "selscore.php": {
                JSONArray out = new JSONArray();
                for (JSONObject o : objs(data.getJSONArray("reasons"))) {
                    if (o.getString("model").equals(f.get("model"))) out.put(o);
                }
                return out;
            }
            case "insertscor.php":
                ratings.add(rec(f.keySet().stream().flatMap(k -> java.util.stream.Stream.of(k, f.get(k))).toArray(String[]::new)));
                return "از ثبت امتیاز شما سپاسگزاریم";
            case "/v5/reverse": {
                // Unlike the Neshan reverse-geocoding API, which describes the point it is given,
                // this answers with the address and zone of whichever place in data.json lies
                // nearest, however far away it is.
                Rec p = placesNear(Double.parseDouble(f.get("lat")), Double.parseDouble(f.get("lng"))).get(0);
                return new JSONObject().put("formatted_address", p.s("address")).put("municipality_zone", p.s("zone"));
            }
            case "/v4/geocoding": {
                JSONArray out = new JSONArray();
                // Unlike the Neshan geocoding API, which can turn any address into coordinates,
                // this finds only places in data.json whose name or address contains the text
                // sent; the sort around 0,0 only fixes the order of the results.
                for (Rec p : placesNear(0, 0)) {
                    if (p.s("name").contains(f.get("address")) || p.s("address").contains(f.get("address")))
                        out.put(new JSONObject().put("latitude", p.d("lat")).put("longitude", p.d("lng")));
                }
                return new JSONObject().put("locations", out);
            }
            case "/v1/search": {
                // Unlike the Neshan search API, this searches only the places in data.json,
                // matching the term by plain substring and ordering hits by distance from the
                // given point, and it always reports the same fixed region name.
                List<Rec> found = placesNear(Double.parseDouble(f.get("lat")), Double.parseDouble(f.get("lng"))).stream()
                        .filter(p -> p.s("name").contains(f.get("term")) || p.s("address").contains(f.get("term"))).collect(Collectors.toList());
                JSONArray items = new JSONArray();
                for (Rec p : found) {
                    items.put(new JSONObject().put("title", p.s("name")).put("address", p.s("address")).put("neighbourhood", p.s("neighbourhood"))
                            .put("region", "شیراز").put("type", "place").put("category", "place")
                            .put("location", new JSONObject().put("x", p.d("lng")).put("y", p.d("lat"))));
                }
                return new JSONObject().put("count", found.size()).put("items", items);
            }
            case "reverse": {
                Rec p = placesNear(Double.parseDouble(f.get("lat")), Double.parseDouble(f.get("lon"))).get(0);
                return new JSONObject().put("display_name", p.s("name") + "، " + p.s("address"))
                        .put("address", new JSONObject().put("road", p.s("address")).put("suburb", p.s("neighbourhood")).put("city", "شیراز"));
            }
            default:
                return new Object[]{404, "not found"};
        }
    }

    private static int compareVersions(String a, String b) {
        String[] p = a.split("\\."), q = b.split("\\.");
        for (int i = 0; i < Math.max(p.length, q.length); i++) {
            int x = i < p.length ? Integer.parseInt(p[i]) : 0, y = i < q.length ? Integer.parseInt(q[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
