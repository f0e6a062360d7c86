package net.mcreator.cosmetics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.mcreator.cosmetics.procedures.CanHaveTrimProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import standin.Game;

/** Drives the stand-in game in the test game folder, the working directory of the tests. */
final class TestGame {
	static final String OWNED = "core/cosmetics/playerdata/owned-380df991f603344ca090369bad2a924a.json";
	static final String CATALOGUE = "core/cosmetics/server_cosmetics.json";
	/** A paid hat, "crown", whose trims sit in two layers: gems (ruby, opal) and band (gold). */
	static final String CROWN = "{\"Hats\":{\"crown\":{\"isFree\":\"false\",\"modelType\":\"humanoid\",\"Models\":[{\"location\":\"cosmetics:textures/hats/hat_brown.png\","
			+ "\"model_location\":\"net.mcreator.cosmetics.client.model.Modelhat\"}],\"trimIcons\":{\"gems\":\"cosmetics:textures/hats/hat_brown.png\",\"band\":\"cosmetics:textures/icons/band.png\"},"
			+ "\"trims\":[{\"gems\":{\"ruby\":{\"location\":\"cosmetics:textures/trims/ruby.png\"},\"opal\":{\"location\":\"cosmetics:textures/trims/opal.png\"}}},"
			+ "{\"band\":{\"gold\":{\"location\":\"cosmetics:textures/trims/gold.png\"}}}]}}}";

	private TestGame() {
	}

	/** Empties the game folder, loads the mod once, and logs Dev in with the files given (path, content, ...). */
	static ServerPlayer join(String... files) throws Exception {
		// The folders are emptied and the files written after logout and before login, so the
		// login sees only these files.
		Game.start();
		Game.logout();
		for (String dir : new String[] {"core", "resourcepacks", "mods"})
			delete(Paths.get(dir));
		// Arguments come in path-content pairs; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < files.length; i += 2)
			write(files[i], files[i + 1]);
		// A trim result cached by an earlier test would otherwise carry over.
		CanHaveTrimProcedure.invalidateCache();
		Game.output().clear();
		return Game.login("Dev");
	}

	static void write(String path, String content) {
		try {
			// Made absolute so that a bare file name still has a parent directory; getParent gives
			// null for it otherwise.
			Files.createDirectories(Paths.get(path).toAbsolutePath().getParent());
			Files.writeString(Paths.get(path), content);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static JsonObject json(String path) {
		try {
			return JsonParser.parseString(Files.readString(Paths.get(path))).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The crown catalogue, with Dev owning the crown with these trims (a JSON array). */
	static ServerPlayer joinWithCrown(String ownedTrims) throws Exception {
		return join(CATALOGUE, CROWN, OWNED, "{\"Hats\":{\"crown\":" + ownedTrims + "}}");
	}

	/** A free humanoid catalogue entry drawn with Modelhat, with the JSON members given (",..." or ""). */
	static String item(String members) {
		return "{\"isFree\":\"true\",\"modelType\":\"humanoid\",\"Models\":[{\"location\":\"cosmetics:textures/hats/hat_brown.png\","
				+ "\"model_location\":\"net.mcreator.cosmetics.client.model.Modelhat\"}]" + members + "}";
	}

	/** Presses the open screen's widget number i, which is also its button id in both selectors. */
	static void button(int i) {
		AbstractWidget widget = Minecraft.m_91087_().f_91080_.getWidgets().get(i);
		// Clicks one pixel inside the widget's top-left corner.
		Game.click(widget.getX() + 1, widget.getY() + 1);
	}

	static String owned(String category, String id) {
		JsonElement value = json(OWNED).getAsJsonObject(category).get(id);
		// Gives null for a missing id; a missing category throws NullPointerException.
		return value == null ? null : value.toString();
	}

	static CosmeticsModVariables.PlayerVariables vars(Entity entity) {
		// Throws when the entity has no player variables capability.
		return entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().orElseThrow();
	}

	static CosmeticsModVariables.PlayerVariables clientVars() {
		return vars(Minecraft.m_91087_().f_91074_);
	}

	private static void delete(Path dir) throws IOException {
		if (!Files.exists(dir))
			return;
		try (Stream<Path> files = Files.walk(dir)) {
			// Reverse order deletes the files inside a directory before the directory itself.
			for (Path file : files.sorted(Comparator.reverseOrder()).toList())
				Files.delete(file);
		}
	}
}
