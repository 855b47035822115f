package ec.com.smx.frameworkv2.auditoria.common.factory;

import ec.com.kruger.utilitario.dao.commons.constants.DaoFactoryConstants;
import ec.com.kruger.utilitario.dao.resources.DaoMessagesUtil;
import ec.com.smx.framework.common.logging.LogFramework;
import ec.com.smx.framework.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.auditoria.excepcion.AuditException;
import ec.com.smx.frameworkv2.auditoria.servicio.IAuditoriaServicio;
import ec.com.smx.frameworkv2.auditoria.servicio.ITareaProgramadaServicio;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Fabrica para servicios de auditoria en Spring
 * 
 */
public class AuditoriaFactory {

	/**
	 * ApplicationContext final que guarda el contexto de auditoria inicializado
	 * para ser consumido por los diferentes servicios de auditoria
	 */
	private static final ApplicationContext APP_CTX = activateFactory();

	/**
	 * Inicializador de servicios de auditoria en Spring Framework
	 * 
	 * @return ApplicationContext de servicios de auditoria
	 */
	private static ApplicationContext activateFactory(){
		//Paths para cargar el contexto y consumir el bean servicio de auditoria
		List<String> corporativoSpringContextPathsList = new ArrayList<String>();
		// Spring receives the files in this order. If two files declare the same bean id, the
		// later file wins by default, so keep the audit files first and the shared DAO and
		// sequence files last.
		corporativoSpringContextPathsList.add(AuditFactoryConstantes.AUDIT_ENVIRONMENT);
		corporativoSpringContextPathsList.add(AuditFactoryConstantes.AUDIT_SESSIONFACTORY);
		corporativoSpringContextPathsList.add(AuditFactoryConstantes.AUDIT_TRANSACTIONS);
		corporativoSpringContextPathsList.add(AuditFactoryConstantes.AUDIT_SERVICES);
		corporativoSpringContextPathsList.add(AuditFactoryConstantes.AUDIT_BEANS);
		corporativoSpringContextPathsList.add(DaoMessagesUtil.getString("ec.com.kruger.utilitario.dao.commons.spring.config"));
		corporativoSpringContextPathsList.add(FrameworkMessages.getString("ec.com.smx.framework.spring.contextpath.sequences"));
		corporativoSpringContextPathsList.add(DaoFactoryConstants.SEQUENCE_CONTEXTPATH);

		try{
			// Runs once, when APP_CTX is initialized on first use of this class; every service
			// obtained here shares this single context.
			return new ClassPathXmlApplicationContext(corporativoSpringContextPathsList.toArray(new String[0]));
		}catch(Exception e){
			LogFramework.getLogger().error("Error al iniciar el factory: ", e);
			// Rethrowing unchecked makes static initialization fail: the first call into the
			// factory gets ExceptionInInitializerError and later calls get NoClassDefFoundError.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Metodo que obtiene el servicio auditoria
	 * 
	 */
	public static IAuditoriaServicio getAuditoriaServicio() throws AuditException {
		// The cast throws ClassCastException if the bean under this name does not implement the
		// interface.
		return (IAuditoriaServicio)getBean(AuditFactoryConstantes.SERVICE);
	}
	
	/**
	 * Metodo que obtiene el servicio de tareaProgramada
	 * 
	 */
	public static ITareaProgramadaServicio getTareaProgramadaServicio() throws AuditException {
		return (ITareaProgramadaServicio)getBean(AuditFactoryConstantes.SERVICETAREAPROGRAMADA);
	}
	/**
	 * Obtencion de beans desde el contexto de auditoria
	 * 
	 * @param bean Ubicacion del bean
	 * 
	 * @return Bean requerido de auditoria
	 * 
	 * @throws AuditException
	 */
	public static Object getBean(final String bean) throws AuditException{
		return getBean(bean, APP_CTX);
	}

	/**
	 * Obtencion de beans desde el contexto de auditoria
	 * 
	 * @param beanName Ubicacion del bean
	 * 
	 * @return Bean requerido de auditoria
	 * 
	 * @throws AuditException
	 */
	private static Object getBean(final String beanName,
			final ApplicationContext applicationContext) throws AuditException{
		// activateFactory either returns a context or throws, so APP_CTX is not null once the
		// class has loaded.
		if(applicationContext == null){
			throw new AuditException("Spring Context nulo");
		}
		// An unknown name raises Spring's unchecked NoSuchBeanDefinitionException, not
		// AuditException.
		return applicationContext.getBean(beanName);
	}
}
