/*
 * Pairs a NAME string with a VALUE string; neither has a getter.
 */
package sajt.shdzfp.bean;

/**
 * 通用节点：名称与值
 */
public class COMMON_NODE {
	private String NAME;
	private String VALUE;

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public void setVALUE(String VALUE) {
		this.VALUE = VALUE;
	}
}
