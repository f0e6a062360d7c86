/*
 * Checks what logging in does to the cosmetics files. A first login writes a five-category
 * catalogue and an owned file holding each default cosmetic, copies both into the client cache and
 * syncs the player model to the client. A later login adds only free entries that are not yet
 * owned. The server also gains the cosMinScreen rule.
 */
package net.mcreator.cosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;

class LoginTest {
	@Test
	void firstLoginGeneratesTheCatalogueAndOwnedFileAndReachesTheClient() throws Exception {
		TestGame.join();
		JsonObject catalogue = TestGame.json(TestGame.CATALOGUE);
		// Category order is checked too, since List.copyOf keeps the key order of the JSON object.
		assertEquals(List.of("Hats", "Backpacks", "Belts", "Capes", "Elytras"), List.copyOf(catalogue.keySet()));
		JsonObject owned = TestGame.json(TestGame.OWNED);
		for (String id : new String[] {"default-facemask-green", "default-brown-hat", "backpack_brown2", "default-travellers-belt", "customcosmetics-cape", "customcosmetics-elytra"}) {
			// Finds the category that holds the id, so the owned file is read under the same
			// category key.
			String category = catalogue.keySet().stream().filter(c -> catalogue.getAsJsonObject(c).has(id)).findFirst().orElseThrow();
			assertEquals("[\"false\"]", owned.getAsJsonObject(category).get(id).toString());
		}
		assertEquals(catalogue, TestGame.json("core/cosmetics/cache/cache.json"));
		assertEquals(owned, TestGame.json("core/cosmetics/cache/cacheplayer.json"));
		assertEquals("humanoid", TestGame.clientVars().playerModel);
	}

	@Test
	void loginOfAnExistingPlayerGrantsNewFreeCosmetics() throws Exception {
		TestGame.join(TestGame.CATALOGUE, "{\"Hats\":{\"old\":{\"isFree\":\"true\"},\"new\":{\"isFree\":\"true\"},\"paid\":{\"isFree\":\"false\"}}}",
				TestGame.OWNED, "{\"Hats\":{\"old\":[\"false\"]}}");
		// "new" is free and missing, so it is added as ["false"]; "paid" is not free and is
		// skipped; "old" stays as it was.
		assertEquals("{\"Hats\":{\"old\":[\"false\"],\"new\":[\"false\"]}}", TestGame.json(TestGame.OWNED).toString());
		assertEquals(TestGame.json(TestGame.OWNED), TestGame.json("core/cosmetics/cache/cacheplayer.json"));
	}

	@Test
	void gameRuleCosMinScreenExistsWithDefaultOne() throws Exception {
		TestGame.join();
		GameRules rules = ServerLifecycleHooks.getCurrentServer().getGameRules();
		assertTrue(rules.getRule("cosMinScreen") instanceof GameRules.IntegerValue);
		assertEquals(1, ((GameRules.IntegerValue) rules.getRule("cosMinScreen")).get());
	}
}
