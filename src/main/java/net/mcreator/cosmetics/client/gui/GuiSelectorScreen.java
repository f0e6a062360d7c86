/*
 * Draws a cosmetics picker for the player. It has a top row of four hat previews and a bottom row
 * of four belt previews, and each row starts at an index stored in the player's capability data.
 * Each frame the index is read, the procedures are asked for a living entity for each of the four
 * slots, and any slot that returns one is rendered over its square button. Twelve image buttons
 * (two arrows and four squares per row) each send a GuiSelectorButtonMessage with a fixed id to
 * the server and also run the same action locally. The buttons are also stored in the static
 * guistate map shared with GuiSelectorMenu.
 */
package net.mcreator.cosmetics.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mcreator.cosmetics.CosmeticsMod;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.mcreator.cosmetics.network.GuiSelectorButtonMessage;
import net.mcreator.cosmetics.procedures.RenderBeltSlotProcedure;
import net.mcreator.cosmetics.procedures.RenderHatSlotProcedure;
import net.mcreator.cosmetics.world.inventory.GuiSelectorMenu;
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

public class GuiSelectorScreen extends AbstractContainerScreen<GuiSelectorMenu> {
	/**
	 * This is the same map object as GuiSelectorMenu.guistate, so the buttons registered by
	 * m_7856_ can be reached from the menu side. Because it is static, each new screen overwrites
	 * the same "button:" keys.
	 */
	private static final HashMap<String, Object> guistate = GuiSelectorMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	/**
	 * Passed with every button message; nothing in this class puts entries into it.
	 */
	private static final HashMap<String, String> textstate = new HashMap<>();
	/**
	 * Package-private fields holding the twelve buttons created in m_7856_; they stay null until
	 * that method runs.
	 */
	ImageButton imagebutton_pink_left, imagebutton_pink_right, imagebutton_pink_square, imagebutton_pink_square1, imagebutton_pink_square2,
			imagebutton_pink_square3, imagebutton_pink_left1, imagebutton_pink_right1, imagebutton_pink_square4, imagebutton_pink_square5,
			imagebutton_pink_square6, imagebutton_pink_square7;

