// Stand-in for an NBT compound: named elements.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public class class_2487 implements class_2520 {
	private final Map<String, class_2520> entries = new TreeMap<>();

	public void method_10582(String key, String value) {
		entries.put(key, class_2519.method_23256(value));
	}

	public void method_10566(String key, class_2520 element) {
		entries.put(key, element);
	}

	public boolean method_10573(String key, int type) {
		return entries.containsKey(key) && class_2520.typeOf(entries.get(key)) == type;
	}

	public class_2499 method_10554(String key, int type) {
		if (entries.get(key) instanceof class_2499 list && list.stream().allMatch(e -> class_2520.typeOf(e) == type)) {
			return list;
		}
		return new class_2499();
	}

	/**
	 * Prints key=value in key order; the game's compound prints key:value.
	 */
	@Override
	public String toString() {
		return entries.toString();
	}
}
