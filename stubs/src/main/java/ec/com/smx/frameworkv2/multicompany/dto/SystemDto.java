/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.frameworkv2.multicompany.dto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entidad minima con la columna SYSID a la que se unen los DTO de auditoria.
 */
@Entity
@Table(name = "SISTEMA")
public class SystemDto {
	@Id
	@Column(name = "SYSID")
	private String id;
}
