/*
 * Holds a message's global header as twelve strings with setters only, so code outside the class
 * can read them only through reflection, as XMLShellFactory does. getXml writes this object first
 * inside the interface element, and StubPlatform picks its handler by the first interfaceCode tag
 * in a request.
 */
package sajt.shdzfp.bean;

/**
 * 请求基类：报文的全局信息
 */
public class GlobalInfo {
	private String terminalCode;
	private String appId;
	private String version;
	/**
	 * Example reuses one GlobalInfo for two calls and changes only this field between them, from
	 * "ECXML.FPKJ.BC.E_INV" to "ECXML.FPXZ.CX.E_INV".
	 */
	private String interfaceCode;
	private String requestCode;
	private String responseCode;
	private String requestTime;
	private String dataExchangeId;
	private String userName;
	private String passWord;
	private String taxpayerId;
	private String authorizationCode;

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setInterfaceCode(String interfaceCode) {
		this.interfaceCode = interfaceCode;
	}

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setDataExchangeId(String dataExchangeId) {
		this.dataExchangeId = dataExchangeId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setTaxpayerId(String taxpayerId) {
		this.taxpayerId = taxpayerId;
	}

	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
	}
}
