/*
 * Holds a message body with its flags: getXml gzips content when zipCode is "1" and encrypts it
 * when encryptCode is "1" or "2", while getInterface fills all four fields without decoding.
 */
package sajt.shdzfp.bean;

/**
 * 报文基类：压缩方式、加密方式、编码类型与内容
 */
public class Data {
	private String zipCode;
	private String encryptCode;
	private String codeType;
	private String content;

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getEncryptCode() {
		return encryptCode;
	}

	public void setEncryptCode(String encryptCode) {
		this.encryptCode = encryptCode;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
