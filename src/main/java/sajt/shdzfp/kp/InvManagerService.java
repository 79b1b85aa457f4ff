package sajt.shdzfp.kp;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sajt.shdzfp.bean.CaMsg;
import sajt.shdzfp.bean.Data;
import sajt.shdzfp.bean.GlobalInfo;
import sajt.shdzfp.bean.REQUEST_DZKPXE_RESULT;
import sajt.shdzfp.bean.REQUEST_EMAILPHONEFPTS;
import sajt.shdzfp.bean.REQUEST_FPKJXX;
import sajt.shdzfp.bean.REQUEST_FPXXXZ_NEW;
import sajt.shdzfp.bean.REQUEST_KYFPSL;
import sajt.shdzfp.bean.REQUEST_SPXX;
import sajt.shdzfp.bean.ReturnStateInfo;
import sajt.shdzfp.util.DecodeUtil;
import sajt.shdzfp.util.HttpUtil;
import sajt.shdzfp.util.XMLShellFactory;
import sajt.shdzfp.util.XmlPar;

public class InvManagerService {
	public static String CHARSET = "UTF-8"; //字符集
	private static final Logger log = LoggerFactory.getLogger(InvManagerService.class);

	/**
	 * 发票开具
	 * @param data  报文基类
	 * @param returnStateInfo 返回基类
	 * @param globalInfo 请求基类
	 * @param fpkjxx 发票信息类
	 * @param key  随机密钥
	 * @param msg  非对称加密所需的证书信息类
	 * @param url  web服务的url
	 * @return 返回报文
	 * @throws Exception
	 */
	public String issueInv(Data data,ReturnStateInfo returnStateInfo,GlobalInfo globalInfo,REQUEST_FPKJXX fpkjxx,String key,CaMsg msg,String url) throws Exception {
		if (data.getEncryptCode() == null) {
			throw new Exception("加密方式不能为空");
		}
		String con = objtoStr(fpkjxx);
		log.info("发票开具：发票请求流水号" + fpkjxx.getFPKJXX_FPTXX().getFPQQLSH() + "明文：" + con);
		data.setContent(con);
		
		data.setZipCode(ProXmlPT.isZip(con,10));
		String kpcon = ProXmlPT.getXml(globalInfo, returnStateInfo, data, msg, key);
		log.info("发票开具：发票请求流水号" + fpkjxx.getFPKJXX_FPTXX().getFPQQLSH() + "密文：" + kpcon);
		String responseStr = HttpUtil.httpSend(kpcon, url, CHARSET);

		return responseStr;
	}

	/**
	 * 发票下载
	 * @param data  报文基类
	 * @param returnStateInfo 返回基类
	 * @param globalInfo 请求基类
	 * @param fpxz 发票下载信息类
	 * @param key  随机密钥
	 * @param msg  非对称加密所需的证书信息类
	 * @param url  web服务的url
	 * @return 返回报文
	 * @throws Exception
	 */
	public String loadInv(Data data, ReturnStateInfo returnStateInfo,
			GlobalInfo globalInfo, REQUEST_FPXXXZ_NEW fpxz, String key,
			CaMsg msg, String url) throws Exception {
		if (data.getEncryptCode() == null) {
			throw new Exception("加密方式不能为空");
		}
		String con = objtoStr(fpxz);
		log.info("发票下载：发票请求流水号" + fpxz.getFPQQLSH() + "明文：" + con);
		data.setContent(con);
		data.setZipCode(ProXmlPT.isZip(con,10));
		String kpcon = ProXmlPT.getXml(globalInfo, returnStateInfo, data, msg,
				key);
		log.info("发票下载：" + fpxz.getFPQQLSH() + "密文：" + kpcon);

		String responseStr = HttpUtil.httpSend(kpcon, url, CHARSET);
		Map<String, Object> returnmap = ProXmlPT.getInterface(responseStr,true);

		ReturnStateInfo info = (ReturnStateInfo) returnmap
				.get(XmlPar.RETURNSTATEINFO);
		String returncode = info.getReturnCode();

		if ("0000".equals(returncode.trim())) {
			Data returnData = (Data) returnmap.get(XmlPar.DATA);
			String content = returnData.getContent();

			if (StringUtils.isEmpty(content)) { // 无返回内容时直接返回原报文
				return responseStr;
			} else {
				String zipcode = returnData.getZipCode();
				String decontent = content; // 未加密时内容原样返回

				if ("1".equals(returnData.getEncryptCode())) {
					if ("0".equals(zipcode)) {
						decontent = DecodeUtil.ees3DecodeECB(key, content);
					} else {
						decontent = DecodeUtil.ees3DecodeECBZip(key, content);
					}
				} else if ("2".equals(returnData.getEncryptCode())) {
					if ("0".equals(zipcode)) {
						decontent = DecodeUtil.CaDecodeECB(msg, content);
					} else {
						decontent = DecodeUtil.CaDecodeECBZip(msg, content);
					}
				}

				return responseStr.replace(content, decontent);
			}
		} else {
			return responseStr;
		}
	}

