// Stand-in for a packet.
package net.minecraft;

public interface class_2596 {
}
