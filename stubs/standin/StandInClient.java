// Stand-in for the Fabric loader and the game client: loads the mod as fabric.mod.json says and runs typed commands.
package standin;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.*;

public class StandInClient {
	public static void main(String[] args) throws Exception {
		setUp(new File(args[0]));
		CommandDispatcher<FabricClientCommandSource> dispatcher = load();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null; ) {
			if (!line.startsWith("/")) continue;
			try {
				// Commands run with a null source; in the game Fabric API passes a real one.
				dispatcher.execute(line.substring(1), null);
			} catch (CommandSyntaxException e) {
				System.out.println(e.getMessage());
			}
			System.out.println("Main hand: " + class_310.method_1551().field_1724.method_6047());
		}
	}

	public static void setUp(File runDirectory) {
		class_310 client = class_310.method_1551();
		client.field_1697 = runDirectory;
		client.field_1724 = new class_746("Player", new class_1799(class_1802.field_8674));
		client.connection = new class_634();
	}

	public static CommandDispatcher<FabricClientCommandSource> load() throws Exception {
		JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
				StandInClient.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
		CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
		// Fabric API fires this on joining a world with real registry access; here it fires once,
		// with null.
		ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
		return dispatcher;
	}
}
