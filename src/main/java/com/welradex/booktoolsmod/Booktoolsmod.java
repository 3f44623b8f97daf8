/*
 * Common mod entry point; its initialization hook performs no work.
 */
package com.welradex.booktoolsmod;

import net.fabricmc.api.ModInitializer;

public class Booktoolsmod implements ModInitializer {
	@Override
	public void onInitialize() {
	}
}
