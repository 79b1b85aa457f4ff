/*
 * Combines one TSFSXX with an FPXX array; XMLShellFactory writes each non-null array element under
 * its own class name.
 */
package sajt.shdzfp.bean;

/**
 * 邮件、短信推送请求
 */
public class REQUEST_EMAILPHONEFPTS {
	private TSFSXX TSFSXX;
	private FPXX[] FPXXS;

	public void setTSFSXX(TSFSXX TSFSXX) {
		this.TSFSXX = TSFSXX;
	}

	public void setFPXXS(FPXX[] FPXXS) {
		this.FPXXS = FPXXS;
	}
}
