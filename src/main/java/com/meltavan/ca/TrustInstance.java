/*
 * Reads a classpath text resource once and caches it for all callers. Double-checked locking on a
 * volatile field ensures only the first caller reads the resource.
 */
package com.meltavan.ca;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TrustInstance {
	private static volatile String trust;

	private static String read(String name) {
		InputStream inputStream = TrustInstance.class
				.getResourceAsStream(name);
		InputStreamReader inputStreamReader = new InputStreamReader(
				inputStream);
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Each line is rejoined with "\n", so CRLF input comes back as LF, and a non-empty
				// result always ends in a newline.
				sb.append(line + "\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public static String trustInstance() {
		if (trust == null) {
			synchronized (TrustInstance.class) {
				if (trust == null) {
					trust = read("/release/trust.txt");
				}
			}
		}
		return trust;
	}
}
