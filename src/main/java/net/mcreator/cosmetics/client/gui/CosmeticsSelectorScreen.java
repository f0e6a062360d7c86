/*
 * Draws and drives a cosmetics picker: a 4×6 grid of cosmetic previews, a row of seven category
 * icons, a rotated preview of the player, and 38 image buttons. Each frame, the draw method reads
 * the player's capability values (DisplayEntityRotation, cosmeticIndex, categoryOpen,
 * categoryIndex). It asks RenderCosmeticSlotProcedure for one entity per slot and places each with
 * offsets from CosmeticsManager. The player's persistent data keys "displayPlayer", "disableList"
 * and "displayCosmetic" pass state between this screen and the procedures; they are set or read
 * around each entity draw and cleared at the end of the frame. Each button id 0–37 is sent to the
 * server in a CosmeticsSelectorButtonMessage and also applied locally through handleButtonAction,
 * except the cancel button, which does nothing.
 */
package net.mcreator.cosmetics.client.gui;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.CosmeticsMod;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.mcreator.cosmetics.network.CosmeticsSelectorButtonMessage;
import net.mcreator.cosmetics.procedures.CanHaveTrimProcedure;
import net.mcreator.cosmetics.procedures.RenderCosmeticSlotProcedure;
import net.mcreator.cosmetics.procedures.ReturnPlayerProcedure;
import net.mcreator.cosmetics.world.inventory.CosmeticsSelectorMenu;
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

public class CosmeticsSelectorScreen extends AbstractContainerScreen<CosmeticsSelectorMenu> {
	/**
	 * Static map shared with CosmeticsSelectorMenu; m_7856_ stores every button here under
	 * "button:" plus its field name, so the map outlives this screen instance and later screens
	 * overwrite the entries.
	 */
	private final static HashMap<String, Object> guistate = CosmeticsSelectorMenu.guistate;
	private final Level world;
	/**
	 * Copied from the menu and never changed; they are passed unchanged in every button message
	 * and local handler call.
	 */
	private final int x, y, z;
	/**
	 * Player whose capability values and persistent data drive all rendering, and who receives
	 * every local handleButtonAction call.
	 */
	private final Player entity;
	/**
	 * Grid slot buttons with ids 0–23 in row-major order, so button n sits over the preview for
	 * cosmeticIndex + n.
	 */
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
	ImageButton imagebutton_deselected11;
	ImageButton imagebutton_deselected12;
	ImageButton imagebutton_deselected13;
	ImageButton imagebutton_deselected14;
	ImageButton imagebutton_deselected15;
	ImageButton imagebutton_deselected16;
	ImageButton imagebutton_deselected17;
	ImageButton imagebutton_deselected18;
	ImageButton imagebutton_deselected19;
	ImageButton imagebutton_deselected20;
	ImageButton imagebutton_deselected21;
	ImageButton imagebutton_deselected22;
	ImageButton imagebutton_deselected23;
	/**
	 * Category tab buttons with ids 24–30; tab i sits over the i-th icon drawn by
	 * renderForeground.
	 */
	ImageButton imagebutton_cat_deselected;
	ImageButton imagebutton_cat_deselected1;
	ImageButton imagebutton_cat_deselected2;
	ImageButton imagebutton_cat_deselected3;
	ImageButton imagebutton_cat_deselected4;
	ImageButton imagebutton_cat_deselected5;
	ImageButton imagebutton_cat_deselected6;
	/**
	 * Arrow buttons with ids 31–34: the first pair flanks the slot grid and the second pair flanks
	 * the category row.
	 */
	ImageButton imagebutton_blue_left_deselected;
	ImageButton imagebutton_blue_right_deselected;
	ImageButton imagebutton_blue_left_deselected1;
	ImageButton imagebutton_blue_right_deselected1;
	/**
	 * Ids 35 and 36, placed to the left and right of the player preview drawn at f_97735_ - 52.
	 */
	ImageButton imagebutton_entity_left_deselected;
	ImageButton imagebutton_entity_right_deselected;
	/**
	 * Id 37; it is drawn and acts only while CanHaveTrimProcedure returns true.
	 */
	ImageButton imagebutton_guitrims0;
	/**
	 * Has an empty press handler, so it sends no message.
	 */
	ImageButton imagebutton_guicancel0;

