/*
 * Holds only NSRSBH; StubPlatform echoes the request and appends KYFPSL.
 */
package sajt.shdzfp.bean;

/**
 * 发票余票库存查询请求
 */
public class REQUEST_KYFPSL {
	private String NSRSBH;

	public void setNSRSBH(String NSRSBH) {
		this.NSRSBH = NSRSBH;
	}
}
