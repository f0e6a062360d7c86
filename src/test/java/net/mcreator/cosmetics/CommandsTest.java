/*
 * Drives the mod's chat commands end to end through the Game harness and the TestGame helpers.
 * Tests check chat output, the owned-cosmetics JSON file, the catalogue and the client cache files
 * that should mirror them. Most tests join a test player with a catalogue holding a crown hat and
 * an owned entry, run one or more commands, then compare file contents as parsed JSON or raw text.
 * Several assertions compare the caches with the server files, so a command that edits owned data
 * is expected to push it to the client in the same step.
 */
package net.mcreator.cosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.mcreator.cosmetics.client.gui.CosmeticsSelectorScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import standin.Game;

class CommandsTest {
	/**
	 * Client-side mirrors of the owned file and the catalogue. Tests compare them with
	 * TestGame.OWNED and TestGame.CATALOGUE.
	 */
	private static final String CACHE_PLAYER = "core/cosmetics/cache/cacheplayer.json";
	private static final String CACHE = "core/cosmetics/cache/cache.json";

	@Test
	void loginShowsTheWelcomeText() throws Exception {
		TestGame.join();
		// The first output line after joining must carry both the welcome text and the bracketed
		// tag.
		assertTrue(Game.output().get(0).contains("Welcome to Custom Cosmetics") && Game.output().get(0).contains("[§9P§f]"), Game.output().toString());
	}

	@Test
	void giveGrantsACosmeticAndTheClientCacheFollows() throws Exception {
		TestGame.join(TestGame.CATALOGUE, TestGame.CROWN, TestGame.OWNED, "{}");
		Game.command("/cosmetics give Dev cosmetic crown");
		// An unowned cosmetic given without trims is stored as the single marker "false".
		assertEquals("[\"false\"]", TestGame.owned("Hats", "crown"));
		assertEquals(TestGame.json(TestGame.OWNED), TestGame.json(CACHE_PLAYER));
		// A name absent from the catalogue adds nothing to the owned file.
		Game.command("/cosmetics give Dev cosmetic nothing-like-it");
		assertNull(TestGame.json(TestGame.OWNED).getAsJsonObject("Hats").get("nothing-like-it"));
	}

	@Test
	void giveKeepsTrimsInCatalogueOrderAndDropsTheFalseMarker() throws Exception {
		TestGame.joinWithCrown("[\"false\"]");
		// The trims are given as gold,ruby but must be stored as ruby,gold, and the earlier
		// "false" marker is dropped once real trims exist.
		Game.command("/cosmetics give Dev cosmetic crown \"gold,ruby\"");
		assertEquals("[\"ruby\",\"gold\"]", TestGame.owned("Hats", "crown"));
	}

	@Test
	void giveRandomGrantsOneUnownedTrimOfTheListAndNothingWhenAllAreOwned() throws Exception {
		TestGame.joinWithCrown("[\"ruby\"]");
		// With ruby already owned, opal is the only trim left in the list, so the random pick is
		// certain and the result is ruby then opal.
		Game.command("/cosmetics give Dev cosmetic crown \"ruby,opal\" true");
		assertEquals("[\"ruby\",\"opal\"]", TestGame.owned("Hats", "crown"));
		TestGame.write(TestGame.OWNED, "{\"Hats\":{\"crown\":[\"ruby\",\"opal\"]}}");
		// Every listed trim is owned, with a space after the comma this time. The raw file text
		// must stay exactly as written, so the command must not rewrite the file at all.
		Game.command("/cosmetics give Dev cosmetic crown \"ruby, opal\" true");
		assertEquals("{\"Hats\":{\"crown\":[\"ruby\",\"opal\"]}}", Files.readString(Paths.get(TestGame.OWNED)));
	}

	@Test
	void addGrantsAnUnownedCosmeticWithTheFalseMarkerOnly() throws Exception {
		TestGame.joinWithCrown("[\"ruby\"]");
		// Cuts the closing brace off the crown catalogue JSON and appends a Belts section, so
		// CROWN must be the text of a JSON object.
		TestGame.write(TestGame.CATALOGUE, TestGame.CROWN.substring(0, TestGame.CROWN.length() - 1) + ",\"Belts\":{\"sash\":{\"isFree\":\"false\"}}}");
		Game.command("/cosmetics add Dev sash");
		// crown is already owned with ruby, so adding it again must leave its trims untouched.
		Game.command("/cosmetics add Dev crown");
		assertEquals("[\"false\"]", TestGame.owned("Belts", "sash"));
		assertEquals("[\"ruby\"]", TestGame.owned("Hats", "crown"));
		assertEquals(TestGame.json(TestGame.OWNED), TestGame.json(CACHE_PLAYER));
	}

