/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package org.eldatia.mintlib;

public interface Callback {}
