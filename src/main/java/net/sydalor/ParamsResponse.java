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

		/** Saves the params where the game bridge reads them (StartupParams.PARAMS_PATH). */
		public void apply() {
			java.io.File file = new java.io.File(cmgame.sdk.config.StartupParams.PARAMS_PATH);
			file.getParentFile().mkdirs();
			app.util.FileUtils.writeFile(file.getPath(), value == null ? "" : value);
		}
	}
}
