/* Replacement for outside code that cannot be had: written from its callers in app/params. */
package a.a.h;

/** Base class of compatible parameters. */
public class a_2 {
}
