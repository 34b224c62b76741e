package app.api.sdk.service.permission;

/** Results of one permission request, as numeric permission ids and 0 (granted) or -1. */
public interface PermissionCallback {
    void onResult(int[] permissions, int[] grantResults);
}
