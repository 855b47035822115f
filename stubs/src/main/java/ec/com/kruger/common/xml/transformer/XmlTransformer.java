/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.common.xml.transformer;

import java.io.StringReader;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

/**
 * Transformaciones de XML en texto a documentos JDOM.
 */
public final class XmlTransformer {
	private static final XmlTransformer INSTANCIA = new XmlTransformer();

	private XmlTransformer() {
	}

	public static XmlTransformer getInstancia() {
		return INSTANCIA;
	}

	public Document xmlStringToXmlDocument(String xml) throws XmlTransformerException {
		try {
			return new SAXBuilder().build(new StringReader(xml));
		} catch (Exception e) {
			throw new XmlTransformerException(e);
		}
	}
}
