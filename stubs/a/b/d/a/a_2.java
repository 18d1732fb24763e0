/* Replacement for outside code that cannot be had: written from its callers in app/params. */
package a.b.d.a;

/** Source of parameters. */
public interface a_2 {

	b copy();
}
