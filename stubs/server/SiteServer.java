// Stand-in for the site's server, which can't be had here: a small HTTPS server for tests that
// answers the WordPress REST posts list and the JSON API (category posts, user auth cookie, Facebook
// and Google sign-in) from the data files in stubs/server/data. Every reply is computed from the
// request and the data. Run from the project root: java stubs/server/SiteServer.java [port]
// (port 443 by default, bound to 127.0.0.1). On first start it writes stubs/keys/stub-keystore.p12
// (self-signed) and stubs/keys/stub-truststore.p12 (password "changeit") for the test JVM.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SiteServer {
  static final String PASS = "changeit";
  static final String SAN = "dns:news-site.example,dns:portal.example,dns:sportsdesk.example,"
      + "dns:fansite.example,dns:fanzone.example,dns:localhost,ip:127.0.0.1";
  static final String COOKIE_NAME = "wordpress_logged_in_3739f0512a4d402f2babe55ef91157dd";
  static final DateTimeFormatter TSV_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  static final DateTimeFormatter WP_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

  record Cat(int id, String title) {}
  record Post(int id, LocalDateTime date, String author, List<Cat> cats, String slug, String title) {}
  record User(int id, String username, String password, String email, String displayName,
      String fbToken, String googleToken, String picture) {}
  record Reply(int status, Object body, Map<String, String> headers) {
    Reply(int status, Object body) { this(status, body, Map.of()); }
  }

  static List<Post> posts = new ArrayList<>();          // newest first
  static List<User> users = new ArrayList<>();
  static Map<String, Integer> authorIds = new HashMap<>();
  static final Map<String, User> cookies = new ConcurrentHashMap<>();  // issued cookie -> user
  static final SecureRandom random = new SecureRandom();

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
    Path data = dataDir();
    loadData(data);
    SSLContext ssl = tls(data.toAbsolutePath().getParent().getParent().resolve("keys"));
    HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext("/", SiteServer::handle);
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
    System.out.println("listening on " + port + " (" + posts.size() + " posts, " + users.size()
        + " users from " + data + ")");
  }

  // ---- data ----

  static Path dataDir() {
    for (String d : List.of("stubs/server/data", "data", "server/data")) {
      if (Files.exists(Path.of(d, "posts.tsv"))) return Path.of(d);
    }
    throw new IllegalStateException("data/posts.tsv not found; run from the project root");
  }

  static List<String[]> readTsv(Path file) throws Exception {
    List<String[]> rows = new ArrayList<>();
    List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
    for (String line : lines.subList(1, lines.size())) {   // skip the header line
      if (!line.isBlank()) rows.add(line.split("\t", -1));
    }
    return rows;
  }

  static void loadData(Path dir) throws Exception {
    for (String[] r : readTsv(dir.resolve("posts.tsv"))) {
      List<Cat> cats = new ArrayList<>();
      for (String c : r[3].split(";")) {
        String[] idTitle = c.split(":", 2);
        cats.add(new Cat(Integer.parseInt(idTitle[0].trim()), idTitle[1].trim()));
      }
      posts.add(new Post(Integer.parseInt(r[0]), LocalDateTime.parse(r[1], TSV_DATE), r[2], cats,
          r[4], r[5]));
    }
    posts.sort(Comparator.comparing(Post::date).reversed());
    TreeSet<String> authors = new TreeSet<>();
    for (Post p : posts) authors.add(p.author());
    for (String a : authors) authorIds.put(a, authorIds.size() + 1);   // stable: sorted by name
    for (String[] r : readTsv(dir.resolve("users.tsv"))) {
      users.add(new User(Integer.parseInt(r[0]), r[1], r[2], r[3], r[4], none(r[5]), none(r[6]),
          none(r[7])));
    }
  }

  static String none(String s) { return s.equals("-") ? "" : s; }

  // ---- TLS (adapted from the shared TlsStub recipe) ----

  static SSLContext tls(Path dir) throws Exception {
    Path ks = dir.resolve("stub-keystore.p12"), ts = dir.resolve("stub-truststore.p12");
    Path crt = dir.resolve("stub-cert.pem");
    if (!Files.exists(ks)) {
      Files.createDirectories(dir);
      keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
          "-validity", "3650", "-dname", "CN=news-site.example", "-ext", "SAN=" + SAN,
          "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", PASS, "-keypass", PASS);
      keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", ks.toString(),
          "-storepass", PASS, "-file", crt.toString());
      Files.deleteIfExists(ts);
      keytool("-importcert", "-noprompt", "-alias", "stub", "-file", crt.toString(),
          "-storetype", "PKCS12", "-keystore", ts.toString(), "-storepass", PASS);
    }
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = Files.newInputStream(ks)) {
      store.load(in, PASS.toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(store, PASS.toCharArray());
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    return ssl;
  }

  static void keytool(String... args) throws Exception {
    List<String> cmd = new ArrayList<>();
    cmd.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
    cmd.addAll(List.of(args));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + cmd);
  }

  // ---- HTTP ----

  static void handle(HttpExchange ex) {
    Reply reply;
    try {
      Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
      if (ex.getRequestMethod().equals("POST")) {
        params.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
      }
      reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), params);
    } catch (Exception e) {
      e.printStackTrace();
      reply = new Reply(500, obj("status", "error", "error", e.toString()));
    }
    System.out.println(LocalDateTime.now().format(TSV_DATE) + " " + ex.getRequestMethod() + " "
        + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI() + " -> " + reply.status());
    try {
      byte[] body = json(reply.body()).getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      reply.headers().forEach(ex.getResponseHeaders()::set);
      ex.sendResponseHeaders(reply.status(), body.length);
      ex.getResponseBody().write(body);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      ex.close();
    }
  }

  static Map<String, String> parseForm(String s) {
    Map<String, String> m = new HashMap<>();
    if (s == null || s.isEmpty()) return m;
    for (String pair : s.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
      m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
    return m;
  }

  static int intParam(Map<String, String> p, String name, int def) {
    try {
      return Integer.parseInt(p.getOrDefault(name, "").trim());
    } catch (NumberFormatException e) {
      return def;
    }
  }

  static Reply route(String method, String path, Map<String, String> p) {
    if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
    boolean get = method.equals("GET");
    boolean getOrPost = get || method.equals("POST");
    switch (path) {
      case "/wp-json/wp/v2/posts": if (get) return wpPosts(p); break;
      case "/api/get_category_posts": if (get) return categoryPosts(p); break;
      case "/api/user/generate_auth_cookie": if (getOrPost) return generateAuthCookie(p); break;
      case "/api/user/validate_auth_cookie": if (getOrPost) return validateAuthCookie(p); break;
      case "/api/user/fb_connect": if (getOrPost) return fbConnect(p); break;
      case "/api/user/google_connect": if (getOrPost) return googleConnect(p); break;
      default: break;
    }
    return new Reply(404, obj("code", "rest_no_route",
        "message", "No route was found matching the URL and request method.", "data", obj("status", 404)));
  }

  // 1. WordPress REST posts list
  static Reply wpPosts(Map<String, String> p) {
    // Out-of-range values are clamped here: a page past the end gives an empty array with status
    // 200, and per_page outside 1 to 100 is forced into that range. WordPress REST instead answers
    // 400, with rest_post_invalid_page_number and rest_invalid_param respectively.
    int page = Math.max(1, intParam(p, "page", 1));
    int perPage = Math.min(100, Math.max(1, intParam(p, "per_page", 10)));
    boolean embed = p.containsKey("_embed");
    List<Object> out = new ArrayList<>();
    for (Post post : slice(posts, page, perPage)) {
      Map<String, Object> o = obj("id", post.id(), "date", post.date().format(WP_DATE),
          "link", "https://news-site.example/" + post.slug() + "/", "type", "post",
          "title", obj("rendered", html(post.title())), "author", authorIds.get(post.author()),
          "better_featured_image",
          obj("source_url", "https://news-site.example/wp-content/uploads/" + post.id() + ".jpg"));
      if (embed) {
        List<Object> terms = new ArrayList<>();
        for (Cat c : post.cats()) terms.add(obj("id", c.id(), "name", c.title(), "taxonomy", "category"));
        // WordPress puts the post's tags in the second wp:term list; here that list is always
        // empty.
        o.put("_embedded", obj("author", List.of(obj("name", post.author())),
            "wp:term", List.of(terms, List.of())));
      }
      out.add(o);
    }
    return new Reply(200, out, Map.of("X-WP-Total", String.valueOf(posts.size()),
        "X-WP-TotalPages", String.valueOf(pages(posts.size(), perPage))));
  }

  // 2. JSON API category posts
  static Reply categoryPosts(Map<String, String> p) {
    int id = intParam(p, "id", -1);
    int count = Math.max(1, intParam(p, "count", 10));
    int page = Math.max(1, intParam(p, "page", 1));
    Cat cat = null;
    List<Post> inCat = new ArrayList<>();
    for (Post post : posts) {
      for (Cat c : post.cats()) {
        if (c.id() == id) { cat = c; inCat.add(post); }
      }
    }
    if (cat == null) return new Reply(404, obj("status", "error", "error", "Not found."));
    List<Object> out = new ArrayList<>();
    for (Post post : slice(inCat, page, count)) {
      List<Object> cats = new ArrayList<>();
      for (Cat c : post.cats()) cats.add(obj("id", c.id(), "title", c.title()));
      out.add(obj("id", post.id(), "type", "post", "url", "https://portal.example/" + post.slug() + "/",
          "title", post.title(), "date", post.date().format(TSV_DATE),
          "author", obj("name", post.author()), "categories", cats,
          "thumbnail_images", obj("1536x1536", obj("url",
              "https://portal.example/wp-content/uploads/" + post.id() + "-1536x1536.jpg"))));
    }
    return new Reply(200, obj("status", "ok", "count", out.size(), "count_total", inCat.size(),
        "pages", pages(inCat.size(), count), "category", obj("id", cat.id(), "title", cat.title()),
        "posts", out));
  }

  // 3. JSON API User: log in with username (or email) and password
  static Reply generateAuthCookie(Map<String, String> p) {
    String name = p.get("username"), pass = p.get("password");
    if (name == null || pass == null || name.isEmpty() || pass.isEmpty()) {
      return new Reply(200, obj("status", "error",
          "error", "You must include 'username' and 'password' var in your request. "));
    }
    for (User u : users) {
      if ((u.username().equalsIgnoreCase(name) || u.email().equalsIgnoreCase(name))
          && u.password().equals(pass)) {
        return new Reply(200, obj("status", "ok", "cookie", issueCookie(u), "cookie_name", COOKIE_NAME,
            "user", userJson(u)));
      }
    }
    return new Reply(200, obj("status", "error", "error", "Invalid username and/or password."));
  }

  // 4. JSON API User: check a cookie this server issued
  static Reply validateAuthCookie(Map<String, String> p) {
    String cookie = p.getOrDefault("cookie", "").replace("%7C", "|").replace("%7c", "|");
    // A cookie is valid only while this process holds it in memory, so a restart invalidates every
    // issued cookie, and the expiry inside it is never checked. WordPress verifies its logged-in
    // cookie by HMAC and by the session tokens stored for the user.
    User u = cookies.get(cookie);
    if (u == null) {
      return new Reply(200, obj("status", "error", "valid", false,
          "error", "Invalid authentication cookie. Use the `generate_auth_cookie` method."));
    }
    return new Reply(200, obj("status", "ok", "valid", true, "user", userJson(u)));
  }

  // 5. Facebook sign-in: Facebook can't be reached, so the tokens in users.tsv stand for it
  static Reply fbConnect(Map<String, String> p) {
    String token = p.getOrDefault("access_token", "");
    for (User u : users) {
      if (!token.isEmpty() && token.equals(u.fbToken())) {
        return new Reply(200, obj("status", "ok", "msg", "you are logged in", "wp_user_id", u.id(),
            "user_login", u.username(), "cookie", issueCookie(u)));
      }
    }
    return new Reply(200, obj("status", "error", "msg", "Your 'access_token' did not return email of the user."));
  }

  // 6. Google sign-in: likewise mapped through the google_token column
  static Reply googleConnect(Map<String, String> p) {
    String token = p.getOrDefault("access_token", "");
    for (User u : users) {
      if (!token.isEmpty() && token.equals(u.googleToken())) {
        return new Reply(200, obj("status", "ok", "msg", "you are logged in", "cookie", issueCookie(u),
            "user", obj("ID", u.id(), "user_login", u.username(), "email", u.email(),
                "display_name", u.displayName(), "registered", "2025-01-01 00:00:00",
                "picture", u.picture())));
      }
    }
    return new Reply(200, obj("status", "error", "msg", "Invalid access token."));
  }

  static String issueCookie(User u) {
    byte[] b = new byte[32];
    random.nextBytes(b);
    long expiry = System.currentTimeMillis() / 1000 + 14 * 24 * 3600;
    // The cookie has three parts, username, expiry in seconds and a random token. A WordPress
    // logged-in cookie carries a fourth part, an HMAC.
    String cookie = u.username() + "|" + expiry + "|"
        + Base64.getUrlEncoder().withoutPadding().encodeToString(b);   // 43 characters
    cookies.put(cookie, u);
    return cookie;
  }

  static Map<String, Object> userJson(User u) {
    return obj("id", u.id(), "username", u.username(), "nicename", u.username().toLowerCase(),
        "email", u.email(), "url", "", "registered", "2025-01-01 00:00:00",
        "displayname", u.displayName(), "firstname", "", "lastname", "", "nickname", u.username(),
        "description", "", "capabilities", "", "avatar", null);
  }

  static <T> List<T> slice(List<T> list, int page, int size) {
    long from = (long) (page - 1) * size;
    if (from >= list.size()) return List.of();
    return list.subList((int) from, (int) Math.min(list.size(), from + size));
  }

  static int pages(int total, int size) { return (total + size - 1) / size; }

  // ---- JSON and HTML output ----

  static Map<String, Object> obj(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  static String json(Object v) {
    StringBuilder sb = new StringBuilder();
    write(sb, v);
    return sb.toString();
  }

  static StringBuilder write(StringBuilder sb, Object v) {
    if (v == null) {
      sb.append("null");
    } else if (v instanceof Number || v instanceof Boolean) {
      sb.append(v);
    } else if (v instanceof Map<?, ?> m) {
      sb.append('{');
      for (Map.Entry<?, ?> e : m.entrySet()) {
        write(sb, String.valueOf(e.getKey()));
        write(sb.append(':'), e.getValue());
        sb.append(',');
      }
      if (!m.isEmpty()) sb.setLength(sb.length() - 1);   // drop the last comma
      sb.append('}');
    } else if (v instanceof List<?> l) {
      sb.append('[');
      for (Object item : l) write(sb, item).append(',');
      if (!l.isEmpty()) sb.setLength(sb.length() - 1);
      sb.append(']');
    } else {
      sb.append('"');
      for (char c : v.toString().toCharArray()) {
        if (c == '"' || c == '\\') sb.append('\\').append(c);
        else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
        else sb.append(c);
      }
      sb.append('"');
    }
    return sb;
  }

  // Title as WordPress renders it: entities for & < > and a typographic apostrophe for '.
  static String html(String s) {
    // WordPress's texturizing picks quote characters by context, for example &#8216; for an
    // opening quote; here every apostrophe becomes &#8217;.
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#8217;");
  }
}
