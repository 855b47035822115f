package ec.com.smx.frameworkv2.auditoria.dao;

import ec.com.kruger.utilitario.dao.commons.annotations.SequenceDataBaseValue;
import ec.com.smx.framework.common.logging.LogFramework;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.query.Query;

/**
 * Acceso a datos de auditoria con Hibernate. Trabaja con la sesion de la transaccion en curso,
 * que abren los servicios.
 */
public class AuditoriaDAO {

	/**
	 * Fabrica de sesiones de auditoria
	 */
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	/**
	 * Guarda una entidad nueva; el flush deja ver aqui cualquier error de la base.
	 * 
	 * @param entidad entidad a guardar
	 */
	public void guardar(Object entidad) {
		getSession().save(entidad);
		getSession().flush();
	}

	/**
	 * Obtiene una entidad por su clave.
	 * 
	 * @return la entidad o null si no existe
	 */
	public <T> T obtener(Class<T> clase, Serializable id) {
		return getSession().get(clase, id);
	}

	/**
	 * Ejecuta una consulta HQL con parametros nombrados.
	 * 
	 * @param hql consulta
	 * @param parametros valores de los parametros por nombre
	 * @param maximoRegistros numero maximo de filas, null para todas
	 * @return filas encontradas
	 * @throws AuditException si la consulta falla
	 */
	public <T> List<T> consultar(String hql, Map<String, ?> parametros, Integer maximoRegistros)
			throws AuditException {
		try {
			@SuppressWarnings("unchecked")
			Query<T> query = getSession().createQuery(hql);
			for (Map.Entry<String, ?> parametro : parametros.entrySet()) {
				query.setParameter(parametro.getKey(), parametro.getValue());
			}
			if (maximoRegistros != null) {
				query.setMaxResults(maximoRegistros);
			}
			return query.list();
		} catch (RuntimeException e) {
			LogFramework.getLogger().error("Error al consultar auditoria: {}", hql, e);
			throw new AuditException("Error al consultar auditoria", e);
		}
	}

	/**
	 * Asigna a cada campo de la clave anotado con @SequenceDataBaseValue el siguiente valor de su
	 * secuencia de base de datos.
	 * 
	 * @param id clave de la entidad
	 */
	public void asignarSecuencias(Object id) throws IllegalAccessException {
		for (Field campo : id.getClass().getDeclaredFields()) {
			SequenceDataBaseValue secuencia = campo.getAnnotation(SequenceDataBaseValue.class);
			if (secuencia != null) {
				String sql = ((SessionFactoryImplementor) sessionFactory).getJdbcServices().getDialect()
						.getSequenceNextValString(secuencia.name());
				Number valor = (Number) getSession().createNativeQuery(sql).uniqueResult();
				campo.setAccessible(true);
				campo.set(id, valor.intValue());
			}
		}
	}
}
