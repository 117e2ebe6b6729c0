/*
 * Stand-in for a shrunk JSON library (g parses, b_2 is an element, e_2 an object): it hands on to
 * Gson.
 */
package c.c.d;

import com.google.gson.JsonParser;

public class g {
	/** Parses JSON text. */
	public b_2 c(String json) {
		return new b_2(JsonParser.parseString(json));
	}
}
