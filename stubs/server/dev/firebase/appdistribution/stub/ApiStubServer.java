package dev.firebase.appdistribution.stub;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app-distribution tester API that {@code app.api.service.ApiService} calls (by
 * default at https://appdistribution.firebase.dev/), written for this project. It serves, on
 * 127.0.0.1, the projects, releases and invitations of its data file {@code api-data.json} (next to
 * this file; pom.xml puts stubs/server/**&#47;*.json on the test class path), and the APK of each
 * release. State (accepted invitations, the
 * tester's project list, added releases) lives in the instance and starts afresh from the data file
 * on each {@link #start()}.
 *
 * <p>Every request needs {@code Authorization: GoogleJWTToken <token>}; a missing header or the
 * token "null" gets 401. One tester (the data file's "tester") uses the server.
 *
 * <pre>
 * GET  app_distro/tester_api/v1/projects
 *      200 {"projects":[Project...]}                      (the tester's projects)
 * GET  app_distro/tester_api/v1/projects/{project_id}
 *      200 {"project":Project,"latest_release":Release,"previous_releases":[Release...]}
 *      404 when the project is not one of the tester's
 * GET  app_distro/tester_api/v1/projects/{project_id}/search?q=Q
 *      200 {"releases":[Release...],"query":Q}  releases whose display_version, build_version or
 *      notes text contain Q (any case); 404 as above
 * GET  app_distro/tester_api/v1/invitation/{token}
 *      200 Invitation (PENDING); 202 Invitation (ACCEPTED by this tester);
 *      403 (ACCEPTED by another tester); 404 (unknown or REVOKED)
 * POST app_distro/tester_api/v1/invitation/{token}   body {"current_tos_version":N} (not checked)
 *      200 {} accepts it and adds its project to the tester's list; 202 {} when this tester
 *      had accepted it already; 403 / 404 as for GET
 * GET  app_distro/tester_api/v1/projects/{bundle_id}/app_update?app[build_version]=N&amp;gmp_app_id=..
 *      200 Update: the newest release of the project with that bundle id whose build_version
 *      (as a number) is above N; 204 (no body: the app reads no update) when there is none
 * GET  download/{project_id}/{external_id}.apk
 *      200 application/vnd.android.package-archive: a zip with AndroidManifest.xml (text) and
 *      release.txt, made from the release's data (the same bytes each time for one release)
 *
 * Project    {"id","name","bundle_id","icon_url" (null, or a URL on this server that answers 404),
 *             "release_count"}
 * Release    {"build_version" (string),"created_at" (seconds),"display_version",
 *             "download_url" (absolute URL of the APK on this server),"external_id",
 *             "release_notes":{"text"},"file_size" (bytes of the APK)}; newest build first
 * Invitation {"invite":{"token","project_id","tester_email","status"},
 *             "invite_status" (int: the terms-of-service version the app sends back on accept),
 *             "project":{"project_id","project_name","display_name","icon_url","developer_contact"}}
 * Update     {"identifier" (bundle id),"display_version","build_version",
 *             "instance_identifier" (external id),"download_url" (path "/download/..", resolved
 *             against the base URL, as AppUpdateViewModel takes a path)}
 * Errors     {"error":"..."}
 * </pre>
 */
public final class ApiStubServer {

  /** One request as received (query raw, body as text). */
  public record Request(String method, String path, String query, String authorization, String body) {}

  private static final String API = "/app_distro/tester_api/v1/";
  private static final JsonAdapter<Object> JSON =
      new Moshi.Builder().build().adapter(Object.class).serializeNulls();

  private final HttpServer http;
  private final ExecutorService executor;
  private final Map<String, Object> data;
  private final List<Request> requests = new ArrayList<>();
  private String failPrefix;
  private int failStatus;
  private int failTimes;

  @SuppressWarnings("unchecked")
  private ApiStubServer() throws IOException {
    try (InputStream in = ApiStubServer.class.getResourceAsStream("api-data.json")) {
      if (in == null) throw new IOException("api-data.json is not on the class path");
      data = (Map<String, Object>) JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    executor = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "ApiStubServer");
      t.setDaemon(true);
      return t;
    });
    http.setExecutor(executor);
    http.createContext("/", this::handle);
  }

  /** Starts a server on 127.0.0.1 on a free port, with the data file's state. */
  public static ApiStubServer start() throws IOException {
    ApiStubServer server = new ApiStubServer();
    server.http.start();
    return server;
  }

  public void stop() {
    http.stop(0);
    executor.shutdownNow();
  }

  /** "http://127.0.0.1:PORT/" */
  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  /** The requests received so far, oldest first. */
  public synchronized List<Request> requests() {
    return new ArrayList<>(requests);
  }

  /**
   * The next {@code times} requests whose path starts with {@code pathPrefix} (e.g. "/download/")
   * answer {@code status} instead (times &lt; 0: all of them from now on; 0: none). A call replaces
   * the one before.
   */
  public synchronized void fail(String pathPrefix, int status, int times) {
    failPrefix = pathPrefix;
    failStatus = status;
    failTimes = times;
  }

  /** Empties the tester's project list (an accepted invitation adds its project again). */
  public synchronized void clearTesterProjects() {
    testerProjects().clear();
  }

  /** Adds a release to a project (dated a day after its newest) and returns its external id. */
  public synchronized String addRelease(String projectId, String buildVersion, String displayVersion, String notes) {
    List<Map<String, Object>> releases = releases(project(projectId));
    long createdAt = releases.stream().mapToLong(r -> num(r, "created_at")).max().orElse(1700000000L) + 86400;
    Map<String, Object> release = new LinkedHashMap<>();
    release.put("external_id", projectId + "-" + buildVersion);
    release.put("build_version", buildVersion);
    release.put("display_version", displayVersion);
    release.put("created_at", createdAt);
    release.put("release_notes", notes);
    releases.add(release);
    return (String) release.get("external_id");
  }

  // ---------------------------------------------------------------------------------------------

  private void handle(HttpExchange exchange) throws IOException {
    try {
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      synchronized (this) {
        answer(exchange, body);
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
      send(exchange, 500, error(String.valueOf(e)));
    } finally {
      exchange.close();
    }
  }

  private void answer(HttpExchange exchange, String body) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getRawPath();
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    requests.add(new Request(method, path, exchange.getRequestURI().getRawQuery(), auth, body));

    if (failPrefix != null && failTimes != 0 && path.startsWith(failPrefix)) {
      if (failTimes > 0) failTimes--;
      send(exchange, failStatus, error("failure asked for by the test"));
      return;
    }
    String token = auth == null ? null : auth.replaceFirst("^GoogleJWTToken ", "").trim();
    if (token == null || token.isEmpty() || token.equals("null")) {
      send(exchange, 401, error("missing or invalid token"));
      return;
    }
    if (path.startsWith("/download/") && method.equals("GET")) {
      download(exchange, path.substring("/download/".length()).split("/"));
      return;
    }
    if (!path.startsWith(API)) {
      send(exchange, 404, error("no such path"));
      return;
    }
    String[] seg = path.substring(API.length()).split("/");
    for (int i = 0; i < seg.length; i++) seg[i] = URLDecoder.decode(seg[i], StandardCharsets.UTF_8);
    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());

    if (seg[0].equals("invitation") && seg.length == 2 && method.equals("GET")) {
      getInvitation(exchange, seg[1]);
    } else if (seg[0].equals("invitation") && seg.length == 2 && method.equals("POST")) {
      acceptInvitation(exchange, seg[1]);
    } else if (!seg[0].equals("projects") || !method.equals("GET")) {
      send(exchange, 404, error("no such path"));
    } else if (seg.length == 1) {
      List<Object> projects = new ArrayList<>();
      for (Object id : testerProjects()) projects.add(projectJson(project((String) id)));
      send(exchange, 200, Map.of("projects", projects));
    } else if (seg.length == 2) {
      Map<String, Object> project = testerProject(seg[1]);
      if (project == null) {
        send(exchange, 404, error("unknown project"));
        return;
      }
      List<Object> releases = releasesJson(project, newestFirst(releases(project)));
      Map<String, Object> detail = new LinkedHashMap<>();
      detail.put("project", projectJson(project));
      detail.put("latest_release", releases.isEmpty() ? null : releases.get(0));
      detail.put("previous_releases", releases.isEmpty() ? releases : releases.subList(1, releases.size()));
      send(exchange, 200, detail);
    } else if (seg.length == 3 && seg[2].equals("search")) {
      Map<String, Object> project = testerProject(seg[1]);
      if (project == null) {
        send(exchange, 404, error("unknown project"));
        return;
      }
      String q = query.getOrDefault("q", "");
      String needle = q.toLowerCase(Locale.ROOT);
      List<Map<String, Object>> found = new ArrayList<>();
      for (Map<String, Object> r : newestFirst(releases(project))) {
        String text = r.get("display_version") + "\n" + r.get("build_version") + "\n" + r.get("release_notes");
        if (text.toLowerCase(Locale.ROOT).contains(needle)) found.add(r);
      }
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("releases", releasesJson(project, found));
      result.put("query", q);
      send(exchange, 200, result);
    } else if (seg.length == 3 && seg[2].equals("app_update")) {
      appUpdate(exchange, seg[1], query.get("app[build_version]"));
    } else {
      send(exchange, 404, error("no such path"));
    }
  }

  private void appUpdate(HttpExchange exchange, String bundleId, String build) throws IOException {
    long current = build == null ? 0 : Long.parseLong(build);
    Map<String, Object> newest = null;
    Map<String, Object> newestProject = null;
    for (Map<String, Object> project : projects()) {
      if (!bundleId.equals(project.get("bundle_id"))) continue;
      for (Map<String, Object> r : releases(project)) {
        long b = Long.parseLong((String) r.get("build_version"));
        if (b > current && (newest == null || b > Long.parseLong((String) newest.get("build_version")))) {
          newest = r;
          newestProject = project;
        }
      }
    }
    if (newest == null) {
      send(exchange, 204, null);
      return;
    }
    Map<String, Object> update = new LinkedHashMap<>();
    update.put("identifier", bundleId);
    update.put("display_version", newest.get("display_version"));
    update.put("build_version", newest.get("build_version"));
    update.put("instance_identifier", newest.get("external_id"));
    update.put("download_url", "/" + downloadPath(newestProject, newest));
    send(exchange, 200, update);
  }

  private void getInvitation(HttpExchange exchange, String token) throws IOException {
    Map<String, Object> invitation = invitation(token);
    int status = invitationStatus(invitation);
    if (status >= 400) {
      send(exchange, status, error(status == 404 ? "unknown or revoked invitation" : "accepted by another tester"));
      return;
    }
    Map<String, Object> project = project((String) invitation.get("project_id"));
    Map<String, Object> invite = new LinkedHashMap<>();
    invite.put("token", token);
    invite.put("project_id", project.get("id"));
    invite.put("tester_email", invitation.get("tester_email"));
    invite.put("status", invitation.get("status"));
    Map<String, Object> projectJson = new LinkedHashMap<>();
    projectJson.put("project_id", project.get("id"));
    projectJson.put("project_name", project.get("name"));
    projectJson.put("display_name", project.get("name"));
    projectJson.put("icon_url", iconUrl(project));
    projectJson.put("developer_contact", project.get("developer_contact"));
    Map<String, Object> result = new LinkedHashMap<>();
    result.put("invite", invite);
    result.put("invite_status", num(invitation, "tos_version"));
    result.put("project", projectJson);
    send(exchange, status, result);
  }

  private void acceptInvitation(HttpExchange exchange, String token) throws IOException {
    Map<String, Object> invitation = invitation(token);
    int status = invitationStatus(invitation);
    if (status >= 400) {
      send(exchange, status, error(status == 404 ? "unknown or revoked invitation" : "accepted by another tester"));
      return;
    }
    invitation.put("status", "ACCEPTED");
    invitation.put("tester_email", tester().get("email"));
    if (!testerProjects().contains(invitation.get("project_id"))) testerProjects().add(invitation.get("project_id"));
    send(exchange, status, Map.of());
  }

  /** 200 pending, 202 accepted by this tester, 403 accepted by another, 404 unknown or revoked. */
  private int invitationStatus(Map<String, Object> invitation) {
    if (invitation == null || "REVOKED".equals(invitation.get("status"))) return 404;
    if (!"ACCEPTED".equals(invitation.get("status"))) return 200;
    return tester().get("email").equals(invitation.get("tester_email")) ? 202 : 403;
  }

  private void download(HttpExchange exchange, String[] seg) throws IOException {
    Map<String, Object> project = seg.length == 2 ? project(seg[0]) : null;
    if (project != null) {
      for (Map<String, Object> r : releases(project)) {
        if (seg[1].equals(r.get("external_id") + ".apk")) {
          byte[] apk = apk(project, r);
          exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
          exchange.sendResponseHeaders(200, apk.length);
          exchange.getResponseBody().write(apk);
          return;
        }
      }
    }
    send(exchange, 404, error("unknown release"));
  }

  /** A zip made from the release's data only, so one release always gives the same bytes. */
  private static byte[] apk(Map<String, Object> project, Map<String, Object> release) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
      String manifest = "<manifest package=\"" + project.get("bundle_id") + "\" android:versionCode=\""
          + release.get("build_version") + "\" android:versionName=\"" + release.get("display_version") + "\"/>\n";
      String info = release.get("external_id") + "\n" + release.get("release_notes") + "\n";
      for (String[] entry : new String[][] {{"AndroidManifest.xml", manifest}, {"release.txt", info}}) {
        ZipEntry zipEntry = new ZipEntry(entry[0]);
        zipEntry.setTime(num(release, "created_at") * 1000);
        zip.putNextEntry(zipEntry);
        zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return bytes.toByteArray();
  }

  // ----- JSON of the models ---------------------------------------------------------------------

  private Map<String, Object> projectJson(Map<String, Object> project) {
    Map<String, Object> json = new LinkedHashMap<>();
    json.put("id", project.get("id"));
    json.put("name", project.get("name"));
    json.put("bundle_id", project.get("bundle_id"));
    json.put("icon_url", iconUrl(project));
    json.put("release_count", releases(project).size());
    return json;
  }

  private List<Object> releasesJson(Map<String, Object> project, List<Map<String, Object>> releases) {
    List<Object> list = new ArrayList<>();
    for (Map<String, Object> r : releases) {
      Map<String, Object> json = new LinkedHashMap<>();
      json.put("build_version", r.get("build_version"));
      json.put("created_at", num(r, "created_at"));
      json.put("display_version", r.get("display_version"));
      json.put("download_url", baseUrl() + downloadPath(project, r));
      json.put("external_id", r.get("external_id"));
      json.put("release_notes", Map.of("text", r.get("release_notes")));
      json.put("file_size", (long) apk(project, r).length);
      list.add(json);
    }
    return list;
  }

  private String iconUrl(Map<String, Object> project) {
    return project.get("icon_url") == null ? null : baseUrl() + project.get("icon_url");
  }

  private static String downloadPath(Map<String, Object> project, Map<String, Object> release) {
    return "download/" + project.get("id") + "/" + release.get("external_id") + ".apk";
  }

  private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> releases) {
    List<Map<String, Object>> sorted = new ArrayList<>(releases);
    sorted.sort(Comparator.comparingLong((Map<String, Object> r) -> Long.parseLong((String) r.get("build_version"))).reversed());
    return sorted;
  }

  // ----- the data file's state ------------------------------------------------------------------

  @SuppressWarnings("unchecked")
  private Map<String, Object> tester() {
    return (Map<String, Object>) data.get("tester");
  }

  @SuppressWarnings("unchecked")
  private List<Object> testerProjects() {
    return (List<Object>) tester().get("project_ids");
  }

  @SuppressWarnings("unchecked")
  private List<Map<String, Object>> projects() {
    return (List<Map<String, Object>>) data.get("projects");
  }

  private Map<String, Object> project(String id) {
    return projects().stream().filter(p -> p.get("id").equals(id)).findFirst().orElse(null);
  }

  private Map<String, Object> testerProject(String id) {
    return testerProjects().contains(id) ? project(id) : null;
  }

  @SuppressWarnings("unchecked")
  private static List<Map<String, Object>> releases(Map<String, Object> project) {
    return (List<Map<String, Object>>) project.get("releases");
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> invitation(String token) {
    return ((List<Map<String, Object>>) data.get("invitations")).stream()
        .filter(i -> i.get("token").equals(token)).findFirst().orElse(null);
  }

  /** Moshi reads JSON numbers as Double; the models want whole numbers. */
  private static long num(Map<String, Object> map, String key) {
    return ((Number) map.get(key)).longValue();
  }

  // ----- HTTP -----------------------------------------------------------------------------------

  private static Map<String, String> query(String rawQuery) {
    Map<String, String> params = new LinkedHashMap<>();
    if (rawQuery == null) return params;
    for (String pair : rawQuery.split("&")) {
      int eq = pair.indexOf('=');
      String name = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return params;
  }

  private static Map<String, Object> error(String message) {
    return Map.of("error", message);
  }

  private static void send(HttpExchange exchange, int status, Object json) throws IOException {
    if (json == null) {
      exchange.sendResponseHeaders(status, -1);
      return;
    }
    byte[] bytes = JSON.toJson(json).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
