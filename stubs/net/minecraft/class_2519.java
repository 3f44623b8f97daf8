// Stand-in for an NBT string, which never changes.
package net.minecraft;

public class class_2519 implements class_2520 {
	final String value;

	private class_2519(String value) {
		this.value = value;
	}

	public static class_2519 method_23256(String value) {
		return new class_2519(value);
	}

	@Override
	public String toString() {
		return '"' + value + '"';
	}
}
