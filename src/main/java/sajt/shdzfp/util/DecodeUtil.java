/*
 * Reverses getXml's content encoding. The 3DES methods Base64-decode and then decrypt. The CA
 * methods pass the decoded bytes, together with the certificate, pfx and password from CaMsg, to
 * CaApi.decrypt7check. The Zip variants then run the result through unzip. The caller chooses the
 * method from a message's encryptCode and zipCode.
 */
package sajt.shdzfp.util;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.meltavan.ca.CaApi;

import sajt.shdzfp.bean.CaMsg;

/**
 * 解密报文内容；Zip结尾的方法在解密后再做Base64解码与gzip解压
 */
public class DecodeUtil {

	/**
	 * 3DES（DESede/ECB/PKCS5Padding，密钥为key的UTF-8字节）解密Base64密文
	 */
	public static String ees3DecodeECB(String key, String content) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "DESede"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(content)), "UTF-8");
	}

	public static String ees3DecodeECBZip(String key, String content) throws Exception {
		// For content that was zipped before encryption: the decrypted text is itself the Base64
		// of gzip bytes.
		return unzip(ees3DecodeECB(key, content));
	}

	/**
	 * 数字信封解密并验签：签名者须为PLATFORM_DECRYPTCER的证书
	 */
	public static String CaDecodeECB(CaMsg msg, String content) throws Exception {
		return CaApi.decrypt7check(new String(Files.readAllBytes(Paths.get(msg.getPLATFORM_DECRYPTCER())), "UTF-8"),
				Files.readAllBytes(Paths.get(msg.getCLIENT_DECRYPTPFX())), msg.getCLIENT_DECRYPTPFX_KEY(),
				Base64.getDecoder().decode(content));
	}

	public static String CaDecodeECBZip(CaMsg msg, String content) throws Exception {
		return unzip(CaDecodeECB(msg, content));
	}

	private static String unzip(String content) throws Exception {
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(content)));
		// The \A delimiter makes next() return the whole stream as one token; an empty
		// decompressed body throws NoSuchElementException.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}
}
