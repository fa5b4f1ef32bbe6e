// Stand-in for the vendor's API server (README: stubs/api-server): plans, subscriptions and payments, kept in memory.
// {v} is v4 or v5 (same answers). Amounts are in cents.
//   GET  payments/{v}/plans?Vendor=        the plans tests added (addPlan), each instance with its store products
//   GET  payments/{v}/subscription         the caller's subscription ({"Subscriptions": [...]}; a free one when none)
//   POST payments/{v}/subscription/check   {"Plans": {name: 1}, "Currency", "Cycle"}: what it costs, less the credit
//   POST payments/{v}/subscription         {"Amount", "Currency", "PaymentToken", "Plans", "Cycle", "External"}: subscribes
//                                          (the amount due must match; a chargeable token pays it and is consumed)
//   GET  payments/{v}/status/google        the payment providers on ({"VendorStates"}; setVendorState)
//   GET  payments/{v}/methods              the caller's saved payment methods (none kept here)
//   POST payments/{v}/tokens               {"Amount", "Currency", "Payment": {"Type": "google", "Details": {...}}}: a token,
//                                          chargeable at once for a store purchase
//   GET  payments/{v}/tokens/{token}       its status (0 pending, 1 chargeable, 2 failed, 3 consumed)
package stubs.apiserver;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlanRoutes {

  static final int TOKEN_CHARGEABLE = 1;
  static final int TOKEN_CONSUMED = 3;
  static final int CODE_PAYMENT_REQUIRED = 22101;

  private final ApiServer server;
  private final List<JSONObject> plans = new CopyOnWriteArrayList<>();
  private final Map<String, JSONObject> subscriptions = new ConcurrentHashMap<>();
  private final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
  private final Map<String, Boolean> vendorStates = new ConcurrentHashMap<>(Map.of("Card", false, "PayPal", false, "InApp", true));

  private static final Map<ApiServer, PlanRoutes> routes = new ConcurrentHashMap<>();

  private PlanRoutes(ApiServer server) {
    this.server = server;
  }

  /** The plans and subscriptions of [server]. */
  public static PlanRoutes of(ApiServer server) {
    return routes.computeIfAbsent(server, PlanRoutes::new);
  }

  /** Adds a plan ([name] null: the free one) sold for [cycle] months at [cents] in [currency], as store [productId]. */
  public JSONObject addPlan(String name, String title, int order, int cycle, String currency, int cents, String productId)
      throws JSONException {
    JSONObject instance = new JSONObject().put("Cycle", cycle).put("Description", "for " + cycle + " months")
        .put("Price", new JSONArray().put(new JSONObject().put("ID", "price-" + name + "-" + cycle)
            .put("Currency", currency).put("Current", cents)));
    if (productId != null) {
      instance.put("Vendors", new JSONObject().put("Google",
          new JSONObject().put("ProductID", productId).put("CustomerID", "cus_" + UUID.randomUUID())));
    }
    JSONObject plan = new JSONObject().put("Title", title).put("Order", order)
        .put("Instances", new JSONArray().put(instance));
    if (name != null) plan.put("Name", name);
    plans.add(plan);
    return plan;
  }

  public void setVendorState(String vendor, boolean enabled) {
    vendorStates.put(vendor, enabled);
  }

  /** The paid subscription of [userId], or null. */
  public JSONObject subscription(String userId) {
    return subscriptions.get(userId);
  }

  void install() {
    server.route("GET", "payments/{v}/plans", false, request -> ApiServer.Response.ok(new JSONObject().put("Plans", new JSONArray(plans))));
    server.route("GET", "payments/{v}/subscription", true, request -> {
      JSONObject current = request.session.userId == null ? null : subscriptions.get(request.session.userId);
      JSONObject free = new JSONObject().put("Title", freeTitle());
      return ApiServer.Response.ok(new JSONObject().put("Subscriptions", new JSONArray().put(current != null ? current : free)));
    });
    server.route("POST", "payments/{v}/subscription/check", true, request -> {
      JSONObject body = request.json();
      long amount = price(body);
      long credit = creditOf(request.session.userId);
      return ApiServer.Response.ok(new JSONObject().put("Amount", amount).put("AmountDue", Math.max(0, amount - credit))
          .put("Credit", Math.min(credit, amount)).put("Currency", body.getString("Currency")).put("Cycle", body.getInt("Cycle")));
    });
    server.route("POST", "payments/{v}/subscription", true, request -> {
      if (request.session.userId == null) throw new ApiServer.ApiError(401, ApiServer.CODE_INVALID_SESSION, "Sign in first");
      JSONObject body = request.json();
      long due = Math.max(0, price(body) - creditOf(request.session.userId));
      if (body.optLong("Amount", -1) != due) throw invalid("The amount due is " + due);
      if (due > 0) {
        JSONObject token = tokens.get(body.optString("PaymentToken"));
        if (token == null || token.getInt("Status") != TOKEN_CHARGEABLE || token.getLong("Amount") != due) {
          throw new ApiServer.ApiError(422, CODE_PAYMENT_REQUIRED, "No chargeable payment for " + due);
        }
        token.put("Status", TOKEN_CONSUMED);
      }
      JSONObject plan = plan(body);
      JSONObject subscription = new JSONObject().put("Name", plan.getString("Name")).put("Title", plan.getString("Title"))
          .put("Cycle", body.getInt("Cycle")).put("Amount", price(body)).put("Currency", body.getString("Currency"))
          .put("PeriodEnd", System.currentTimeMillis() / 1000 + body.getInt("Cycle") * 30L * 24 * 3600).put("Renew", 1);
      if (body.optInt("External") == 1) subscription.put("External", "Google");
      subscriptions.put(request.session.userId, subscription);
      return ApiServer.Response.ok(new JSONObject().put("Subscription", subscription));
    });
    server.route("GET", "payments/{v}/status/google", false, request -> ApiServer.Response.ok(new JSONObject().put("VendorStates", new JSONObject(vendorStates))));
    server.route("GET", "payments/{v}/methods", true, request -> ApiServer.Response.ok(new JSONObject().put("PaymentMethods", new JSONArray())));
    server.route("POST", "payments/{v}/tokens", true, request -> {
      JSONObject body = request.json();
      JSONObject payment = body.optJSONObject("Payment");
      if (payment == null || !"google".equals(payment.optString("Type"))) throw invalid("Only store purchases are taken here");
      JSONObject details = payment.getJSONObject("Details");
      if (details.optString("PurchaseToken").isEmpty() || details.optString("ProductID").isEmpty()) throw invalid("No purchase");
      String token = UUID.randomUUID().toString();
      tokens.put(token, new JSONObject().put("Status", TOKEN_CHARGEABLE).put("Amount", body.getLong("Amount")));
      return ApiServer.Response.ok(new JSONObject().put("Token", token).put("Status", TOKEN_CHARGEABLE));
    });
    server.route("GET", "payments/{v}/tokens/{token}", true, request -> {
      JSONObject token = tokens.get(request.pathParams.get(1));
      if (token == null) throw new ApiServer.ApiError(422, ApiServer.CODE_NOT_FOUND, "No such token");
      return ApiServer.Response.ok(new JSONObject().put("Status", token.getInt("Status")));
    });
  }

  private String freeTitle() {
    return plans.stream().filter(p -> !p.has("Name")).map(p -> p.optString("Title")).findFirst().orElse("Free");
  }

  private JSONObject plan(JSONObject body) throws ApiServer.ApiError, JSONException {
    JSONObject wanted = body.optJSONObject("Plans");
    if (wanted == null || wanted.length() != 1) throw invalid("One plan is needed");
    String name = wanted.keys().next();
    return plans.stream().filter(p -> name.equals(p.optString("Name", null))).findFirst()
        .orElseThrow(() -> invalid("Unknown plan " + name));
  }

  private long price(JSONObject body) throws ApiServer.ApiError, JSONException {
    JSONObject plan = plan(body);
    JSONArray instances = plan.getJSONArray("Instances");
    for (int i = 0; i < instances.length(); i++) {
      JSONObject instance = instances.getJSONObject(i);
      if (instance.getInt("Cycle") != body.getInt("Cycle")) continue;
      JSONArray prices = instance.getJSONArray("Price");
      for (int j = 0; j < prices.length(); j++) {
        JSONObject price = prices.getJSONObject(j);
        if (price.getString("Currency").equals(body.getString("Currency"))) return price.getLong("Current");
      }
    }
    throw invalid("No price for that cycle and currency");
  }

  private long creditOf(String userId) {
    if (userId == null) return 0;
    JSONObject user = server.users().user(userId).user;
    return user == null ? 0 : user.optLong("Credit");
  }

  private static ApiServer.ApiError invalid(String message) {
    return new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, message);
  }
}
