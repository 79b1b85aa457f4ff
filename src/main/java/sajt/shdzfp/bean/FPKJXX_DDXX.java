/*
 * Holds three strings, DDDATE, DDH and THDH, that can be set but have no getters.
 */
package sajt.shdzfp.bean;

/**
 * 发票开具：订单信息
 */
public class FPKJXX_DDXX {
	private String DDDATE;
	private String DDH;
	private String THDH;

	public void setDDDATE(String DDDATE) {
		this.DDDATE = DDDATE;
	}

	public void setDDH(String DDH) {
		this.DDH = DDH;
	}

	public void setTHDH(String THDH) {
		this.THDH = THDH;
	}
}
