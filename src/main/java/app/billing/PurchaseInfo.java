/*
 * Holds one purchase token. Callers get a Builder from newBuilder, set the token, then call build,
 * which creates a PurchaseInfo and fills its field through the package-level static
 * assignPurchaseToken.
 */
package app.billing;

public final class PurchaseInfo {
    private String purchaseToken;

    PurchaseInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    static void assignPurchaseToken(PurchaseInfo purchaseInfo, String str) {
        purchaseInfo.purchaseToken = str;
    }

    public static final class Builder {
        private String purchaseToken;

        Builder() {
        }

        public PurchaseInfo build() {
            String str = this.purchaseToken;
            // Only null is rejected; an empty token passes. Each build call yields a new instance.
            if (str != null) {
                PurchaseInfo purchaseInfo = new PurchaseInfo();
                PurchaseInfo.assignPurchaseToken(purchaseInfo, str);
                return purchaseInfo;
            } else {
                throw new IllegalArgumentException("Purchase token must be set");
            }
        }

        public Builder setPurchaseToken(String str) {
            this.purchaseToken = str;
            return this;
        }
    }
}
