/* Replacement for outside code that cannot be had: written from its callers in app/params. */
package a.b.d.a;

/** Parameters that can be cloned. */
public interface b extends Cloneable {
}
