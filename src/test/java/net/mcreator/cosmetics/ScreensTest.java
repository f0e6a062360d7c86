/*
 * Drives the cosmetics selector and the trim selector with key presses and widget clicks.
 * TestGame.button clicks the widget at that index. The tests check the player variables each click
 * sets on server and client, what the screens draw, and the area JEI is told to keep clear while
 * either screen is open. Each test logs in afresh with its own catalogue and owned files.
 */
package net.mcreator.cosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.mcreator.cosmetics.client.gui.CosmeticsSelectorScreen;
import net.mcreator.cosmetics.client.gui.TrimSelectorScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import standin.Game;
import standin.JeiRuntime;

class ScreensTest {
	/**
	 * The client's open screen, or null once it is closed.
	 */
	private static Screen screen() {
		return Minecraft.m_91087_().f_91080_;
	}

	private static long count(List<String> drawn, String prefix) {
		return drawn.stream().filter(line -> line.startsWith(prefix)).count();
	}

	private static Set<String> active(ServerPlayer dev) {
		// The server and client copies must match, so each check also proves that the change
		// reached the client.
		assertEquals(TestGame.vars(dev).activeCosmetic, TestGame.clientVars().activeCosmetic);
		// Ids worn together are joined by '$'. The empty case is handled apart because splitting
		// "" would give a set holding one empty string.
		return TestGame.vars(dev).activeCosmetic.isEmpty() ? Set.of() : Set.of(TestGame.vars(dev).activeCosmetic.split("\\$"));
	}

	/** Opens the selector on the first category, puts on its first cosmetic and opens the trim selector. */
	private static void openTrimsOfFirstCosmetic() {
		// Button 24 is the first category tab, 0 its first grid slot and 37 the trims button.
		Game.command("/cosmetics");
		TestGame.button(24);
		TestGame.button(0);
		TestGame.button(37);
	}

	private static String layers(int count, String trimsPerLayer) {
		// Example: count 2 with trimsPerLayer "t#":1 gives {"l0":{"t0":1}},{"l1":{"t1":1}}, one
		// single-key object per layer with # replaced by its index.
		return IntStream.range(0, count).mapToObj(i -> "{\"l" + i + "\":{" + trimsPerLayer.replace("#", "" + i) + "}}").collect(Collectors.joining(","));
	}

	@Test
	void keyPOpensTheSelectorAndEscapeClosesIt() throws Exception {
		TestGame.join();
		// Key 80 opens the selector and key 256 closes it.
		Game.press(80);
		assertTrue(screen() instanceof CosmeticsSelectorScreen);
		Game.press(256);
		assertEquals(null, screen());
	}

	@Test
	void selectorDrawsItsPartsAndASlotClickPutsTheCosmeticOn() throws Exception {
		ServerPlayer dev = TestGame.join();
		Game.command("/cosmetics");
		TestGame.button(24);
		TestGame.button(0);
		TestGame.button(35);
		assertEquals(Set.of("default-facemask-green"), active(dev));
		assertEquals(30, TestGame.clientVars().DisplayEntityRotation);
		List<String> drawn = Game.screen();
		assertTrue(drawn.contains("blit cosmetics:textures/screens/cosmetic_gui_blue.png at 40,23 398x223"), drawn.toString());
		assertEquals(7, count(drawn, "blit cosmetics:textures/icons/unknown.png"));
		assertEquals(25, count(drawn, "entity at"));
		assertEquals(List.of("facemask_green", "facemask_green", "hat_brown"),
				drawn.stream().filter(l -> l.startsWith("layer cosmetics:textures/hats/")).map(l -> l.replaceAll(".*/|\\.png.*", "")).toList());
	}

	@Test
	void categoryTabsFollowTheirPagingWhichStopsAtBothEnds() throws Exception {
		ServerPlayer dev = TestGame.join();
		Game.command("/cosmetics");
		// Six presses of next, over five categories, stop at index 4, the last.
		for (int i = 0; i < 6; i++)
			TestGame.button(34);
		assertEquals(4, TestGame.vars(dev).categoryIndex);
		// One step back gives index 3, so the first tab, 24, opens the fourth category, Capes.
		TestGame.button(33);
		TestGame.button(24);
		assertEquals("Capes", TestGame.clientVars().categoryOpen);
		TestGame.button(30);
		assertEquals("Capes", TestGame.clientVars().categoryOpen);
		// Five steps back from 3 stop at 0.
		for (int i = 0; i < 5; i++)
			TestGame.button(33);
		assertEquals(0, TestGame.clientVars().categoryIndex);
	}

