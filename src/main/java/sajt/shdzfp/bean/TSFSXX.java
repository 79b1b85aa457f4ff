/*
 * Wraps a COMMON_NODE array; StubPlatform reads its TSFS, EMAIL and SJ pairs.
 */
package sajt.shdzfp.bean;

/**
 * 推送方式信息
 */
public class TSFSXX {
	private COMMON_NODE[] COMMON_NODES;

	public void setCOMMON_NODES(COMMON_NODE[] COMMON_NODES) {
		this.COMMON_NODES = COMMON_NODES;
	}
}
