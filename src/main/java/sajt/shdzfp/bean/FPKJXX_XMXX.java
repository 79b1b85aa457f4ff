/*
 * Holds one item line of an issue request as 21 strings with setters only, and REQUEST_FPKJXX
 * carries an array of them. No arithmetic here links XMSL, XMDJ, XMJE, SL and SE, so keeping them
 * consistent is up to the caller.
 */
package sajt.shdzfp.bean;

/**
 * 发票开具：项目信息
 */
public class FPKJXX_XMXX {
	private String XMMC;
	private String XMDW;
	private String GGXH;
	private String XMSL;
	private String HSBZ;
	private String FPHXZ;
	private String XMDJ;
	private String SPBM;
	private String ZXBM;
	private String YHZCBS;
	private String LSLBS;
	private String ZZSTSGL;
	private String KCE;
	/**
	 * StubPlatform parses every XMJE element with new BigDecimal and sums them for the KPHJJE
	 * check, so text such as "" or "12,00" makes the issue request fail.
	 */
	private String XMJE;
	private String SL;
	private String SE;
	private String BYZD1;
	private String BYZD2;
	private String BYZD3;
	private String BYZD4;
	private String BYZD5;

	public void setXMMC(String XMMC) {
		this.XMMC = XMMC;
	}

	public void setXMDW(String XMDW) {
		this.XMDW = XMDW;
	}

	public void setGGXH(String GGXH) {
		this.GGXH = GGXH;
	}

	public void setXMSL(String XMSL) {
		this.XMSL = XMSL;
	}

	public void setHSBZ(String HSBZ) {
		this.HSBZ = HSBZ;
	}

	public void setFPHXZ(String FPHXZ) {
		this.FPHXZ = FPHXZ;
	}

	public void setXMDJ(String XMDJ) {
		this.XMDJ = XMDJ;
	}

	public void setSPBM(String SPBM) {
		this.SPBM = SPBM;
	}

	public void setZXBM(String ZXBM) {
		this.ZXBM = ZXBM;
	}

	public void setYHZCBS(String YHZCBS) {
		this.YHZCBS = YHZCBS;
	}

	public void setLSLBS(String LSLBS) {
		this.LSLBS = LSLBS;
	}

	public void setZZSTSGL(String ZZSTSGL) {
		this.ZZSTSGL = ZZSTSGL;
	}

	public void setKCE(String KCE) {
		this.KCE = KCE;
	}

	public void setXMJE(String XMJE) {
		this.XMJE = XMJE;
	}

	public void setSL(String SL) {
		this.SL = SL;
	}

	public void setSE(String SE) {
		this.SE = SE;
	}

	public void setBYZD1(String BYZD1) {
		this.BYZD1 = BYZD1;
	}

	public void setBYZD2(String BYZD2) {
		this.BYZD2 = BYZD2;
	}

	public void setBYZD3(String BYZD3) {
		this.BYZD3 = BYZD3;
	}

	public void setBYZD4(String BYZD4) {
		this.BYZD4 = BYZD4;
	}

	public void setBYZD5(String BYZD5) {
		this.BYZD5 = BYZD5;
	}
}
