// Stand-in for the app store's billing service (README: stubs/billing), which cannot be had here: it answers unpaid,
// so no purchase completes, unless a test's own call to allowPurchase(productId) lets the next purchase of that product
// complete. It keeps the completed purchases and whether each was acknowledged.
package stubs.billing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class StoreBilling {

  /** A completed purchase: [token] proves it to the API; [acknowledged] once the app confirmed it. */
  public static final class Purchase {
    public final String productId;
    public final String customerId;
    public final String orderId;
    public final String token;
    public final String packageName;
    volatile boolean acknowledged;

    Purchase(String productId, String customerId, String packageName) {
      this.productId = productId;
      this.customerId = customerId;
      this.packageName = packageName;
      this.orderId = "GPA." + UUID.randomUUID();
      this.token = UUID.randomUUID().toString();
    }

    public boolean isAcknowledged() {
      return acknowledged;
    }
  }

  private static final Set<String> allowed = new HashSet<>();
  private static final List<Purchase> purchases = new ArrayList<>();

  private StoreBilling() {}

  /** Test-only: the next purchase of [productId] completes (paid). */
  public static synchronized void allowPurchase(String productId) {
    allowed.add(productId);
  }

  /** Buys [productId] for [customerId]: the purchase, or null (unpaid) unless a test allowed it. */
  public static synchronized Purchase purchase(String productId, String customerId, String packageName) {
    if (!allowed.remove(productId)) return null;
    Purchase purchase = new Purchase(productId, customerId, packageName);
    purchases.add(purchase);
    return purchase;
  }

  /** This app's purchases ([packageName]). */
  public static synchronized List<Purchase> purchases(String packageName) {
    List<Purchase> result = new ArrayList<>();
    for (Purchase purchase : purchases) if (purchase.packageName.equals(packageName)) result.add(purchase);
    return result;
  }

  /** Confirms the purchase [token]; false when the store has no such purchase. */
  public static synchronized boolean acknowledge(String token) {
    for (Purchase purchase : purchases) {
      if (purchase.token.equals(token)) {
        purchase.acknowledged = true;
        return true;
      }
    }
    return false;
  }

  /** Test-only: forgets all purchases and allowances. */
  public static synchronized void reset() {
    allowed.clear();
    purchases.clear();
  }
}
