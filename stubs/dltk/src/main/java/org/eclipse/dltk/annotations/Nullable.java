/*
 * Stand-in for DLTK's annotations (org.eclipse.dltk.annotations), compile only: marks a value that
 * may be null.
 */
package org.eclipse.dltk.annotations;

import java.lang.annotation.Documented;

@Documented
public @interface Nullable {
}