	/**
	 * Copies position and player from the menu so click handlers can forward x, y, z and the
	 * render pass can read the player's capability.
	 */
	public GuiSelectorScreen(GuiSelectorMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These are not the drawn panel size: the background texture is 205 by 169 and is placed
		// 110 pixels left of f_97735_.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	/**
	 * Order matters: the background goes first, then the inherited render, then the eight entity
	 * previews on top of the buttons, and the tooltip last so nothing covers it.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		m_280273_(guiGraphics);
		// Read again every frame, so a change made by a button click shows on the next frame; if
		// the capability is missing, a new PlayerVariables supplies the value.
		int hatIndex = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables())).hatIndex;
		int beltIndex = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables())).beltIndex;
		// There is one list per row, shared by that row's four calls and recreated each frame.
		// Whatever a procedure records in it is seen by later slots of the same row only within
		// this frame.
		List<java.lang.String> usedHats = new ArrayList<String>();
		List<java.lang.String> usedBelt = new ArrayList<String>();
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// Top row: four hat previews starting at the current hat index
		if (RenderHatSlotProcedure.execute(entity, usedHats,
				hatIndex) instanceof LivingEntity _livEnt) {
			// Preview x positions 39, 82, 124 and 166 from the panel's left edge are the centres
			// of the square buttons; for example, the first square spans 20 to 59, centre 39.5.
			// The y value 8+27=35 sits inside the squares, which span -1 to 38. Scale is 30 and
			// the angles are constants, not mouseX or mouseY. Only a LivingEntity result is drawn,
			// so a slot whose procedure returns anything else stays empty.
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ - 110 + 39, this.f_97736_ + 8 + 27, 30, 0.75F, 0.0f, _livEnt);
		}

		if (RenderHatSlotProcedure.execute(entity, usedHats,
				hatIndex + 1) instanceof LivingEntity _livEnt) {
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ - 110 + 82, this.f_97736_ + 8 + 27, 30, 0.75F, 0.0f, _livEnt);
		}

		if (RenderHatSlotProcedure.execute(entity, usedHats,
				hatIndex + 2) instanceof LivingEntity _livEnt) {
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ - 110 + 124, this.f_97736_ + 8 + 27, 30, 0.75F, 0.0f, _livEnt);
		}

		if (RenderHatSlotProcedure.execute(entity, usedHats,
				hatIndex + 3) instanceof LivingEntity _livEnt) {
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ - 110 + 166, this.f_97736_ + 8 + 27, 30, 0.75F, 0.0f, _livEnt);
		}

		// Bottom row: four belt previews starting at the current belt index
		if (RenderBeltSlotProcedure.execute(entity, usedBelt,
				beltIndex) instanceof LivingEntity _livEnt) {
			// Same x positions as the hat row; y 94+27=121 falls inside the belt squares, which
			// span 85 to 124.
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ - 110 + 39, this.f_97736_ + 94 + 27, 30, 0.75F, 0.0f, _livEnt);
		}

		if (RenderBeltSlotProcedure.execute(entity, usedBelt,
				beltIndex + 1) instanceof LivingEntity _livEnt) {
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ - 110 + 82, this.f_97736_ + 94 + 27, 30, 0.75F, 0.0f, _livEnt);
		}

		if (RenderBeltSlotProcedure.execute(entity, usedBelt,
				beltIndex + 2) instanceof LivingEntity _livEnt) {
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ - 110 + 124, this.f_97736_ + 94 + 27, 30, 0.75F, 0.0f, _livEnt);
		}

		if (RenderBeltSlotProcedure.execute(entity, usedBelt,
				beltIndex + 3) instanceof LivingEntity _livEnt) {
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ - 110 + 166, this.f_97736_ + 94 + 27, 30, 0.75F, 0.0f, _livEnt);
		}

		// Runs after all eight procedure calls and overwrites the cosLoc and displayType strings
		// in the player's persistent data once per frame.
		entity.getPersistentData().m_128359_("cosLoc", "");
		entity.getPersistentData().m_128359_("displayType", "");

		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Resets the shader colour to opaque white and turns on blending so the texture's alpha is
		// used; blending is turned off afterwards so later drawing is unaffected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The whole 205 by 169 texture is drawn one to one, spanning x from f_97735_ - 110 to
		// f_97735_ + 95. The right arrows end exactly at that edge (78 + 17 = 95).
		guiGraphics.m_280163_(new ResourceLocation("cosmetics:textures/screens/test2.png"), this.f_97735_ - 110, this.f_97736_ - 1, 0, 0, 205, 169, 205, 169);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Key 256 is handled before the inherited handler and returns true, so super never
		// receives it.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	/**
	 * Calls super first, then builds each button from f_97735_ and f_97736_ as they stand after
	 * that call, stores it in guistate and registers it.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();
		// Arrow textures are 17 by 38: two 19-pixel states stacked, and the 19 passed before the
		// resource shifts to the lower one. Top-row ids are 0 for the left arrow, 1 for the right
		// arrow, and 2 to 5 for the squares from left to right.
		imagebutton_pink_left = new ImageButton(this.f_97735_ - 110, this.f_97736_ + 8, 17, 19, 0, 0, 19,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_left.png"), 17, 38, e -> {
					// The server receives the button id with x, y, z and textstate, and the same
					// action is also applied here on the client with identical arguments.
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(0, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 0, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_left", imagebutton_pink_left);
		this.m_142416_(imagebutton_pink_left);
		imagebutton_pink_right = new ImageButton(this.f_97735_ + 78, this.f_97736_ + 8, 17, 19, 0, 0, 19,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_right.png"), 17, 38, e -> {
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(1, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 1, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_right", imagebutton_pink_right);
		this.m_142416_(imagebutton_pink_right);
		// Squares are 39 wide with 3-pixel gaps, at x 20, 62, 104 and 146 from the panel's left
		// edge. The last one ends at 185, leaving 3 pixels before the right arrow at 188 (f_97735_
		// + 78), just as the left arrow ends at 17. The 39 by 78 texture holds two 39-pixel
		// states.
		imagebutton_pink_square = new ImageButton(this.f_97735_ - 110 + 20, this.f_97736_ - 1, 39, 39, 0, 0, 39,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_square.png"), 39, 78, e -> {
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(2, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 2, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_square", imagebutton_pink_square);
		this.m_142416_(imagebutton_pink_square);
		imagebutton_pink_square1 = new ImageButton(this.f_97735_ - 110 + 62, this.f_97736_ - 1, 39, 39, 0, 0, 39,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_square1.png"), 39, 78, e -> {
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(3, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 3, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_square1", imagebutton_pink_square1);
		this.m_142416_(imagebutton_pink_square1);
		imagebutton_pink_square2 = new ImageButton(this.f_97735_ - 110 + 104, this.f_97736_ - 1, 39, 39, 0, 0, 39,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_square2.png"), 39, 78, e -> {
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(4, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 4, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_square2", imagebutton_pink_square2);
		this.m_142416_(imagebutton_pink_square2);
		imagebutton_pink_square3 = new ImageButton(this.f_97735_ - 110 + 146, this.f_97736_ - 1, 39, 39, 0, 0, 39,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_square3.png"), 39, 78, e -> {
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(5, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 5, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_square3", imagebutton_pink_square3);
		this.m_142416_(imagebutton_pink_square3);
		// The bottom row repeats the top layout 86 pixels lower, for arrows (8 to 94) and squares
		// (-1 to 85). Its ids are 6 for the left arrow, 7 for the right arrow, and 8 to 11 for the
		// squares.
		imagebutton_pink_left1 = new ImageButton(this.f_97735_ - 110, this.f_97736_ + 94, 17, 19, 0, 0, 19,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_left1.png"), 17, 38, e -> {
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(6, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 6, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_left1", imagebutton_pink_left1);
		this.m_142416_(imagebutton_pink_left1);
		imagebutton_pink_right1 = new ImageButton(this.f_97735_ + 78, this.f_97736_ + 94, 17, 19, 0, 0, 19,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_right1.png"), 17, 38, e -> {
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(7, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 7, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_right1", imagebutton_pink_right1);
		this.m_142416_(imagebutton_pink_right1);
		imagebutton_pink_square4 = new ImageButton(this.f_97735_ - 110 + 20, this.f_97736_ + 85, 39, 39, 0, 0, 39,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_square4.png"), 39, 78, e -> {
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(8, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 8, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_square4", imagebutton_pink_square4);
		this.m_142416_(imagebutton_pink_square4);
		imagebutton_pink_square5 = new ImageButton(this.f_97735_ - 110 + 62, this.f_97736_ + 85, 39, 39, 0, 0, 39,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_square5.png"), 39, 78, e -> {
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(9, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 9, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_square5", imagebutton_pink_square5);
		this.m_142416_(imagebutton_pink_square5);
		imagebutton_pink_square6 = new ImageButton(this.f_97735_ - 110 + 104, this.f_97736_ + 85, 39, 39, 0, 0, 39,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_square6.png"), 39, 78, e -> {
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(10, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 10, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_square6", imagebutton_pink_square6);
		this.m_142416_(imagebutton_pink_square6);
		// Last button registered; its id 11 is the rightmost belt square.
		imagebutton_pink_square7 = new ImageButton(this.f_97735_ - 110 + 146, this.f_97736_ + 85, 39, 39, 0, 0, 39,
				new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_pink_square7.png"), 39, 78, e -> {
					CosmeticsMod.PACKET_HANDLER.sendToServer(new GuiSelectorButtonMessage(11, x, y, z, textstate));
					GuiSelectorButtonMessage.handleButtonAction(entity, 11, x, y, z, textstate);
				});
		guistate.put("button:imagebutton_pink_square7", imagebutton_pink_square7);
		this.m_142416_(imagebutton_pink_square7);
	}
}
