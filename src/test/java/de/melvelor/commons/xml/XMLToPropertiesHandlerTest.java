/*
 * Test parses a small namespaced document with XMLToPropertiesHandler as the SAX handler. It
 * expects each element on its own CRLF-ended line, indented two spaces per level, with attributes
 * in brackets as name="value", then ": " and the element's text.
 */
package de.melvelor.commons.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class XMLToPropertiesHandlerTest {

	@Test
	public void writesIndentedPropertyLines() throws Exception {
		String xml = "<root xmlns='urn:x' id='1'><child name='a' type='b'>text</child><empty/></root>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// With namespace awareness on, the xmlns declaration is not passed on as an attribute, so
		// root shows only id.
		factory.setNamespaceAware(true);
		StringWriter out = new StringWriter();
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), new XMLToPropertiesHandler(out));
		// The output opens with a CRLF, and an element with no attributes gets no brackets.
		assertEquals("\r\nroot[id=\"1\"]: \r\n  child[name=\"a\" type=\"b\"]: text\r\n  empty: \r\n", out.toString());
	}
}
