// Stand-in for the vendor's API server (README: stubs/api-server): the forks a signed-out device asks for to be signed
// in by another one (device migration), kept in memory.
//   GET  auth/sessions/forks   (any session) {"Selector", "UserCode"}: a fork to be offered by a signed-in client
//                              that gives the user code (POST auth/sessions/forks {"UserCode"}); the selector claims it
package stubs.apiserver;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public final class DeviceRoutes {

  private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
  private static final int CODE_LENGTH = 8;

  private final ApiServer server;
  private final SecureRandom random = new SecureRandom();
  /** The selectors waiting for a fork, by user code. */
  private final Map<String, String> pending = new ConcurrentHashMap<>();

  DeviceRoutes(ApiServer server) {
    this.server = server;
  }

  /** The selector waiting for the fork of [userCode] (forgotten then); null for an unknown code. */
  public String claimUserCode(String userCode) {
    return pending.remove(userCode);
  }

  void install() {
    server.route("GET", "auth/sessions/forks", true, request -> {
      StringBuilder code = new StringBuilder();
      for (int i = 0; i < CODE_LENGTH; i++) code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
      byte[] bytes = new byte[24];
      random.nextBytes(bytes);
      String selector = java.util.HexFormat.of().formatHex(bytes);
      pending.put(code.toString(), selector);
      return ApiServer.Response.ok(new JSONObject().put("Selector", selector).put("UserCode", code.toString()));
    });
  }
}
