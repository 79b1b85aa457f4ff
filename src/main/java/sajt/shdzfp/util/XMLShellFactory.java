/*
 * Writes an object graph as XML by reflection: write recurses through strings, arrays and other
 * objects into one StringBuilder, which saveXml encodes once as UTF-8.
 */
package sajt.shdzfp.util;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 把请求类或返回类写成XML：类名为节点，非空字段按声明顺序为子节点，数组的每个元素以其类名为节点
 */
public class XMLShellFactory {

	public static XMLShellFactory newInstance() {
		return new XMLShellFactory();
	}

	/**
	 * 以UTF-8写出 &lt;ROOT&gt;对象&lt;/ROOT&gt;
	 */
	public void saveXml(OutputStream out, Object obj) throws Exception {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ROOT>");
		write(sb, obj.getClass().getSimpleName(), obj);
		out.write(sb.append("</ROOT>").toString().getBytes("UTF-8"));
	}

	private void write(StringBuilder sb, String name, Object obj) throws Exception {
		sb.append('<').append(name).append('>');
		if (obj instanceof String) {
			// Escapes & first, so the & inside &lt; and &gt; is not escaped again.
			sb.append(((String) obj).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		} else if (obj instanceof Object[]) {
			for (Object item : (Object[]) obj) {
				// Skips null elements and names each element by its runtime simple class name, so
				// REQUEST_FPKJXX's items come out as
				// <FPKJXX_XMXXS><FPKJXX_XMXX>...</FPKJXX_XMXX></FPKJXX_XMXXS>; an empty array
				// gives an empty element.
				if (item != null) {
					write(sb, item.getClass().getSimpleName(), item);
				}
			}
		} else {
			for (Field field : obj.getClass().getDeclaredFields()) {
				field.setAccessible(true);
				Object value = field.get(obj);
				if (value != null && !Modifier.isStatic(field.getModifiers())) {
					write(sb, field.getName(), value);
				}
			}
		}
		sb.append("</").append(name).append('>');
	}
}
