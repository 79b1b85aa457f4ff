/*
 * Asks for an issued invoice by FPQQLSH, the one field with a getter. StubPlatform reads only
 * FPQQLSH and either replies with the stored invoice or refuses an unknown value.
 */
package sajt.shdzfp.bean;

/**
 * 发票下载请求
 */
public class REQUEST_FPXXXZ_NEW {
	private String DSPTBM;
	private String FPQQLSH;
	private String NSRSBH;
	private String PDF_XZFS;
	private String DDH;

	public void setDSPTBM(String DSPTBM) {
		this.DSPTBM = DSPTBM;
	}

	public String getFPQQLSH() {
		return FPQQLSH;
	}

	public void setFPQQLSH(String FPQQLSH) {
		this.FPQQLSH = FPQQLSH;
	}

	public void setNSRSBH(String NSRSBH) {
		this.NSRSBH = NSRSBH;
	}

	public void setPDF_XZFS(String PDF_XZFS) {
		this.PDF_XZFS = PDF_XZFS;
	}

	public void setDDH(String DDH) {
		this.DDH = DDH;
	}
}
