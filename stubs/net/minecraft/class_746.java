// Stand-in for the client's player; no item is ever in use, and chat is printed.
package net.minecraft;

public class class_746 {
	private final String name;
	private final class_1799[] hands = new class_1799[2];
	private final class_1661 inventory = new class_1661();

	public class_746(String name, class_1799 mainHandStack) {
		this.name = name;
		hands[class_1268.field_5808.ordinal()] = mainHandStack;
	}

	public class_1799 method_6047() {
		return hands[class_1268.field_5808.ordinal()];
	}

	public class_1268 method_6058() {
		return class_1268.field_5808;
	}

	public void method_6122(class_1268 hand, class_1799 stack) {
		hands[hand.ordinal()] = stack;
	}

	/**
	 * Prints either way; the game shows overlay text above the hotbar.
	 */
	public void method_7353(class_2561 message, boolean overlay) {
		System.out.println(message.getString());
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_2561 method_5477() {
		return class_2561.method_43470(name);
	}
}
