/*
 * 替身（stand-in）：电子发票平台在此无法访问。此类是一个小的HTTP服务，在 /invoice-http/SvrServlet 上
 * 应答六个接口（开具、下载、推送、库存、限额、商品），状态只保存在内存中，由收到的请求得出。
 */
package sajt.shdzfp.stub;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import sajt.shdzfp.bean.CaMsg;
import sajt.shdzfp.bean.Data;
import sajt.shdzfp.bean.GlobalInfo;
import sajt.shdzfp.bean.ReturnStateInfo;
import sajt.shdzfp.kp.ProXmlPT;
import sajt.shdzfp.util.DecodeUtil;
import sajt.shdzfp.util.XmlPar;

public class StubPlatform implements HttpHandler {
	private static final String FP_DM = "031001900111";
	private final String key;
	private final CaMsg msg = new CaMsg();
	private final BigDecimal limit;
	private int stock;
	private int fphm;
	/** 已开具的发票：发票请求流水号 -> 发票代码、发票号码、开票日期与开具时的发票内容 */
	private final Map<String, String> invoices = new HashMap<String, String>();
	private final List<String> pushes = new ArrayList<String>();
	private final Map<String, String> products = new HashMap<String, String>();

	/**
	 * @param key 3DES密钥
	 * @param pfx 平台的pfx文件，password为其密码
	 * @param clientCer 客户端的证书文件，客户端的签名须出自此证书
	 * @param stock 余票数量
	 * @param limit 单张开票限额
	 */
	private StubPlatform(String key, String pfx, String password, String clientCer, int stock, String limit) {
		this.key = key;
		msg.setCLIENT_DECRYPTPFX(pfx);
		msg.setCLIENT_DECRYPTPFX_KEY(password);
		msg.setPLATFORM_DECRYPTCER(clientCer);
		this.stock = stock;
		this.limit = new BigDecimal(limit);
	}

