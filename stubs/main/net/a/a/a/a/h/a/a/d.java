/* Stand-in for the obfuscated download library's failure reason (see net.a.a.a.a.h.a.b_2). */
package net.a.a.a.a.h.a.a;

public class d extends Exception {
	public d(String message) {
		super(message);
	}
}