	/**
	 * Takes world, position and player from the menu, so the screen and menu always refer to the
	 * same player and coordinates.
	 */
	public CosmeticsSelectorScreen(CosmeticsSelectorMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Fixed values 176 and 166; every draw and button position below is a literal offset from
		// f_97735_/f_97736_ and does not scale with these.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
  	public boolean m_7043_() {
		return true;
	}

	@Override
    	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Each capability read falls back to a fresh PlayerVariables when the capability is
		// absent, so the screen then renders with that object's defaults and does not fail.
		float displayRotation = (float) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).DisplayEntityRotation;
        // Scroll offset into the cosmetic list: slot n previews cosmetic cosmeticIndex + n, e.g.
        // with cosmeticIndex 24 the grid shows 24 to 47.
        int cosmeticIndex = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).cosmeticIndex;
        String categoryOpen = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).categoryOpen;
        
        // Starts empty each frame and the same list goes to all 24 slot calls, so whatever the
        // procedure adds persists across one frame's slots only.
        List<String> usedCosmetics = new ArrayList<>();

		// Order matters: m_280273_ is drawn first, super's output on top of it, then
		// renderForeground puts the category icons above both.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		renderForeground(guiGraphics, partialTicks,mouseX, mouseY);

		// Column x values step by 36 and row y values step by 36, matching the 36-pixel spacing of
		// the slot buttons; column 0 at 54 is button left 37 plus half of its 34 width.
		int[] slotPositionsX = new int[] {54, 90, 126, 162, 198, 234,};
        int[] layerPositionsY = new int[] { 69, 105, 141, 177};
        // Every cosmetic is drawn at 30 plus its own guiScale from CosmeticsManager.
        int baseScale = 30;

		// The preview is drawn only when ReturnPlayerProcedure yields a LivingEntity; otherwise no
		// preview appears and the flags below are not touched here.
		if (ReturnPlayerProcedure.execute(entity) instanceof LivingEntity livingEntity) {
			
            	// "displayPlayer" is true only around this single draw call and reset to false
            	// right after, so the slot draws below never see it set.
            	livingEntity.getPersistentData().m_128379_("displayPlayer", true);
			// The stored rotation is divided by 20 before use, e.g. a stored 400 turns the preview
			// by 20; pitch is fixed at 0 and scale at 55.
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ - 52, this.f_97736_ + 97, 55, displayRotation / 20,0,livingEntity );

			livingEntity.getPersistentData().m_128379_("displayPlayer", false);
			// "disableList" is cleared on the preview entity so its value does not carry into the
			// slot draws.
			livingEntity.getPersistentData().m_128359_("disableList", "");
		}


        // Four layers of six columns cover exactly the 24 slot buttons.
        for (int layer = 0; layer < 4; layer++) {
            for (int col = 0; col < 6; col++) {
                // Row-major index, e.g. layer 2, column 3 gives 15, the same slot as button id 15
                // at offset 145, 109.
                int slotIndex = layer * 6 + col;

                // Renderizza entità con il suo offset
                if (RenderCosmeticSlotProcedure.execute(entity, usedCosmetics, cosmeticIndex + slotIndex, categoryOpen) instanceof LivingEntity livingEntity) {
                	
                	// Read from the player's persistent data, not the returned entity, after the
                	// procedure call for this slot.
                	String displayCosmetic = entity.getPersistentData().m_128461_("displayCosmetic");
                	if (displayCosmetic.isEmpty()){
                		// An empty name ends only the inner column loop: the rest of this layer is
                		// skipped, but the next layer is still tried.
                		break;
                	}

                    // Ottieni offset specifici e rotazioni per ogni cosmetico
					int guiAlignX = CosmeticsManager.getGuiAlignX(displayCosmetic);
					int guiAlignY = CosmeticsManager.getGuiAlignY(displayCosmetic);
					int guiScale = CosmeticsManager.getGuiScale(displayCosmetic);
					float guiRotation = CosmeticsManager.getGuiRotation(displayCosmetic);
					float guiPitch = CosmeticsManager.getGuiPitch(displayCosmetic);

                    // Renderizza l'entità con i dati specifici del cosmetico
					InventoryScreen.renderEntityInInventoryFollowsAngle(
                        guiGraphics,
						this.f_97735_ + slotPositionsX[col] + guiAlignX,
						this.f_97736_ + layerPositionsY[layer] + guiAlignY,
                        baseScale + guiScale,
                        guiRotation,
                        guiPitch,
                        livingEntity
                    );

                    // Resetta il disableList dopo ogni rendering
                    livingEntity.getPersistentData().m_128359_("disableList", "");
                }
            }
        }

        // All three keys are reset on the player after the grid, so values left by the last slot
        // do not persist past this frame.
        entity.getPersistentData().m_128359_("disableList", "");
        entity.getPersistentData().m_128359_("displayCosmetic", "");
        entity.getPersistentData().m_128379_("displayPlayer", false);
		// Called last so its output lies above every entity drawn in this frame.
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}



