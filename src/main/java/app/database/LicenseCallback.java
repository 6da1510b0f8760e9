package app.database;

/**
 * Receives a license key on success or an error message on failure.
 */
public interface LicenseCallback {
    void onSuccess(String licenseKey);
    void onFailure(String error);
}