	@Test
	void theGridPagesBy24() throws Exception {
		// Thirty hats, h10 to h39, in catalogue order.
		String hats = IntStream.range(0, 30).mapToObj(i -> "\"h" + (i + 10) + "\":" + TestGame.item("")).collect(Collectors.joining(","));
		ServerPlayer dev = TestGame.join(TestGame.CATALOGUE, "{\"Hats\":{" + hats + "}}");
		Game.command("/cosmetics");
		TestGame.button(24);
		// Two next-page presses stop at 24, because 30 entries fill only two pages of 24.
		TestGame.button(32);
		TestGame.button(32);
		assertEquals(24, TestGame.clientVars().cosmeticIndex);
		// Slot 0 on the second page is entry 0 + 24, the 25th hat: h10 + 24 = h34.
		TestGame.button(0);
		assertEquals(Set.of("h34"), active(dev));
		TestGame.button(31);
		assertEquals(0, TestGame.clientVars().cosmeticIndex);
	}

	@Test
	void aSlotClickTogglesAndASinglePartCosmeticReplacesTheOtherOfItsCategory() throws Exception {
		// a and b are single-part hats, m is multi-part, and s is the only belt.
		ServerPlayer dev = TestGame.join(TestGame.CATALOGUE, "{\"Hats\":{\"a\":" + TestGame.item("") + ",\"b\":" + TestGame.item("") + ",\"m\":" + TestGame.item(",\"isMultiPart\":true")
				+ "},\"Belts\":{\"s\":" + TestGame.item("") + "}}");
		Game.command("/cosmetics");
		TestGame.button(24);
		TestGame.button(0);
		TestGame.button(1);
		// Slot 0 puts a on, slot 1 swaps a for b, and slot 2 adds m beside b because m is
		// multi-part.
		TestGame.button(2);
		assertEquals(Set.of("b", "m"), active(dev));
		// Button 25 is now the Belts tab, the second category of this catalogue.
		TestGame.button(25);
		TestGame.button(0);
		TestGame.button(24);
		// Clicking b again takes it off, leaving m and s.
		TestGame.button(1);
		assertEquals(Set.of("m", "s"), active(dev));
		TestGame.button(2);
		assertEquals(Set.of("s"), active(dev));
	}

	@Test
	void aSlotOfACategoryTheCatalogueNoLongerListsSelectsNothing() throws Exception {
		ServerPlayer dev = TestGame.join(TestGame.CATALOGUE, TestGame.CROWN, TestGame.OWNED, "{\"Wings\":{\"w\":[\"false\"]}}");
		Game.command("/cosmetics");
		// Set on the server to a category only the owned file has, so slot 0 finds no catalogue
		// entry.
		TestGame.vars(dev).categoryOpen = "Wings";
		TestGame.button(0);
		assertEquals(Set.of(), active(dev));
	}

	@Test
	void capesAndElytrasSetAndClearTheirOwnVariables() throws Exception {
		ServerPlayer dev = TestGame.join();
		Game.command("/cosmetics");
		// 27 and 28 are the Capes and Elytras tabs. Slot 0 of each stores the entry in playerCape
		// or playerElytra and leaves activeCosmetic empty.
		TestGame.button(27);
		TestGame.button(0);
		TestGame.button(28);
		TestGame.button(0);
		assertEquals("customcosmetics-cape customcosmetics-elytra", TestGame.vars(dev).playerCape + " " + TestGame.clientVars().playerElytra);
		assertEquals(Set.of(), active(dev));
		// A second click on the worn elytra clears it.
		TestGame.button(0);
		assertEquals("", TestGame.clientVars().playerElytra);
	}

