/*
 * Holds a reply's return code and message; getInterface sets each from the first matching tag, or
 * null when the tag is missing.
 */
package sajt.shdzfp.bean;

/**
 * 返回基类：返回代码与返回信息
 */
public class ReturnStateInfo {
	private String returnCode;
	private String returnMessage;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}
}
