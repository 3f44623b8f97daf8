// Stand-in for the book update packet, client to server.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_2820(int slot, List<String> pages, Optional<String> title) implements class_2596 {
}
