/*
 * Declares a public class with no fields, methods or declared constructors.
 */
package smail.com.xingyao.yst;

public class EmptyMarker {
}
