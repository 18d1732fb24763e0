/* Replacement for outside code that cannot be had: written from its callers in app/params. */
package a.b.d.b;

/** A cipher. */
public interface d {
}
