// Stand-in for the vendor's API server (README: stubs/api-server): the sign-in calls. Passwords are kept as SRP
// verifiers (the server's half of SRP runs in the gopenpgp bindings' srp.Server); a second factor is a TOTP secret
// (RFC 6238: SHA-1, 6 digits, 30 s, one step of drift); single sign-on users sign in through a stand-in identity
// provider page that answers at once.
//   POST auth/info                       {"Username","Intent"}: the SRP challenge, or the single sign-on token
//   POST auth                            the SRP proofs (or "SSOResponseToken"): a new session (422/8002: wrong)
//   POST auth/credentialless             a session of a new credential-less user
//   POST auth/2fa                        {"TwoFactorCode"}: the session's full scopes (3 wrong codes end it)
//   GET  auth/scopes                     the session's scopes
//   PUT  core/v4/users/unlock            SRP proofs again: the "locked" scope
//   PUT  core/v4/users/password          SRP proofs (and code) again: the "password" scope
//   GET  auth/sso/{token}                the identity provider's page: redirects to sso/login?token=
//   POST|GET auth/devices, POST auth/devices/{id}[/associate|/admin], PUT auth/devices/{id}/reject,
//   DELETE auth/devices/{id}             the devices of single sign-on users
//   GET  core/v4/members/devices/pending the members' devices that asked an administrator (for administrators)
//   POST core/v4/keys/setup, PUT core/v4/keys/private   first keys, keys locked again (with SRP proofs and "Auth":
//                                        the password changed too)
//   GET  core/v4/members/me/unprivatize  the organization's signed invitation, if seeded
//   GET  core/v4/users/available?Name=   422/12106 when taken
//   PUT  core/v4/settings/username       gives a user without one its username
//   POST core/v4/addresses/setup         a new address of the user
// Tests seed users with setPassword, enableTotp, setTwoPasswordMode, makeSsoUser, setUnprivatization.
package stubs.apiserver;

import com.torvolio.gopenpgp.srp.Auth;
import com.torvolio.gopenpgp.srp.Server;
import com.torvolio.gopenpgp.standin.ServerSide;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps users' sign-in data in memory and, once install runs, registers the sign-in, device and
 * key routes, which work on ApiServer's accounts and sessions. Each SRP challenge is stored under
 * a new SRPSession token and removed by the first call naming it, so it can be answered only once;
 * an unknown name gets a decoy verifier and no user, so its proofs always fail. A user with a TOTP
 * secret gets a session holding only the twofactor scope until auth/2fa grants FULL_SCOPES. Single
 * sign-on trades a challenge token for a response token, each removed on use, before auth opens
 * the session.
 */
public final class AuthRoutes {

  public static final int CODE_WRONG_CREDENTIALS = 8002;
  public static final int CODE_USERNAME_TAKEN = 12106;
  static final int SRP_VERSION = 4;
  static final List<String> FULL_SCOPES = List.of("full", "self", "user", "settings", "keys");

  /** What sign-in keeps of a user. */
  public static final class Credentials {
    volatile String username;
    volatile String salt;
    volatile byte[] verifier;
    volatile String totpSecret;
    volatile boolean sso;
    volatile JSONObject unprivatization;
  }

  private record Challenge(String userId, String username, Server server, String sessionUid) {}

  private final ApiServer server;
  private final SecureRandom random = new SecureRandom();
  private final Map<String, Credentials> credentials = new ConcurrentHashMap<>();
  private final Map<String, Challenge> challenges = new ConcurrentHashMap<>();
  private final Map<String, String> ssoChallenges = new ConcurrentHashMap<>();  // challenge token -> userId
  private final Map<String, String> ssoResponses = new ConcurrentHashMap<>();   // response token -> userId
  private final Map<String, AtomicInteger> wrongCodes = new ConcurrentHashMap<>();
  private final Map<String, JSONObject> devices = new ConcurrentHashMap<>();     // device id -> device (+ UserID)
  private volatile byte[] decoyVerifier;

