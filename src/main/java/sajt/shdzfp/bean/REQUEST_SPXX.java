/*
 * Holds one product record as 16 strings, with a getter only for PRODUCT_NR; PRICE and TAX_RATE
 * are text with no format check here.
 */
package sajt.shdzfp.bean;

/**
 * 商品信息同步请求
 */
public class REQUEST_SPXX {
	/**
	 * StubPlatform refuses the request when PRODUCT_NR or PRODUCT_NAME is empty or absent. It
	 * stores the content under PRODUCT_NR, so a later sync with the same value replaces the
	 * earlier one.
	 */
	private String PRODUCT_NR;
	private String PRODUCT_NAME;
	private String UNIT;
	private String SPEC;
	private String PRICE;
	private String SWBM;
	private String SWBM_VER;
	private String YHZCBS;
	private String LSLBS;
	private String ZZSTSGL;
	private String TAX_RATE;
	private String BYZD1;
	private String BYZD2;
	private String BYZD3;
	private String BYZD4;
	private String BYZD5;

	public String getPRODUCT_NR() {
		return PRODUCT_NR;
	}

	public void setPRODUCT_NR(String PRODUCT_NR) {
		this.PRODUCT_NR = PRODUCT_NR;
	}

	public void setPRODUCT_NAME(String PRODUCT_NAME) {
		this.PRODUCT_NAME = PRODUCT_NAME;
	}

	public void setUNIT(String UNIT) {
		this.UNIT = UNIT;
	}

	public void setSPEC(String SPEC) {
		this.SPEC = SPEC;
	}

	public void setPRICE(String PRICE) {
		this.PRICE = PRICE;
	}

	public void setSWBM(String SWBM) {
		this.SWBM = SWBM;
	}

	public void setSWBM_VER(String SWBM_VER) {
		this.SWBM_VER = SWBM_VER;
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

	public void setTAX_RATE(String TAX_RATE) {
		this.TAX_RATE = TAX_RATE;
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
