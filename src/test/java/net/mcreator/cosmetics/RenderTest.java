/*
 * Renders the client player with Game.render, which gives one line per drawn layer (texture, model
 * class, visible parts), and checks which cosmetic layers appear. The tests cover worn hats and
 * belts, trims drawn after their cosmetic, every model and texture of an entry, parts hidden by
 * disablePlayerParts, the player model with a cape or elytra in a preview, and a preview of one
 * catalogue entry. Each test steers the render through the player's variables and persistent-data
 * flags before drawing. The last test checks the name-tag result for the animated renderer.
 */
package net.mcreator.cosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.kleiders.kleidersplayerrenderer.KleidersPlayerAnimatedRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.mcreator.cosmetics.client.model.Modelhat;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.Test;

import standin.Game;

class RenderTest {
	/** An addon's model that defines only a head. */
	public static class HeadOnly<T extends Entity> extends EntityModel<T> {
		/**
		 * The child named "Head" of the baked root, and the only part this model draws.
		 */
		private final ModelPart head;

		/**
		 * Looks the part up by name, so the root must come from a mesh that defines "Head", as
		 * createBodyLayer does.
		 */
		public HeadOnly(ModelPart root) {
			head = root.m_171324_("Head");
		}

		/**
		 * One 8x8x8 cube from (-4,-8,-4), posed at the origin, on a 64 by 64 texture.
		 */
		public static LayerDefinition createBodyLayer() {
			MeshDefinition mesh = new MeshDefinition();
			mesh.m_171576_().m_171599_("Head", CubeListBuilder.m_171558_().m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
			return LayerDefinition.m_171565_(mesh, 64, 64);
		}

		/**
		 * Empty, so the head keeps the pose it was built with, whatever the entity does.
		 */
		@Override
		public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		}

