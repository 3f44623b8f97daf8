/*
 * Runs the mod's book commands through StandInClient and checks the text they print, the packet
 * they send, the stack left in the main hand and the JSON files written under books. Each test
 * gets a fresh player holding an untagged writable_book, its own run directory seeded with
 * notes.json, and System.out redirected into a buffer, which catches both chat lines and sent
 * packets.
 */
package com.welradex.booktoolsmod.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInClient;

class BookCommandsTest {
	/**
	 * Built once in loadMod, so the mod's entrypoints and command registration run a single time.
	 */
	static CommandDispatcher<FabricClientCommandSource> dispatcher;
	static final PrintStream console = System.out;
	/**
	 * Exports are expected pretty-printed, one page per line indented by two spaces, though
	 * notes.json is compact.
	 */
	static final String PAGES = "[\n  \"first\",\n  \"second\"\n]";
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	@TempDir
	Path runDir;

	@BeforeAll
	static void loadMod() throws Exception {
		dispatcher = StandInClient.load();
	}

	@BeforeEach
	void setUp() throws Exception {
		// Replaces the client's player, so hand contents and tags never carry over between tests.
		StandInClient.setUp(runDir.toFile());
		Files.createDirectories(runDir.resolve("books"));
		Files.writeString(runDir.resolve("books/notes.json"), "[\"first\",\"second\"]");
		// Selected hotbar slot; the packets checked below are expected to carry slot=4.
		class_310.method_1551().field_1724.method_31548().field_7545 = 4;
		System.setOut(new PrintStream(out, true));
	}

	@AfterEach
	void restore() {
		System.setOut(console);
	}

	String run(String command) throws CommandSyntaxException {
		// Clears earlier output so only this command's lines are returned.
		out.reset();
		dispatcher.execute(command, null);
		return out.toString();
	}

	String held() {
		// The stack prints its item id and then its tag if set, so a bare id means no tag.
		return class_310.method_1551().field_1724.method_6047().toString();
	}

	void hold(class_1792 item) {
		class_310.method_1551().field_1724.method_6122(class_1268.field_5808, new class_1799(item));
	}

	String file(String name) throws Exception {
		return Files.readString(runDir.resolve("books/" + name + ".json"));
	}

	@Test
	void exportUnsigned() throws Exception {
		// Import first, so the held book carries the two pages of notes.json.
		run("book import book notes false");
		run("book export book copy false");
		assertEquals(PAGES, file("copy"));
	}

	@Test
	void exportSigned() throws Exception {
		run("book import book notes false");
		// Signing on export sends the title Exported Book and leaves a written_book with author
		// ???, where importSigned takes the player's name.
		assertTrue(run("book export book signed true").startsWith("Sent class_2820[slot=4, pages=[first, second], title=Optional[Exported Book]]"));
		assertEquals("written_book {author=\"???\", pages=[\"first\", \"second\"], title=\"Exported Book\"}", held());
		assertEquals(PAGES, file("signed"));
	}

	@Test
	void importUnsigned() throws Exception {
		assertTrue(run("book import book notes false").startsWith("Sent class_2820[slot=4, pages=[first, second], title=Optional.empty]"));
		assertEquals("writable_book {pages=[\"first\", \"second\"]}", held());
	}

	@Test
	void importSigned() throws Exception {
		assertTrue(run("book import book notes true").startsWith("Sent class_2820[slot=4, pages=[first, second], title=Optional[Imported Book]]"));
		assertEquals("written_book {author=\"Player\", pages=[\"first\", \"second\"], title=\"Imported Book\"}", held());
	}

	@Test
	void insert() throws Exception {
		// Calls execute directly, so the buffer keeps both messages for the check below; 1 with a
		// writable_book held, 0 with a written_book.
		assertEquals(1, dispatcher.execute("book insert", null));
		hold(class_1802.field_8360);
		assertEquals(0, dispatcher.execute("book insert", null));
		assertEquals("Insert command executed!\nYou must hold a Book & Quill to insert!\n", out.toString());
	}

	@Test
	void otherTypesOnlyAnswer() throws Exception {
		// These only print a line; the held book is left without a tag.
		assertEquals("Importing chiseled bookshelf: shelf\nBookshelf imported successfully!\n", run("book import chiseled_bookshelf shelf true"));
		assertEquals("Exported chiseled bookshelf as 'shelf'\n", run("book export chiseled_bookshelf shelf false"));
		String unknown = "Unknown type: scroll. Use book or chiseled_bookshelf.\n";
		assertEquals(unknown, run("book export scroll x false"));
		assertEquals(unknown, run("book import scroll notes true"));
		assertEquals("writable_book", held());
	}

	@Test
	void importAndExportNeedBookAndQuill() throws Exception {
		hold(class_1802.field_8360);
		assertEquals("You must hold a Book & Quill to import a book!\n", run("book import book notes false"));
		assertEquals("You must hold a Book & Quill to export a book!\n", run("book export book x true"));
		assertEquals("written_book", held());
	}

	@Test
	void fileNotFound() throws Exception {
		assertEquals("File not found: " + runDir.resolve("books/none.json") + "\n", run("book import book none true"));
		assertEquals("writable_book", held());
	}

	@Test
	void bookWithoutTag() throws Exception {
		// Unsigned export of the tagless book only reports it, while signed export still writes an
		// empty array.
		assertEquals("Book has no content!\n", run("book export book empty false"));
		run("book export book empty true");
		assertEquals("[]", file("empty"));
	}

	@Test
	void commandWithoutBooleanRunsNothing() {
		// Both are expected to throw, leaving the held book untagged.
		assertThrows(CommandSyntaxException.class, () -> run("book import book notes"));
		assertThrows(CommandSyntaxException.class, () -> run("book import book notes maybe"));
		assertEquals("writable_book", held());
	}
}
