/*
 * Groups one FPKJXX_FPTXX, an FPKJXX_XMXX array and one FPKJXX_DDXX. Through XMLShellFactory the
 * items appear as FPKJXX_XMXX elements inside FPKJXX_XMXXS, and null fields are left out.
 */
package sajt.shdzfp.bean;

/**
 * 发票开具请求
 */
public class REQUEST_FPKJXX {
	private FPKJXX_FPTXX FPKJXX_FPTXX;
	private FPKJXX_XMXX[] FPKJXX_XMXXS;
	private FPKJXX_DDXX FPKJXX_DDXX;

	public FPKJXX_FPTXX getFPKJXX_FPTXX() {
		return FPKJXX_FPTXX;
	}

	public void setFPKJXX_FPTXX(FPKJXX_FPTXX FPKJXX_FPTXX) {
		this.FPKJXX_FPTXX = FPKJXX_FPTXX;
	}

	public void setFPKJXX_XMXXS(FPKJXX_XMXX[] FPKJXX_XMXXS) {
		this.FPKJXX_XMXXS = FPKJXX_XMXXS;
	}

	public void setFPKJXX_DDXX(FPKJXX_DDXX FPKJXX_DDXX) {
		this.FPKJXX_DDXX = FPKJXX_DDXX;
	}
}
