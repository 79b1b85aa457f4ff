/*
 * Carries the files and password for encryptCode "2": ProXmlPT.getXml and DecodeUtil.CaDecodeECB
 * read the certificate path, the pfx path and the pfx password through the three getters and pass
 * them to CaApi.
 */
package sajt.shdzfp.bean;

/**
 * 非对称加密所需的证书信息类：证书、pfx文件的路径与pfx密码
 */
public class CaMsg {
	private String CLIENT_DECRYPTCER;
	private String CLIENT_DECRYPTPFX;
	private String CLIENT_DECRYPTPFX_KEY;
	private String DLLADDRESS;
	/**
	 * Read as UTF-8 text; getXml hands it to CaApi.encrypt7sign, and CaDecodeECB hands it to
	 * CaApi.decrypt7check.
	 */
	private String PLATFORM_DECRYPTCER;
	private String PUBLIC_TRUSTS;

	public void setCLIENT_DECRYPTCER(String CLIENT_DECRYPTCER) {
		this.CLIENT_DECRYPTCER = CLIENT_DECRYPTCER;
	}

	public String getCLIENT_DECRYPTPFX() {
		return CLIENT_DECRYPTPFX;
	}

	public void setCLIENT_DECRYPTPFX(String CLIENT_DECRYPTPFX) {
		this.CLIENT_DECRYPTPFX = CLIENT_DECRYPTPFX;
	}

	public String getCLIENT_DECRYPTPFX_KEY() {
		return CLIENT_DECRYPTPFX_KEY;
	}

	public void setCLIENT_DECRYPTPFX_KEY(String CLIENT_DECRYPTPFX_KEY) {
		this.CLIENT_DECRYPTPFX_KEY = CLIENT_DECRYPTPFX_KEY;
	}

	public void setDLLADDRESS(String DLLADDRESS) {
		this.DLLADDRESS = DLLADDRESS;
	}

	public String getPLATFORM_DECRYPTCER() {
		return PLATFORM_DECRYPTCER;
	}

	public void setPLATFORM_DECRYPTCER(String PLATFORM_DECRYPTCER) {
		this.PLATFORM_DECRYPTCER = PLATFORM_DECRYPTCER;
	}

	public void setPUBLIC_TRUSTS(String PUBLIC_TRUSTS) {
		this.PUBLIC_TRUSTS = PUBLIC_TRUSTS;
	}
}