	/**
	 * 邮件、短信推送
	 * @param data  报文基类
	 * @param returnStateInfo 返回基类
	 * @param globalInfo 请求基类
	 * @param email 推送真实信息类
	 * @param key  随机密钥
	 * @param msg  非对称加密所需的证书信息类
	 * @param url  web服务的url
	 * @return 返回报文
	 * @throws Exception
	 */
	public String doEmail(Data data, ReturnStateInfo returnStateInfo,
			GlobalInfo globalInfo, REQUEST_EMAILPHONEFPTS email, String key,
			CaMsg msg, String url) throws Exception {
		if (data.getEncryptCode() == null) {
			throw new Exception("加密方式不能为空");
		}
		String con = objtoStr(email);
		log.info("邮箱推送明文：" + con);
		data.setContent(con);
		data.setZipCode(ProXmlPT.isZip(con,10));
		String kpcon = ProXmlPT.getXml(globalInfo, returnStateInfo, data, msg,key);
		log.info("邮箱推送密文：" + kpcon);

		String responseStr = HttpUtil.httpSend(kpcon, url, CHARSET);

		return responseStr;
	}

	/**
	 * 发票余票库存查询
	 * @param data  报文基类
	 * @param returnStateInfo 返回基类
	 * @param globalInfo 请求基类
	 * @param fpkc 库存信息
	 * @param key  随机密钥
	 * @param msg  非对称加密所需的证书信息类
	 * @param url  web服务的url
	 * @return 返回报文
	 * @throws Exception
	 */
	public String fpkccx(Data data,ReturnStateInfo returnStateInfo,GlobalInfo globalInfo,REQUEST_KYFPSL fpkc,String key,CaMsg msg,String url) throws Exception {
		if (data.getEncryptCode() == null) {
			throw new Exception("加密方式不能为空");
		}
		String con = objtoStr(fpkc);
		log.info("发票库存查询明文：" + con);
		data.setContent(con);
		data.setZipCode(ProXmlPT.isZip(con,10));
		String kpcon = ProXmlPT.getXml(globalInfo, returnStateInfo, data, msg,
				key);
		log.info("发票库存查询密文：" + kpcon);

		String responseStr = HttpUtil.httpSend(kpcon, url, CHARSET);
		int returncodebeg = responseStr.indexOf("<returnCode>") + 12;
		int returncodeend = responseStr.indexOf("</returnCode>");
		String returncode = responseStr.substring(returncodebeg, returncodeend);

		if ("0000".equals(returncode.trim())) {
			int conbeg = responseStr.indexOf("<content>") + 9;
			int conend = responseStr.indexOf("</content>");
			String content = responseStr.substring(conbeg, conend);

			String decontent = content; // 未加密时内容原样返回
			if ("1".equals(data.getEncryptCode())) {
				decontent = DecodeUtil.ees3DecodeECB(key, content);
			} else if ("2".equals(data.getEncryptCode())) {
				decontent = DecodeUtil.CaDecodeECB(msg, content);
			}

			return responseStr.replace(content, decontent);
		} else {
			return responseStr;
		}
	}

