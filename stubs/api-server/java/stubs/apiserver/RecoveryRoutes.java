// Stand-in for the vendor's API server (README: stubs/api-server): account recovery (a password reset with a grace
// period) and the settings changes that prove the password again (SRP through AuthRoutes).
//   POST account/v4/recovery         starts the caller's password reset: "AccountRecovery" {State 1 (grace), StartTime,
//                                    EndTime, UID} on the user, and a user event
//   POST account/v4/recovery/abort   SRP proofs: the reset cancelled (State 2), a user event
//   POST account/v4/recovery/reset   {"Auth", "KeySalt", "PrimaryKey"} once the grace period passed (State 3): the new
//                                    password, the old keys inactive, the new primary key; the reset ends (State 0)
//   GET  core/v4/auth/modulus        {"Modulus", "ModulusID"}: the SRP modulus a new password's verifier is made with
//   PUT  core/v4/settings/password   SRP proofs (and code) of the current password, "Auth" of the new one
//   PUT  core/v4/settings/email      SRP proofs (and code), "Email": the recovery e-mail
// Tests end a grace period at once with passGracePeriod.
package stubs.apiserver;

import java.util.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecoveryRoutes {

  public static final long GRACE_SECONDS = 72 * 3600;
  static final int NONE = 0, GRACE = 1, CANCELLED = 2, INSECURE = 3;

  private final ApiServer server;

  RecoveryRoutes(ApiServer server) {
    this.server = server;
  }

  /** The password reset of [userId] passed its grace period: a new password may be set. */
  public void passGracePeriod(String userId) throws JSONException {
    setState(userId, INSECURE, null);
  }

  void install() {
    server.route("POST", "account/v4/recovery", true, request -> {
      ApiServer.Session session = signedIn(request);
      if (state(session.userId) == GRACE) throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "A reset is under way");
      long now = System.currentTimeMillis() / 1000;
      server.users().user(session.userId).user.put("AccountRecovery", new JSONObject().put("State", GRACE)
          .put("StartTime", now).put("EndTime", now + GRACE_SECONDS).put("UID", session.uid));
      userEvent(session.userId);
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("POST", "account/v4/recovery/abort", true, request -> {
      ApiServer.Session session = signedIn(request);
      byte[] proof = server.auth().proveAgain(session, request.json(), false);
      int state = state(session.userId);
      if (state != GRACE && state != INSECURE) throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "No reset under way");
      setState(session.userId, CANCELLED, 1);
      return ApiServer.Response.ok(new JSONObject().put("ServerProof", Base64.getEncoder().encodeToString(proof)));
    });
    server.route("POST", "account/v4/recovery/reset", true, request -> {
      ApiServer.Session session = signedIn(request);
      if (state(session.userId) != INSECURE) throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "The reset is not open");
      JSONObject body = request.json();
      server.auth().setVerifier(session.userId, body.getJSONObject("Auth"));
      UserRoutes.UserData data = server.users().user(session.userId);
      for (JSONObject key : data.keys) key.put("Primary", 0).put("Active", 0);
      server.users().addUserKey(session.userId, "key-" + System.nanoTime(), body.getString("PrimaryKey"),
          body.getString("KeySalt"), true);
      setState(session.userId, NONE, null);
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("GET", "core/v4/auth/modulus", false, request -> ApiServer.Response.ok(
        new JSONObject().put("Modulus", com.torvolio.gopenpgp.standin.ServerSide.signedModulus()).put("ModulusID", "modulus-1")));
    server.route("PUT", "core/v4/settings/password", true, request -> {
      ApiServer.Session session = signedIn(request);
      JSONObject body = request.json();
      byte[] proof = server.auth().proveAgain(session, body, true);
      server.auth().setVerifier(session.userId, body.getJSONObject("Auth"));
      return settingsWithProof(session.userId, proof);
    });
    server.route("PUT", "core/v4/settings/email", true, request -> {
      ApiServer.Session session = signedIn(request);
      JSONObject body = request.json();
      byte[] proof = server.auth().proveAgain(session, body, true);
      JSONObject email = server.users().user(session.userId).settings.getJSONObject("Email");
      email.put("Value", body.getString("Email")).put("Status", 0).put("Reset", body.getString("Email").isEmpty() ? 0 : 1);
      return settingsWithProof(session.userId, proof);
    });
  }

  private ApiServer.Response settingsWithProof(String userId, byte[] proof) throws JSONException {
    JSONObject settings = server.users().user(userId).settings;
    server.events().addEvent(userId, new JSONObject().put("UserSettings", settings));
    return ApiServer.Response.ok(new JSONObject().put("ServerProof", Base64.getEncoder().encodeToString(proof))
        .put("UserSettings", settings));
  }

  private int state(String userId) {
    JSONObject recovery = server.users().user(userId).user.optJSONObject("AccountRecovery");
    return recovery == null ? NONE : recovery.optInt("State");
  }

  private void setState(String userId, int state, Integer reason) throws JSONException {
    JSONObject user = server.users().user(userId).user;
    JSONObject recovery = user.optJSONObject("AccountRecovery");
    if (recovery == null) recovery = new JSONObject().put("StartTime", 0).put("EndTime", 0).put("UID", "");
    user.put("AccountRecovery", recovery.put("State", state).put("Reason", reason == null ? JSONObject.NULL : reason));
    userEvent(userId);
  }

  private void userEvent(String userId) throws JSONException {
    UserRoutes.UserData data = server.users().user(userId);
    server.events().addEvent(userId, new JSONObject().put("User", new JSONObject(data.user.toString()).put("Keys", new JSONArray(data.keys))));
  }

  private static ApiServer.Session signedIn(ApiServer.Request request) throws ApiServer.ApiError {
    if (request.session.userId == null) throw new ApiServer.ApiError(401, ApiServer.CODE_INVALID_SESSION, "Sign in first");
    return request.session;
  }
}
