/*
 * Lazily builds a Castor XMLContext with indented output, lenient element order and integer
 * checks, and a chosen regular-expression evaluator and SAX parser; callers get the holder from
 * getInstance() and then read the context through getXMLContext().
 */
package de.melvelor.commons.castor;

import org.exolab.castor.xml.XMLContext;

public class HMICastorConfiguration {

	private final XMLContext xmlContext;

	private static HMICastorConfiguration instance = null;

	private HMICastorConfiguration() {
		this.xmlContext = new XMLContext();

		this.xmlContext.setProperty("org.exolab.castor.indent", "true");

		this.xmlContext.setProperty("org.exolab.castor.xml.lenient.sequence.order", "true");

		this.xmlContext.setProperty("org.exolab.castor.xml.lenient.integer.validation", "true");

		// Both values are fully qualified class names, used for regular-expression evaluation and
		// XML parsing.
		this.xmlContext.setProperty("org.exolab.castor.regexp", "org.exolab.castor.util.SunRegExpEvaluator");
		this.xmlContext.setProperty("org.exolab.castor.parser", "com.sun.org.apache.xerces.internal.parsers.SAXParser");
	}

	public static HMICastorConfiguration getInstance() {
		if (instance == null) {
			instance = new HMICastorConfiguration();
		}

		return instance;
	}

	public XMLContext getXMLContext() {

		return this.xmlContext;
	}
}
