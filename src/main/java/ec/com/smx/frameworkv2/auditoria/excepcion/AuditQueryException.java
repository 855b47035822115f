/*
 * Checked exception declared by the audit-query methods of IAuditoriaServicio. Its four
 * constructors pass the message and cause straight to Exception.
 */
package ec.com.smx.frameworkv2.auditoria.excepcion;

public class AuditQueryException extends Exception{
    public AuditQueryException() {
    }
    
    public AuditQueryException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public AuditQueryException(String message) {
        super(message);
    }
    
    public AuditQueryException(Throwable cause) {
        super(cause);
    }
}
