/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.frameworkv2.security.dto;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entidad minima con la clave (ACCITEID, SYSID) a la que se une TipoLogDTO.
 */
@Entity
@Table(name = "ITEMACCESO")
public class AccessItemDto implements Serializable {
	@Id
	@Column(name = "ACCITEID")
	private String accessItemId;

	@Id
	@Column(name = "SYSID")
	private String systemId;
}
