/*
 * Server reply carrying an H5 pay page URL from h5pay_url.
 */
package net.sydalor;

import com.google.gson.annotations.SerializedName;

public class PayUrlResponse extends ApiResponse {
	@SerializedName("h5pay_url")
	public String h5PayUrl;

	public String getH5PayUrl() {
		return h5PayUrl;
	}
}
