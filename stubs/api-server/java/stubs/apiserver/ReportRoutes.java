// Stand-in for the vendor's API server (README: stubs/api-server): bug reports, kept in memory.
//   POST core/v4/reports/bug   {"OS", "OSVersion", "Client", "ClientVersion", "ClientType", "Title", "Description",
//                              "Username", "Email", "Logs"?}: kept (422 without a title, description or e-mail)
package stubs.apiserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public final class ReportRoutes {

  private final ApiServer server;
  private final List<JSONObject> reports = new CopyOnWriteArrayList<>();

  ReportRoutes(ApiServer server) {
    this.server = server;
  }

  /** The bug reports received, oldest first. */
  public List<JSONObject> reports() {
    return reports;
  }

  void install() {
    server.route("POST", "core/v4/reports/bug", false, request -> {
      JSONObject body = request.json();
      for (String field : new String[] {"Title", "Description", "Email"}) {
        if (body.optString(field).isBlank()) throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, field + " is required");
      }
      reports.add(body);
      return ApiServer.Response.ok(new JSONObject());
    });
  }
}