	@Test
	void theTrimsButtonShowsAndActsOnlyForASelectedOwnedCosmeticWithTrims() throws Exception {
		// The substring cuts CROWN's closing of Hats and of the root so that "plain" can be added
		// as a second hat. The player owns crown with ruby and plain as ["false"].
		TestGame.join(TestGame.CATALOGUE, TestGame.CROWN.substring(0, TestGame.CROWN.length() - 2) + ",\"plain\":" + TestGame.item("") + "}}", TestGame.OWNED,
				"{\"Hats\":{\"crown\":[\"ruby\"],\"plain\":[\"false\"]}}");
		Game.command("/cosmetics");
		TestGame.button(24);
		// -1 means no slot is clicked. With nothing selected, and then with plain (no trims)
		// selected, the trims button is not drawn and 37 keeps the selector open.
		for (int slot : new int[] {-1, 1}) {
			if (slot >= 0)
				TestGame.button(slot);
			assertEquals(0, count(Game.screen(), "blit cosmetics:textures/screens/atlas/imagebutton_guitrims0.png"));
			TestGame.button(37);
			assertTrue(screen() instanceof CosmeticsSelectorScreen);
		}
		// Selecting the crown, which has trims, shows the button, and 37 opens the trim selector.
		TestGame.button(0);
		assertEquals(1, count(Game.screen(), "blit cosmetics:textures/screens/atlas/imagebutton_guitrims0.png"));
		TestGame.button(37);
		assertTrue(screen() instanceof TrimSelectorScreen);
	}

	@Test
	void trimCategoryPagingStopsWithTheLastThreeLayersHoldingOwnedTrimsInView() throws Exception {
		String icons = IntStream.range(0, 5).mapToObj(i -> "\"l" + i + "\":\"cosmetics:textures/icons/unknown.png\"").collect(Collectors.joining(","));
		// Five layers, l0 to l4, with one trim each; every trim is owned except t3.
		TestGame.join(TestGame.CATALOGUE, "{\"Hats\":{\"rainbow\":" + TestGame.item(",\"trimIcons\":{" + icons + "},\"trims\":[" + layers(5, "\"t#\":{\"location\":\"cosmetics:t#\"}") + "]") + "}}",
				TestGame.OWNED, "{\"Hats\":{\"rainbow\":[\"t0\",\"t1\",\"t2\",\"t4\"]}}");
		openTrimsOfFirstCosmetic();
		// The layers with owned trims are l0, l1, l2 and l4. With three tabs in view, the index
		// stops at 4 - 3 = 1 however often button 3 is pressed.
		for (int i = 0; i < 3; i++)
			TestGame.button(3);
		assertEquals(1, TestGame.clientVars().trimCatIndex);
		// At index 1 the tabs show l1, l2 and l4, so the third tab, button 8, opens l4; l3 is
		// skipped.
		TestGame.button(8);
		assertEquals("l4", TestGame.clientVars().trimCategoryOpen);
		// Button 2 pages back to 0, where the second tab, button 7, is l1.
		TestGame.button(2);
		TestGame.button(7);
		assertEquals("l1", TestGame.clientVars().trimCategoryOpen);
		assertEquals(0, TestGame.clientVars().trimCatIndex);
	}

	@Test
	void trimsPageBy12AndASlotAppliesTheTrimItShows() throws Exception {
		String trims = IntStream.range(10, 24).mapToObj(i -> "\"g" + i + "\":{\"location\":\"cosmetics:g" + i + "\"}").collect(Collectors.joining(","));
		// The owned list runs from g23 down to g10, the reverse of the catalogue, and then b0.
		String paidFirst = IntStream.range(10, 24).mapToObj(i -> "\"g" + (33 - i) + "\"").collect(Collectors.joining(","));
		ServerPlayer dev = TestGame.join(TestGame.CATALOGUE, "{\"Hats\":{\"x\":" + TestGame.item(",\"trimIcons\":{\"gems\":\"\",\"b\":\"\"},\"trims\":[{\"gems\":{" + trims
				+ "}},{\"b\":{\"b0\":{\"location\":\"cosmetics:b0\"}}}]") + "}}", TestGame.OWNED, "{\"Hats\":{\"x\":[" + paidFirst + ",\"b0\"]}}");
		openTrimsOfFirstCosmetic();
		// Button 6 opens the gems tab. Two next-page presses stop at 12, since 14 trims fill two
		// pages of 12.
		TestGame.button(6);
		TestGame.button(5);
		TestGame.button(5);
		assertEquals(12, TestGame.clientVars().trimIndex);
		// Trim slot 9 is the first on the page. At index 12 it shows g22, the 13th trim in
		// catalogue order g10..g23, so the grid follows the catalogue and not the owned order.
		assertTrue(Game.screen().contains("layer cosmetics:g22 Modelhat [Head]"));
		TestGame.button(9);
		assertEquals(Set.of("x[g22]"), active(dev));
		// Button 4 pages back, and the server copy follows.
		TestGame.button(4);
		assertEquals(0, TestGame.vars(dev).trimIndex);
		TestGame.button(5);
		// After paging forward, opening layer b with button 7 starts its grid at 0 again.
		TestGame.button(7);
		assertEquals(0, TestGame.clientVars().trimIndex);
		assertTrue(Game.screen().contains("layer cosmetics:b0 Modelhat [Head]"));
		TestGame.button(9);
		// The b trim is added after g22, one trim for each layer.
		assertEquals(Set.of("x[g22,b0]"), active(dev));
	}

