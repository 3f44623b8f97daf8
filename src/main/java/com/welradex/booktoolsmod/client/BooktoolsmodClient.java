/*
 * Registers a client-side book command with import, export and insert subcommands, and routes each
 * one to a handler that inspects the stack returned by the player's method_6047. Books are stored
 * as JSON arrays of page strings in a books folder under the client's field_1697 path.
 * exportBookToJson writes these files and importBookFromJson reads them back. Export can first
 * build a signed copy with signBook and store it with method_6122. Both import and export can send
 * a class_2820 built from the page list and an optional title. Every command handler returns 0
 * without acting when the client's field_1724 is null.
 */
package com.welradex.booktoolsmod.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2820;
import net.minecraft.class_310;

/**
 * Holds no fields; each method that needs the client looks it up through class_310.method_1551
 * when it is called.
 */
@Environment(EnvType.CLIENT)
public class BooktoolsmodClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // executes is attached only to the innermost argument node, so import and export need
            // all three arguments. word() takes one token without spaces, so a file name like "my
            // notes" cannot be given. Each handler's int becomes the command result.
            dispatcher.register(
                    ClientCommandManager.literal("book")
                            .then(ClientCommandManager.literal("import")
                                    .then(ClientCommandManager.argument("type", StringArgumentType.word())
                                            .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                                    .then(ClientCommandManager.argument("shouldSign", BoolArgumentType.bool())
                                                            .executes(ctx -> {
                                                                // These names must match the argument names declared
                                                                // in the tree above, or the lookup fails at run
                                                                // time.
                                                                String type = StringArgumentType.getString(ctx, "type");
                                                                String name = StringArgumentType.getString(ctx, "name");
                                                                boolean shouldSign = BoolArgumentType.getBool(ctx, "shouldSign");
                                                                return importCommand(type, name, shouldSign);
                                                            })))))
                            .then(ClientCommandManager.literal("export")
                                    .then(ClientCommandManager.argument("type", StringArgumentType.word())
                                            .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                                    .then(ClientCommandManager.argument("shouldSign", BoolArgumentType.bool())
                                                            .executes(ctx -> {
                                                                String type = StringArgumentType.getString(ctx, "type");
                                                                String name = StringArgumentType.getString(ctx, "name");
                                                                boolean shouldSign = BoolArgumentType.getBool(ctx, "shouldSign");
                                                                return exportCommand(type, name, shouldSign);
                                                            })))))
                            .then(ClientCommandManager.literal("insert")
                                    .executes(ctx -> insertCommand()))
            );
        });
    }

    /**
     * Returns 1 whenever a player exists, even for an unknown type or the wrong held item, so
     * those outcomes show up only as chat messages. For example, "book import book notes true"
     * while holding a field_8674 stack loads books/notes.json and signs it.
     */
    private int importCommand(String type, String name, boolean shouldSign) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return 0;

        class_1799 handStack = client.field_1724.method_6047();

        // The type is matched ignoring case, so "BOOK" and "Book" both select this branch.
        if (type.equalsIgnoreCase("book")) {
            if (handStack.method_31574(class_1802.field_8674)) {
                importBookFromJson(handStack, name, shouldSign);
            } else {
                sendMessage("You must hold a Book & Quill to import a book!");
            }
        } else if (type.equalsIgnoreCase("chiseled_bookshelf")) {
            // This branch only sends two chat messages and touches no file or item.
            sendMessage("Importing chiseled bookshelf: " + name);
            sendMessage("Bookshelf imported successfully!");
        } else {
            sendMessage("Unknown type: " + type + ". Use book or chiseled_bookshelf.");
        }
        return 1;
    }

    /**
     * With shouldSign false, the held stack is exported as it is. With true, the signed copy is
     * stored first and then exported. Its pages equal the source pages because signBook carries
     * them over.
     */
    private int exportCommand(String type, String name, boolean shouldSign) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return 0;

        class_1799 handStack = client.field_1724.method_6047();

        if (type.equalsIgnoreCase("book")) {
            if (handStack.method_31574(class_1802.field_8674)) {
                class_1799 bookToExport = handStack;
                if (shouldSign) {
                    bookToExport = signBook(handStack);
                    // The stored item changes before the file is written, so it stays signed even
                    // if exportBookToJson later fails with an IOException.
                    client.field_1724.method_6122(client.field_1724.method_6058(), bookToExport);
                    // As on import, the server signs its own copy.
                    if (client.method_1562() != null) {
                        // signBook always puts a pages list in the tag it sets, and that list is
                        // read back here to build the page strings.
                        class_2499 pagesNbt = bookToExport.method_7969().method_10554("pages", 8);
                        List<String> pages = new ArrayList<>();
                        for (int i = 0; i < pagesNbt.size(); i++) {
                            pages.add(pagesNbt.method_10608(i));
                        }
                        // The title here matches the one signBook writes, so the local copy and
                        // what is sent carry the same title.
                        client.method_1562().method_52787(new class_2820(
                                client.field_1724.method_31548().field_7545, pages, Optional.of("Exported Book")));
                    }
                }
                exportBookToJson(bookToExport, name);
            } else {
                sendMessage("You must hold a Book & Quill to export a book!");
            }
        } else if (type.equalsIgnoreCase("chiseled_bookshelf")) {
            sendMessage("Exported chiseled bookshelf as '" + name + "'");
        } else {
            sendMessage("Unknown type: " + type + ". Use book or chiseled_bookshelf.");
        }
        return 1;
    }

    /**
     * Unlike import and export, this returns 0 when the held item is wrong, and 1 otherwise.
     */
    private int insertCommand() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return 0;

        class_1799 handStack = client.field_1724.method_6047();
        if (!handStack.method_31574(class_1802.field_8674)) {
            sendMessage("You must hold a Book & Quill to insert!");
            return 0;
        }

        sendMessage("Insert command executed!");
        return 1;
    }

    /**
     * When there is no player, the message is dropped silently, so callers need no null check of
     * their own.
     */
    private void sendMessage(String message) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470(message), false);
        }
    }

    /**
     * Builds a new field_8360 stack and leaves the given stack's tag unmodified. The title is
     * fixed to "Exported Book" and the author to "???".
     */
    private class_1799 signBook(class_1799 writableBook) {
        class_1799 writtenBook = new class_1799(class_1802.field_8360);

        class_2487 writableTag = writableBook.method_7969();
        // A stack without a tag is treated as an empty tag, which leads to the empty-pages branch
        // below.
        if (writableTag == null) writableTag = new class_2487();

        class_2487 newTag = new class_2487();
        newTag.method_10582("title", "Exported Book");
        newTag.method_10582("author", "???");

        // NBT type 9 is a list, 8 is a string
        if (writableTag.method_10573("pages", 9)) {
            class_2499 pages = writableTag.method_10554("pages", 8);
            newTag.method_10566("pages", pages.method_10612());
        } else {
            // Without a pages list, the new book still gets an empty one, so later reads of pages
            // find a list.
            newTag.method_10566("pages", new class_2499());
        }

        writtenBook.method_7980(newTag);

        return writtenBook;
    }

    /**
     * Stops with a message when the stack has no tag. Otherwise it reads each page as a string and
     * writes them in order. An existing file of the same name is replaced, because FileWriter
     * truncates it.
     */
    private void exportBookToJson(class_1799 bookStack, String filename) {
        if (bookStack.method_7969() == null) {
            sendMessage("Book has no content!");
            return;
        }

        class_2499 pagesNbt = bookStack.method_7969().method_10554("pages", 8);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < pagesNbt.size(); i++) {
            pages.add(pagesNbt.method_10608(i));
        }

        // Two pages become a pretty-printed JSON array with one quoted string per line.
        // importBookFromJson parses this same shape.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson(pages);

        try {
            File booksDir = Paths.get(class_310.method_1551().field_1697.getPath(), "books").toFile();
            if (!booksDir.exists()) {
                booksDir.mkdirs();
            }

            // A name of "notes" gives books/notes.json, the same path importBookFromJson reads, so
            // an export can be imported back.
            File outFile = new File(booksDir, filename + ".json");
            try (FileWriter writer = new FileWriter(outFile)) {
                writer.write(json);
                sendMessage("Book exported successfully to " + outFile.getAbsolutePath());
            }
        } catch (IOException e) {
            // Failures are reported in chat and the stack trace is printed, but exportCommand
            // still returns 1.
            sendMessage("Failed to export book: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Parses the file as a list of strings and, when a connection exists, sends the pages first.
     * It then builds a string list tag from them. With shouldSign, the main-hand stack is replaced
     * by a new signed book. Without it, the pages are written into the given stack's tag.
     */
    private void importBookFromJson(class_1799 writableBook, String filename, boolean shouldSign) {
        class_310 client = class_310.method_1551();
        File booksDir = Paths.get(client.field_1697.getPath(), "books").toFile();
        File inFile = new File(booksDir, filename + ".json");

        if (!inFile.exists()) {
            sendMessage("File not found: " + inFile.getAbsolutePath());
            return;
        }

        try (FileReader reader = new FileReader(inFile)) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<String>>(){}.getType();
            List<String> pages = gson.fromJson(reader, listType);
            // An empty file makes Gson return null. Turning that into an IOException routes it to
            // the same failure message as an unreadable file.
            if (pages == null) throw new IOException("No page list in the file");

            // Tell the server about the new pages (and title when signing)
            if (client.method_1562() != null) {
                client.method_1562().method_52787(new class_2820(
                        client.field_1724.method_31548().field_7545,
                        pages,
                        shouldSign ? Optional.of("Imported Book") : Optional.empty()
                ));
            }

            class_2499 pagesNbt = new class_2499();
            // Page order from the JSON array is kept, so page 1 in the file stays page 1 in the
            // book.
            for (String page : pages) {
                pagesNbt.add(class_2519.method_23256(page));
            }

            if (shouldSign) {
                class_1799 signedBook = new class_1799(class_1802.field_8360);
                class_2487 newTag = new class_2487();
                newTag.method_10582("title", "Imported Book");
                // The author comes from the player's method_5477 name, with "???" when there is no
                // player.
                newTag.method_10582("author", client.field_1724 != null ? client.field_1724.method_5477().getString() : "???");
                newTag.method_10566("pages", pagesNbt);
                signedBook.method_7980(newTag);

                if (client.field_1724 != null) {
                    // The new signed stack replaces the held one, and the writable book passed in
                    // is not modified.
                    client.field_1724.method_6122(class_1268.field_5808, signedBook);
                }

                sendMessage("Signed book imported successfully from " + inFile.getAbsolutePath());
            } else {
                // Edits the held stack in place, replacing any existing pages list with the
                // imported one.
                writableBook.method_7948().method_10566("pages", pagesNbt);
                sendMessage("Writable book imported successfully from " + inFile.getAbsolutePath());
            }

        } catch (IOException | JsonParseException e) {
            // A malformed file fails inside fromJson before anything is sent or changed, so the
            // held item stays as it was.
            sendMessage("Failed to import book: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
