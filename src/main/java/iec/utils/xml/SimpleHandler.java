package iec.utils.xml;

import org.xml.sax.Attributes;

/**
 * Reads a server answer such as {@code <Project-Response><Status>success</Status></Project-Response>}:
 * it is successful when a Status element says "success" and the whole answer is well formed.
 */
public class SimpleHandler extends XMLHandler {
	private final StringBuilder text = new StringBuilder();
	private boolean inStatus;
	private boolean statusSuccess;
	private boolean success;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		inStatus = "Status".equalsIgnoreCase(qName);
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (inStatus) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (inStatus && "success".equalsIgnoreCase(text.toString().trim())) {
			statusSuccess = true;
		}
		inStatus = false;
	}

	/** Only a whole, well-formed answer counts: a parse that fails never gets here. */
	@Override
	public void endDocument() {
		success = statusSuccess;
	}

	@Override
	public boolean isStatusSuccess() {
		return success;
	}
}
