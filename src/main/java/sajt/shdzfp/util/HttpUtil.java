/*
 * Posts one XML message over HttpURLConnection and returns the whole reply as a string, using
 * charset both to encode the request and to decode the reply.
 */
package sajt.shdzfp.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpUtil {

	/**
	 * 以POST发送XML报文（text/xml），返回应答报文
	 */
	public static String httpSend(String xml, String url, String charset) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml;charset=" + charset);
		OutputStream out = conn.getOutputStream();
		out.write(xml.getBytes(charset));
		out.close();
		// getInputStream throws IOException on an HTTP error status, and an empty reply body makes
		// next() throw NoSuchElementException.
		return new Scanner(conn.getInputStream(), charset).useDelimiter("\\A").next();
	}
}
