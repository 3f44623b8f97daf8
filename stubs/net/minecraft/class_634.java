// Stand-in for the client's connection to the server: a sent packet is printed, no server gets it.
package net.minecraft;

public class class_634 {
	public void method_52787(class_2596 packet) {
		System.out.println("Sent " + packet);
	}
}
