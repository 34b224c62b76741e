package net.sydalor;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the "params" object of a startup-params reply.
 */
public class ParamsResponse extends ApiResponse {
	@SerializedName("params")
	public ParamsValue params;

	public ParamsValue getParams() {
		return params;
	}

	public class ParamsValue {
		@SerializedName("value")
		public String value;

		public String getValue() {
			return value;
		}
	}
}