  AuthRoutes(ApiServer server) {
    this.server = server;
  }

  private Credentials of(String userId) {
    return credentials.computeIfAbsent(userId, id -> new Credentials());
  }

  /** Lets [userId] sign in as its account's name with [password] (the verifier of a new salt is kept). */
  public void setPassword(String userId, String password) throws Exception {
    Credentials c = of(userId);
    c.username = server.account(userId).name;
    c.salt = Base64.getEncoder().encodeToString(bytes(10));
    c.verifier = verifierOf(c.username, password, c.salt);
  }

  /** Lets a new user sign in with the SRP [salt] and [verifier] it signed up with. */
  void setVerifier(String userId, String salt, byte[] verifier) {
    Credentials c = of(userId);
    c.username = server.account(userId).name;
    c.salt = salt;
    c.verifier = verifier;
  }

  /** Asks [userId] for a one-time code of [base32Secret] after its password. */
  public void enableTotp(String userId, String base32Secret) throws JSONException {
    of(userId).totpSecret = base32Secret;
    server.users().user(userId).settings.getJSONObject("2FA").put("Enabled", 1);
  }

  /** A second (mailbox) password locks the keys of [userId]. */
  public void setTwoPasswordMode(String userId, boolean enabled) throws JSONException {
    server.users().user(userId).settings.getJSONObject("Password").put("Mode", enabled ? 2 : 1);
  }

  /** [userId] signs in with single sign-on as [email] (its organization's identity provider). */
  public void makeSsoUser(String userId, String email) throws JSONException {
    Credentials c = of(userId);
    c.sso = true;
    c.username = email;
    server.users().user(userId).user.put("Email", email);
  }

  /** The organization's invitation of [userId]: [data] signed ([signature]) by [orgPublicKey]. */
  public void setUnprivatization(String userId, String data, String signature, String orgPublicKey) throws JSONException {
    of(userId).unprivatization = new JSONObject().put("State", 1).put("InvitationData", data)
        .put("InvitationSignature", signature).put("OrgPublicKey", orgPublicKey);
  }

