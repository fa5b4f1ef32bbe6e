// Stand-in for the vendor's API server (README: stubs/api-server): the calls on the app's entry keys and its synced
// entries, answered from what it keeps per user in memory. Entry contents are opaque here (encrypted by the app).
//   GET    authenticator/v1/key           the caller's entry keys ({"Keys": {"Keys": [...]}})
//   POST   authenticator/v1/key           {"Key", "UserKeyID"}: a new entry key, encrypted to one of its user keys
//   GET    authenticator/v1/entry?Since=  its entries in their order, a page at a time after the entry Since
//   POST   authenticator/v1/entry/bulk    {"Entries": [{"AuthenticatorKeyID", "Content"}]}: new entries, at the end
//   PUT    authenticator/v1/entry/bulk    {"Entries": [{"EntryID", "AuthenticatorKeyID", "Content", "LastRevision"}]}:
//                                        new contents (409 and nothing changed when one is not at LastRevision)
//   DELETE authenticator/v1/entry/bulk    {"EntryIDs": [...]}
//   PUT    authenticator/v1/entry/order   {"StartingPosition", "Entries": [ids]}: those entries, in that order, from
//                                        that position on ({"Result": {"ModifyTime"}})
// ModifyTime is in ms and grows with every change.
package stubs.apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AuthenticatorRoutes {

  static final int PAGE_SIZE = 50;
  static final int CODE_CONFLICT = 2511;

  /** What is kept of one user: its entry keys and its entries, in their order. */
  public static final class AuthenticatorData {
    public final List<JSONObject> keys = new ArrayList<>();
    public final List<JSONObject> entries = new ArrayList<>();
  }

  private final ApiServer server;
  private final Map<String, AuthenticatorData> data = new ConcurrentHashMap<>();
  private long lastModifyTime;
  private long lastId;

  AuthenticatorRoutes(ApiServer server) {
    this.server = server;
  }

  /** The entry keys and entries of [userId]. */
  public AuthenticatorData user(String userId) {
    return data.computeIfAbsent(userId, id -> new AuthenticatorData());
  }

  void install() {
    server.route("GET", "authenticator/v1/key", true, request -> {
      AuthenticatorData user = caller(request);
      synchronized (user) {
        return ApiServer.Response.ok(new JSONObject().put("Keys", new JSONObject().put("Keys", new JSONArray(user.keys))));
      }
    });
    server.route("POST", "authenticator/v1/key", true, request -> {
      AuthenticatorData user = caller(request);
      JSONObject body = request.json();
      String userKeyId = body.optString("UserKeyID");
      boolean known = server.users().user(request.session.userId).keys.stream()
          .anyMatch(userKey -> userKey.optString("ID").equals(userKeyId));
      if (!known || body.optString("Key").isEmpty()) throw invalid("Unknown user key or no key");
      synchronized (user) {
        JSONObject key = new JSONObject().put("KeyID", nextId("key")).put("Key", body.getString("Key"))
            .put("UserKeyID", userKeyId);
        user.keys.add(key);
        return ApiServer.Response.ok(new JSONObject().put("Key", key));
      }
    });
    server.route("GET", "authenticator/v1/entry", true, request -> {
      AuthenticatorData user = caller(request);
      synchronized (user) {
        String since = request.query("Since");
        int start = 0;
        if (since != null && !since.isEmpty()) start = indexOf(user, since) + 1;
        if (start == 0 && since != null && !since.isEmpty()) throw new ApiServer.ApiError(404, ApiServer.CODE_NOT_FOUND, "Unknown entry " + since);
        int end = Math.min(start + PAGE_SIZE, user.entries.size());
        List<JSONObject> page = user.entries.subList(start, end);
        JSONObject entries = new JSONObject().put("Entries", new JSONArray(page)).put("Total", user.entries.size())
            .put("LastID", end < user.entries.size() ? page.get(page.size() - 1).getString("EntryID") : JSONObject.NULL);
        return ApiServer.Response.ok(new JSONObject().put("Entries", entries));
      }
    });
    server.route("POST", "authenticator/v1/entry/bulk", true, request -> {
      JSONArray items = request.json().optJSONArray("Entries");
      AuthenticatorData user = caller(request);
      synchronized (user) {
        if (items == null) throw invalid("No entries");
        List<JSONObject> created = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
          JSONObject item = items.getJSONObject(i);
          checkKey(user, item);
          created.add(new JSONObject().put("EntryID", nextId("entry")).put("AuthenticatorKeyID", item.getString("AuthenticatorKeyID"))
              .put("Revision", 1).put("Content", item.getString("Content")).put("ModifyTime", nextModifyTime()));
        }
        user.entries.addAll(created);
        return ApiServer.Response.ok(new JSONObject().put("Entries", new JSONArray(created)));
      }
    });
    server.route("PUT", "authenticator/v1/entry/bulk", true, request -> {
      JSONArray items = request.json().optJSONArray("Entries");
      AuthenticatorData user = caller(request);
      synchronized (user) {
        if (items == null) throw invalid("No entries");
        for (int i = 0; i < items.length(); i++) {
          JSONObject item = items.getJSONObject(i);
          checkKey(user, item);
          int index = indexOf(user, item.optString("EntryID"));
          if (index < 0) throw new ApiServer.ApiError(404, ApiServer.CODE_NOT_FOUND, "Unknown entry " + item.optString("EntryID"));
          if (user.entries.get(index).getInt("Revision") != item.optInt("LastRevision")) {
            throw new ApiServer.ApiError(409, CODE_CONFLICT, "The entry changed since revision " + item.optInt("LastRevision"));
          }
        }
        List<JSONObject> updated = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
          JSONObject item = items.getJSONObject(i);
          JSONObject entry = user.entries.get(indexOf(user, item.getString("EntryID")));
          entry.put("AuthenticatorKeyID", item.getString("AuthenticatorKeyID")).put("Content", item.getString("Content"))
              .put("Revision", entry.getInt("Revision") + 1).put("ModifyTime", nextModifyTime());
          updated.add(entry);
        }
        return ApiServer.Response.ok(new JSONObject().put("Entries", new JSONArray(updated)));
      }
    });
    server.route("DELETE", "authenticator/v1/entry/bulk", true, request -> {
      JSONArray ids = request.json().optJSONArray("EntryIDs");
      AuthenticatorData user = caller(request);
      synchronized (user) {
        if (ids == null) throw invalid("No entry ids");
        List<String> toDelete = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) toDelete.add(ids.getString(i));
        user.entries.removeIf(entry -> toDelete.contains(entry.optString("EntryID")));
        return ApiServer.Response.ok(new JSONObject());
      }
    });
    server.route("PUT", "authenticator/v1/entry/order", true, request -> {
      JSONObject body = request.json();
      JSONArray ids = body.optJSONArray("Entries");
      AuthenticatorData user = caller(request);
      synchronized (user) {
        if (ids == null) throw invalid("No entry ids");
        List<JSONObject> moved = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
          int index = indexOf(user, ids.getString(i));
          if (index < 0) throw new ApiServer.ApiError(404, ApiServer.CODE_NOT_FOUND, "Unknown entry " + ids.getString(i));
          moved.add(user.entries.get(index));
        }
        user.entries.removeAll(moved);
        int position = Math.max(0, Math.min(body.optInt("StartingPosition"), user.entries.size()));
        long modifyTime = nextModifyTime();
        for (JSONObject entry : moved) entry.put("ModifyTime", modifyTime);
        user.entries.addAll(position, moved);
        return ApiServer.Response.ok(new JSONObject().put("Result", new JSONObject().put("ModifyTime", modifyTime)));
      }
    });
  }

  private AuthenticatorData caller(ApiServer.Request request) throws ApiServer.ApiError {
    if (request.session.userId == null) throw new ApiServer.ApiError(401, ApiServer.CODE_INVALID_SESSION, "Sign in first");
    return user(request.session.userId);
  }

  private static void checkKey(AuthenticatorData user, JSONObject item) throws ApiServer.ApiError {
    String keyId = item.optString("AuthenticatorKeyID");
    if (user.keys.stream().noneMatch(key -> key.optString("KeyID").equals(keyId)) || item.optString("Content").isEmpty()) {
      throw invalid("Unknown key " + keyId + " or no content");
    }
  }

  private static int indexOf(AuthenticatorData user, String entryId) {
    for (int i = 0; i < user.entries.size(); i++) {
      if (user.entries.get(i).optString("EntryID").equals(entryId)) return i;
    }
    return -1;
  }

  private static ApiServer.ApiError invalid(String message) {
    return new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, message);
  }

  private synchronized long nextModifyTime() {
    lastModifyTime = Math.max(System.currentTimeMillis(), lastModifyTime + 1);
    return lastModifyTime;
  }

  private synchronized String nextId(String kind) {
    return kind + "-" + (++lastId);
  }
}
