/*
 * Builds and parses the interface message. getXml puts Data.content into wire form, first gzip
 * plus Base64, then 3DES or a CaApi envelope plus Base64, and wraps the three objects in an
 * interface element. getInterface reads the return state and the Data fields back and leaves
 * content encoded. DecodeUtil undoes the steps in reverse, so the zip-then-encrypt order here must
 * match it.
 */
package sajt.shdzfp.kp;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.meltavan.ca.CaApi;

import sajt.shdzfp.bean.CaMsg;
import sajt.shdzfp.bean.Data;
import sajt.shdzfp.bean.GlobalInfo;
import sajt.shdzfp.bean.ReturnStateInfo;
import sajt.shdzfp.util.XmlPar;

/**
 * 接口报文的组装与解析
 */
public class ProXmlPT {

	/**
	 * 内容的UTF-8字节超过n KB时返回"1"（需压缩），否则返回"0"
	 */
	public static String isZip(String con, int n) throws Exception {
		// Compares the UTF-8 byte count with n KB. With n = 10 the limit is 10240 bytes, so 10240
		// bytes gives "0" and 10241 gives "1"; a common Chinese character counts as three bytes.
		return con.getBytes("UTF-8").length > n * 1024 ? "1" : "0";
	}

	/**
	 * 组装接口报文：content按zipCode压缩（gzip后Base64），再按encryptCode加密（1=3DES，2=CA数字信封）并Base64
	 */
	public static String getXml(GlobalInfo globalInfo, ReturnStateInfo returnStateInfo, Data data, CaMsg msg,
			String key) throws Exception {
		String con = data.getContent();
		// null or empty content is written as it is, with no zip or encryption, whatever the flags
		// say.
		if (StringUtils.isNotEmpty(con)) {
			if ("1".equals(data.getZipCode())) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				GZIPOutputStream gzip = new GZIPOutputStream(buf);
				gzip.write(con.getBytes("UTF-8"));
				gzip.close();
				con = Base64.getEncoder().encodeToString(buf.toByteArray());
			}
			// Runs after zipping, so the cipher input is the Base64 of the gzip bytes, which is
			// what DecodeUtil's Zip methods expect after decrypting.
			if ("1".equals(data.getEncryptCode())) {
				Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
				// The key string's UTF-8 bytes are the DESede key with no hashing or padding, so
				// both sides need the identical string. key is read only on this branch and msg
				// only on the next one, so whichever is not used may be null.
				cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "DESede"));
				con = Base64.getEncoder().encodeToString(cipher.doFinal(con.getBytes("UTF-8")));
			} else if ("2".equals(data.getEncryptCode())) {
				String cer = new String(Files.readAllBytes(Paths.get(msg.getPLATFORM_DECRYPTCER())), "UTF-8");
				byte[] pfx = Files.readAllBytes(Paths.get(msg.getCLIENT_DECRYPTPFX()));
				con = Base64.getEncoder().encodeToString(CaApi.encrypt7sign(cer, pfx, msg.getCLIENT_DECRYPTPFX_KEY(), con));
			}
			// Overwrites the caller's Data, so calling getXml again with the same object would
			// process the already encoded content a second time.
			data.setContent(con);
		}
		InvManagerService service = new InvManagerService();
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><interface>" + service.objtoStr(globalInfo)
				+ service.objtoStr(returnStateInfo) + service.objtoStr(data) + "</interface>";
	}

	/**
	 * 解析接口报文：XmlPar.RETURNSTATEINFO为返回状态，XmlPar.DATA为报文信息（content保持原样）
	 * @param isReturn 是否为返回报文；请求与返回格式相同，解析方式一致
	 */
	public static Map<String, Object> getInterface(String xml, boolean isReturn) throws Exception {
		// A default DocumentBuilderFactory matches tags by plain name anywhere in the document;
		// input that is not well-formed XML throws.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
		ReturnStateInfo info = new ReturnStateInfo();
		info.setReturnCode(text(doc, "returnCode"));
		info.setReturnMessage(text(doc, "returnMessage"));
		Data data = new Data();
		data.setZipCode(text(doc, "zipCode"));
		data.setEncryptCode(text(doc, "encryptCode"));
		data.setCodeType(text(doc, "codeType"));
		data.setContent(text(doc, "content"));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(XmlPar.RETURNSTATEINFO, info);
		map.put(XmlPar.DATA, data);
		return map;
	}

	private static String text(Document doc, String tag) {
		Node node = doc.getElementsByTagName(tag).item(0);
		return node == null ? null : node.getTextContent();
	}
}