	@Test
	void removeTakesTheCosmeticOrOnlyTheTrimsGivenKeepingALeadingFalse() throws Exception {
		TestGame.joinWithCrown("[\"false\",\"ruby\",\"gold\"]");
		// Removing a trim keeps the leading false marker.
		Game.command("/cosmetics remove Dev cosmetic crown \"ruby\"");
		assertEquals("[\"false\",\"gold\"]", TestGame.owned("Hats", "crown"));
		Game.command("/cosmetics remove Dev cosmetic crown gold");
		assertEquals("[\"false\"]", TestGame.owned("Hats", "crown"));
		assertEquals(TestGame.json(TestGame.OWNED), TestGame.json(CACHE_PLAYER));
		// Without a trim list the whole entry goes, so the lookup returns null.
		Game.command("/cosmetics remove Dev cosmetic crown");
		assertNull(TestGame.owned("Hats", "crown"));
	}

	@Test
	void purgeReachesTheCatalogueAndEveryOwnedFile() throws Exception {
		String other = "core/cosmetics/playerdata/owned-0000.json";
		TestGame.joinWithCrown("[\"ruby\",\"gold\"]");
		// A second owned file, holding crown and a trim-suffixed key, checks that purge walks
		// every owned file and rewrites keys that name the trims.
		TestGame.write(other, "{\"Hats\":{\"crown\":[\"ruby\"],\"crown[ruby,gold]\":[\"x\"]}}");
		Game.command("/cosmetics purge crown \"ruby\"");
		assertFalse(TestGame.json(TestGame.CATALOGUE).toString().contains("ruby"));
		assertEquals("[\"gold\"]", TestGame.owned("Hats", "crown"));
		// In the other file crown had only ruby, so it falls back to false, and the key
		// crown[ruby,gold] loses ruby.
		assertEquals("{\"Hats\":{\"crown\":[\"false\"],\"crown[gold]\":[\"x\"]}}", TestGame.json(other).toString());
		Game.command("/cosmetics purge crown");
		// Purging the whole crown empties Hats in the catalogue and in every owned file, including
		// the suffixed key.
		assertEquals("{\"Hats\":{}}", TestGame.json(TestGame.CATALOGUE).toString());
		assertEquals("{\"Hats\":{}}", TestGame.json(other).toString());
		assertEquals(TestGame.json(TestGame.CATALOGUE), TestGame.json(CACHE));
	}

	@Test
	void injectAddsNewEntriesFromFolderAndZipPacksAndModJars() throws Exception {
		TestGame.joinWithCrown("[\"ruby\"]");
		// Three sources are set up: a folder pack with one existing and one new hat, a zip pack
		// under assets/cosmetics, and a mod jar whose mods.toml names it extra with
		// configdata.json at the root.
		TestGame.write("resourcepacks/folderpack/configdata.json", "{\"Hats\":{\"crown\":{\"isFree\":\"true\"},\"from-folder\":{\"isFree\":\"true\"}}}");
		zip("resourcepacks/zippack.zip", "assets/cosmetics/configdata.json", "{\"Belts\":{\"from-zip\":{\"isFree\":\"true\"}}}");
		zip("mods/extra.jar", "META-INF/mods.toml", "[[mods]]\nmodId=\"extra\"\n", "configdata.json", "{\"Capes\":{\"from-jar\":{\"isFree\":\"true\"}}}");
		Game.command("/cosmetics inject resourcepack zippack");
		Game.command("/cosmetics inject resourcepack nopack");
		Game.command("/cosmetics inject mod extra");
		// By the time of inject all, from-zip and from-jar were already added by the two named
		// injects, so only from-folder is new and the count is 1. crown exists already and must
		// not be reported as added.
		Game.command("/cosmetics inject all");
		List<String> output = Game.output();
		assertTrue(output.containsAll(List.of("Added: Belts/from-zip", "[FAIL] Resource pack not found: nopack", "Added: Capes/from-jar", "Added: Hats/from-folder",
				"Injected 1 new cosmetics")), output.toString());
		assertFalse(output.contains("Added: Hats/crown"));
		// Catalogue keys keep insertion order, with the new hat after the existing crown.
		assertEquals(List.of("crown", "from-folder"), List.copyOf(TestGame.json(CACHE).getAsJsonObject("Hats").keySet()));
	}

