// Stand-in for an NBT element; type ids 8 string, 9 list, 10 compound.
package net.minecraft;

public interface class_2520 {
	static int typeOf(class_2520 element) {
		return element instanceof class_2519 ? 8 : element instanceof class_2499 ? 9 : 10;
	}
}
