/*
 * Declares a subclass of a_2 that adds no members.
 */
package app.params.compat;

import a.a.h.a_2;

public class CompatParameters extends a_2  {

}