	@Test
	void aTrimClickAddsReplacesWithinItsLayerOrTakesOff() throws Exception {
		ServerPlayer dev = TestGame.joinWithCrown("[\"ruby\",\"opal\",\"gold\"]");
		openTrimsOfFirstCosmetic();
		List<String> drawn = Game.screen();
		// Keeps the 22x22 images on the row at y 73 and reduces each to its texture path.
		assertEquals(List.of("hats/hat_brown", "icons/unknown", "icons/unknown"), drawn.stream().filter(l -> l.matches("blit .* at \\d+,73 22x22"))
				.map(l -> l.replaceAll("blit cosmetics:textures/|\\.png.*", "")).toList());
		// Gems tab, then ruby (slot 9), then opal (slot 10), which replaces ruby in the same
		// layer. Then the band tab and slot 9 add gold.
		TestGame.button(6);
		TestGame.button(9);
		TestGame.button(10);
		TestGame.button(7);
		TestGame.button(9);
		assertEquals(Set.of("crown[opal,gold]"), active(dev));
		// Clicking a worn trim again takes it off.
		TestGame.button(9);
		assertEquals(Set.of("crown[opal]"), active(dev));
		TestGame.button(6);
		TestGame.button(10);
		assertEquals(Set.of("crown"), active(dev));
		// Button 21 leaves the trim selector for the cosmetics selector.
		TestGame.button(21);
		assertTrue(screen() instanceof CosmeticsSelectorScreen);
	}

	@Test
	void trimsOfACapeGoIntoTheCapeVariableOnTheCapeSelected() throws Exception {
		String cloak = "{\"isFree\":\"true\",\"modelType\":\"humanoid\",\"location\":\"cosmetics:textures/capes/cape-cosmetics.png\",\"trimIcons\":{\"edge\":\"\"},"
				+ "\"trims\":[{\"edge\":{\"fur\":{\"location\":\"cosmetics:fur\"}}}]}";
		ServerPlayer dev = TestGame.join(TestGame.CATALOGUE, "{\"Capes\":{\"cloak\":" + cloak + "}}", TestGame.OWNED, "{\"Capes\":{\"cloak\":[\"fur\"]}}");
		openTrimsOfFirstCosmetic();
		// playerCape is set to another cape with the same trim; the trim click rewrites it to the
		// cape being trimmed.
		TestGame.vars(dev).playerCape = "mantle[fur]";
		TestGame.button(6);
		TestGame.button(9);
		assertEquals("cloak[fur]", TestGame.vars(dev).playerCape);
		// A second click takes fur off, leaving the bare cape id.
		TestGame.button(9);
		assertEquals("cloak", TestGame.clientVars().playerCape);
		// Escape from the trim selector closes every screen rather than going back to the
		// selector.
		Game.press(256);
		assertEquals(null, screen());
	}

	@Test
	void jeiClaimsTheWholeScreenForEitherSelectorAndNothingElsewhere() throws Exception {
		TestGame.joinWithCrown("[\"ruby\"]");
		// In game with no screen open, no area is claimed.
		assertEquals(List.of(), JeiRuntime.INSTANCE.extraAreas());
		Game.command("/cosmetics");
		assertFalse(JeiRuntime.INSTANCE.ingredientListShown());
		// The selector hides JEI's ingredient list and claims one 10000 by 10000 area from 0,0.
		assertEquals("[0,0 10000x10000]", JeiRuntime.INSTANCE.extraAreas().toString());
		openTrimsOfFirstCosmetic();
		assertTrue(screen() instanceof TrimSelectorScreen);
		assertEquals("[0,0 10000x10000]", JeiRuntime.INSTANCE.extraAreas().toString());
	}
}
