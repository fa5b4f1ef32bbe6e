// Stand-in for the vendor's API server (README: stubs/api-server): the calls on users, addresses, keys, key salts,
// user settings, organizations and domains, answered from what it keeps per user in memory.
//   GET  core/v4/users                   the caller's user, with its keys
//   GET  core/v4/addresses               its addresses, with their keys
//   GET  core/v4/keys/salts              the salts of its keys
//   GET  core/v4/keys?Email=             the public keys of an address (of any user kept here)
//   GET  core/v4/keys/all?Email=         the same, as address / catch-all / unverified keys
//   POST core/v4/keys/address            adds a key to one of its addresses
//   GET  core/v4/settings                its settings
//   PUT  core/v4/settings/telemetry      {"Telemetry": 0|1}
//   PUT  core/v4/settings/crashreports   {"CrashReports": 0|1}
//   GET  core/v4/organizations           its organization (null: none)
//   GET  core/v4/domains/available       the domains new addresses may use
// Tests (and sign-up, later) put users, keys and addresses here with the public methods.
package stubs.apiserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserRoutes {

  /** What is kept of one user. */
  public static final class UserData {
    public final JSONObject user;
    public final List<JSONObject> keys = new CopyOnWriteArrayList<>();
    public final Map<String, String> salts = new ConcurrentHashMap<>();
    public final List<JSONObject> addresses = new CopyOnWriteArrayList<>();
    public final JSONObject settings;
    public volatile JSONObject organization;

    UserData(String userId, String name) throws JSONException {
      user = new JSONObject().put("ID", userId).put("Name", name).put("DisplayName", name)
          .put("Email", name + "@" + DOMAIN).put("Currency", "EUR").put("Credit", 0)
          .put("CreateTime", System.currentTimeMillis() / 1000).put("UsedSpace", 0).put("MaxSpace", 500L << 20)
          .put("MaxUpload", 25L << 20).put("Type", 1).put("Role", 0).put("Private", 1).put("Subscribed", 0)
          .put("Services", 1).put("Delinquent", 0);
      settings = new JSONObject()
          .put("Email", new JSONObject().put("Value", JSONObject.NULL).put("Status", 0).put("Notify", 0).put("Reset", 0))
          .put("Password", new JSONObject().put("Mode", 1))
          .put("2FA", new JSONObject().put("Enabled", 0).put("Allowed", 3).put("RegisteredKeys", new JSONArray()))
          .put("News", 0).put("Locale", "en_US").put("LogAuth", 1).put("Density", 0).put("WeekStart", 1)
          .put("DateFormat", 0).put("TimeFormat", 0).put("EarlyAccess", 0).put("DeviceRecovery", 1)
          .put("Telemetry", 1).put("CrashReports", 1).put("SessionAccountRecovery", 1);
    }
  }

  static final String DOMAIN = "authenticator.test";

  private final ApiServer server;
  private final Map<String, UserData> users = new ConcurrentHashMap<>();

  UserRoutes(ApiServer server) {
    this.server = server;
  }

  /** The data of [userId] (an account of the server), made on first use. */
  public UserData user(String userId) {
    return users.computeIfAbsent(userId, id -> {
      ApiServer.Account account = server.account(id);
      if (account == null) throw new IllegalArgumentException("No account " + id);
      try {
        return new UserData(id, account.name);
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    });
  }

  /** Adds a user key ([armoredKey], locked with the passphrase the client derives from the password and [salt]). */
  public void addUserKey(String userId, String keyId, String armoredKey, String salt, boolean primary) throws JSONException {
    UserData data = user(userId);
    data.keys.add(new JSONObject().put("ID", keyId).put("Version", 3).put("PrivateKey", armoredKey)
        .put("Primary", primary ? 1 : 0).put("Active", 1));
    data.salts.put(keyId, salt);
  }

  /** Adds an address (its keys, if any, in "Keys"); returns its id. */
  public String addAddress(String userId, String email) throws JSONException {
    UserData data = user(userId);
    String id = "address-" + (data.addresses.size() + 1) + "-" + userId;
    data.addresses.add(new JSONObject().put("ID", id).put("Email", email).put("Send", 1).put("Receive", 1)
        .put("Status", 1).put("Type", 1).put("Order", data.addresses.size() + 1).put("Keys", new JSONArray()));
    return id;
  }

  void install() {
    server.route("GET", "core/v4/users", true, request -> {
      UserData data = caller(request);
      return ApiServer.Response.ok(new JSONObject().put("User", new JSONObject(data.user.toString())
          .put("Keys", new JSONArray(data.keys))));
    });
    server.route("GET", "core/v4/addresses", true, request ->
        ApiServer.Response.ok(new JSONObject().put("Addresses", new JSONArray(caller(request).addresses))));
    server.route("GET", "core/v4/keys/salts", true, request -> {
      JSONArray salts = new JSONArray();
      for (Map.Entry<String, String> salt : caller(request).salts.entrySet()) {
        salts.put(new JSONObject().put("ID", salt.getKey()).put("KeySalt", salt.getValue()));
      }
      return ApiServer.Response.ok(new JSONObject().put("KeySalts", salts));
    });
    server.route("GET", "core/v4/keys", true, request -> {
      JSONObject address = addressOf(request.query("Email"));
      return ApiServer.Response.ok(new JSONObject()
          .put("RecipientType", address == null ? 2 : 1)
          .put("MIMEType", "text/html")
          .put("Keys", address == null ? new JSONArray() : publicKeys(address)));
    });
    server.route("GET", "core/v4/keys/all", true, request -> {
      JSONObject address = addressOf(request.query("Email"));
      return ApiServer.Response.ok(new JSONObject()
          .put("Address", new JSONObject().put("Keys", address == null ? new JSONArray() : publicKeys(address)))
          .put("Warnings", new JSONArray()).put("ProtonMX", address != null).put("IsProton", address == null ? 0 : 1));
    });
    server.route("POST", "core/v4/keys/address", true, request -> {
      JSONObject body = request.json();
      JSONObject address = caller(request).addresses.stream()
          .filter(it -> it.optString("ID").equals(body.optString("AddressID"))).findFirst()
          .orElseThrow(() -> new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "Unknown address"));
      JSONObject key = new JSONObject().put("ID", "key-" + System.nanoTime()).put("Version", 3).put("Flags", 3)
          .put("PrivateKey", body.getString("PrivateKey")).put("Token", body.opt("Token"))
          .put("Signature", body.opt("Signature")).put("Primary", body.optInt("Primary")).put("Active", 1);
      address.getJSONArray("Keys").put(key);
      address.put("SignedKeyList", body.optJSONObject("SignedKeyList"));
      return ApiServer.Response.ok(new JSONObject().put("Key", key));
    });
    server.route("GET", "core/v4/settings", true, request ->
        ApiServer.Response.ok(new JSONObject().put("UserSettings", caller(request).settings)));
    server.route("PUT", "core/v4/settings/telemetry", true, request -> {
      UserData data = caller(request);
      data.settings.put("Telemetry", request.json().getInt("Telemetry"));
      return ApiServer.Response.ok(new JSONObject().put("UserSettings", data.settings));
    });
    server.route("PUT", "core/v4/settings/crashreports", true, request -> {
      UserData data = caller(request);
      data.settings.put("CrashReports", request.json().getInt("CrashReports"));
      return ApiServer.Response.ok(new JSONObject().put("UserSettings", data.settings));
    });
    server.route("GET", "core/v4/organizations", true, request -> {
      JSONObject organization = caller(request).organization;
      return ApiServer.Response.ok(new JSONObject().put("Organization", organization == null ? JSONObject.NULL : organization));
    });
    server.route("GET", "core/v4/domains/available", false, request ->
        ApiServer.Response.ok(new JSONObject().put("Domains", new JSONArray().put(DOMAIN))));
  }

  private UserData caller(ApiServer.Request request) throws ApiServer.ApiError {
    if (request.session.userId == null) throw new ApiServer.ApiError(401, ApiServer.CODE_INVALID_SESSION, "Sign in first");
    return user(request.session.userId);
  }

  private JSONObject addressOf(String email) {
    return users.values().stream().flatMap(it -> it.addresses.stream())
        .filter(it -> it.optString("Email").equalsIgnoreCase(email)).findFirst().orElse(null);
  }

  private static JSONArray publicKeys(JSONObject address) throws JSONException {
    JSONArray keys = new JSONArray();
    JSONArray own = address.getJSONArray("Keys");
    for (int i = 0; i < own.length(); i++) {
      JSONObject key = own.getJSONObject(i);
      keys.put(new JSONObject().put("Flags", key.optInt("Flags", 3)).put("PublicKey", key.getString("PrivateKey")));
    }
    return keys;
  }
}
