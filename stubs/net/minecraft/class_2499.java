// Stand-in for an NBT list; its copy shares the strings, which never change.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
	public String method_10608(int index) {
		return get(index) instanceof class_2519 string ? string.value : "";
	}

	public class_2499 method_10612() {
		class_2499 copy = new class_2499();
		for (class_2520 element : this) copy.add(element instanceof class_2499 list ? list.method_10612() : element);
		return copy;
	}
}
