package iec.feedback;

import java.util.ArrayList;
import java.util.List;

/** One XML element with text children, written out by trim(). */
public class FeedbackNode {
	private final String name;
	private final List<String[]> children = new ArrayList<String[]>();

	public FeedbackNode(String name) {
		this.name = name;
	}

	public void addChildren(String name, String value) {
		children.add(new String[] { name, value });
	}

	public void addChildren(String name, int value) {
		addChildren(name, String.valueOf(value));
	}

	/** The XML text; values are escaped, and a null value gives an empty element. */
	public String trim() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append('<').append(name).append('>');
		for (String[] child : children) {
			sb.append('<').append(child[0]).append('>');
			sb.append(escape(child[1]));
			sb.append("</").append(child[0]).append('>');
		}
		return sb.append("</").append(name).append('>').toString();
	}

	private static String escape(String value) {
		if (value == null) {
			return "";
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
