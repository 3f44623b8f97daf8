// Stand-in for the Fabric loader's environment marker.
package net.fabricmc.api;

public @interface Environment {
	EnvType value();
}
