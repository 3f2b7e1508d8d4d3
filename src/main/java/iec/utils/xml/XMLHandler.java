package iec.utils.xml;

import org.xml.sax.helpers.DefaultHandler;

/** A SAX handler that tells whether the answer it read reports success. */
public abstract class XMLHandler extends DefaultHandler {
	public abstract boolean isStatusSuccess();
}
