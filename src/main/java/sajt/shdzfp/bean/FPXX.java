/*
 * Wraps a COMMON_NODE array; StubPlatform reads its FPQQLSH pair.
 */
package sajt.shdzfp.bean;

/**
 * 推送的发票信息
 */
public class FPXX {
	private COMMON_NODE[] COMMON_NODES;

	public void setCOMMON_NODES(COMMON_NODE[] COMMON_NODES) {
		this.COMMON_NODES = COMMON_NODES;
	}
}
