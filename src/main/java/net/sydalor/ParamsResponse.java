package net.sydalor;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the "params" object; reading a value from it always throws.
 */
public class ParamsResponse extends ApiResponse {
	@SerializedName("params")
	public ParamsValue params;

	public ParamsValue getParams() {
		return params;
	}

	public class ParamsValue {
		// Always ends in a NullPointerException.
		public String getValue() {
			throw null;
		}
	}
}
