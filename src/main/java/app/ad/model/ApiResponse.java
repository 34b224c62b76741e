package app.ad.model;

/**
 * The "ret" code of a report answer (0 = accepted).
 */
public class ApiResponse {
    private int ret = -1;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
