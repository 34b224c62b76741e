package app.model;

/**
 * A JSON answer of the form {"code", "msg", "data"}; data is kept as raw JSON text.
 */
public class ApiResponse2 {
    private int code;
    private String msg;
    private String data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
