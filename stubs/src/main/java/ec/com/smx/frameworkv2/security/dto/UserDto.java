/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.frameworkv2.security.dto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entidad minima con la columna USERID a la que se unen los DTO de auditoria.
 */
@Entity
@Table(name = "USUARIO")
public class UserDto {
	@Id
	@Column(name = "USERID")
	private String id;
}