	@Test
	void sendPacketsRewritesAStaleClientCache() throws Exception {
		TestGame.join();
		// Both caches are blanked to {} so that sendPackets has to restore them from the server
		// files.
		TestGame.write(CACHE, "{}");
		TestGame.write(CACHE_PLAYER, "{}");
		Game.command("/cosmetics sendPackets");
		assertEquals(TestGame.json(TestGame.CATALOGUE), TestGame.json(CACHE));
		assertEquals(TestGame.json(TestGame.OWNED), TestGame.json(CACHE_PLAYER));
	}

	@Test
	void cosmeticsAndCosmeticOpenOpenTheSelectorOnItsFirstPage() throws Exception {
		for (String command : new String[] {"/cosmetics", "/cosmetic open"}) {
			ServerPlayer dev = TestGame.join();
			// A later page is set on the server copy, so reading 0 on the client shows the command
			// both reset the page and synced it.
			TestGame.vars(dev).cosmeticIndex = 24;
			Game.command(command);
			assertTrue(Minecraft.m_91087_().f_91080_ instanceof CosmeticsSelectorScreen);
			assertEquals(0, TestGame.clientVars().cosmeticIndex);
		}
	}

	@Test
	void cosmeticRemoveClearsTheActiveHatAndBelt() throws Exception {
		ServerPlayer dev = TestGame.join();
		TestGame.vars(dev).activeHat = "crown";
		TestGame.vars(dev).activeBelt = "sash";
		TestGame.clientVars().activeHat = "crown";
		Game.command("/cosmetic remove");
		// The three values concatenated equal "" only when all three are empty.
		assertEquals("", TestGame.vars(dev).activeHat + TestGame.vars(dev).activeBelt + TestGame.clientVars().activeHat);
	}

	@Test
	void adminAddsAHatOrBeltWithItsRgbFlagAndRepliesWhenOwnedOrWithoutData() throws Exception {
		// glow has hasRGB true and sash has no data, so the stored markers become "true" and
		// "false".
		TestGame.join(TestGame.CATALOGUE, "{\"Hats\":{\"glow\":{\"hasRGB\":true}},\"Belts\":{\"sash\":{}}}", TestGame.OWNED, "{}");
		Game.command("/cosmetic-admin Dev add hat glow");
		Game.command("/cosmetic-admin Dev add belt sash");
		// The repeated belt add must reply that the belt is already owned.
		Game.command("/cosmetic-admin Dev add belt sash");
		assertEquals("[\"true\"]", TestGame.owned("Hats", "glow"));
		assertEquals("[\"false\"]", TestGame.owned("Belts", "sash"));
		// With the owned file deleted, the next add must reply No Player Data Found.
		Files.delete(Paths.get(TestGame.OWNED));
		Game.command("/cosmetic-admin Dev add hat glow");
		assertEquals(List.of("[CHAT] [CustomCosmetics] Hat added: glow with RGB: true", "[CHAT] [CustomCosmetics] Belt added: sash",
				"[CHAT] [CustomCosmetics] Belt already owned: sash", "[CHAT] [CustomCosmetics] No Player Data Found"), Game.output().subList(Game.output().size() - 4, Game.output().size()));
	}

	@Test
	void adminQueryRepliesWithTheTargetsActiveHatAndBeltOrFailsForNoTarget() throws Exception {
		ServerPlayer dev = TestGame.join();
		TestGame.vars(dev).activeHat = "crown";
		TestGame.vars(dev).activeBelt = "sash";
		Game.command("/cosmetic-admin Dev query");
		// A header line naming the target comes just before the hat and belt lines.
		assertEquals(List.of("[CHAT] Hat: crown", "[CHAT] Belt: sash"), Game.output().subList(Game.output().size() - 2, Game.output().size()));
		assertTrue(Game.output().get(Game.output().size() - 3).startsWith("[CHAT] Cosmetics Active For "));
		// An unknown target name ends in a failure line instead of a reply.
		Game.command("/cosmetic-admin Nobody query");
		assertEquals("[FAIL] No player was found", Game.output().get(Game.output().size() - 1));
	}

	/**
	 * Entries alternate between a path and its content, so an odd count throws on the missing
	 * content. The zip stream closes before the file stream, so the archive's directory is written
	 * before the file is closed.
	 */
	private static void zip(String path, String... entries) throws IOException {
		Files.createDirectories(Paths.get(path).getParent());
		try (OutputStream file = Files.newOutputStream(Paths.get(path)); ZipOutputStream zip = new ZipOutputStream(file)) {
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry(entries[i]));
				zip.write(entries[i + 1].getBytes());
			}
		}
	}
}
