/*
 * Converts strings to and from Base64 text around the byte-level encrypt and decrypt of the
 * extender reached through SyroVanContext's bridge. encrypt2 encrypts the content's bytes with the
 * key's bytes, then Base64-encodes the result. decrypt2 reverses those steps. The *3 variants
 * apply one fixed built-in key.
 */
package com.tencent.qqpimsecure.wificore.network;

import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import android.util.Base64;

public class CipherUtil {

	public static String encrypt3(String content) {
		return encrypt2(content, "YOUR_CIPHER_KEY");
	}
	
	public static String encrypt2(String content, String key) {
		String str = Base64.encodeToString(SyroVanContext.getInstance().getSyroVanBridge().getSyroVanExtender()
				.encrypt(content.getBytes(), key.getBytes()), 0);
		// Base64 flag 0 is DEFAULT, which wraps output with line breaks, so they are stripped to
		// keep the ciphertext on one line.
		return str.replace("\n", "");
	}
	
	public static String decrypt3(String content) {
		return decrypt2(content, "YOUR_CIPHER_KEY");
	}
	
	public static String decrypt2(String content, String key) {
		byte[] buff = Base64.decode(content, 0);
		byte[] buff2 = SyroVanContext.getInstance().getSyroVanBridge().getSyroVanExtender().decrypt(buff, key.getBytes());
		// Both getBytes calls and this constructor use the platform default charset, so both ends
		// must share it.
		return new String(buff2);
	}

}
