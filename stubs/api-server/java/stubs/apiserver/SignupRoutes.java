// Stand-in for the vendor's API server (README: stubs/api-server): sign-up. A new user's password is kept as the SRP
// verifier the client computed, which sign-in (AuthRoutes) checks. Creating a user first asks for a human
// verification (code 9001 with the methods and a challenge token); the verification page below hands out a token for
// the challenge, which the retried request carries in X-HV-Token / X-HV-Token-Type (each token is taken once).
//   GET  core/v4/auth/modulus            the SRP modulus (clear-signed) and its id
//   POST core/v4/users                   {"Username","Domain","Email","Phone","Auth","Type"}: a new user
//   POST core/v4/users/external          {"Email","Auth","Type"}: a new user with an address it has (external)
//   PUT  core/v4/validate/email|phone    422 when not a usable recovery e-mail / phone number
//   GET  core/v4/passwords/policies      the password rules (regular expressions)
//   GET  hv?token=&methods=              the verification page: a form for the challenge
//   POST hv/verify                       the form ("token", "human"): a page that hands the solved token to the app
//                                        (window.AndroidInterface.dispatch) and shows it
package stubs.apiserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignupRoutes {

  public static final int CODE_HUMAN_VERIFICATION_REQUIRED = 9001;
  public static final int CODE_USERNAME_TAKEN = 12106;
  public static final String MODULUS_ID = "modulus-1";

  private final ApiServer server;
  private final SecureRandom random = new SecureRandom();
  private final Map<String, Boolean> challenges = new ConcurrentHashMap<>();   // open verification challenges
  private final Map<String, String> solved = new ConcurrentHashMap<>();        // solved token -> its challenge

  /** Whether creating a user asks for a human verification first (on by default, as the API does). */
  public volatile boolean humanVerificationRequired = true;

  SignupRoutes(ApiServer server) {
    this.server = server;
  }

  /** The account named [name] (any case), or null. */
  public ApiServer.Account accountNamed(String name) {
    return server.accounts().stream().filter(it -> it.name.equalsIgnoreCase(name)).findFirst().orElse(null);
  }

  void install() {
    server.route("GET", "core/v4/auth/modulus", true, request -> {
      return ApiServer.Response.ok(new JSONObject().put("Modulus", com.torvolio.gopenpgp.standin.ServerSide.signedModulus())
          .put("ModulusID", MODULUS_ID));
    });
    server.route("POST", "core/v4/users", true, request -> {
      JSONObject body = request.json();
      verifyHuman(request);
      String username = body.getString("Username");
      checkAvailable(username);
      String userId = createUser(username, body.getJSONObject("Auth"));
      UserRoutes.UserData data = server.users().user(userId);
      String domain = body.isNull("Domain") ? null : body.optString("Domain", null);
      data.user.put("Email", domain == null ? JSONObject.NULL : username + "@" + domain);
      if (!body.isNull("Email") && body.has("Email")) data.settings.getJSONObject("Email").put("Value", body.getString("Email"));
      if (!body.isNull("Phone") && body.has("Phone")) {
        data.settings.put("Phone", new JSONObject().put("Value", body.getString("Phone")).put("Status", 0)
            .put("Notify", 0).put("Reset", 0));
      }
      return ApiServer.Response.ok(new JSONObject().put("User", new JSONObject(data.user.toString())));
    });
    server.route("POST", "core/v4/users/external", true, request -> {
      JSONObject body = request.json();
      verifyHuman(request);
      String email = body.getString("Email");
      checkAvailable(email);
      String userId = createUser(email, body.getJSONObject("Auth"));
      UserRoutes.UserData data = server.users().user(userId);
      data.user.put("Email", email).put("Type", 3);
      String addressId = server.users().addAddress(userId, email);
      data.addresses.stream().filter(it -> it.optString("ID").equals(addressId)).forEach(it -> {
        try {
          it.put("Type", 4);
        } catch (JSONException e) {
          throw new IllegalStateException(e);
        }
      });
      return ApiServer.Response.ok(new JSONObject().put("User", new JSONObject(data.user.toString())));
    });
    server.route("PUT", "core/v4/validate/email", true, request -> {
      if (!request.json().optString("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
        throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "Invalid email address");
      }
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("PUT", "core/v4/validate/phone", true, request -> {
      if (!request.json().optString("Phone").matches("\\+?[0-9]{6,15}")) {
        throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "Invalid phone number");
      }
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("GET", "core/v4/passwords/policies", true, request -> ApiServer.Response.ok(new JSONObject()
        .put("PasswordPolicies", new JSONArray()
            .put(policy("AtLeastEightCharacters", 1, "At least 8 characters", "The password is shorter than 8 characters", "^.{8,}$"))
            .put(policy("AtLeastOneDigit", 2, "A digit makes it stronger", "Add a digit to make it stronger", "^.*[0-9].*$")))));
    server.route("GET", "hv", false, request -> {
      String token = String.valueOf(request.query("token"));
      return html("<h1>Human verification</h1><form method='post' action='hv/verify'>"
          + "<input type='hidden' name='token' value='" + escape(token) + "'>"
          + "<label><input type='checkbox' name='human' value='on'> I am a human</label>"
          + "<button type='submit'>Verify</button></form>");
    });
    server.route("POST", "hv/verify", false, request -> {
      Map<String, String> form = form(request.body);
      String challenge = form.get("token");
      if (!"on".equals(form.get("human")) || challenge == null || challenges.remove(challenge) == null) {
        return html("<p>Verification failed.</p><a href='../hv?token=" + escape(String.valueOf(challenge)) + "'>Try again</a>");
      }
      String token = token();
      solved.put(token, challenge);
      String message = new JSONObject().put("type", "HUMAN_VERIFICATION_SUCCESS")
          .put("payload", new JSONObject().put("type", "captcha").put("token", token)).toString();
      return html("<p id='token'>" + token + "</p><script>window.AndroidInterface.dispatch("
          + JSONObject.quote(message) + ");</script>");
    });
  }

  private String createUser(String name, JSONObject auth) throws JSONException, ApiServer.ApiError {
    if (!MODULUS_ID.equals(auth.optString("ModulusID"))) {
      throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "Unknown modulus");
    }
    ApiServer.Account account = server.createAccount(name);
    server.auth().setVerifier(account.userId, auth.getString("Salt"), Base64.getDecoder().decode(auth.getString("Verifier")));
    return account.userId;
  }

  private void checkAvailable(String name) throws ApiServer.ApiError {
    if (accountNamed(name) != null) throw new ApiServer.ApiError(409, CODE_USERNAME_TAKEN, "Username already used");
  }

  /** Passes with a solved token (taken once); otherwise asks for a verification with a new challenge. */
  private void verifyHuman(ApiServer.Request request) throws JSONException, ApiServer.ApiError {
    if (!humanVerificationRequired) return;
    String token = request.header("X-HV-Token");
    if (token != null && "captcha".equals(request.header("X-HV-Token-Type")) && solved.remove(token) != null) return;
    String challenge = token();
    challenges.put(challenge, true);
    throw new ApiServer.ApiError(422, CODE_HUMAN_VERIFICATION_REQUIRED, "Human verification required",
        new JSONObject().put("HumanVerificationMethods", new JSONArray().put("captcha")).put("HumanVerificationToken", challenge));
  }

  private static JSONObject policy(String name, int state, String requirement, String error, String regex) throws JSONException {
    return new JSONObject().put("PolicyName", name).put("State", state).put("RequirementMessage", requirement)
        .put("ErrorMessage", error).put("Regex", regex).put("HideIfValid", 0);
  }

  private static ApiServer.Response html(String body) {
    return new ApiServer.Response(200, "<!DOCTYPE html><html><body>" + body + "</body></html>")
        .header("Content-Type", "text/html; charset=utf-8");
  }

  private static Map<String, String> form(String body) {
    Map<String, String> values = new HashMap<>();
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return values;
  }

  private static String escape(String value) {
    return value.replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;");
  }

  private String token() {
    byte[] bytes = new byte[20];
    random.nextBytes(bytes);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
  }
}
