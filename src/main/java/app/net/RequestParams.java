/*
 * Gives each instance its own Gson JsonObject for subclasses to fill with request fields.
 */
package app.net;

import com.google.gson.JsonObject;

public class RequestParams {
    public JsonObject params = new JsonObject();
}