		@Override
		public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			head.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
		}
	}

	/**
	 * The client-side player the tests log in as; the tests set its persistent data, equipment and
	 * model name.
	 */
	private static LocalPlayer dev() {
		return Minecraft.m_91087_().f_91074_;
	}

	/**
	 * The layers drawn that are not the player's own skin; a world render draws the cosmetics at
	 * RenderLivingEvent.Pre and again at Post, so half is one event's, while a preview cancels Pre.
	 */
	private static List<String> cosmeticLayers(boolean preview) {
		// true makes the render a preview and false a world render; the flag is set on every call,
		// so an earlier test's value does not carry over.
		dev().getPersistentData().m_128379_("displayPlayer", preview);
		// Drops the skin layers (PlayerModel) and lines naming kleiders_custom_renderer, leaving
		// only what the cosmetics draw.
		List<String> layers = Game.render(dev()).stream().filter(l -> l.startsWith("layer ") && !l.contains("kleiders_custom_renderer") && !l.contains("PlayerModel")).toList();
		// Example: a world render with a hat and a belt gives four lines, the first two from Pre;
		// a preview has only its own pass, so it is not halved.
		return preview ? layers : layers.subList(0, layers.size() / 2);
	}

	@Test
	void theHatAndBeltDevPutsOnAreDrawnOnHim() throws Exception {
		TestGame.join();
		Game.command("/cosmetics");
		// Button 24 is the Hats tab and slot 1 its second entry, the brown hat; 26 is the Belts
		// tab and slot 0 the traveller's belt; key 256 closes the screen before the world render.
		TestGame.button(24);
		TestGame.button(1);
		TestGame.button(26);
		TestGame.button(0);
		Game.press(256);
		// Sorted hat first, since the test does not fix the order between the two cosmetics.
		assertEquals(List.of("layer cosmetics:textures/hats/hat_brown.png Modelhat [Head]", "layer cosmetics:textures/belts/belt_traveller.png Modelbelt [Body]"),
				cosmeticLayers(false).stream().sorted(Comparator.comparing(l -> !l.contains("hats"))).toList());
	}

	@Test
	void trimsAreDrawnAfterTheCosmeticInTheOrderChosen() throws Exception {
		TestGame.joinWithCrown("[\"ruby\",\"gold\"]");
		// Trims go in brackets after the id. This order, gold then ruby, is the reverse of the
		// owned list, and the expected layers follow it.
		TestGame.clientVars().activeCosmetic = "crown[gold,ruby]";
		assertEquals(List.of("layer cosmetics:textures/hats/hat_brown.png Modelhat [Head]", "layer cosmetics:textures/trims/gold.png Modelhat [Head]",
				"layer cosmetics:textures/trims/ruby.png Modelhat [Head]"), cosmeticLayers(false));
	}

	@Test
	void eachModelAndEachTextureOfAStarSeparatedListIsDrawn() throws Exception {
		// Nine models, one per model class. The first location joins two textures with '*', so it
		// gives two layers. The last names the nested class by its binary name
		// RenderTest$HeadOnly, which the mod must load from that string.
		String models = IntStream.range(0, 9).mapToObj(i -> "{\"location\":\"cosmetics:m" + i + (i == 0 ? "*cosmetics:second" : "") + "\",\"model_location\":\"net.mcreator.cosmetics."
				+ List.of("client.model.Modelhat", "client.model.Modelbelt", "client.model.Modelbackpack", "client.model.Modelcape", "client.model.Modelelytra", "client.model.Modelribcage",
						"client.model.Modelleftlegpeg", "client.model.Modelrightlegpeg", "RenderTest$HeadOnly").get(i) + "\"}").collect(Collectors.joining(","));
		TestGame.join(TestGame.CATALOGUE, "{\"Hats\":{\"all\":{\"modelType\":\"humanoid\",\"Models\":[" + models + "]}}}");
		TestGame.clientVars().activeCosmetic = "all";
		// Ten layers: m0 and second both drawn with Modelhat, then one per model with the parts it
		// shows, such as LeftLeg for the left peg.
		assertEquals(List.of("cosmetics:m0 Modelhat [Head]", "cosmetics:second Modelhat [Head]", "cosmetics:m1 Modelbelt [Body]", "cosmetics:m2 Modelbackpack [Body]",
				"cosmetics:m3 Modelcape [Body]", "cosmetics:m4 Modelelytra [Body]", "cosmetics:m5 Modelribcage [Body]", "cosmetics:m6 Modelleftlegpeg [LeftLeg]",
				"cosmetics:m7 Modelrightlegpeg [RightLeg]", "cosmetics:m8 HeadOnly [Head]"), cosmeticLayers(false).stream().map(l -> l.substring("layer ".length())).toList());
	}

	@Test
	void disablePlayerPartsHidesThemOnThePlayerAndListsThemInAPreview() throws Exception {
		// Indices 0 and 6 are given; the skin line below lacks head and hat, so both are hidden on
		// the player.
		TestGame.join(TestGame.CATALOGUE, "{\"Hats\":{\"helm\":" + TestGame.item(",\"disablePlayerParts\":\"0, 6\"") + "}}");
		TestGame.clientVars().activeCosmetic = "helm";
		String skin = Game.render(dev()).stream().filter(l -> l.contains("steve.png PlayerModel")).findFirst().orElseThrow();
		assertEquals("layer minecraft:textures/entity/player/wide/steve.png PlayerModel [body, right_arm, left_arm, right_leg, left_leg, jacket, left_sleeve, right_sleeve, left_pants, right_pants]", skin);
		// The preview's layers are ignored here; only its side effect on disableList is checked,
		// where both indices come out as head.
		cosmeticLayers(true);
		assertEquals("head,head", dev().getPersistentData().m_128461_("disableList"));
	}

	@Test
	void aPreviewDrawsThePlayerModelWithTheCapeOrTheElytraTheCategoryOrChestSlotCallsFor() throws Exception {
		TestGame.join();
		TestGame.clientVars().playerCape = "customcosmetics-cape";
		TestGame.clientVars().playerElytra = "customcosmetics-elytra";
		// Shared expected lines; the cape and the elytra use the same texture and differ only in
		// model.
		String steve = "layer minecraft:textures/entity/player/wide/steve.png Modelsteve [Head, Body, LeftArm, RightArm, LeftLeg, RightLeg]";
		String cape = "layer cosmetics:textures/capes/cape-cosmetics.png Modelcape [Body]";
		String elytra = "layer cosmetics:textures/capes/cape-cosmetics.png Modelelytra [Body]";
		// Right after join, the preview pairs the player model with the cape.
		assertEquals(List.of(steve, cape), cosmeticLayers(true));
		// Opening the Elytras category switches the preview to the elytra.
		TestGame.clientVars().categoryOpen = "Elytras";
		assertEquals(List.of(steve, elytra), cosmeticLayers(true));
		TestGame.clientVars().categoryOpen = "Hats";
		// With Hats open, the elytra still shows once this item is in the chest slot.
		dev().setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.f_42741_));
		assertEquals(List.of(steve, elytra), cosmeticLayers(true));
		TestGame.clientVars().categoryOpen = "Capes";
		// Capes is open again and the slim model name swaps steve for alex in both texture and
		// model.
		dev().modelName = "slim";
		assertEquals(List.of(steve.replace("wide/steve", "slim/alex").replace("Modelsteve", "Modelalex"), cape), cosmeticLayers(true));
	}

	@Test
	void aPreviewOfOneCatalogueEntryDrawsOnlyThatEntry() throws Exception {
		TestGame.join();
		TestGame.clientVars().activeCosmetic = "default-brown-hat";
		// displayCosmetic and displayType pick one entry to show; the hat in activeCosmetic is
		// then not drawn, so only the belt layer appears.
		dev().getPersistentData().m_128359_("displayCosmetic", "default-travellers-belt");
		dev().getPersistentData().m_128359_("displayType", "Belts");
		assertEquals(List.of("layer cosmetics:textures/belts/belt_traveller.png Modelbelt [Body]"), Game.render(dev()).stream().filter(l -> l.startsWith("layer cosmetics:")).toList());
	}

	@Test
	void theAnimatedRenderersNameTagIsDenied() throws Exception {
		TestGame.join();
		Minecraft mc = Minecraft.m_91087_();
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.m_91290_(), mc.m_91291_(), mc.m_91289_(), mc.m_91290_().m_234586_(), mc.m_91098_(),
				mc.m_167973_(), mc.f_91062_);
		// The same event is posted for an animated renderer and for the player's usual renderer.
		// Only the first is denied, so the handler tells the two apart by renderer type.
		RenderNameTagEvent animated = new RenderNameTagEvent(dev(), new KleidersPlayerAnimatedRenderer(context, new ResourceLocation("cosmetics:x"), new Modelhat<>(Modelhat.createBodyLayer().m_171564_())));
		RenderNameTagEvent player = new RenderNameTagEvent(dev(), mc.m_91290_().getRenderer(dev()));
		MinecraftForge.EVENT_BUS.post(animated);
		MinecraftForge.EVENT_BUS.post(player);
		assertEquals(Event.Result.DENY, animated.getResult());
		assertEquals(Event.Result.DEFAULT, player.getResult());
	}
}
