// Stand-in for the vendor's API server (README: stubs/api-server), which cannot be reached from here: a small HTTP
// server on loopback that keeps accounts and sessions in memory and answers the calls the app's API client sends.
// JSON bodies with PascalCase keys and a "Code" (1000: success); errors as {"Code", "Error", "Details"} with an HTTP
// status. Calls on a session carry "Authorization: Bearer <access token>" and "X-Session-Id: <session id>".
//
// Built in (the client's session calls, me.proton.core.network.data):
//   POST auth/sessions                   a new unauthenticated session (and a Session-Id cookie)
//   POST auth/refresh                    {"RefreshToken"} + X-Session-Id: new tokens for the session (422 when refused)
//   POST auth/sessions/forks             (authenticated session) {"Payload", "ChildClientID", "Independent", "UserCode"}: a selector (the user code's, see DeviceRoutes)
//   GET  auth/sessions/forks/{selector}  (any session) a new session of the forking user, with the payload
//   DELETE auth/sessions/current         ends the caller's session (sign-out)
// UserRoutes: users, addresses, keys, salts, settings (users()).
// AuthRoutes: sign-in, second factor, scopes, single sign-on devices, first keys (auth()).
// AuthenticatorRoutes: the app's entry keys and synced entries (authenticator()).
// EventRoutes: events, feature flags and toggles, usage and metric events, pushes, notifications (events()).
// SignupRoutes: sign-up, human verification (its page), password policies (signup()).
//
// Start it in-process with ApiServer.start(0) (a free port on 127.0.0.1; baseUrl() tells it), or on its own with
// main (args: [port]); point the app at it with -Denvironment.baseUrl=<baseUrl> -Denvironment.useDefaultPins=false.
package stubs.apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer implements AutoCloseable {

  public static final int OK = 1000;
  public static final int CODE_INVALID_SESSION = 2401;
  public static final int CODE_INVALID_REFRESH_TOKEN = 2422;
  public static final int CODE_INVALID_INPUT = 2001;
  public static final int CODE_NOT_FOUND = 2404;
  static final long ACCESS_TOKEN_MILLIS = 60 * 60 * 1000L;

  /** Answers one call; throw {@link ApiError} to answer with an error. */
  public interface Handler {
    Response handle(Request request) throws Exception;
  }

  public static final class Account {
    public final String userId;
    public final String name;

    Account(String userId, String name) {
      this.userId = userId;
      this.name = name;
    }
  }

  public static final class Session {
    public final String uid;
    public final String userId;   // null: unauthenticated
    public final List<String> scopes = new CopyOnWriteArrayList<>();
    volatile String accessToken;
    volatile String refreshToken;
    volatile long accessExpiresAt;

    Session(String uid, String userId) {
      this.uid = uid;
      this.userId = userId;
    }

    public String accessToken() {
      return accessToken;
    }

    public String refreshToken() {
      return refreshToken;
    }

    JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject().put("Code", OK).put("UID", uid).put("AccessToken", accessToken)
          .put("RefreshToken", refreshToken).put("Scopes", new JSONArray(scopes));
      if (userId != null) json.put("UserID", userId);
      return json;
    }
  }

  public static final class Request {
    public final String method;
    public final String path;
    public final List<String> pathParams;
    public final String body;
    public final Session session;   // the caller's session, on routes that need one
    private final HttpExchange exchange;

    Request(HttpExchange exchange, String path, List<String> pathParams, String body, Session session) {
      this.exchange = exchange;
      this.method = exchange.getRequestMethod();
      this.path = path;
      this.pathParams = pathParams;
      this.body = body;
      this.session = session;
    }

    public String header(String name) {
      return exchange.getRequestHeaders().getFirst(name);
    }

    /** The (decoded) query parameter [name], or null. */
    public String query(String name) {
      String query = exchange.getRequestURI().getQuery();
      if (query == null) return null;
      for (String pair : query.split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0 && pair.substring(0, eq).equals(name)) {
          return java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8);
        }
      }
      return null;
    }

    public JSONObject json() throws ApiError {
      try {
        return body.isEmpty() ? new JSONObject() : new JSONObject(body);
      } catch (JSONException e) {
        throw new ApiError(400, CODE_INVALID_INPUT, "Body is not a JSON object");
      }
    }
  }

  public static final class Response {
    final int status;
    final String body;
    final Map<String, String> headers = new ConcurrentHashMap<>();

    Response(int status, String body) {
      this.status = status;
      this.body = body;
    }

    public static Response ok(JSONObject json) throws JSONException {
      if (!json.has("Code")) json.put("Code", OK);
      return new Response(200, json.toString());
    }

    public Response header(String name, String value) {
      headers.put(name, value);
      return this;
    }
  }

  /** An error answer: HTTP [status], the API's [code] and message, and optional details. */
  public static final class ApiError extends Exception {
    final int status;
    final int code;
    final JSONObject details;

    public ApiError(int status, int code, String message) {
      this(status, code, message, null);
    }

    public ApiError(int status, int code, String message, JSONObject details) {
      super(message);
      this.status = status;
      this.code = code;
      this.details = details;
    }

    Response toResponse() throws JSONException {
      JSONObject json = new JSONObject().put("Code", code).put("Error", getMessage());
      if (details != null) json.put("Details", details);
      return new Response(status, json.toString());
    }
  }

  private record Route(String method, Pattern pattern, boolean needsSession, Handler handler) {}

  private final HttpServer server;
  private final ExecutorService executor;
  private final List<Route> routes = new CopyOnWriteArrayList<>();
  private final EventRoutes events = new EventRoutes(this);
  private final SecureRandom random = new SecureRandom();
  private final Map<String, Account> accounts = new ConcurrentHashMap<>();
  private final Map<String, Session> sessions = new ConcurrentHashMap<>();
  private final Map<String, JSONObject> forks = new ConcurrentHashMap<>();
  private final UserRoutes users = new UserRoutes(this);
  private final SignupRoutes signup = new SignupRoutes(this);
  private final AuthRoutes auth = new AuthRoutes(this);
  private final AuthenticatorRoutes authenticator = new AuthenticatorRoutes(this);
  private final RecoveryRoutes recovery = new RecoveryRoutes(this);
  private final ReportRoutes reports = new ReportRoutes(this);
  private final DeviceRoutes devices = new DeviceRoutes(this);

  private ApiServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    executor = Executors.newCachedThreadPool(task -> {
      Thread thread = new Thread(task, "api-server");
      thread.setDaemon(true);
      return thread;
    });
    server.setExecutor(executor);
    server.createContext("/", this::serve);
    installRoutes();
  }

  /** Starts a server on 127.0.0.1:[port] (0: a free port). */
  public static ApiServer start(int port) throws IOException {
    ApiServer apiServer = new ApiServer(port);
    apiServer.server.start();
    return apiServer;
  }

  public static void main(String[] args) throws Exception {
    ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("API stand-in at " + apiServer.baseUrl());
    Thread.currentThread().join();
  }

  /** The events, feature flags, usage and metric events, pushes and notifications. */
  public EventRoutes events() {
    return events;
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  /** Adds a route: [pattern] is a path under the base URL ("auth/sessions/forks/{selector}"). */
  public void route(String method, String pattern, boolean needsSession, Handler handler) {
    String regex = "/" + pattern.replaceAll("\\{[^/]+}", "([^/]+)");
    routes.add(new Route(method, Pattern.compile(regex), needsSession, handler));
  }

  public Account createAccount(String name) {
    Account account = new Account(token(), name);
    accounts.put(account.userId, account);
    return account;
  }

  /** A new session: of [userId], or unauthenticated for null. */
  public Session createSession(String userId) {
    Session session = new Session(token(), userId);
    issueTokens(session);
    sessions.put(session.uid, session);
    return session;
  }

  /** The users, their keys, addresses and settings. */
  public UserRoutes users() {
    return users;
  }

  /** Sign-in: passwords, second factors, single sign-on and its devices. */
  public AuthRoutes auth() {
    return auth;
  }

  /** The entry keys and entries of the app's users. */
  public AuthenticatorRoutes authenticator() {
    return authenticator;
  }

  /** Account recovery and the settings changes that prove the password again. */
  public RecoveryRoutes recovery() {
    return recovery;
  }

  /** The bug reports received. */
  public ReportRoutes reports() {
    return reports;
  }

  public Account account(String userId) {
    return accounts.get(userId);
  }

  /** The accounts kept now. */
  public Collection<Account> accounts() {
    return accounts.values();
  }

  /** Sign-up: new users, their passwords (SRP verifiers), human verification, password policies. */
  public SignupRoutes signup() {
    return signup;
  }

  public Session session(String uid) {
    return sessions.get(uid);
  }

  /** The sessions kept now. */
  public Collection<Session> sessions() {
    return sessions.values();
  }

  /** Makes the session's access token expired, as time would. */
  public void expireAccessToken(String uid) {
    sessions.get(uid).accessExpiresAt = 0;
  }

  @Override
  public void close() {
    server.stop(0);
    executor.shutdownNow();
  }

  private void installRoutes() {
    events.install();
    route("POST", "auth/sessions", false, request -> {
      String cookie = "Session-Id=" + token() + "; Path=/; Max-Age=" + 90 * 24 * 3600;
      return Response.ok(createSession(null).toJson()).header("Set-Cookie", cookie);
    });
    route("POST", "auth/refresh", false, request -> {
      Session session = sessions.get(String.valueOf(request.header("X-Session-Id")));
      String refreshToken = request.json().optString("RefreshToken");
      if (session == null || !refreshToken.equals(session.refreshToken)) {
        throw new ApiError(422, CODE_INVALID_REFRESH_TOKEN, "Invalid refresh token");
      }
      issueTokens(session);
      return Response.ok(session.toJson());
    });
    route("POST", "auth/sessions/forks", true, request -> {
      if (request.session.userId == null) throw new ApiError(401, CODE_INVALID_SESSION, "Sign in first");
      JSONObject body = request.json();
      String userCode = body.optString("UserCode", "");
      String selector = userCode.isEmpty() ? token() : devices.claimUserCode(userCode);
      if (selector == null) throw new ApiError(422, CODE_INVALID_INPUT, "Unknown user code");
      forks.put(selector, new JSONObject().put("UserID", request.session.userId)
          .put("Payload", body.opt("Payload")).put("ChildClientID", body.optString("ChildClientID")));
      return Response.ok(new JSONObject().put("Selector", selector));
    });
    route("GET", "auth/sessions/forks/{selector}", true, request -> {
      JSONObject fork = forks.remove(request.pathParams.get(0));
      if (fork == null) throw new ApiError(422, CODE_INVALID_INPUT, "Unknown or claimed fork");
      JSONObject json = createSession(fork.getString("UserID")).toJson();
      if (fork.has("Payload")) json.put("Payload", fork.get("Payload"));
      return Response.ok(json);
    });
    route("DELETE", "auth/sessions/current", true, request -> {
      sessions.remove(request.session.uid);
      return Response.ok(new JSONObject());
    });
    users.install();
    signup.install();
    auth.install();
    authenticator.install();
    recovery.install();
    reports.install();
    devices.install();
    PlanRoutes.of(this).install();
    new KtRoutes(this).install();
  }

  private void issueTokens(Session session) {
    session.accessToken = token();
    session.refreshToken = token();
    session.accessExpiresAt = System.currentTimeMillis() + ACCESS_TOKEN_MILLIS;
  }

  private String token() {
    byte[] bytes = new byte[20];
    random.nextBytes(bytes);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
  }

  /** The caller's session: the X-Session-Id with its valid, unexpired bearer token. */
  private Session authenticate(HttpExchange exchange) throws ApiError {
    Session session = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-Session-Id")));
    String authorization = exchange.getRequestHeaders().getFirst("Authorization");
    if (session == null || !("Bearer " + session.accessToken).equals(authorization)
        || session.accessExpiresAt < System.currentTimeMillis()) {
      throw new ApiError(401, CODE_INVALID_SESSION, "Invalid access token");
    }
    return session;
  }

  private void serve(HttpExchange exchange) throws IOException {
    Response response;
    try {
      String path = exchange.getRequestURI().getPath();
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      response = dispatch(exchange, path, body);
    } catch (Exception e) {
      response = new Response(500, "{\"Code\":500,\"Error\":" + JSONObject.quote(String.valueOf(e)) + "}");
    }
    byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    response.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
    exchange.sendResponseHeaders(response.status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private Response dispatch(HttpExchange exchange, String path, String body) throws Exception {
    try {
      for (Route route : routes) {
        Matcher matcher = route.pattern.matcher(path);
        if (!route.method.equals(exchange.getRequestMethod()) || !matcher.matches()) continue;
        List<String> params = new ArrayList<>();
        for (int i = 1; i <= matcher.groupCount(); i++) params.add(matcher.group(i));
        Session session = route.needsSession ? authenticate(exchange) : null;
        return route.handler.handle(new Request(exchange, path, params, body, session));
      }
      throw new ApiError(404, CODE_NOT_FOUND, "No such call: " + exchange.getRequestMethod() + " " + path);
    } catch (ApiError e) {
      return e.toResponse();
    }
  }
}
