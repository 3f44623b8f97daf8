// Stand-in for the Minecraft client (MinecraftClient).
package net.minecraft;

import java.io.File;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_746 field_1724;
	/**
	 * Null here; the game sets its directory at startup.
	 */
	public File field_1697;
	public class_634 connection;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_634 method_1562() {
		return connection;
	}
}
