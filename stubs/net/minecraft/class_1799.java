// Stand-in for an item stack: an item and its tag.
package net.minecraft;

public class class_1799 {
	private final class_1792 item;
	private class_2487 tag;

	public class_1799(class_1792 item) {
		this.item = item;
	}

	public boolean method_31574(class_1792 item) {
		return this.item == item;
	}

	public class_2487 method_7969() {
		return tag;
	}

	public class_2487 method_7948() {
		if (tag == null) tag = new class_2487();
		return tag;
	}

	public void method_7980(class_2487 tag) {
		this.tag = tag;
	}

	/**
	 * Shows item and tag; the game shows count, item.
	 */
	@Override
	public String toString() {
		return item + (tag == null ? "" : " " + tag);
	}
}
