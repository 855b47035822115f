/*
 * Checks how AuditContentKey builds content keys: from an id object by reading its attributes in
 * the order given by the map keys, and from strings by trimming and joining them with commas. It
 * also checks that a null attribute or a blank part is rejected with AuditException.
 */
package ec.com.smx.frameworkv2.auditoria.common.util;

import static org.junit.Assert.assertEquals;

import ec.com.smx.frameworkv2.auditoria.dto.id.TipoLogID;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AuditContentKeyTest {

	private final AuditContentKey auditContentKey = AuditContentKey.getInstance();

	@Test
	public void generateKeyFromEntityIdConcatenaEnElOrdenDelMapa() throws AuditException {
		// Map key 1 is codigoTipoLog and key 2 is comid, so TipoLogID(1, 7) gives "7,1"; the order
		// comes from the keys, not from the order they were put in.
		Map<Integer, String> orden = new HashMap<Integer, String>();
		orden.put(2, "comid");
		orden.put(1, "codigoTipoLog");

		assertEquals("7,1", auditContentKey.generateKeyFromEntityId(new TipoLogID(1, 7), orden));
	}

	@Test(expected = AuditException.class)
	public void generateKeyFromEntityIdRechazaUnAtributoNulo() throws AuditException {
		Map<Integer, String> orden = new HashMap<Integer, String>();
		orden.put(1, "comid");
		orden.put(2, "codigoTipoLog");

		// codigoTipoLog is null, so no key is built.
		auditContentKey.generateKeyFromEntityId(new TipoLogID(1, null), orden);
	}

	@Test
	public void generateKeyFromStringIdRecortaYConcatena() throws AuditException {
		// " 01 " and "A " are trimmed before the comma join.
		assertEquals("01,A", auditContentKey.generateKeyFromStringId(true, " 01 ", "A "));
	}

	@Test(expected = AuditException.class)
	public void generateKeyFromStringIdRechazaUnElementoVacio() throws AuditException {
		// A part that is blank after trimming is rejected, not kept as an empty element.
		auditContentKey.generateKeyFromStringId(true, "01", " ");
	}
}
