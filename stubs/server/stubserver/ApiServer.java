// Stand-in for the app's API server (the real one can't be had here): serves the endpoints
// network/ApiClient calls, keeps its state in memory, reads its seed data from
// stubs/directory-data.txt (override with -Dstub.data=<file>), and "mails" OTPs by printing them to
// its console/outbox. The billing page is only a plain stand-in: it answers "unpaid" unless a test
// sets billingPaid. Run standalone from the repo root: java stubs/server/stubserver/ApiServer.java 8080
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.Function;

public class ApiServer {

    /** The billing stand-in answers "unpaid" unless a test sets this to true. */
    public volatile boolean billingPaid;

    static final class Contact {
        String id, first, last, number, state, lga, gender;
        String name() { return first + " " + last; }
    }

    static final class Plan {
        String id, name, amount;
        int days, limit;
        List<String> benefits;
        boolean free() { return amount.equals("0"); }
    }

    static final class User {
        String id, name, email, phone, password, googleId, fbId;
        boolean verified, resetAllowed;
        String planId, pendingEmail, pendingPhone, pendingOtp;
        long planExpiry; // seconds since epoch
        int subId;       // which subscription the current plan is; unlocks are counted per subscription
    }

    static final class Unlock {
        String id, userId, contactId;
        int subId;
        long added;
    }

    static final class Payment {
        String id, userId, planId;
        boolean done;
    }

    private final List<Contact> contacts = new ArrayList<>();
    private final Map<String, Contact> contactById = new HashMap<>();
    private final Map<String, Plan> plans = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Unlock> unlocks = new ArrayList<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>(); // lower-cased address -> last OTP
    private final SecureRandom random = new SecureRandom();
    private int nextSub = 1;
    private HttpServer http;
    private final Map<String, Function<Map<String, String>, Map<String, Object>>> endpoints = new HashMap<>();

    private ApiServer() {
        endpoints.put("get_config", f -> getConfig());
        endpoints.put("register", this::register);
        endpoints.put("verificationOtp", this::verificationOtp);
        endpoints.put("resendOtp", this::resendOtp);
        endpoints.put("login", this::login);
        endpoints.put("forget_otp", this::forgetOtp);
        endpoints.put("changePassword", this::changePassword);
        endpoints.put("get_user_info", this::getUserInfo);
        endpoints.put("editUserInfo", this::editUserInfo);
        endpoints.put("change_otp", this::changeOtp);
        endpoints.put("changeEmail", this::changeEmail);
        endpoints.put("get_contact_list", this::getContactList);
        endpoints.put("contact_unlock", this::contactUnlock);
        endpoints.put("get_unlocked_contact_list", this::getUnlockedContactList);
        endpoints.put("get_plan_list", f -> getPlanList());
        endpoints.put("plan_subscription", this::planSubscription);
    }

    // ---------------------------------------------------------------- lifecycle

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.load(Path.of(System.getProperty("stub.data", "stubs/directory-data.txt")));
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last OTP "mailed" to that address, or null. */
    public synchronized String lastOtp(String email) {
        return email == null ? null : outbox.get(email.trim().toLowerCase(Locale.ROOT));
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer listening on " + s.baseUrl());
    }

