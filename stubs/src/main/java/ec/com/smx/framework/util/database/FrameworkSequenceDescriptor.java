/* Stand-in (stubs/): minimal replacement for the maker's library, not the real one. */
package ec.com.smx.framework.util.database;

/**
 * Descriptor de secuencias nombrado en SequenceDataBaseValue.
 */
public class FrameworkSequenceDescriptor {
}
