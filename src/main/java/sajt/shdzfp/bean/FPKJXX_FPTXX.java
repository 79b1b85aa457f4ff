/*
 * Holds the head of an issue request as 37 strings, with a getter only for FPQQLSH. Amounts, codes
 * and flags are plain strings that are not checked here, so their format is up to the caller. When
 * written through XMLShellFactory, each non-null field becomes a child element with exactly the
 * field's name, and null fields are left out, so renaming a field renames its tag.
 */
package sajt.shdzfp.bean;

/**
 * 发票开具：发票头信息
 */
public class FPKJXX_FPTXX {
	/**
	 * StubPlatform stores issued invoices under this value. A second issue request with the same
	 * FPQQLSH is accepted without issuing again, and a download request finds the invoice by it.
	 */
	private String FPQQLSH;
	private String DSPTBM;
	private String NSRSBH;
	private String NSRMC;
	private String DKBZ;
	private String KPXM;
	private String BMB_BBH;
	private String XHF_NSRSBH;
	private String XHFMC;
	private String XHF_YHZH;
	private String XHF_DZ;
	private String XHF_DH;
	private String GHF_DZ;
	private String GHF_EMAIL;
	private String GHF_GDDH;
	private String GHF_NSRSBH;
	private String GHF_SJ;
	private String GHF_YHZH;
	private String GHFMC;
	private String GHFQYLX;
	private String KPY;
	private String SKY;
	private String FHR;
	private String KPLX;
	private String YFP_DM;
	private String YFP_HM;
	private String CZDM;
	private String QD_BZ;
	/**
	 * StubPlatform compares it as a BigDecimal with the sum of every XMJE in the request, so scale
	 * does not matter: items of "60.00" and "40" sum to 100.00, which equals "100". The value must
	 * also not exceed the configured limit.
	 */
	private String KPHJJE;
	private String HJBHSJE;
	private String HJSE;
	private String BZ;
	private String BYZD1;
	private String BYZD2;
	private String BYZD3;
	private String BYZD4;
	private String BYZD5;

	public String getFPQQLSH() {
		return FPQQLSH;
	}

	public void setFPQQLSH(String FPQQLSH) {
		this.FPQQLSH = FPQQLSH;
	}

	public void setDSPTBM(String DSPTBM) {
		this.DSPTBM = DSPTBM;
	}

	public void setNSRSBH(String NSRSBH) {
		this.NSRSBH = NSRSBH;
	}

	public void setNSRMC(String NSRMC) {
		this.NSRMC = NSRMC;
	}

	public void setDKBZ(String DKBZ) {
		this.DKBZ = DKBZ;
	}

	public void setKPXM(String KPXM) {
		this.KPXM = KPXM;
	}

	public void setBMB_BBH(String BMB_BBH) {
		this.BMB_BBH = BMB_BBH;
	}

	public void setXHF_NSRSBH(String XHF_NSRSBH) {
		this.XHF_NSRSBH = XHF_NSRSBH;
	}

	public void setXHFMC(String XHFMC) {
		this.XHFMC = XHFMC;
	}

	public void setXHF_YHZH(String XHF_YHZH) {
		this.XHF_YHZH = XHF_YHZH;
	}

	public void setXHF_DZ(String XHF_DZ) {
		this.XHF_DZ = XHF_DZ;
	}

	public void setXHF_DH(String XHF_DH) {
		this.XHF_DH = XHF_DH;
	}

	public void setGHF_DZ(String GHF_DZ) {
		this.GHF_DZ = GHF_DZ;
	}

	public void setGHF_EMAIL(String GHF_EMAIL) {
		this.GHF_EMAIL = GHF_EMAIL;
	}

	public void setGHF_GDDH(String GHF_GDDH) {
		this.GHF_GDDH = GHF_GDDH;
	}

	public void setGHF_NSRSBH(String GHF_NSRSBH) {
		this.GHF_NSRSBH = GHF_NSRSBH;
	}

	public void setGHF_SJ(String GHF_SJ) {
		this.GHF_SJ = GHF_SJ;
	}

	public void setGHF_YHZH(String GHF_YHZH) {
		this.GHF_YHZH = GHF_YHZH;
	}

	public void setGHFMC(String GHFMC) {
		this.GHFMC = GHFMC;
	}

	public void setGHFQYLX(String GHFQYLX) {
		this.GHFQYLX = GHFQYLX;
	}

	public void setKPY(String KPY) {
		this.KPY = KPY;
	}

	public void setSKY(String SKY) {
		this.SKY = SKY;
	}

	public void setFHR(String FHR) {
		this.FHR = FHR;
	}

	public void setKPLX(String KPLX) {
		this.KPLX = KPLX;
	}

	public void setYFP_DM(String YFP_DM) {
		this.YFP_DM = YFP_DM;
	}

	public void setYFP_HM(String YFP_HM) {
		this.YFP_HM = YFP_HM;
	}

	public void setCZDM(String CZDM) {
		this.CZDM = CZDM;
	}

	public void setQD_BZ(String QD_BZ) {
		this.QD_BZ = QD_BZ;
	}

	public void setKPHJJE(String KPHJJE) {
		this.KPHJJE = KPHJJE;
	}

	public void setHJBHSJE(String HJBHSJE) {
		this.HJBHSJE = HJBHSJE;
	}

	public void setHJSE(String HJSE) {
		this.HJSE = HJSE;
	}

	public void setBZ(String BZ) {
		this.BZ = BZ;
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