/**
 * Lists categories with at least one entry from the cached player file, then draws seven icons
 * starting at categoryIndex. A slot past the end of the list, or a category with no icon texture,
 * shows the "unknown" icon.
 */
protected void renderForeground(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
    // Blending is enabled for the icons and disabled again at the end of the method.
    RenderSystem.setShaderColor(1, 1, 1, 1);
    RenderSystem.enableBlend();
    RenderSystem.defaultBlendFunc();

    List<String> availableCategories = new ArrayList<>();
    // A null result leaves the list empty, so all seven positions show the "unknown" icon.
    JsonObject cachedPlayerObject = CosmeticsManager.readCachedPlayerFile();

    // Controlla se il file è stato letto correttamente
    if (cachedPlayerObject != null) {
        // Categories keep the key order of the JSON object; categories whose value is missing or
        // holds no entries are skipped, so they never take an icon position.
        for (String category : cachedPlayerObject.keySet()) {
            JsonObject items = cachedPlayerObject.getAsJsonObject(category);
            if (items != null && !items.entrySet().isEmpty()) {
                // Lowercased because the name becomes part of the texture path, e.g. "Hats" maps
                // to cosmetics:textures/icons/hats.png.
                availableCategories.add(category.toLowerCase());
            }
        }
    }

    // Scroll offset into the category list; icon i shows category categoryIndex + i.
    int categoryIndex = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).categoryIndex;

    // Mostriamo sempre 7 icone, anche se la lista delle categorie è più piccola
    for (int i = 0; i < 7; i++) {
        String category;
        // Example: with three categories and categoryIndex 1, positions 0 and 1 show categories 1
        // and 2, and positions 2 to 6 show "unknown".
        if (categoryIndex + i < availableCategories.size()) {
            category = availableCategories.get(categoryIndex + i);
        } else {
            category = "unknown"; // Mostra "unknown" se siamo oltre l'ultima categoria
        }

        ResourceLocation icon = new ResourceLocation("cosmetics:textures/icons/" + category + ".png");

        // Se l'icona della categoria non esiste, usa l'icona "unknown"
        if (!Minecraft.m_91087_().m_91098_().m_213713_(icon).isPresent()) {
            icon = new ResourceLocation("cosmetics:textures/icons/unknown.png");
        }

        // Icons step 32 pixels from 37, so each 22-pixel icon sits 3 pixels inside its 28-pixel
        // tab button, which starts at 34 + 32i, -12.
        guiGraphics.m_280163_(icon, this.f_97735_ + 37 + (i * 32), this.f_97736_ - 9, 0, 0, 22, 22, 22, 22);
    }

    RenderSystem.disableBlend();
}




	/**
	 * Draws a 398×223 texture starting 112 to the left of and 29 above f_97735_/f_97736_, plus a
	 * 21×21 image in the same row as the trims and cancel buttons.
	 */
	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Colour and blend state are set before drawing and blending is disabled afterwards, the
		// same pattern as renderForeground.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(new ResourceLocation("cosmetics:textures/screens/cosmetic_gui_blue.png"), this.f_97735_ - 112, this.f_97736_ - 29, 0, 0, 398, 223, 398, 223);
		// The 21×21 image at -91 sits 31 pixels left of the trims button at -60, which is itself
		// 31 pixels left of the cancel button at -29.
		guiGraphics.m_280163_(new ResourceLocation("cosmetics:textures/screens/gui-hat-1.png"), this.f_97735_ - 91, this.f_97736_ + 141, 0, 0, 21, 21, 21, 21);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Key code 256 calls m_6915_ on f_91074_ and returns true, so the superclass never handles
		// that key; any other key goes to the superclass.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	/**
	 * The empty body means the superclass version of m_280003_ is never run for this screen.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {

	}

	@Override
	public void m_7856_() {
		// The superclass runs first; every button below is placed from the f_97735_/f_97736_
		// values current at that point.
		super.m_7856_();

	    	// Arguments are position, 34×34 size, texture origin 0,0, a second texture state 34
	    	// pixels lower, and a 34×68 texture holding both states stacked.
	    	this.imagebutton_deselected = new ImageButton(this.f_97735_ + 37, this.f_97736_ + 37, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected.png"), 34, 68, e -> {
	      		// Each press sends the id to the server and also runs handleButtonAction locally
	      		// with the same id, so the client updates without waiting for the server.
	      		CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(0, x, y, z));
	      		CosmeticsSelectorButtonMessage.handleButtonAction(entity, 0, x, y, z);
	    	});

		// Stored in guistate before being added, the same order used for every button below.
		guistate.put("button:imagebutton_deselected", imagebutton_deselected);
		this.m_142416_(imagebutton_deselected);


		this.imagebutton_deselected1 = new ImageButton(this.f_97735_ + 73, this.f_97736_ + 37, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected1.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(1, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		guistate.put("button:imagebutton_deselected1", imagebutton_deselected1);
		this.m_142416_(imagebutton_deselected1);
		
		this.imagebutton_deselected2 = new ImageButton(this.f_97735_ + 109, this.f_97736_ + 37, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected2.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(2, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 2, x, y, z);
		});
		guistate.put("button:imagebutton_deselected2", imagebutton_deselected2);
		this.m_142416_(imagebutton_deselected2);

		this.imagebutton_deselected3 = new ImageButton(this.f_97735_ + 145, this.f_97736_ + 37, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected3.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(3, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 3, x, y, z);
		});
		guistate.put("button:imagebutton_deselected3", imagebutton_deselected3);
		this.m_142416_(imagebutton_deselected3);
		
		this.imagebutton_deselected4 = new ImageButton(this.f_97735_ + 181, this.f_97736_ + 37, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected4.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(4, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 4, x, y, z);
		});
		guistate.put("button:imagebutton_deselected4", imagebutton_deselected4);
		this.m_142416_(imagebutton_deselected4);
		
		this.imagebutton_deselected5 = new ImageButton(this.f_97735_ + 217, this.f_97736_ + 37, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected5.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(5, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 5, x, y, z);
		});
		guistate.put("button:imagebutton_deselected5", imagebutton_deselected5);
		this.m_142416_(imagebutton_deselected5);
		
		// The second grid row starts 36 pixels below the first; columns repeat 37, 73, 109, 145,
		// 181, 217.
		this.imagebutton_deselected6 = new ImageButton(this.f_97735_ + 37, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected6.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(6, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 6, x, y, z);
		});
		guistate.put("button:imagebutton_deselected6", imagebutton_deselected6);
		this.m_142416_(imagebutton_deselected6);
		
		this.imagebutton_deselected7 = new ImageButton(this.f_97735_ + 73, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected7.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(7, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 7, x, y, z);
		});
		guistate.put("button:imagebutton_deselected7", imagebutton_deselected7);
		this.m_142416_(imagebutton_deselected7);
		
		this.imagebutton_deselected8 = new ImageButton(this.f_97735_ + 109, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected8.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(8, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 8, x, y, z);
		});
		guistate.put("button:imagebutton_deselected8", imagebutton_deselected8);
		this.m_142416_(imagebutton_deselected8);
		
		this.imagebutton_deselected9 = new ImageButton(this.f_97735_ + 145, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected9.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(9, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 9, x, y, z);
		});
		guistate.put("button:imagebutton_deselected9", imagebutton_deselected9);
		this.m_142416_(imagebutton_deselected9);
		
		this.imagebutton_deselected10 = new ImageButton(this.f_97735_ + 181, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected10.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(10, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 10, x, y, z);
		});
		guistate.put("button:imagebutton_deselected10", imagebutton_deselected10);
		this.m_142416_(imagebutton_deselected10);
		
		this.imagebutton_deselected11 = new ImageButton(this.f_97735_ + 217, this.f_97736_ + 73, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected11.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(11, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 11, x, y, z);
		});
		guistate.put("button:imagebutton_deselected11", imagebutton_deselected11);
		this.m_142416_(imagebutton_deselected11);
		
		this.imagebutton_deselected12 = new ImageButton(this.f_97735_ + 37, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected12.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(12, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 12, x, y, z);
		});
		guistate.put("button:imagebutton_deselected12", imagebutton_deselected12);
		this.m_142416_(imagebutton_deselected12);
		
		this.imagebutton_deselected13 = new ImageButton(this.f_97735_ + 74, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected13.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(13, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 13, x, y, z);
		});
		guistate.put("button:imagebutton_deselected13", imagebutton_deselected13);
		this.m_142416_(imagebutton_deselected13);
		
		this.imagebutton_deselected14 = new ImageButton(this.f_97735_ + 109, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected14.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(14, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 14, x, y, z);
		});
		guistate.put("button:imagebutton_deselected14", imagebutton_deselected14);
		this.m_142416_(imagebutton_deselected14);
		
		this.imagebutton_deselected15 = new ImageButton(this.f_97735_ + 145, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected15.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(15, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 15, x, y, z);
		});
		guistate.put("button:imagebutton_deselected15", imagebutton_deselected15);
		this.m_142416_(imagebutton_deselected15);
		
		this.imagebutton_deselected16 = new ImageButton(this.f_97735_ + 181, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected16.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(16, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 16, x, y, z);
		});
		guistate.put("button:imagebutton_deselected16", imagebutton_deselected16);
		this.m_142416_(imagebutton_deselected16);
		
		this.imagebutton_deselected17 = new ImageButton(this.f_97735_ + 217, this.f_97736_ + 109, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected17.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(17, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 17, x, y, z);
		});
		guistate.put("button:imagebutton_deselected17", imagebutton_deselected17);
		this.m_142416_(imagebutton_deselected17);
		
		this.imagebutton_deselected18 = new ImageButton(this.f_97735_ + 37, this.f_97736_ + 145, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected18.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(18, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 18, x, y, z);
		});
		guistate.put("button:imagebutton_deselected18", imagebutton_deselected18);
		this.m_142416_(imagebutton_deselected18);
		
		this.imagebutton_deselected19 = new ImageButton(this.f_97735_ + 73, this.f_97736_ + 145, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected19.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(19, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 19, x, y, z);
		});
		guistate.put("button:imagebutton_deselected19", imagebutton_deselected19);
		this.m_142416_(imagebutton_deselected19);
		
		this.imagebutton_deselected20 = new ImageButton(this.f_97735_ + 109, this.f_97736_ + 145, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected20.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(20, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 20, x, y, z);
		});
		guistate.put("button:imagebutton_deselected20", imagebutton_deselected20);
		this.m_142416_(imagebutton_deselected20);
		
		this.imagebutton_deselected21 = new ImageButton(this.f_97735_ + 145, this.f_97736_ + 145, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected21.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(21, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 21, x, y, z);
		});
		guistate.put("button:imagebutton_deselected21", imagebutton_deselected21);
		this.m_142416_(imagebutton_deselected21);
		
		this.imagebutton_deselected22 = new ImageButton(this.f_97735_ + 181, this.f_97736_ + 145, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected22.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(22, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 22, x, y, z);
		});
		guistate.put("button:imagebutton_deselected22", imagebutton_deselected22);
		this.m_142416_(imagebutton_deselected22);
		
		this.imagebutton_deselected23 = new ImageButton(this.f_97735_ + 217, this.f_97736_ + 145, 34, 34, 0, 0, 34, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_deselected23.png"), 34, 68, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(23, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 23, x, y, z);
		});
		guistate.put("button:imagebutton_deselected23", imagebutton_deselected23);
		this.m_142416_(imagebutton_deselected23);
		
		// Tabs are 28×28 with a 28×56 texture of two stacked states; x steps by 32 from 34, giving
		// ids 24 to 30 for tabs 0 to 6.
		this.imagebutton_cat_deselected = new ImageButton(this.f_97735_ + 34, this.f_97736_ - 12, 28, 28, 0, 0, 28, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_cat_deselected.png"), 28, 56, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(24, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 24, x, y, z);
		});
		guistate.put("button:imagebutton_cat_deselected", imagebutton_cat_deselected);
		this.m_142416_(imagebutton_cat_deselected);
		
		this.imagebutton_cat_deselected1 = new ImageButton(this.f_97735_ + 66, this.f_97736_ - 12, 28, 28, 0, 0, 28, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_cat_deselected1.png"), 28, 56, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(25, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 25, x, y, z);
		});
		guistate.put("button:imagebutton_cat_deselected1", imagebutton_cat_deselected1);
		this.m_142416_(imagebutton_cat_deselected1);
		
		this.imagebutton_cat_deselected2 = new ImageButton(this.f_97735_ + 98, this.f_97736_ - 12, 28, 28, 0, 0, 28, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_cat_deselected2.png"), 28, 56, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(26, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 26, x, y, z);
		});
		guistate.put("button:imagebutton_cat_deselected2", imagebutton_cat_deselected2);
		this.m_142416_(imagebutton_cat_deselected2);
		
		this.imagebutton_cat_deselected3 = new ImageButton(this.f_97735_ + 130, this.f_97736_ - 12, 28, 28, 0, 0, 28, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_cat_deselected3.png"), 28, 56, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(27, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 27, x, y, z);
		});
		guistate.put("button:imagebutton_cat_deselected3", imagebutton_cat_deselected3);
		this.m_142416_(imagebutton_cat_deselected3);
		
		this.imagebutton_cat_deselected4 = new ImageButton(this.f_97735_ + 162, this.f_97736_ - 12, 28, 28, 0, 0, 28, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_cat_deselected4.png"), 28, 56, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(28, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 28, x, y, z);
		});
		guistate.put("button:imagebutton_cat_deselected4", imagebutton_cat_deselected4);
		this.m_142416_(imagebutton_cat_deselected4);
		
		this.imagebutton_cat_deselected5 = new ImageButton(this.f_97735_ + 194, this.f_97736_ - 12, 28, 28, 0, 0, 28, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_cat_deselected5.png"), 28, 56, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(29, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 29, x, y, z);
		});
		guistate.put("button:imagebutton_cat_deselected5", imagebutton_cat_deselected5);
		this.m_142416_(imagebutton_cat_deselected5);
		
		this.imagebutton_cat_deselected6 = new ImageButton(this.f_97735_ + 226, this.f_97736_ - 12, 28, 28, 0, 0, 28, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_cat_deselected6.png"), 28, 56, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(30, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 30, x, y, z);
		});
		guistate.put("button:imagebutton_cat_deselected6", imagebutton_cat_deselected6);
		this.m_142416_(imagebutton_cat_deselected6);
		
		// Ids 31 and 32 sit at y + 98, level with the grid; 17 lies left of the first column and
		// 254 right of the last column's end at 251.
		this.imagebutton_blue_left_deselected = new ImageButton(this.f_97735_ + 17, this.f_97736_ + 98, 17, 20, 0, 0, 20, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_blue_left_deselected.png"), 17, 40, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(31, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 31, x, y, z);
		});
		guistate.put("button:imagebutton_blue_left_deselected", imagebutton_blue_left_deselected);
		this.m_142416_(imagebutton_blue_left_deselected);
		
		this.imagebutton_blue_right_deselected = new ImageButton(this.f_97735_ + 254, this.f_97736_ + 98, 17, 20, 0, 0, 20, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_blue_right_deselected.png"), 17, 40, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(32, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 32, x, y, z);
		});
		guistate.put("button:imagebutton_blue_right_deselected", imagebutton_blue_right_deselected);
		this.m_142416_(imagebutton_blue_right_deselected);
		
		// Ids 33 and 34 sit at y - 8, on either side of the category tab row, which spans 34 to
		// 254.
		this.imagebutton_blue_left_deselected1 = new ImageButton(this.f_97735_ + 15, this.f_97736_ - 8, 17, 20, 0, 0, 20, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_blue_left_deselected1.png"), 17, 40, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(33, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 33, x, y, z);
		});
		guistate.put("button:imagebutton_blue_left_deselected1", imagebutton_blue_left_deselected1);
		this.m_142416_(imagebutton_blue_left_deselected1);
		
		this.imagebutton_blue_right_deselected1 = new ImageButton(this.f_97735_ + 256, this.f_97736_ - 8, 17, 20, 0, 0, 20, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_blue_right_deselected1.png"), 17, 40, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(34, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 34, x, y, z);
		});
		guistate.put("button:imagebutton_blue_right_deselected1", imagebutton_blue_right_deselected1);
		this.m_142416_(imagebutton_blue_right_deselected1);
		
		// Ids 35 and 36 share y + 96 and sit on either side of the preview drawn at x - 52; their
		// textures are 18 and 16 wide with two 9-pixel states.
		this.imagebutton_entity_left_deselected = new ImageButton(this.f_97735_ - 97, this.f_97736_ + 96, 18, 9, 0, 0, 9, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_entity_left_deselected.png"), 18, 18, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(35, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 35, x, y, z);
		});
		guistate.put("button:imagebutton_entity_left_deselected", imagebutton_entity_left_deselected);
		this.m_142416_(imagebutton_entity_left_deselected);
		
		this.imagebutton_entity_right_deselected = new ImageButton(this.f_97735_ - 18, this.f_97736_ + 96, 16, 9, 0, 0, 9, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_entity_right_deselected.png"), 16, 18, e -> {
			CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(36, x, y, z));
			CosmeticsSelectorButtonMessage.handleButtonAction(entity, 36, x, y, z);
		});
		guistate.put("button:imagebutton_entity_right_deselected", imagebutton_entity_right_deselected);
		this.m_142416_(imagebutton_entity_right_deselected);
		
   		// The condition is checked in the press handler as well as in drawing, because skipping
   		// the draw does not stop the button from receiving clicks.
   		this.imagebutton_guitrims0 = new ImageButton(this.f_97735_ - 60, this.f_97736_ + 141, 21, 21, 0, 0, 21, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_guitrims0.png"), 21, 42, e -> {
      			if (CanHaveTrimProcedure.execute(entity)) {
      				CosmeticsMod.PACKET_HANDLER.sendToServer(new CosmeticsSelectorButtonMessage(37, x, y, z));
      				CosmeticsSelectorButtonMessage.handleButtonAction(entity, 37, x, y, z);
      			}
   			}) {
      			// Drawing is skipped entirely while CanHaveTrimProcedure returns false, so the
      			// button is invisible but still registered.
      			@Override
      			public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
         				if (CanHaveTrimProcedure.execute(entity)) {
            					super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
         				}
     		 	}
   		};
   		guistate.put("button:imagebutton_guitrims0", imagebutton_guitrims0);
   		this.m_142416_(imagebutton_guitrims0);
   		
   		// The empty handler means a press sends no message and changes no state.
   		this.imagebutton_guicancel0 = new ImageButton(this.f_97735_ - 29, this.f_97736_ + 141, 21, 21, 0, 0, 21, new ResourceLocation("cosmetics:textures/screens/atlas/imagebutton_guicancel0.png"), 21, 42, e -> {
		});
		// Registered like the others, so it still appears in guistate and still receives input.
		guistate.put("button:imagebutton_guicancel0", imagebutton_guicancel0);
		this.m_142416_(imagebutton_guicancel0);
	}
}
