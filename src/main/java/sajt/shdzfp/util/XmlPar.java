/*
 * Map keys for getInterface's result, equal to the simple names of ReturnStateInfo and Data.
 */
package sajt.shdzfp.util;

/**
 * 解析接口报文所得结果的键
 */
public class XmlPar {
	public static final String RETURNSTATEINFO = "ReturnStateInfo";
	public static final String DATA = "Data";
}
