/*
 * Round-trips a plain bean through the XML context of the shared Castor configuration. The bean is
 * written under a chosen root element, checked for indented output, then read back into a new
 * object with the same values.
 */
package de.melvelor.commons.castor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.XMLContext;
import org.junit.Test;

public class HMICastorConfigurationTest {

	/**
	 * Public and static, with a getter and setter for each field, so that Castor can create and
	 * fill it by introspection.
	 */
	public static class Setting {
		private String name;
		private int level;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}
	}

	@Test
	public void marshalsIndentedAndUnmarshalsBack() throws Exception {
		XMLContext context = HMICastorConfiguration.getInstance().getXMLContext();
		Setting setting = new Setting();
		setting.setName("speed");
		setting.setLevel(3);

		StringWriter xml = new StringWriter();
		Marshaller marshaller = context.createMarshaller();
		marshaller.setWriter(xml);
		marshaller.setRootElement("setting");
		marshaller.marshal(setting);
		// The pattern requires a line break followed by whitespace before the name element, which
		// only indented output matches.
		assertTrue(xml.toString(), xml.toString().matches("(?s).*\\n\\s+<name>speed</name>.*"));

		Unmarshaller unmarshaller = context.createUnmarshaller();
		unmarshaller.setClass(Setting.class);
		Setting back = (Setting) unmarshaller.unmarshal(new StringReader(xml.toString()));
		assertEquals("speed", back.getName());
		assertEquals(3, back.getLevel());
	}
}
