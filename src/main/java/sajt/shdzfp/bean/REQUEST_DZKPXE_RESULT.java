/*
 * Holds only NSRSBH; StubPlatform echoes the request and appends DZKPXE.
 */
package sajt.shdzfp.bean;

/**
 * 电子发票单张开票限额查询请求
 */
public class REQUEST_DZKPXE_RESULT {
	private String NSRSBH;

	public void setNSRSBH(String NSRSBH) {
		this.NSRSBH = NSRSBH;
	}
}
