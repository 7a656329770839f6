/*
 * A single shared instance standing for no meaningful value.
 */
package core;

public final class Unit {
	public static final Unit instance = new Unit();

	public String toString() {
		return "kotlin.Unit";
	}
}
