package ec.com.smx.frameworkv2.auditoria.excepcion;

/**
 * Excepcion checked lanzada por los servicios y utilitarios de auditoria.
 */
public class AuditException extends Exception{
    public AuditException() {
    }
    
    public AuditException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public AuditException(String message) {
        super(message);
    }
    
    public AuditException(Throwable cause) {
        super(cause);
    }
}
