/*
 * Stand-in for a shrunk JSON library (g parses, b_2 is an element, e_2 an object): it hands on to
 * Gson.
 */
package c.c.d;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class e_2 extends b_2 {
	e_2(JsonObject object) {
		super(object);
	}

	/** The member named key, or null. */
	public b_2 t(String key) {
		JsonElement v = a.getAsJsonObject().get(key);
		return v == null ? null : new b_2(v);
	}
}
