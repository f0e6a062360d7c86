/*
 * A client-side container screen that shows a rotatable preview of one entity, a two-row by
 * six-column grid of cosmetic previews, three category icons and twenty-two image buttons around a
 * fixed background. Each frame reads paging and rotation values from the player's capability and
 * asks RenderTrimSlotProcedure for an entity per slot. It reads the slot's cosmetic name from the
 * player's persistent data, then clears the displayPlayer, disableList and displayCosmetic entries
 * so the next frame starts clean. Buttons report their numeric id both to the server and to the
 * local handler, so both sides run the same action.
 */
package net.mcreator.cosmetics.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.CosmeticsMod;
import net.mcreator.cosmetics.ReturnTrimIcon;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.mcreator.cosmetics.network.TrimSelectorButtonMessage;
import net.mcreator.cosmetics.procedures.RenderTrimSlotProcedure;
import net.mcreator.cosmetics.procedures.ReturnPlayerProcedure;
import net.mcreator.cosmetics.world.inventory.TrimSelectorMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TrimSelectorScreen extends AbstractContainerScreen<TrimSelectorMenu> {
	/**
	 * Static map shared with TrimSelectorMenu; every screen instance writes its buttons into the
	 * same map under "button:" keys, overwriting those of any earlier instance.
	 */
	private final static HashMap<String, Object> guistate = TrimSelectorMenu.guistate;
	private final Level world;
	/**
	 * Menu coordinates copied once in the constructor and sent unchanged in every
	 * TrimSelectorButtonMessage.
	 */
	private final int x, y, z;
	private final Player entity;
	ImageButton imagebutton_entity_left_deselected;
	ImageButton imagebutton_entity_right_deselected;
	ImageButton imagebutton_blue_left_deselected;
	ImageButton imagebutton_blue_right_deselected;
	ImageButton imagebutton_blue_left_deselected1;
	ImageButton imagebutton_blue_right_deselected1;
	ImageButton imagebutton_cat_deselected;
	ImageButton imagebutton_cat_deselected1;
	ImageButton imagebutton_cat_deselected2;
	ImageButton imagebutton_cat_deselected3;
	ImageButton imagebutton_deselected;
	ImageButton imagebutton_deselected1;
	ImageButton imagebutton_deselected2;
	ImageButton imagebutton_deselected3;
	ImageButton imagebutton_deselected4;
	ImageButton imagebutton_deselected5;
	ImageButton imagebutton_deselected6;
	ImageButton imagebutton_deselected7;
	ImageButton imagebutton_deselected8;
	ImageButton imagebutton_deselected9;
	ImageButton imagebutton_deselected10;
	ImageButton imagebutton_guihat0;
	ImageButton imagebutton_guicancel0;

	/**
	 * All context comes from the menu, so the screen holds no state of its own beyond these copies
	 * and the buttons.
	 */
	public TrimSelectorScreen(TrimSelectorMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("cosmetics:textures/screens/trim_selector.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderForeground(guiGraphics, partialTicks, mouseX, mouseY);
		// When the capability is absent, orElse yields a fresh PlayerVariables, so these reads
		// fall back to its defaults rather than failing; the same lookup is repeated for each of
		// the three values.
		int trimIndex = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).trimIndex;
		// One list passed to all twelve slot calls in this frame and created empty every frame, so
		// anything the procedure adds to it lasts only across this frame's slots.
		List<String> usedTrims = new ArrayList<>();
		String trimCategoryOpen = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).trimCategoryOpen;
		int baseScale = 30;
		// Divided by 20 before use, so a stored rotation of 40 is passed to the preview as 2.0.
		float displayRotation = (float) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).DisplayEntityRotation;
		// Slot anchor points: x 54 is the centre of the 34-pixel slot button at x 37 (37 + 17),
		// and the 36-pixel step matches the button spacing of 37, 73, 109 and so on.
		int[] layerPositionsY = {105, 141};
			int[] slotPositionsX = {54, 90, 126, 162, 198, 234};

		// The large preview is only drawn when the procedure returns a LivingEntity; otherwise
		// this block is skipped and the grid still draws.
		if (ReturnPlayerProcedure.execute(entity) instanceof LivingEntity livingEntity) {
			// displayPlayer is true only for the duration of this one draw call and reset right
			// after it, and disableList is emptied so it does not carry into the slot previews.
			livingEntity.getPersistentData().m_128379_("displayPlayer", true);
			InventoryScreen.renderEntityInInventoryFollowsAngle(
					guiGraphics,
					-52 + (this.f_97735_),
					97 + (this.f_97736_),
					55,
					displayRotation / 20,
					0.0F,
					livingEntity
			);
			livingEntity.getPersistentData().m_128379_("displayPlayer", false);
			livingEntity.getPersistentData().m_128359_("disableList", "");
		}

		// Slot (layer, col) has index layer * 6 + col, so layer 1, col 2 is slot 8, drawn at x
		// 126, y 141 and asking the procedure for entry trimIndex + 8. It lines up with button id
		// 9 + 8 = 17.
		for (int layer = 0; layer < 2; layer++) {
			for (int col = 0; col < 6; col++) {
				int slotIndex = layer * 6 + col;
				// A non-LivingEntity result leaves this slot empty but the loop goes on to the
				// next column.
				if (RenderTrimSlotProcedure.execute(entity, usedTrims, trimIndex + slotIndex, trimCategoryOpen) instanceof LivingEntity livingEntity) {
					// Only the text before the first '[' is kept, so a stored value "hat[1]" gives
					// "hat". The value is read from the player's data, not from the returned
					// entity.
					String[] parts = entity.getPersistentData().m_128461_("displayCosmetic").split("\\[");
					String displayCosmetic = parts[0];
					// An empty name ends only the column loop of the current layer; the outer loop
					// still tries the next layer.
					if(displayCosmetic.isEmpty())
						break;
					int guiAlignX = CosmeticsManager.getGuiAlignX(displayCosmetic);
					int guiAlignY = CosmeticsManager.getGuiAlignY(displayCosmetic);
					int guiScale = CosmeticsManager.getGuiScale(displayCosmetic);
					float guiRotation = CosmeticsManager.getGuiRotation(displayCosmetic);
					float guiPitch = CosmeticsManager.getGuiPitch(displayCosmetic);
					// Per-cosmetic offsets from CosmeticsManager shift the anchor and add to the
					// base size, so a guiScale of 5 gives 30 + 5 = 35.
					InventoryScreen.renderEntityInInventoryFollowsAngle(
							guiGraphics,
							slotPositionsX[col] + (this.f_97735_) + guiAlignX,
							layerPositionsY[layer] + (this.f_97736_) + guiAlignY,
							baseScale + guiScale,
							guiRotation,
							guiPitch,
							livingEntity
					);
					livingEntity.getPersistentData().m_128359_("disableList", "");
				}
			}
		}
		// Reset after the whole grid so stale values from the last slot cannot affect the next
		// frame's procedures.
		entity.getPersistentData().m_128359_("disableList", "");
		entity.getPersistentData().m_128359_("displayCosmetic", "");
		entity.getPersistentData().m_128379_("displayPlayer", false);
		// Called last, after the persistent-data entries are reset.
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// White, fully opaque shader colour with default blending for the textures below; blending
		// is turned off again at the end so drawing after this method is not blended.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Negative offsets place this 398 by 223 texture left of and above f_97735_ and f_97736_,
		// reaching beyond the 176 by 166 set in the constructor.
		guiGraphics.m_280163_(new ResourceLocation("cosmetics:textures/screens/gui-trim.png"), -112 + (this.f_97735_), -29 + (this.f_97736_), 0, 0, 398, 223, 398, 223);
		guiGraphics.m_280163_(new ResourceLocation("cosmetics:textures/screens/gui-trims-1.png"), -60 + (this.f_97735_), 141 + (this.f_97736_), 0, 0, 21, 21, 21, 21);


		RenderSystem.disableBlend();
	}

	/**
	 * Draws three category icons for categories trimCatIndex, trimCatIndex + 1 and trimCatIndex +
	 * 2 at x offsets 100, 132 and 164. Each 22-pixel icon sits 3 pixels inside the 28-pixel
	 * category button at 97, 129 or 161 (28 - 22 = 6, halved), and 3 pixels below the buttons' y
	 * of 18.
	 */
	protected void renderForeground(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();


		int trimCatIndex = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).trimCatIndex;
		for (int i = 0; i < 3; i++) {
			String iconPath = ReturnTrimIcon.execute(entity, trimCatIndex + i);
				ResourceLocation icon = new ResourceLocation(iconPath);
			// When the lookup for the icon path returns an empty Optional, the fixed unknown icon
			// is used so a missing texture never reaches the draw call.
			if (!Minecraft.m_91087_().m_91098_().m_213713_(icon).isPresent())
				icon = new ResourceLocation("cosmetics:textures/icons/unknown.png");

			guiGraphics.m_280163_(icon, 100 + (this.f_97735_) + i * 32, 21 + (this.f_97736_), 0, 0, 22, 22, 22, 22);
		}

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Key code 256 is consumed here by calling m_6915_ on the client player and returning
		// true, so the superclass never receives it; every other key is passed on.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	/**
	 * The empty body replaces the superclass behaviour with nothing.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	/**
	 * Buttons are built after super.m_7856_() and positioned from the f_97735_ and f_97736_ values
	 * current at that moment, so they follow wherever those fields point when this runs.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();
		// Every image texture is twice the button height and the vertical offset equals the button
		// height, so the lower half holds ImageButton's second frame (here 9-pixel rows in an
		// 18-pixel texture).
		imagebutton_entity_left_deselected = new ImageButton(this.f_97735_ + -97, this.f_97736_ + 96, 18, 9, 0, 0, 9, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_entity_left_deselected.png"), 18, 18, e -> {
			// Sending the message and running handleButtonAction locally with the same id keeps
			// server and client applying the same action; ids run from 0 to 21 in the order the
			// buttons are built.
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(0, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		guistate.put("button:imagebutton_entity_left_deselected", imagebutton_entity_left_deselected);
		this.m_142416_(imagebutton_entity_left_deselected);
		imagebutton_entity_right_deselected = new ImageButton(this.f_97735_ + -18, this.f_97736_ + 96, 16, 9, 0, 0, 9, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_entity_right_deselected.png"), 16, 18, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(1, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		guistate.put("button:imagebutton_entity_right_deselected", imagebutton_entity_right_deselected);
		this.m_142416_(imagebutton_entity_right_deselected);
		imagebutton_blue_left_deselected = new ImageButton(this.f_97735_ + 78, this.f_97736_ + 22, 17, 20, 0, 0, 20, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_blue_left_deselected.png"), 17, 40, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(2, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 2, x, y, z);
		});
		guistate.put("button:imagebutton_blue_left_deselected", imagebutton_blue_left_deselected);
		this.m_142416_(imagebutton_blue_left_deselected);
		imagebutton_blue_right_deselected = new ImageButton(this.f_97735_ + 191, this.f_97736_ + 22, 17, 20, 0, 0, 20, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_blue_right_deselected.png"), 17, 40, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(3, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 3, x, y, z);
		});
		guistate.put("button:imagebutton_blue_right_deselected", imagebutton_blue_right_deselected);
		this.m_142416_(imagebutton_blue_right_deselected);
		imagebutton_blue_left_deselected1 = new ImageButton(this.f_97735_ + 17, this.f_97736_ + 98, 17, 20, 0, 0, 20, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_blue_left_deselected1.png"), 17, 40, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(4, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 4, x, y, z);
		});
		guistate.put("button:imagebutton_blue_left_deselected1", imagebutton_blue_left_deselected1);
		this.m_142416_(imagebutton_blue_left_deselected1);
		imagebutton_blue_right_deselected1 = new ImageButton(this.f_97735_ + 254, this.f_97736_ + 98, 17, 20, 0, 0, 20, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_blue_right_deselected1.png"), 17, 40, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(5, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 5, x, y, z);
		});
		guistate.put("button:imagebutton_blue_right_deselected1", imagebutton_blue_right_deselected1);
		this.m_142416_(imagebutton_blue_right_deselected1);
		// Ids 6 to 8 are the three category buttons whose icons the foreground method draws at a
		// 3-pixel inset.
		imagebutton_cat_deselected = new ImageButton(this.f_97735_ + 97, this.f_97736_ + 18, 28, 28, 0, 0, 28, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_cat_deselected.png"), 28, 56, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(6, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 6, x, y, z);
		});
		guistate.put("button:imagebutton_cat_deselected", imagebutton_cat_deselected);
		this.m_142416_(imagebutton_cat_deselected);
		imagebutton_cat_deselected1 = new ImageButton(this.f_97735_ + 129, this.f_97736_ + 18, 28, 28, 0, 0, 28, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_cat_deselected1.png"), 28, 56, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(7, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 7, x, y, z);
		});
		guistate.put("button:imagebutton_cat_deselected1", imagebutton_cat_deselected1);
		this.m_142416_(imagebutton_cat_deselected1);
		imagebutton_cat_deselected2 = new ImageButton(this.f_97735_ + 161, this.f_97736_ + 18, 28, 28, 0, 0, 28, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_cat_deselected2.png"), 28, 56, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(8, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 8, x, y, z);
		});
		guistate.put("button:imagebutton_cat_deselected2", imagebutton_cat_deselected2);
		this.m_142416_(imagebutton_cat_deselected2);
		// Ids 9 to 14 form the first slot row at y 73 and ids 15 to 20 the second at y 109, in the
		// same column order as the preview grid, so slot index s corresponds to id 9 + s.
		imagebutton_cat_deselected3 = new ImageButton(this.f_97735_ + 37, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_cat_deselected3.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(9, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 9, x, y, z);
		});
		guistate.put("button:imagebutton_cat_deselected3", imagebutton_cat_deselected3);
		this.m_142416_(imagebutton_cat_deselected3);
		imagebutton_deselected = new ImageButton(this.f_97735_ + 73, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(10, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 10, x, y, z);
		});
		guistate.put("button:imagebutton_deselected", imagebutton_deselected);
		this.m_142416_(imagebutton_deselected);
		imagebutton_deselected1 = new ImageButton(this.f_97735_ + 109, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected1.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(11, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 11, x, y, z);
		});
		guistate.put("button:imagebutton_deselected1", imagebutton_deselected1);
		this.m_142416_(imagebutton_deselected1);
		imagebutton_deselected2 = new ImageButton(this.f_97735_ + 145, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected2.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(12, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 12, x, y, z);
		});
		guistate.put("button:imagebutton_deselected2", imagebutton_deselected2);
		this.m_142416_(imagebutton_deselected2);
		imagebutton_deselected3 = new ImageButton(this.f_97735_ + 181, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected3.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(13, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 13, x, y, z);
		});
		guistate.put("button:imagebutton_deselected3", imagebutton_deselected3);
		this.m_142416_(imagebutton_deselected3);
		imagebutton_deselected4 = new ImageButton(this.f_97735_ + 217, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected4.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(14, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 14, x, y, z);
		});
		guistate.put("button:imagebutton_deselected4", imagebutton_deselected4);
		this.m_142416_(imagebutton_deselected4);
		imagebutton_deselected5 = new ImageButton(this.f_97735_ + 37, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected5.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(15, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 15, x, y, z);
		});
		guistate.put("button:imagebutton_deselected5", imagebutton_deselected5);
		this.m_142416_(imagebutton_deselected5);
		imagebutton_deselected6 = new ImageButton(this.f_97735_ + 73, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected6.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(16, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 16, x, y, z);
		});
		guistate.put("button:imagebutton_deselected6", imagebutton_deselected6);
		this.m_142416_(imagebutton_deselected6);
		imagebutton_deselected7 = new ImageButton(this.f_97735_ + 109, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected7.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(17, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 17, x, y, z);
		});
		guistate.put("button:imagebutton_deselected7", imagebutton_deselected7);
		this.m_142416_(imagebutton_deselected7);
		imagebutton_deselected8 = new ImageButton(this.f_97735_ + 145, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected8.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(18, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 18, x, y, z);
		});
		guistate.put("button:imagebutton_deselected8", imagebutton_deselected8);
		this.m_142416_(imagebutton_deselected8);
		imagebutton_deselected9 = new ImageButton(this.f_97735_ + 181, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected9.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(19, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 19, x, y, z);
		});
		guistate.put("button:imagebutton_deselected9", imagebutton_deselected9);
		this.m_142416_(imagebutton_deselected9);
		imagebutton_deselected10 = new ImageButton(this.f_97735_ + 217, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected10.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(20, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 20, x, y, z);
		});
		guistate.put("button:imagebutton_deselected10", imagebutton_deselected10);
		this.m_142416_(imagebutton_deselected10);
		// Id 21, placed beside the 21-pixel texture drawn at x -60, y 141 in the background
		// method.
		imagebutton_guihat0 = new ImageButton(this.f_97735_ + -91, this.f_97736_ + 141, 21, 21, 0, 0, 21, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_guihat0.png"), 21, 42, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new TrimSelectorButtonMessage(21, x, y, z));
			TrimSelectorButtonMessage.handleButtonAction(entity, 21, x, y, z);
		});
		guistate.put("button:imagebutton_guihat0", imagebutton_guihat0);
		this.m_142416_(imagebutton_guihat0);
		imagebutton_guicancel0 = new ImageButton(this.f_97735_ + -29, this.f_97736_ + 141, 21, 21, 0, 0, 21, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_guicancel0.png"), 21, 42, e -> {
		});
		guistate.put("button:imagebutton_guicancel0", imagebutton_guicancel0);
		this.m_142416_(imagebutton_guicancel0);
	}
}
