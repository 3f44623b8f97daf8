// Stand-in for the command registry access handed to command callbacks.
package net.minecraft;

public interface class_7157 {
}
