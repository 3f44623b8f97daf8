// Stand-in for the game's items: the two books.
package net.minecraft;

public class class_1802 {
	public static final class_1792 field_8674 = new class_1792("writable_book");
	public static final class_1792 field_8360 = new class_1792("written_book");
}
