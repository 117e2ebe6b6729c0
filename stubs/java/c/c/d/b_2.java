/*
 * Stand-in for a shrunk JSON library (g parses, b_2 is an element, e_2 an object): it hands on to
 * Gson.
 */
package c.c.d;

import com.google.gson.JsonElement;

public class b_2 {
	final JsonElement a;

	b_2(JsonElement element) {
		this.a = element;
	}

	/** The value as an int. */
	public int h() {
		return a.getAsInt();
	}

	/** The value as a string. */
	public String m() {
		return a.getAsString();
	}

	/** The value as an object. */
	public e_2 j() {
		return new e_2(a.getAsJsonObject());
	}
}