	/**
	 * 电子发票限额查询
	 * @param data  报文基类
	 * @param returnStateInfo 返回基类
	 * @param globalInfo 请求基类
	 * @param dzfpxe 限额查询信息
	 * @param key  随机密钥
	 * @param msg  非对称加密所需的证书信息类
	 * @param url  web服务的url
	 * @return 返回报文
	 * @throws Exception
	 */
	public String dzkpxecx(Data data,
			ReturnStateInfo returnStateInfo, GlobalInfo globalInfo,
			REQUEST_DZKPXE_RESULT dzfpxe, String key, CaMsg msg, String url)
			throws Exception {
		if (data.getEncryptCode() == null) {
			throw new Exception("加密方式不能为空");
		}
		String con = objtoStr(dzfpxe);
		log.info("单张开票限额查询明文：" + con);
		data.setContent(con);
		
		data.setZipCode(ProXmlPT.isZip(con,10));
		String kpcon = ProXmlPT.getXml(globalInfo, returnStateInfo, data, msg,key);
		String responseStr = HttpUtil.httpSend(kpcon, url, CHARSET);

		int returncodebeg = responseStr.indexOf("<returnCode>") + 12;
		int returncodeend = responseStr.indexOf("</returnCode>");
		String returncode = responseStr.substring(returncodebeg, returncodeend);

		if ("0000".equals(returncode.trim())) {
			int conbeg = responseStr.indexOf("<content>") + 9;
			int conend = responseStr.indexOf("</content>");

			String content = responseStr.substring(conbeg, conend);

			String decontent = content; // 未加密时内容原样返回

			if ("1".equals(data.getEncryptCode())) {
				decontent = DecodeUtil.ees3DecodeECB(key, content);
			} else if ("2".equals(data.getEncryptCode())) {
				decontent = DecodeUtil.CaDecodeECB(msg, content);
			}

			return responseStr.replace(content, decontent);
		} else {
			return responseStr;
		}
	}

	/**
	 *  商品信息同步
	 * @param data  报文基类
	 * @param returnStateInfo 返回基类
	 * @param globalInfo 请求基类
	 * @param spxx 商品信息
	 * @param key  随机密钥
	 * @param msg  非对称加密所需的证书信息类
	 * @param url  web服务的url
	 * @return 返回报文
	 * @throws Exception
	 */
	public String synSpxx(Data data, ReturnStateInfo returnStateInfo,
			GlobalInfo globalInfo, REQUEST_SPXX spxx, String key, CaMsg msg,
			String url) throws Exception {
		if (data.getEncryptCode() == null) {
			throw new Exception("加密方式不能为空");
		}
		String con = objtoStr(spxx);
		log.info("调用商品同步接口：商品编码" + spxx.getPRODUCT_NR() + "明文：" + con);
		data.setContent(con);
		data.setZipCode(ProXmlPT.isZip(con,10));
		String spxxCon = ProXmlPT.getXml(globalInfo, returnStateInfo, data, msg, key);
		log.info("发票开具：商品编码" + spxx.getPRODUCT_NR() + "密文：" + spxxCon);
		String responseStr = HttpUtil.httpSend(spxxCon, url, CHARSET);

		return responseStr;


	}

	/**
	 * 把请求类或返回类转化为字符串
	 * @param obj 对象类
	 * @return 字符串
	 * @throws Exception
	 */
	public String objtoStr(Object obj) throws Exception{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLShellFactory fac = XMLShellFactory.newInstance();
		fac.saveXml(out, obj);
		String temp_str = new String(out.toByteArray(), CHARSET);

		//对生成字符串进行处理
		if (temp_str == null || temp_str.equals("null") || temp_str.equals("")){
			temp_str = "";
		}else{
			temp_str = temp_str.substring(temp_str.indexOf("<ROOT>")+6, temp_str.lastIndexOf("</ROOT>"));
		}
		return temp_str;

	}
}
