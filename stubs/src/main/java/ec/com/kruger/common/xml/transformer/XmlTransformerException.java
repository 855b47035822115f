/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.kruger.common.xml.transformer;

/**
 * Error al transformar XML.
 */
public class XmlTransformerException extends Exception {
	public XmlTransformerException(Throwable cause) {
		super(cause);
	}
}
