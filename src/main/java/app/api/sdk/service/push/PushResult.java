package app.api.sdk.service.push;

public class PushResult<A, B, C> {
    public final A id;
    public final B code;
    public final C message;

    public PushResult(A id, B code, C message) {
        this.id = id;
        this.code = code;
        this.message = message;
    }
}
