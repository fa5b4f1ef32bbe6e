// Stand-in for the vendor's API server (README: stubs/api-server): key transparency. The addresses of all users, each
// at a revision (its number of keys), are the leaves of a sparse Merkle tree (com.torvolio.gopenpgp.standin.Kt); an
// epoch is published whenever they changed, chained to the one before and certified for this server's host.
//   GET kt/v1/epochs                          {"Epochs": [{"EpochID"}]} (publishes one first if the addresses changed)
//   GET kt/v1/epochs/{id}                     the epoch
//   GET kt/v1/epochs/{id}/proof?Email=        {"Proof": {"Type", "Revision", "VRFProof", "Neighbors"}} for that epoch
//   GET/PUT kt/v1/verifiedepoch/{addressId}   {"VerifiedEpoch": {"EpochID", "Revision"}} the newest verified epoch
package stubs.apiserver;

import com.torvolio.gopenpgp.standin.Kt;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KtRoutes {

  private final ApiServer server;
  private final List<JSONObject> epochs = new CopyOnWriteArrayList<>();
  /** The leaves (normalized email to revision) of each epoch, by index. */
  private final List<Map<String, Long>> snapshots = new CopyOnWriteArrayList<>();
  private final Map<String, JSONObject> verified = new ConcurrentHashMap<>();

  KtRoutes(ApiServer server) {
    this.server = server;
  }

  /** Publishes an epoch of the addresses now, unless the newest epoch already holds them; returns the newest. */
  public synchronized JSONObject publishEpoch() throws JSONException {
    Map<String, Long> leaves = new TreeMap<>();
    for (ApiServer.Account account : server.accounts()) {
      UserRoutes.UserData user = server.users().user(account.userId);
      if (user == null) continue;
      for (JSONObject address : user.addresses) {
        leaves.put(address.getString("Email").trim().toLowerCase(), (long) address.getJSONArray("Keys").length());
      }
    }
    if (!snapshots.isEmpty() && snapshots.get(snapshots.size() - 1).equals(leaves)) return epochs.get(epochs.size() - 1);
    Map<byte[], byte[]> tree = new HashMap<>();
    leaves.forEach((email, revision) -> {
      byte[] key = Kt.key(Kt.vrf(emailHash(email)));
      tree.put(key, Kt.leaf(1, key, revision));
    });
    String issuer = URI.create(server.baseUrl()).getHost();
    String previous = epochs.isEmpty() ? "" : epochs.get(epochs.size() - 1).getString("ChainHash");
    String treeHash = HexFormat.of().formatHex(Kt.subtree(tree, 0));
    String chainHash = Kt.chainHash(previous, treeHash);
    long time = System.currentTimeMillis() / 1000;
    JSONObject epoch = new JSONObject().put("EpochID", epochs.size() + 1).put("PrevChainHash", previous)
        .put("Certificate", Kt.certificate(issuer, chainHash, time)).put("IssuerKeyHash", Kt.issuerKeyHash(issuer))
        .put("TreeHash", treeHash).put("ChainHash", chainHash).put("CertificateTime", time);
    epochs.add(epoch);
    snapshots.add(leaves);
    return epoch;
  }

  /** The proof of [email] in epoch [epochId] (1-based). */
  public JSONObject proof(int epochId, String email) throws JSONException {
    Map<String, Long> leaves = snapshots.get(epochId - 1);
    String normalized = email.trim().toLowerCase();
    String vrf = Kt.vrf(emailHash(normalized));
    byte[] key = Kt.key(vrf);
    Map<byte[], byte[]> others = new HashMap<>();
    leaves.forEach((other, revision) -> {
      if (other.equals(normalized)) return;
      byte[] k = Kt.key(Kt.vrf(emailHash(other)));
      others.put(k, Kt.leaf(1, k, revision));
    });
    JSONArray neighbors = new JSONArray();
    for (int d = 0; d < Kt.DEPTH; d++) {
      final int depth = d;
      Map<byte[], byte[]> sibling = new HashMap<>();
      others.forEach((k, v) -> {
        for (int i = 0; i < depth; i++) if (Kt.bit(k, i) != Kt.bit(key, i)) return;
        if (Kt.bit(k, depth) != Kt.bit(key, depth)) sibling.put(k, v);
      });
      neighbors.put(sibling.isEmpty() ? JSONObject.NULL : HexFormat.of().formatHex(Kt.subtree(sibling, depth + 1)));
    }
    Long revision = leaves.get(normalized);
    return new JSONObject().put("Type", revision == null ? 0 : 1).put("Revision", revision == null ? 0 : revision)
        .put("VRFProof", vrf).put("Neighbors", neighbors);
  }

  private static String emailHash(String email) {
    return HexFormat.of().formatHex(Kt.sha256(email.getBytes(StandardCharsets.UTF_8)));
  }

  private JSONObject epoch(String id) throws ApiServer.ApiError {
    int index;
    try {
      index = Integer.parseInt(id);
    } catch (NumberFormatException e) {
      throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "Bad epoch");
    }
    if (index < 1 || index > epochs.size()) throw new ApiServer.ApiError(404, ApiServer.CODE_NOT_FOUND, "No such epoch");
    return epochs.get(index - 1);
  }

  void install() {
    server.route("GET", "kt/v1/epochs", true, request -> {
      publishEpoch();
      JSONArray ids = new JSONArray();
      for (JSONObject epoch : epochs) ids.put(new JSONObject().put("EpochID", epoch.getLong("EpochID")));
      return ApiServer.Response.ok(new JSONObject().put("Epochs", ids));
    });
    server.route("GET", "kt/v1/epochs/{id}", true, request -> ApiServer.Response.ok(new JSONObject(epoch(request.pathParams.get(0)).toString())));
    server.route("GET", "kt/v1/epochs/{id}/proof", true, request -> {
      JSONObject epoch = epoch(request.pathParams.get(0));
      String email = request.query("Email");
      if (email == null) throw new ApiServer.ApiError(422, ApiServer.CODE_INVALID_INPUT, "No email");
      return ApiServer.Response.ok(new JSONObject().put("Proof", proof(epoch.getInt("EpochID"), email)));
    });
    server.route("GET", "kt/v1/verifiedepoch/{addressId}", true, request ->
        ApiServer.Response.ok(new JSONObject().put("VerifiedEpoch", verified.getOrDefault(request.pathParams.get(0), null))));
    server.route("PUT", "kt/v1/verifiedepoch/{addressId}", true, request -> {
      JSONObject body = new JSONObject(request.body);
      JSONObject value = new JSONObject().put("EpochID", body.getLong("EpochID")).put("Revision", body.getLong("Revision"));
      verified.put(request.pathParams.get(0), value);
      return ApiServer.Response.ok(new JSONObject().put("VerifiedEpoch", value));
    });
  }
}