    private void load(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] p = line.split("\\|", -1);
            if (p[0].equals("plan") && p.length >= 6) {
                Plan pl = new Plan();
                pl.id = p[1]; pl.name = p[2]; pl.amount = p[3];
                pl.days = Integer.parseInt(p[4]); pl.limit = Integer.parseInt(p[5]);
                pl.benefits = List.of(Arrays.copyOfRange(p, 6, p.length));
                plans.put(pl.id, pl);
            } else if (p[0].equals("contact") && p.length == 8) {
                Contact c = new Contact();
                c.id = p[1]; c.first = p[2]; c.last = p[3]; c.number = p[4];
                c.state = p[5]; c.lga = p[6]; c.gender = p[7];
                contacts.add(c);
                contactById.put(c.id, c);
            } else {
                throw new IOException(file + ": bad line: " + line);
            }
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (path.startsWith("/mpayment/") || path.equals("/m-pay-failed") || path.equals("/m-pay-success")) {
                if (!method.equals("GET")) send(ex, 405, "text/plain", "Method not allowed");
                else billing(ex, path);
                return;
            }
            Function<Map<String, String>, Map<String, Object>> endpoint = endpoints.get(path.substring(1));
            if (endpoint == null) { send(ex, 404, "text/plain", "Not found"); return; }
            if (!method.equals("POST")) { send(ex, 405, "text/plain", "Method not allowed"); return; }
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<String, Object> answer;
            synchronized (this) {
                answer = endpoint.apply(form);
            }
            send(ex, 200, "application/json; charset=utf-8", json(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", "Internal error: " + e); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> getConfig() {
        Set<String> states = new TreeSet<>(), lgas = new TreeSet<>();
        for (Contact c : contacts) { states.add(c.state); lgas.add(c.lga); }
        return ok("Configuration loaded", "stateList", new ArrayList<>(states), "lgaList", new ArrayList<>(lgas));
    }

    private Map<String, Object> register(Map<String, String> f) {
        for (String k : List.of("UserName", "UserEmail", "UserPhone", "UserPassword", "UserConfirmPassword"))
            if (v(f, k).isEmpty()) return fail(k + " is required");
        String email = v(f, "UserEmail");
        if (!f.get("UserPassword").equals(f.get("UserConfirmPassword"))) return fail("Passwords do not match");
        if (byEmail(email) != null) return fail("Email already registered");
        User u = newUser(v(f, "UserName"), email);
        u.phone = v(f, "UserPhone");
        u.password = f.get("UserPassword");
        mail(email);
        return ok("OTP sent to " + email);
    }

    private Map<String, Object> verificationOtp(Map<String, String> f) {
        String email = v(f, "UserEmail"), otp = v(f, "OTP");
        User u = byEmail(email);
        if (u == null || otp.isEmpty() || !otp.equals(lastOtp(email))) return fail("Invalid OTP");
        u.verified = true;
        return ok("Account verified successfully");
    }

    /** Mails again the OTP still pending for that address; a fresh one only when none is pending. */
    private Map<String, Object> resendOtp(Map<String, String> f) {
        String email = v(f, "UserEmail");
        User u = null;
        if (v(f, "Type").equals("ChangeEmail"))
            for (User x : users.values()) if (email.equalsIgnoreCase(x.pendingEmail)) u = x;
        if (u == null) u = byEmail(email);
        if (u == null) return fail("Email is not registered");
        String pending = lastOtp(email);
        return ok("OTP sent to " + email, "OTP", pending == null ? mail(email) : mail(email, pending));
    }

    private Map<String, Object> login(Map<String, String> f) {
        String login = v(f, "UserLogin");
        String name = v(f, "userApiName").isEmpty() ? login : v(f, "userApiName");
        switch (v(f, "loginType")) {
            case "Password": {
                String pw = f.getOrDefault("Password", "");
                User u = null;
                for (User x : users.values())
                    if (matchesLogin(x, login) && x.password != null && x.password.equals(pw)) { u = x; break; }
                if (u == null) return fail("Invalid email/phone or password");
                if (!u.verified) return fail("Please verify your account first");
                return ok("Login successful", "data", userJson(u));
            }
            case "OTP": {
                User u = null;
                for (User x : users.values()) if (matchesLogin(x, login) && (u == null || x.verified)) u = x;
                if (u == null || u.email == null) return fail("Email/phone is not registered");
                if (!u.verified) return fail("Please verify your account first");
                return ok("OTP sent to " + u.email, "OTP", mail(u.email), "data", userJson(u));
            }
            case "Google": {
                String gid = v(f, "userGoogleId");
                if (gid.isEmpty()) return fail("Google account is required");
                User u = null;
                for (User x : users.values()) if (gid.equalsIgnoreCase(x.googleId)) u = x;
                if (u == null) u = byEmail(gid);
                if (u == null) u = newUser(name, gid);
                u.googleId = gid;
                u.verified = true;
                return ok("Login successful", "data", userJson(u));
            }
            case "Facebook": {
                String fb = v(f, "userFBId");
                if (fb.isEmpty()) return fail("Facebook account is required");
                User u = null;
                for (User x : users.values()) if (fb.equals(x.fbId)) u = x;
                if (u == null) {
                    u = newUser(name, null);
                    u.fbId = fb;
                    u.verified = true;
                }
                return ok("Login successful", "data", userJson(u));
            }
            default:
                return fail("Unsupported login type");
        }
    }

    private Map<String, Object> forgetOtp(Map<String, String> f) {
        User u = byEmail(v(f, "UserEmail"));
        if (u == null) return fail("Email is not registered");
        u.resetAllowed = true;
        return ok("OTP sent to " + u.email, "OTP", mail(u.email), "UserId", u.id);
    }

    private Map<String, Object> changePassword(Map<String, String> f) {
        User u = users.get(v(f, "UserId"));
        if (u == null) return fail("User not found");
        String type = v(f, "Type"), pw = f.getOrDefault("NewPassword", "");
        if (!type.equals("Forgot") && !type.equals("MyAccount")) return fail("Invalid request type");
        if (pw.isEmpty()) return fail("New password is required");
        if (!pw.equals(f.getOrDefault("ConfirmPassword", ""))) return fail("Passwords do not match");
        if (type.equals("Forgot") && !u.resetAllowed) return fail("Please request a password reset OTP first");
        if (type.equals("MyAccount") && (u.password == null || !u.password.equals(f.get("OldPassword"))))
            return fail("Old password is incorrect");
        u.password = pw;
        u.resetAllowed = false;
        return ok("Password changed successfully");
    }

    private Map<String, Object> getUserInfo(Map<String, String> f) {
        User u = users.get(v(f, "UserId"));
        if (u == null) return fail("User not found");
        List<Object> planData = new ArrayList<>();
        if (active(u)) {
            Plan p = plans.get(u.planId);
            planData.add(obj("planName", p.name, "planContactLimit", p.limit, "expiredOn", u.planExpiry));
        }
        return ok("User details", "data", userJson(u), "unlockCount", unlockCount(u), "planData", planData);
    }

    private Map<String, Object> editUserInfo(Map<String, String> f) {
        User u = users.get(v(f, "UserId"));
        if (u == null) return fail("User not found");
        if (!v(f, "userName").isEmpty()) u.name = v(f, "userName");
        if (!v(f, "userPhone").isEmpty()) u.phone = v(f, "userPhone");
        return ok("Profile updated successfully", "data", userJson(u));
    }

    private Map<String, Object> changeOtp(Map<String, String> f) {
        User u = users.get(v(f, "UserId"));
        if (u == null) return fail("User not found");
        String email = v(f, "ChangeEmail"), phone = v(f, "ChangePhone");
        if (email.isEmpty() == phone.isEmpty()) return fail("Give either a new email or a new phone number");
        String to;
        if (!email.isEmpty()) {
            User other = byEmail(email);
            if (other != null && other != u) return fail("Email already registered");
            u.pendingEmail = email; u.pendingPhone = null;
            to = email;
        } else {
            u.pendingPhone = phone; u.pendingEmail = null;
            to = u.email != null ? u.email : phone; // a Facebook account has no email: "mail" the phone
        }
        u.pendingOtp = mail(to);
        return ok("OTP sent to " + to, "OTP", u.pendingOtp);
    }

    private Map<String, Object> changeEmail(Map<String, String> f) {
        User u = users.get(v(f, "UserId"));
        if (u == null) return fail("User not found");
        String email = v(f, "NewEmail"), phone = v(f, "userPhone");
        if (!email.isEmpty() && !email.equalsIgnoreCase(v(f, "ConfirmEmail"))) return fail("Emails do not match");
        if (!email.isEmpty() && email.equalsIgnoreCase(u.pendingEmail)) {
            User other = byEmail(email);
            if (other != null && other != u) return fail("Email already registered");
            u.email = email;
            u.pendingEmail = null; u.pendingOtp = null;
            return ok("Email updated successfully", "data", userJson(u));
        }
        if (!phone.isEmpty() && phone.equals(u.pendingPhone)) {
            u.phone = phone;
            u.pendingPhone = null; u.pendingOtp = null;
            return ok("Phone number updated successfully", "data", userJson(u));
        }
        return fail("No matching email or phone change was requested");
    }

    private Map<String, Object> getContactList(Map<String, String> f) {
        String key = v(f, "searchKey").toLowerCase(Locale.ROOT), by = v(f, "searchBy");
        String state = v(f, "searchState"), lga = v(f, "searchLga");
        boolean byGender = by.equalsIgnoreCase("Male") || by.equalsIgnoreCase("Female");
        int count = intOr(v(f, "listCount"), 10), page = intOr(v(f, "listPage"), 0);
        if (count <= 0) count = 10;
        List<Contact> found = new ArrayList<>();
        for (Contact c : contacts)
            if ((key.isEmpty() || c.name().toLowerCase(Locale.ROOT).contains(key) || c.number.contains(key))
                    && (!byGender || c.gender.equalsIgnoreCase(by))
                    && (state.isEmpty() || c.state.equals(state)) && (lga.isEmpty() || c.lga.equals(lga)))
                found.add(c);
        found.sort(Comparator.comparing(Contact::name, String.CASE_INSENSITIVE_ORDER));
        long from = Math.max(0, page) * (long) count;
        List<Object> list = new ArrayList<>();
        for (long i = from; i < Math.min(found.size(), from + count); i++) list.add(contactJson(found.get((int) i)));
        if (list.isEmpty()) return fail("No contacts found");
        return ok(found.size() + (found.size() == 1 ? " contact found" : " contacts found"), "contacts", list);
    }

    private Map<String, Object> contactUnlock(Map<String, String> f) {
        User u = users.get(v(f, "UserId"));
        if (u == null) return fail("User not found");
        Contact c = contactById.get(v(f, "ContactId"));
        if (c == null) return fail("Contact not found");
        if (!active(u)) return fail("Please subscribe to a plan to unlock contacts");
        for (Unlock x : unlocks)
            if (x.userId.equals(u.id) && x.subId == u.subId && x.contactId.equals(c.id))
                return ok("Contact already unlocked");
        if (unlockCount(u) >= plans.get(u.planId).limit) return fail("Contact limit reached for your plan");
        Unlock x = new Unlock();
        x.id = newId(); x.userId = u.id; x.contactId = c.id; x.subId = u.subId; x.added = now();
        unlocks.add(x);
        return ok("Contact unlocked successfully");
    }

    private Map<String, Object> getUnlockedContactList(Map<String, String> f) {
        User u = users.get(v(f, "UserId"));
        if (u == null) return fail("User not found");
        int count = intOr(v(f, "listCount"), 10), page = intOr(v(f, "listPage"), 0);
        if (count <= 0) count = 10;
        List<Object> list = new ArrayList<>();
        for (int i = unlocks.size() - 1; i >= 0; i--) { // newest first
            Unlock x = unlocks.get(i);
            if (x.userId.equals(u.id))
                list.add(obj("_id", x.id, "uc_user_id", x.userId, "uc_contact_id", x.contactId,
                        "uc_added", String.valueOf(x.added), "contact", contactJson(contactById.get(x.contactId))));
        }
        int from = (int) Math.min(list.size(), Math.max(0, page) * (long) count);
        return ok(list.size() + (list.size() == 1 ? " unlocked contact" : " unlocked contacts"), "contactsAll",
                new ArrayList<>(list.subList(from, Math.min(list.size(), from + count))));
    }

    private Map<String, Object> getPlanList() {
        List<Object> list = new ArrayList<>();
        for (Plan p : plans.values())
            list.add(obj("_id", p.id, "planName", p.name, "planAmount", p.amount, "planBenefits", p.benefits,
                    "planDurationType", "days", "planDuration", String.valueOf(p.days),
                    "planContactLimit", String.valueOf(p.limit)));
        return ok(list.size() + " plans available", "planList", list);
    }

    private Map<String, Object> planSubscription(Map<String, String> f) {
        User u = users.get(v(f, "UserId"));
        if (u == null) return fail("User not found");
        Plan p = plans.get(v(f, "PlanId"));
        if (p == null) return fail("Plan not found");
        for (String k : List.of("BillingName", "BillingEmail", "BillingPhone", "BillingAddress", "BillingCity", "BillingState"))
            if (v(f, k).isEmpty()) return fail(k + " is required");
        if (p.free()) {
            activate(u, p);
            return ok("Plan subscribed successfully");
        }
        Payment pay = new Payment();
        pay.id = hex(8); pay.userId = u.id; pay.planId = p.id;
        payments.put(pay.id, pay);
        return ok("Proceed to payment", "paymentId", pay.id);
    }

    /** The payment web page stand-in: no real payment service, so it only pays when a test says so. */
    private void billing(HttpExchange ex, String path) throws IOException {
        if (path.equals("/m-pay-failed") || path.equals("/m-pay-success")) {
            String text = path.equals("/m-pay-success") ? "Payment successful" : "Payment failed";
            send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>" + text + "</h1></body></html>");
            return;
        }
        String id = path.substring("/mpayment/".length());
        boolean paid;
        synchronized (this) {
            Payment p = payments.get(id);
            if (p == null) { send(ex, 404, "text/plain", "Unknown payment"); return; }
            if (billingPaid && !p.done) {
                activate(users.get(p.userId), plans.get(p.planId));
                p.done = true;
            }
            paid = p.done;
        }
        ex.getResponseHeaders().set("Location", baseUrl() + (paid ? "m-pay-success" : "m-pay-failed") + "?payment=" + id);
        ex.sendResponseHeaders(302, -1);
    }

    // ---------------------------------------------------------------- state helpers

    private User newUser(String name, String email) {
        User u = new User();
        u.id = newId(); u.name = name; u.email = email;
        users.put(u.id, u);
        return u;
    }

    private User byEmail(String email) {
        if (email == null || email.isEmpty()) return null;
        for (User u : users.values()) if (email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    private static boolean matchesLogin(User u, String login) {
        return !login.isEmpty() && (login.equalsIgnoreCase(u.email) || login.equals(u.phone));
    }

    private boolean active(User u) {
        return u.planId != null && u.planExpiry > now();
    }

    private int unlockCount(User u) {
        if (!active(u)) return 0;
        int n = 0;
        for (Unlock x : unlocks) if (x.userId.equals(u.id) && x.subId == u.subId) n++;
        return n;
    }

    private void activate(User u, Plan p) {
        u.planId = p.id;
        u.planExpiry = now() + p.days * 86400L;
        u.subId = nextSub++;
    }

    /** "Mails" a fresh 4-digit OTP: prints it to the console and records it in the outbox. */
    private String mail(String to) {
        return mail(to, String.valueOf(1000 + random.nextInt(9000)));
    }

    private String mail(String to, String otp) {
        outbox.put(to.toLowerCase(Locale.ROOT), otp);
        System.out.println("[outbox] To: " + to + " OTP: " + otp);
        return otp;
    }

    private String newId() { return hex(12); }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static String v(Map<String, String> f, String k) {
        String s = f.get(k);
        return s == null ? "" : s.trim();
    }

    private static int intOr(String s, int def) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return def; }
    }

    // ---------------------------------------------------------------- JSON

    private Map<String, Object> userJson(User u) {
        return obj("_id", u.id, "userId", u.id, "userName", u.name, "userEmail", u.email, "userPhone", u.phone,
                "userGoogleId", u.googleId, "userCurrentPlan", active(u) ? u.planId : null);
    }

    private static Map<String, Object> contactJson(Contact c) {
        return obj("_id", c.id, "contacts_name", c.name(), "contacts_first_name", c.first, "contacts_last_name", c.last,
                "contacts_number", c.number, "contacts_state", c.state, "contacts_lga", c.lga, "contacts_gender", c.gender);
    }

    /** An ordered JSON object from key/value pairs; null values are left out. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = obj("status", "success", "message", message);
        m.putAll(obj(kv));
        return m;
    }

    private static Map<String, Object> fail(String message) {
        return obj("status", "failure", "message", message);
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        json(sb, o);
        return sb.toString();
    }

    private static void json(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                sb.append(sep);
                json(sb, String.valueOf(e.getKey()));
                sb.append(':');
                json(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            String sep = "";
            for (Object x : c) { sb.append(sep); json(sb, x); sep = ","; }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            sb.append('"');
            for (char ch : o.toString().toCharArray()) {
                switch (ch) {
                    case '"' -> sb.append("\\\"");
                    case '\\' -> sb.append("\\\\");
                    case '\n' -> sb.append("\\n");
                    case '\r' -> sb.append("\\r");
                    case '\t' -> sb.append("\\t");
                    default -> {
                        if (ch < 0x20 || ch == '\u2028' || ch == '\u2029') sb.append(String.format("\\u%04x", (int) ch));
                        else sb.append(ch);
                    }
                }
            }
            sb.append('"');
        }
    }
}