	/**
	 * 在本机回环地址的port端口（0为任一空闲端口）启动
	 */
	public static HttpServer start(int port, String key, String pfx, String password, String clientCer, int stock,
			String limit) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/invoice-http/SvrServlet", new StubPlatform(key, pfx, password, clientCer, stock, limit));
		server.start();
		return server;
	}

	/**
	 * 设置（系统属性）：port、key、stock、limit
	 */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.getInteger("port", 15002), System.getProperty("key", "9oyKs7cVo1yYzkuisP9bhA=="),
				"stubs/ca/pt.pfx", "PFX_PASSWORD", "stubs/ca/test.cer", Integer.getInteger("stock", 100),
				System.getProperty("limit", "10000"));
		System.out.println("stand-in platform: http://localhost:" + server.getAddress().getPort() + "/invoice-http/SvrServlet");
	}

	public void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] reply = answer(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next()).getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/**
	 * 成功时返回"0000"；拒绝时返回"9999"与原因，不带内容
	 */
	private String answer(String xml) throws Exception {
		Data request = (Data) ProXmlPT.getInterface(xml, false).get(XmlPar.DATA);
		String content;
		try {
			content = serve(text(dom(xml), "interfaceCode"), decode(request));
		} catch (Exception e) {
			return reply("9999", e.getMessage(), request, null);
		}
		return reply("0000", "成功", request, content);
	}

	private String reply(String code, String message, Data request, String content) throws Exception {
		ReturnStateInfo info = new ReturnStateInfo();
		info.setReturnCode(code);
		info.setReturnMessage(message);
		Data data = new Data();
		data.setZipCode(content == null ? "0" : ProXmlPT.isZip(content, 10));
		data.setEncryptCode(request.getEncryptCode());
		data.setCodeType(request.getCodeType());
		data.setContent(content);
		return ProXmlPT.getXml(new GlobalInfo(), info, data, msg, key);
	}

	private String decode(Data data) throws Exception {
		boolean zip = "1".equals(data.getZipCode());
		if ("1".equals(data.getEncryptCode())) {
			return zip ? DecodeUtil.ees3DecodeECBZip(key, data.getContent()) : DecodeUtil.ees3DecodeECB(key, data.getContent());
		} else if ("2".equals(data.getEncryptCode())) {
			return zip ? DecodeUtil.CaDecodeECBZip(msg, data.getContent()) : DecodeUtil.CaDecodeECB(msg, data.getContent());
		} else if ("0".equals(data.getEncryptCode()) && !zip) { // 不加密
			return data.getContent();
		}
		throw new Exception("不支持的加密方式：" + data.getEncryptCode());
	}

	/**
	 * 按接口代码处理明文con，返回应答的明文内容（无内容时为null）
	 */
	private String serve(String interfaceCode, String con) throws Exception {
		Element root = dom("<ROOT>" + con + "</ROOT>");
		switch (interfaceCode) {
		case "ECXML.FPKJ.BC.E_INV":
			issue(root, con);
			return null;
		case "ECXML.FPXZ.CX.E_INV":
			String invoice = invoices.get(text(root, "FPQQLSH"));
			if (invoice == null) {
				throw new Exception("发票请求流水号不存在：" + text(root, "FPQQLSH"));
			}
			return invoice;
		case "ECXML.EMAILPHONEFPTS.TS.E.INV":
			push(root);
			return null;
		case "ECXML.QY.KYFPSL":
			return con + "<KYFPSL>" + stock + "</KYFPSL>";
		case "ECXML.DZKPXZ.RESULT":
			return con + "<DZKPXE>" + limit.toPlainString() + "</DZKPXE>";
		case "ECXML.SPXX.JS":
			if (StringUtils.isEmpty(text(root, "PRODUCT_NR")) || StringUtils.isEmpty(text(root, "PRODUCT_NAME"))) {
				throw new Exception("商品编码和商品名称不能为空");
			}
			products.put(text(root, "PRODUCT_NR"), con);
			return null;
		default:
			throw new Exception("未知的接口代码：" + interfaceCode);
		}
	}

	/**
	 * 开具：开票合计金额须等于项目金额之和、不超过限额，且有余票；同一流水号只开具一次
	 */
	private void issue(Element root, String con) throws Exception {
		String fpqqlsh = text(root, "FPQQLSH");
		if (invoices.containsKey(fpqqlsh)) {
			return;
		}
		BigDecimal sum = BigDecimal.ZERO;
		NodeList xmje = root.getElementsByTagName("XMJE");
		for (int i = 0; i < xmje.getLength(); i++) {
			sum = sum.add(new BigDecimal(xmje.item(i).getTextContent()));
		}
		BigDecimal kphjje = new BigDecimal(text(root, "KPHJJE"));
		if (kphjje.compareTo(sum) != 0) {
			throw new Exception("开票合计金额与项目金额之和不符");
		}
		if (kphjje.compareTo(limit) > 0) {
			throw new Exception("超过单张开票限额");
		}
		if (stock == 0) {
			throw new Exception("没有可用的发票");
		}
		stock--;
		invoices.put(fpqqlsh, "<FP_DM>" + FP_DM + "</FP_DM><FP_HM>" + String.format("%08d", ++fphm) + "</FP_HM><KPRQ>"
				+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "</KPRQ>" + con);
	}

	/**
	 * 推送：每张发票须已开具，推送方式0（邮件）须有EMAIL，1（短信）须有SJ
	 */
	private void push(Element root) throws Exception {
		Map<String, String> tsfs = nodes((Element) root.getElementsByTagName("TSFSXX").item(0));
		String address = "0".equals(tsfs.get("TSFS")) ? tsfs.get("EMAIL") : "1".equals(tsfs.get("TSFS")) ? tsfs.get("SJ") : null;
		if (StringUtils.isEmpty(address)) {
			throw new Exception("推送方式或推送地址有误");
		}
		List<String> push = new ArrayList<String>();
		NodeList fpxx = root.getElementsByTagName("FPXX");
		for (int i = 0; i < fpxx.getLength(); i++) {
			String fpqqlsh = nodes((Element) fpxx.item(i)).get("FPQQLSH");
			if (!invoices.containsKey(fpqqlsh)) {
				throw new Exception("发票请求流水号不存在：" + fpqqlsh);
			}
			push.add(fpqqlsh + " -> " + address);
		}
		pushes.addAll(push);
	}

	private static Map<String, String> nodes(Element parent) {
		Map<String, String> map = new HashMap<String, String>();
		NodeList list = parent.getElementsByTagName("COMMON_NODE");
		for (int i = 0; i < list.getLength(); i++) {
			map.put(text((Element) list.item(i), "NAME"), text((Element) list.item(i), "VALUE"));
		}
		return map;
	}

	private static Element dom(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
				.getDocumentElement();
	}

	private static String text(Element parent, String tag) {
		Node node = parent.getElementsByTagName(tag).item(0);
		return node == null ? null : node.getTextContent();
	}
}