  /** The current code of a TOTP secret (what the user's authenticator app shows). */
  public static String totp(String base32Secret, long epochMillis) throws Exception {
    byte[] key = base32(base32Secret);
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(new SecretKeySpec(key, "HmacSHA1"));
    byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(epochMillis / 1000 / 30).array());
    int offset = hash[hash.length - 1] & 0xF;
    int binary = ((hash[offset] & 0x7F) << 24) | ((hash[offset + 1] & 0xFF) << 16) | ((hash[offset + 2] & 0xFF) << 8)
        | (hash[offset + 3] & 0xFF);
    return String.format(Locale.ROOT, "%06d", binary % 1_000_000);
  }

  public List<JSONObject> devicesOf(String userId) {
    List<JSONObject> list = new ArrayList<>();
    for (JSONObject device : devices.values()) if (userId.equals(device.optString("UserID"))) list.add(device);
    return list;
  }

  void install() {
    server.route("POST", "auth/info", true, request -> {
      JSONObject body = request.json();
      String username = body.optString("Username");
      String intent = body.optString("Intent", "Proton");
      String userId = userIdOf(username);
      Credentials c = userId == null ? null : credentials.get(userId);
      if (c != null && c.sso && !"Proton".equals(intent)) {
        String token = token();
        ssoChallenges.put(token, userId);
        return ApiServer.Response.ok(new JSONObject().put("SSOChallengeToken", token));
      }
      if ("SSO".equals(intent)) throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "Not a single sign-on account");
      return ApiServer.Response.ok(challenge(request, userId, username, c));
    });
    server.route("POST", "auth", true, request -> {
      JSONObject body = request.json();
      if (body.has("SSOResponseToken")) {
        String userId = ssoResponses.remove(body.getString("SSOResponseToken"));
        if (userId == null) throw wrongCredentials();
        return ApiServer.Response.ok(newSession(userId, null));
      }
      Challenge challenge = challenges.remove(body.optString("SRPSession"));
      if (challenge == null || challenge.userId == null || !challenge.username.equalsIgnoreCase(body.optString("Username"))) {
        throw wrongCredentials();
      }
      byte[] serverProof = verify(challenge, body);
      return ApiServer.Response.ok(newSession(challenge.userId, serverProof));
    });
    server.route("POST", "auth/credentialless", true, request -> {
      ApiServer.Account account = server.createAccount("guest-" + token().substring(0, 8).toLowerCase(Locale.ROOT));
      server.users().user(account.userId).user.put("Type", 4).put("Name", JSONObject.NULL).put("Email", JSONObject.NULL);
      return ApiServer.Response.ok(newSession(account.userId, null));
    });
    server.route("POST", "auth/2fa", true, request -> {
      ApiServer.Session session = signedIn(request);
      Credentials c = credentials.get(session.userId);
      String code = request.json().optString("TwoFactorCode");
      if (c == null || c.totpSecret == null || !totpMatches(c.totpSecret, code)) {
        if (wrongCodes.computeIfAbsent(session.uid, k -> new AtomicInteger()).incrementAndGet() >= 3) {
          server.sessions().remove(session);
        }
        throw new ApiServer.ApiError(422, CODE_WRONG_CREDENTIALS, "Incorrect code. Please try again.");
      }
      session.scopes.clear();
      session.scopes.addAll(FULL_SCOPES);
      return ApiServer.Response.ok(new JSONObject().put("Scopes", new JSONArray(session.scopes)));
    });
    server.route("GET", "auth/scopes", true, request ->
        ApiServer.Response.ok(new JSONObject().put("Scopes", new JSONArray(request.session.scopes))));
    server.route("PUT", "core/v4/users/unlock", true, request -> unlockScope(request, "locked", false));
    server.route("PUT", "core/v4/users/password", true, request -> unlockScope(request, "password", true));
    server.route("GET", "auth/sso/{token}", false, request -> {
      String userId = ssoChallenges.remove(request.pathParams.get(0));
      String location = server.baseUrl() + "sso/login?" + (userId == null ? "error=unknown" : "token=" + responseToken(userId));
      return new ApiServer.Response(302, "").header("Location", location);
    });
    installDevices();
    installKeysAndAddresses();
  }

  private void installDevices() {
    server.route("POST", "auth/devices", true, request -> {
      ApiServer.Session session = signedIn(request);
      JSONObject body = request.json();
      String deviceToken = token();
      JSONObject device = new JSONObject().put("ID", "device-" + token().substring(0, 10)).put("UserID", session.userId)
          .put("State", 2).put("Name", body.optString("Name")).put("LocalizedClientName", "Android")
          .put("Platform", "Android").put("CreateTime", now()).put("ActivationToken", body.opt("ActivationToken"))
          .put("DeviceToken", deviceToken);
      devices.put(device.getString("ID"), device);
      return ApiServer.Response.ok(new JSONObject().put("Device", view(device)).put("DeviceToken", deviceToken));
    });
    server.route("GET", "auth/devices", true, request -> {
      JSONArray list = new JSONArray();
      for (JSONObject device : devicesOf(signedIn(request).userId)) list.put(view(device));
      return ApiServer.Response.ok(new JSONObject().put("Devices", list));
    });
    server.route("POST", "auth/devices/{id}/associate", true, request -> {
      JSONObject device = deviceOf(request);
      if (!device.optString("DeviceToken").equals(request.json().optString("DeviceToken"))) {
        throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "Wrong device token");
      }
      if (device.getInt("State") != 1) throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "Not activated yet");
      device.put("LastActivityTime", now());
      return ApiServer.Response.ok(new JSONObject().put("EncryptedSecret", device.getString("EncryptedSecret")));
    });
    server.route("POST", "auth/devices/{id}/admin", true, request -> {
      deviceOf(request).put("State", 3);
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("POST", "auth/devices/{id}", true, request -> {
      JSONObject device = deviceOf(request);
      device.put("State", 1).put("ActivateTime", now()).put("EncryptedSecret", request.json().getString("EncryptedSecret"));
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("PUT", "auth/devices/{id}/reject", true, request -> {
      deviceOf(request).put("State", 4).put("RejectTime", now());
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("DELETE", "auth/devices/{id}", true, request -> {
      devices.remove(deviceOf(request).getString("ID"));
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("GET", "core/v4/members/devices/pending", true, request -> {
      ApiServer.Session session = signedIn(request);
      JSONArray pending = new JSONArray();
      if (server.users().user(session.userId).user.optInt("Role") == 2) {
        for (JSONObject device : devices.values()) {
          if (device.getInt("State") != 3 || session.userId.equals(device.optString("UserID"))) continue;
          pending.put(view(device).put("MemberID", device.getString("UserID")));
        }
      }
      return ApiServer.Response.ok(new JSONObject().put("MemberDevices", pending));
    });
  }

  private void installKeysAndAddresses() {
    server.route("POST", "core/v4/keys/setup", true, request -> {
      ApiServer.Session session = signedIn(request);
      JSONObject body = request.json();
      UserRoutes.UserData data = server.users().user(session.userId);
      if (!data.keys.isEmpty()) throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "The user has keys");
      server.users().addUserKey(session.userId, "key-" + token().substring(0, 10), body.getString("PrimaryKey"),
          body.getString("KeySalt"), true);
      JSONArray addressKeys = body.optJSONArray("AddressKeys");
      for (int i = 0; addressKeys != null && i < addressKeys.length(); i++) {
        JSONObject key = addressKeys.getJSONObject(i);
        for (JSONObject address : data.addresses) {
          if (!address.getString("ID").equals(key.getString("AddressID"))) continue;
          address.getJSONArray("Keys").put(new JSONObject().put("ID", "address-key-" + token().substring(0, 10))
              .put("Version", 3).put("Flags", 3).put("Primary", 1).put("Active", 1)
              .put("PrivateKey", key.getString("PrivateKey")).put("Token", key.getString("Token")));
        }
      }
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("PUT", "core/v4/keys/private", true, request -> {
      ApiServer.Session session = signedIn(request);
      JSONObject body = request.json();
      byte[] serverProof = body.has("SRPSession") ? proveAgain(session, body, true) : null;
      if (body.has("Auth")) setVerifier(session.userId, body.getJSONObject("Auth"));
      UserRoutes.UserData data = server.users().user(session.userId);
      JSONArray keys = body.getJSONArray("UserKeys");
      for (int i = 0; i < keys.length(); i++) {
        JSONObject update = keys.getJSONObject(i);
        for (JSONObject key : data.keys) {
          if (!key.getString("ID").equals(update.getString("ID"))) continue;
          key.put("PrivateKey", update.getString("PrivateKey"));
          data.salts.put(key.getString("ID"), body.getString("KeySalt"));
        }
      }
      return ApiServer.Response.ok(serverProof == null ? new JSONObject()
          : new JSONObject().put("ServerProof", Base64.getEncoder().encodeToString(serverProof)));
    });
    server.route("GET", "core/v4/members/me/unprivatize", true, request -> {
      Credentials c = credentials.get(signedIn(request).userId);
      return ApiServer.Response.ok(c == null || c.unprivatization == null ? new JSONObject().put("State", 0)
          : new JSONObject(c.unprivatization.toString()));
    });
    server.route("GET", "core/v4/users/available", true, request -> {
      String name = String.valueOf(request.query("Name"));
      if (userIdOf(name) != null || userIdOf(name + "@" + UserRoutes.DOMAIN) != null) {
        throw new ApiServer.ApiError(409, CODE_USERNAME_TAKEN, "Username already used");
      }
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("PUT", "core/v4/settings/username", true, request -> {
      ApiServer.Session session = signedIn(request);
      UserRoutes.UserData data = server.users().user(session.userId);
      if (!data.user.isNull("Name") && !data.user.optString("Name").isEmpty() && of(session.userId).username != null
          && !data.user.optString("Name").contains("@")) {
        throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "The user has a username");
      }
      data.user.put("Name", request.json().getString("Username"));
      return ApiServer.Response.ok(new JSONObject().put("UserSettings", data.settings));
    });
    server.route("POST", "core/v4/addresses/setup", true, request -> {
      ApiServer.Session session = signedIn(request);
      JSONObject body = request.json();
      UserRoutes.UserData data = server.users().user(session.userId);
      String email = data.user.getString("Name") + "@" + body.getString("Domain");
      String id = server.users().addAddress(session.userId, email);
      JSONObject address = data.addresses.stream().filter(it -> it.optString("ID").equals(id)).findFirst().orElseThrow();
      address.put("DisplayName", body.optString("DisplayName"));
      return ApiServer.Response.ok(new JSONObject().put("Address", address));
    });
  }

  // --- SRP ---

  private JSONObject challenge(ApiServer.Request request, String userId, String username, Credentials c) throws Exception {
    byte[] verifier = c != null && c.verifier != null ? c.verifier : decoyVerifier();
    String salt = c != null && c.salt != null ? c.salt : Base64.getEncoder().encodeToString(bytes(10));
    Server srp = new Server(ServerSide.modulus(), verifier, 2048);
    byte[] serverEphemeral = srp.generateChallenge();
    String srpSession = token();
    challenges.put(srpSession, new Challenge(c != null && c.verifier != null ? userId : null, username, srp, request.session.uid));
    JSONObject json = new JSONObject().put("Version", SRP_VERSION).put("Modulus", ServerSide.signedModulus())
        .put("ServerEphemeral", Base64.getEncoder().encodeToString(serverEphemeral)).put("Salt", salt)
        .put("SRPSession", srpSession);
    if (c != null && c.totpSecret != null) json.put("2FA", new JSONObject().put("Enabled", 1));
    return json;
  }

  private byte[] verify(Challenge challenge, JSONObject body) throws ApiServer.ApiError {
    try {
      return challenge.server.verifyProofs(Base64.getDecoder().decode(body.optString("ClientEphemeral")),
          Base64.getDecoder().decode(body.optString("ClientProof")));
    } catch (Exception e) {
      throw wrongCredentials();
    }
  }

  private ApiServer.Response unlockScope(ApiServer.Request request, String scope, boolean withSecondFactor) throws Exception {
    ApiServer.Session session = signedIn(request);
    byte[] serverProof = proveAgain(session, request.json(), withSecondFactor);
    if (!session.scopes.contains(scope)) session.scopes.add(scope);
    return ApiServer.Response.ok(new JSONObject().put("ServerProof", Base64.getEncoder().encodeToString(serverProof))
        .put("Scopes", new JSONArray(session.scopes)));
  }

  /** Checks the SRP proofs of the password of [session]'s user in [body] (and its second factor): the server proof. */
  byte[] proveAgain(ApiServer.Session session, JSONObject body, boolean withSecondFactor) throws Exception {
    Challenge challenge = challenges.remove(body.optString("SRPSession"));
    if (challenge == null || !session.userId.equals(challenge.userId)) throw wrongCredentials();
    byte[] serverProof = verify(challenge, body);
    Credentials c = credentials.get(session.userId);
    if (withSecondFactor && c != null && c.totpSecret != null && !totpMatches(c.totpSecret, body.optString("TwoFactorCode"))) {
      throw new ApiServer.ApiError(422, CODE_WRONG_CREDENTIALS, "Incorrect code. Please try again.");
    }
    return serverProof;
  }

  /** The new password of [userId]: the client's {"Salt", "Verifier"} (Base64). */
  void setVerifier(String userId, JSONObject auth) throws JSONException {
    Credentials c = of(userId);
    if (c.username == null) c.username = server.account(userId).name;
    c.salt = auth.getString("Salt");
    c.verifier = Base64.getDecoder().decode(auth.getString("Verifier"));
  }

  private JSONObject newSession(String userId, byte[] serverProof) throws JSONException {
    ApiServer.Session session = server.createSession(userId);
    Credentials c = credentials.get(userId);
    boolean secondFactor = c != null && c.totpSecret != null;
    session.scopes.addAll(secondFactor ? List.of("twofactor") : FULL_SCOPES);
    UserRoutes.UserData data = server.users().user(userId);
    JSONObject json = session.toJson().put("EventID", "event-" + token().substring(0, 8))
        .put("PasswordMode", data.settings.getJSONObject("Password").optInt("Mode", 1))
        .put("2FA", new JSONObject().put("Enabled", secondFactor ? 1 : 0));
    if (serverProof != null) json.put("ServerProof", Base64.getEncoder().encodeToString(serverProof));
    return json;
  }

  private byte[] verifierOf(String username, String password, String salt) throws Exception {
    return new Auth(SRP_VERSION, username, password.getBytes(StandardCharsets.UTF_8), salt, ServerSide.signedModulus(), "")
        .generateVerifier(2048);
  }

  /** The verifier of a random password, for the challenge of an unknown user (it cannot be answered). */
  private synchronized byte[] decoyVerifier() throws Exception {
    if (decoyVerifier == null) {
      decoyVerifier = verifierOf("unknown", token(), Base64.getEncoder().encodeToString(bytes(10)));
    }
    return decoyVerifier;
  }

  // --- helpers ---

  private String userIdOf(String username) {
    for (Map.Entry<String, Credentials> entry : credentials.entrySet()) {
      if (username.equalsIgnoreCase(entry.getValue().username)) return entry.getKey();
    }
    return null;
  }

  private String responseToken(String userId) {
    String token = token();
    ssoResponses.put(token, userId);
    return token;
  }

  private ApiServer.Session signedIn(ApiServer.Request request) throws ApiServer.ApiError {
    if (request.session.userId == null) throw new ApiServer.ApiError(401, ApiServer.CODE_INVALID_SESSION, "Sign in first");
    return request.session;
  }

  private JSONObject deviceOf(ApiServer.Request request) throws ApiServer.ApiError {
    ApiServer.Session session = signedIn(request);
    JSONObject device = devices.get(request.pathParams.get(0));
    if (device == null || !session.userId.equals(device.optString("UserID"))) {
      throw new ApiServer.ApiError(422, ApiServer.CODE_NOT_FOUND, "No such device");
    }
    return device;
  }

  /** A device as the API shows it: without what only the device itself or its approver hold. */
  private static JSONObject view(JSONObject device) throws JSONException {
    JSONObject copy = new JSONObject(device.toString());
    copy.remove("DeviceToken");
    copy.remove("EncryptedSecret");
    return copy;
  }

  private static ApiServer.ApiError wrongCredentials() {
    return new ApiServer.ApiError(422, CODE_WRONG_CREDENTIALS, "Incorrect login credentials. Please try again.");
  }

  private static boolean totpMatches(String secret, String code) throws Exception {
    long now = System.currentTimeMillis();
    for (int step = -1; step <= 1; step++) if (totp(secret, now + step * 30_000L).equals(code)) return true;
    return false;
  }

  private static byte[] base32(String text) {
    String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    String clean = text.replace("=", "").replace(" ", "").toUpperCase(Locale.ROOT);
    byte[] out = new byte[clean.length() * 5 / 8];
    int buffer = 0, bits = 0, index = 0;
    for (char ch : clean.toCharArray()) {
      buffer = (buffer << 5) | alphabet.indexOf(ch);
      bits += 5;
      if (bits >= 8) {
        out[index++] = (byte) (buffer >> (bits - 8));
        bits -= 8;
      }
    }
    return out;
  }

  private static long now() {
    return System.currentTimeMillis() / 1000;
  }

  private byte[] bytes(int size) {
    byte[] b = new byte[size];
    random.nextBytes(b);
    return b;
  }

  private String token() {
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes(20));
  }
}
