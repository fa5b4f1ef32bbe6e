// Stand-in for the vendor's API server (README: stubs/api-server): the account's event loop, feature flags and
// rollout toggles, usage and metric events, pushes and notifications, kept in memory.
//   GET    core/v4/events/latest         {"EventID"}: the caller's latest event
//   GET    core/v4/events/{id}           the caller's first event after {id}: {"EventID", "More", "Refresh", parts...};
//                                        an unknown {id}: {"EventID": latest, "Refresh": 255}
//   GET    core/v4/features?Code=a,b     {"Features": [{"Code", "Global", "DefaultValue", "Value"}]}
//   PUT    core/v4/features/{code}/value {"Value"}: the caller's own value (422 for a global or unknown flag)
//   GET    feature/v2/frontend           {"toggles": [{"name", "enabled"}]}: the toggles on for the caller (or for no
//                                        account, on an unauthenticated session)
//   POST   data/v1/stats/multiple        {"EventInfo": [...]}: usage events, kept per caller
//   POST   data/v1/metrics               {"Metrics": [...]}: metric events, kept
//   GET    core/v4/pushes/active         {"Pushes": [{"ID", "ObjectID", "Type"}]}
//   DELETE core/v4/pushes/{id}           deletes the push (and adds its delete event)
// Tests (and other routes) add events, flags, toggles, pushes and notifications with the public methods.
package stubs.apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventRoutes {

  /** The user of flags and toggles of no account. */
  private static final String NO_USER = "";
  private static final int REFRESH_ALL = 255;
  /** The id every user's events start after. */
  private static final String START_ID = "0";

  private final ApiServer server;
  private final Map<String, List<JSONObject>> events = new ConcurrentHashMap<>();
  private final Map<String, Map<String, JSONObject>> features = new ConcurrentHashMap<>();
  private final Map<String, Map<String, Boolean>> toggles = new ConcurrentHashMap<>();
  private final Map<String, Map<String, JSONObject>> pushes = new ConcurrentHashMap<>();
  private final Map<String, List<JSONObject>> stats = new ConcurrentHashMap<>();
  private final List<JSONObject> metrics = new CopyOnWriteArrayList<>();

  EventRoutes(ApiServer server) {
    this.server = server;
  }

  /** Adds an event of [userId] holding [parts] (e.g. {"User": {...}}); returns its id. */
  public synchronized String addEvent(String userId, JSONObject parts) throws JSONException {
    List<JSONObject> list = eventsOf(userId);
    JSONObject event = new JSONObject(parts.toString()).put("EventID", newId());
    list.add(event);
    return event.getString("EventID");
  }

  /** Adds an event of [userId] that asks the client to fetch everything again. */
  public String addRefreshEvent(String userId) throws JSONException {
    return addEvent(userId, new JSONObject().put("Refresh", REFRESH_ALL));
  }

  /** Sets the flag [code] of [userId] (null: global, for every user). */
  public void setFeature(String userId, String code, boolean defaultValue, boolean value) throws JSONException {
    features.computeIfAbsent(userId == null ? NO_USER : userId, k -> new ConcurrentHashMap<>()).put(code,
        new JSONObject().put("Code", code).put("Global", userId == null).put("DefaultValue", defaultValue)
            .put("Value", value));
  }

  /** Turns the rollout toggle [name] on or off for [userId] (null: for sessions of no account). */
  public void setToggle(String userId, String name, boolean enabled) {
    toggles.computeIfAbsent(userId == null ? NO_USER : userId, k -> new ConcurrentHashMap<>()).put(name, enabled);
  }

  /** Adds a push of [userId] about [objectId], and its create event; returns its id. */
  public String addPush(String userId, String objectId, String type) throws JSONException {
    JSONObject push = new JSONObject().put("ID", newId()).put("ObjectID", objectId).put("Type", type);
    pushes.computeIfAbsent(userId, k -> new ConcurrentHashMap<>()).put(push.getString("ID"), push);
    addEvent(userId, new JSONObject().put("Pushes", new JSONArray()
        .put(new JSONObject().put("ID", push.getString("ID")).put("Action", 1).put("Push", push))));
    return push.getString("ID");
  }

  /** Adds a notification of [userId] and its create event; returns its id. */
  public String addNotification(String userId, String type, JSONObject payload) throws JSONException {
    JSONObject notification = new JSONObject().put("ID", newId())
        .put("Time", System.currentTimeMillis() / 1000).put("Type", type).put("Payload", payload);
    addEvent(userId, new JSONObject().put("Notifications", new JSONArray().put(new JSONObject()
        .put("ID", notification.getString("ID")).put("Action", 1).put("Notification", notification))));
    return notification.getString("ID");
  }

  /** The usage events [userId] sent (null: of no account). */
  public List<JSONObject> stats(String userId) {
    return stats.getOrDefault(userId == null ? NO_USER : userId, List.of());
  }

  /** The metric events sent. */
  public List<JSONObject> metrics() {
    return metrics;
  }

  void install() {
    server.route("GET", "core/v4/events/latest", true, request -> {
      List<JSONObject> list = eventsOf(userOf(request));
      return ApiServer.Response.ok(new JSONObject().put("EventID", latestId(list)));
    });
    server.route("GET", "core/v4/events/{id}", true, request -> {
      List<JSONObject> list = eventsOf(userOf(request));
      String id = request.pathParams.get(0);
      int index = indexOf(list, id);
      if (index < 0 && !id.equals(START_ID)) {
        return ApiServer.Response.ok(new JSONObject().put("EventID", latestId(list)).put("More", 0)
            .put("Refresh", REFRESH_ALL));
      }
      if (index == list.size() - 1) {
        return ApiServer.Response.ok(new JSONObject().put("EventID", id).put("More", 0).put("Refresh", 0));
      }
      JSONObject next = new JSONObject(list.get(index + 1).toString());
      if (!next.has("Refresh")) next.put("Refresh", 0);
      return ApiServer.Response.ok(next.put("More", index + 2 < list.size() ? 1 : 0));
    });
    server.route("GET", "core/v4/features", true, request -> {
      String user = request.session.userId == null ? NO_USER : request.session.userId;
      JSONArray answer = new JSONArray();
      for (String code : String.valueOf(request.query("Code")).split(",")) {
        JSONObject feature = features.getOrDefault(user, Map.of()).get(code);
        if (feature == null) feature = features.getOrDefault(NO_USER, Map.of()).get(code);
        if (feature != null) answer.put(feature);
      }
      return ApiServer.Response.ok(new JSONObject().put("Features", answer));
    });
    server.route("PUT", "core/v4/features/{code}/value", true, request -> {
      String user = userOf(request);
      String code = request.pathParams.get(0);
      JSONObject feature = features.getOrDefault(user, Map.of()).get(code);
      if (feature == null) {
        throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "Not a flag of the user: " + code);
      }
      feature.put("Value", request.json().getBoolean("Value"));
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("GET", "feature/v2/frontend", true, request -> {
      String user = request.session.userId == null ? NO_USER : request.session.userId;
      JSONArray answer = new JSONArray();
      for (Map.Entry<String, Boolean> toggle : toggles.getOrDefault(user, Map.of()).entrySet()) {
        if (toggle.getValue()) answer.put(new JSONObject().put("name", toggle.getKey()).put("enabled", true));
      }
      return ApiServer.Response.ok(new JSONObject().put("toggles", answer));
    });
    server.route("POST", "data/v1/stats/multiple", true, request -> {
      String user = request.session.userId == null ? NO_USER : request.session.userId;
      JSONArray sent = request.json().getJSONArray("EventInfo");
      List<JSONObject> kept = stats.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>());
      for (int i = 0; i < sent.length(); i++) kept.add(sent.getJSONObject(i));
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("POST", "data/v1/metrics", true, request -> {
      JSONArray sent = request.json().getJSONArray("Metrics");
      for (int i = 0; i < sent.length(); i++) metrics.add(sent.getJSONObject(i));
      return ApiServer.Response.ok(new JSONObject());
    });
    server.route("GET", "core/v4/pushes/active", true, request ->
        ApiServer.Response.ok(new JSONObject().put("Pushes",
            new JSONArray(new ArrayList<>(pushes.getOrDefault(userOf(request), Map.of()).values())))));
    server.route("DELETE", "core/v4/pushes/{id}", true, request -> {
      String user = userOf(request);
      String id = request.pathParams.get(0);
      if (pushes.getOrDefault(user, Map.of()).remove(id) == null) {
        throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "No such push: " + id);
      }
      addEvent(user, new JSONObject().put("Pushes", new JSONArray().put(new JSONObject().put("ID", id).put("Action", 0))));
      return ApiServer.Response.ok(new JSONObject());
    });
  }

  private List<JSONObject> eventsOf(String userId) {
    return events.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>());
  }

  private static String userOf(ApiServer.Request request) throws ApiServer.ApiError {
    if (request.session.userId == null) {
      throw new ApiServer.ApiError(401, ApiServer.CODE_INVALID_SESSION, "Sign in first");
    }
    return request.session.userId;
  }

  /** The id of the last event; before any, the id the user's events start after. */
  private static String latestId(List<JSONObject> list) throws JSONException {
    return list.isEmpty() ? START_ID : list.get(list.size() - 1).getString("EventID");
  }

  private static String newId() {
    return UUID.randomUUID().toString();
  }

  private static int indexOf(List<JSONObject> list, String id) throws JSONException {
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getString("EventID").equals(id)) return i;
    }
    return -1;
  }
}
