/*
 * Draws player cosmetics on the client by hooking living-entity rendering and looking up each
 * cosmetic in the cached cosmetics JSON. For each render event, execute reads the entity's
 * persistent tags and its player-variable capability. It may cancel the vanilla draw and redraw
 * the player with a Steve- or Alex-shaped model. It then passes each cosmetic entry to
 * renderCosmeticWithTrims, which calls renderSingleCosmetic for the base piece and then draws any
 * trims. Every cosmetic model is loaded by class name through reflection and posed by copying
 * parts from a KleidersSkinRenderer's player model. That renderer must therefore be created and
 * rendered before any cosmetic is drawn.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kleiders.kleidersplayerrenderer.KleidersIgnoreCancel;
import com.kleiders.kleidersplayerrenderer.KleidersPlayerAnimatedRenderer;
import com.kleiders.kleidersplayerrenderer.KleidersSkinRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.cosmetics.client.model.Modelalex;
import net.mcreator.cosmetics.client.model.Modelsteve;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the client event bus with only static handlers and no fields. Contexts, renderers
 * and models are rebuilt on every event, so nothing carries over between frames.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class RenderCosmeticsProcedure {
	
	/**
	 * Name tags are denied only for players whose renderer is a KleidersPlayerAnimatedRenderer,
	 * the type this class builds for the player model, cosmetics and trims. Players drawn by any
	 * other renderer keep their tag.
	 */
	@SubscribeEvent
	@OnlyIn(Dist.CLIENT)
	public static void onNameTagRender(RenderNameTagEvent event) {
		Entity entity = event.getEntity();
		
		if (entity instanceof Player) {
			var render = event.getEntityRenderer();
			if (render instanceof KleidersPlayerAnimatedRenderer) {
				event.setResult(Event.Result.DENY);
			}
		}
	}

	/**
	 * Forwards every RenderLivingEvent with a living entity to execute. The event's phase is
	 * checked only where cancelling happens, so any phase reaching here is processed.
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onEventTriggered(RenderLivingEvent event) {
		if (event.getEntity() instanceof LivingEntity) {
			execute(event, event.getEntity());
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Runs in three stages: cancel and redraw the player in display modes, pick a cape or elytra
	 * for a humanoid display, then draw either the single display cosmetic or every active
	 * cosmetic. All drawing reuses the event's pose stack, buffers, light and partial tick.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		// Without a RenderLivingEvent there is no pose stack, buffers, light or partial tick to
		// draw with, so nothing is drawn.
		if (entity == null || !(entity instanceof LivingEntity) || !(event instanceof RenderLivingEvent))
			return;
		
		RenderLivingEvent _evt = (RenderLivingEvent) event;
		
		EntityRendererProvider.Context context;
		Minecraft mc = Minecraft.m_91087_();
		EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
		// The context is assembled from the running client on every call and is handed to every
		// renderer and model layer built below.
		context = new EntityRendererProvider.Context(dispatcher, mc.m_91291_(), mc.m_91289_(), dispatcher.m_234586_(), mc.m_91098_(), mc.m_167973_(), mc.f_91062_);
		
		// When called from the event handler, entity and eventEntity are the same object. entity
		// supplies tags and capabilities, while eventEntity supplies the skin and slim check.
		Entity eventEntity = _evt.getEntity(); // Entity being rendered
		PoseStack poseStack = _evt.getPoseStack();
		
		// Check if we should use player model rendering (displayCosmetic or displayPlayer NBT)
		boolean isDisplayMode = !entity.getPersistentData().m_128461_("displayCosmetic").isEmpty();
		boolean displayPlayer = entity.getPersistentData().m_128471_("displayPlayer");
		boolean shouldCopyBodyToHead = isDisplayMode || displayPlayer;
		
		// Get the player's preferred model
		String playerModel = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.orElse(new CosmeticsModVariables.PlayerVariables()).playerModel;
		// Each capability read falls back to a new PlayerVariables when the capability is absent,
		// so both strings then come from its defaults.
		String categoryOpen = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.orElse(new CosmeticsModVariables.PlayerVariables()).categoryOpen;
		
		// Handle player model rendering if we should use it
		if ((isDisplayMode || displayPlayer)) {
			// Cancel the original rendering
			if (_evt.getRenderer() instanceof LivingEntityRenderer && !(_evt.getRenderer() instanceof KleidersIgnoreCancel)) {
				// Only the Pre phase is cancelable here. Other phases reach the drawing code below
				// without cancelling anything, and a renderer marked KleidersIgnoreCancel is never
				// cancelled.
				if (_evt instanceof RenderLivingEvent.Pre) {
					((RenderLivingEvent.Pre) _evt).setCanceled(true);
				}
			}
		}
		
		KleidersSkinRenderer kleidersRenderer = null;
		// kleidersRenderer is built only for a PlayerRenderer not marked KleidersIgnoreCancel.
		// Otherwise it stays null, the humanoid branch is skipped, and renderSingleCosmetic
		// returns at once, so no base cosmetic is drawn.
		if (_evt.getRenderer() instanceof PlayerRenderer && !(_evt.getRenderer() instanceof KleidersIgnoreCancel)) {
			// Create KleidersSkinRenderer for player pieces hiding
			ResourceLocation emptyTexture = new ResourceLocation("kleiders_custom_renderer:textures/entities/empty.png");
			// Any skin model value other than exactly "slim" counts as the wide model.
			boolean isSlim = eventEntity instanceof AbstractClientPlayer && ((AbstractClientPlayer) eventEntity).m_108564_().equals("slim");
			kleidersRenderer = new KleidersSkinRenderer(context, isSlim, emptyTexture);
			kleidersRenderer.clearLayers();
			// This call must come before any part is read from kleidersRenderer's model, because
			// the player model, cosmetics and trims all copy their poses from that model for this
			// frame.
			kleidersRenderer.m_7392_((AbstractClientPlayer)_evt.getEntity(), _evt.getEntity().m_146908_(), _evt.getPartialTick(), _evt.getPoseStack(), _evt.getMultiBufferSource(), _evt.getPackedLight());
		}
		
		// The check is a substring test, so a playerModel such as "humanoid_slim" also qualifies.
		// Inside this branch displayPlayer is true, so shouldCopyBodyToHead is true as well.
		if (displayPlayer && playerModel.contains("humanoid") && kleidersRenderer != null) {
			// Hide the player parts covered by active cosmetics
			disableHumanoidParts(entity, (PlayerRenderer)kleidersRenderer);
			
			// Render using the player's model
			EntityModel playerModelInstance;
			boolean isSlim = eventEntity instanceof AbstractClientPlayer && ((AbstractClientPlayer) eventEntity).m_108564_().equals("slim");
			// This texture stays in use unless the player's own skin location passes the check
			// below.
			ResourceLocation textureLocation = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
			
			// Get the player's actual skin texture
			if (eventEntity instanceof AbstractClientPlayer) {
				ResourceLocation playerSkin = ((AbstractClientPlayer) eventEntity).m_108560_();
				// The skin is used only when m_135820_ on its string form returns non-null.
				if (ResourceLocation.m_135820_(playerSkin.toString()) != null) {
					textureLocation = playerSkin;
				}
			}
			
			// Both model shapes get the same part copies. Since shouldCopyBodyToHead is true in
			// this branch, Head copies the same part that Body copies.
			if (!isSlim) {
				playerModelInstance = new Modelsteve(context.m_174023_(Modelsteve.LAYER_LOCATION));
				((Modelsteve) playerModelInstance).LeftLeg.m_104315_(((PlayerRenderer) kleidersRenderer).m_7200_().f_102814_);
				((Modelsteve) playerModelInstance).RightLeg.m_104315_(((PlayerRenderer) kleidersRenderer).m_7200_().f_102813_);
				((Modelsteve) playerModelInstance).LeftArm.m_104315_(((PlayerRenderer) kleidersRenderer).m_7200_().f_102812_);
				((Modelsteve) playerModelInstance).RightArm.m_104315_(((PlayerRenderer) kleidersRenderer).m_7200_().f_102811_);
				((Modelsteve) playerModelInstance).Body.m_104315_(((PlayerRenderer) kleidersRenderer).m_7200_().f_102810_);
				// Copy head rotation from body in display mode
				((Modelsteve) playerModelInstance).Head.m_104315_(shouldCopyBodyToHead ? ((PlayerRenderer) kleidersRenderer).m_7200_().f_102810_ : ((PlayerRenderer) kleidersRenderer).m_7200_().f_102808_);
			} else {
				playerModelInstance = new Modelalex(context.m_174023_(Modelalex.LAYER_LOCATION));
				((Modelalex) playerModelInstance).LeftLeg.m_104315_(((PlayerRenderer) kleidersRenderer).m_7200_().f_102814_);
				((Modelalex) playerModelInstance).RightLeg.m_104315_(((PlayerRenderer) kleidersRenderer).m_7200_().f_102813_);
				((Modelalex) playerModelInstance).LeftArm.m_104315_(((PlayerRenderer) kleidersRenderer).m_7200_().f_102812_);
				((Modelalex) playerModelInstance).RightArm.m_104315_(((PlayerRenderer) kleidersRenderer).m_7200_().f_102811_);
				((Modelalex) playerModelInstance).Body.m_104315_(((PlayerRenderer) kleidersRenderer).m_7200_().f_102810_);
				// Copy head rotation from body in display mode
				((Modelalex) playerModelInstance).Head.m_104315_(shouldCopyBodyToHead ? ((PlayerRenderer) kleidersRenderer).m_7200_().f_102810_ : ((PlayerRenderer) kleidersRenderer).m_7200_().f_102808_);
			}
			
			// m_85836_ here is matched by m_85849_ after the render, with the scale between them.
			// Every later render in this class repeats the same pairing around its own scale.
			poseStack.m_85836_();
			
			// Apply scaling (0.9375 scale)
			poseStack.m_85841_(0.9375F, 0.9375F, 0.9375F);
			
			// Both overrides end in RenderType.m_110473_ with this renderer's texture, whichever
			// of the two the superclass calls. The same anonymous subclass is repeated for trims
			// and cosmetics.
			KleidersPlayerAnimatedRenderer playerRenderer = new KleidersPlayerAnimatedRenderer(context, textureLocation, playerModelInstance) {
				protected RenderType getRenderType(AbstractClientPlayer livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
	    			return RenderType.m_110473_(getTextureLocation(livingEntity));
				}
				
				protected RenderType m_7225_(LivingEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
					return getRenderType((AbstractClientPlayer)entity, bodyVisible, translucent, glowing);
				}
			};
			// Draws the event's player with the freshly posed Steve or Alex model and the chosen
			// texture.
			playerRenderer.render((AbstractClientPlayer)_evt.getEntity(), _evt.getEntity().m_146908_(), _evt.getPartialTick(), _evt.getPoseStack(), _evt.getMultiBufferSource(), _evt.getPackedLight());
			
			poseStack.m_85849_();
			
			// Pick the cape or elytra to show in display mode
			if(shouldCopyBodyToHead) {
				// Cape and elytra IDs come from the capability, and an empty string means none is
				// equipped.
				String playerCape = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CosmeticsModVariables.PlayerVariables()).playerCape;
				String playerElytra = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CosmeticsModVariables.PlayerVariables()).playerElytra;
				// The entity is already known to be a LivingEntity, so this always compares the
				// item in its chest slot.
				boolean wearingElytra = ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_)).m_41720_() == Items.f_42741_;
			
				// Determine which cosmetic to display based on categoryOpen
				String cosmeticToRender = "";
				// An empty category later means "search every category", but the branches below
				// always set one whenever they set a cosmetic.
				String category = "";
				
				// Example: categoryOpen "Capes" with playerCape empty draws nothing, because the
				// third branch excludes that category. With categoryOpen "Hats", no elytra worn
				// and playerCape "c1", "c1" is drawn from "Capes".
				if ("Elytras".equalsIgnoreCase(categoryOpen) && !playerElytra.isEmpty()) {
					cosmeticToRender = playerElytra;
					category = "Elytras";
				} else if ("Capes".equalsIgnoreCase(categoryOpen) && !playerCape.isEmpty()) {
					cosmeticToRender = playerCape;
					category = "Capes";
				} else if (!(categoryOpen.equalsIgnoreCase("Capes") || categoryOpen.equalsIgnoreCase("Elytras"))) {
					// Fallback: if not in cape/elytra category, show based on armor
					if (wearingElytra && !playerElytra.isEmpty()) {
						cosmeticToRender = playerElytra;
						category = "Elytras";
					} else if (!playerCape.isEmpty()) {
						cosmeticToRender = playerCape;
						category = "Capes";
					}
				}
				
				// Only render if we have something to show
				if (!cosmeticToRender.isEmpty()) {
					// Passing the category limits the JSON lookup to that category, so an ID
					// shared with another category is not drawn twice.
					renderCosmeticWithTrims(_evt, context, poseStack, cosmeticToRender, (PlayerRenderer)kleidersRenderer, 
										 shouldCopyBodyToHead, category);
				}
			}
		}
		
		// Render the display cosmetic or the equipped cosmetics
		{
			// Get the cosmetic from the displayCosmetic NBT
			String displayCosmetic = entity.getPersistentData().m_128461_("displayCosmetic");
			// displayType serves as the lookup category, and an empty value searches all
			// categories.
			String displayType = entity.getPersistentData().m_128461_("displayType");
			
			
			// If we have a display cosmetic, render only that
			if (!displayCosmetic.isEmpty()) {
				// A display cosmetic replaces the equipped list entirely, so only this one entry
				// and its bracketed trims are drawn.
				renderCosmeticWithTrims(_evt, context, poseStack, displayCosmetic, (PlayerRenderer)kleidersRenderer, shouldCopyBodyToHead, displayType);
			} else {
				// Otherwise, get all equipped cosmetics
				String activeCosmeticsStr = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CosmeticsModVariables.PlayerVariables()).activeCosmetic;
				
				if(activeCosmeticsStr != null) {
					// Entries are separated by '$'. For example, "hat1[gold,red]$cape2" gives
					// "hat1[gold,red]" and "cape2", and each entry is passed whole so its trims
					// are parsed later.
					String[] activeCosmetics = activeCosmeticsStr.split("\\$");
					
					// Render all active cosmetics
					for(String cosmeticWithTrims : activeCosmetics) {
						// Empty pieces from input such as "$$" or a leading '$' are skipped. These
						// entries pass no category, so every category is searched.
						if(!cosmeticWithTrims.isEmpty()) {
							renderCosmeticWithTrims(_evt, context, poseStack, cosmeticWithTrims, (PlayerRenderer)kleidersRenderer, shouldCopyBodyToHead, "");
						}
					}
				}
			}
		}	
	}
	
	/**
	 * Hides the parts of the renderer's player model that active cosmetics list in
	 * disablePlayerParts. It also records their names in the "disableList" tag as a
	 * comma-separated string.
	 */
	private static void disableHumanoidParts(Entity entity, PlayerRenderer renderer) {
		if (entity == null || renderer == null) return;
		if(!entity.getPersistentData().m_128471_("displayPlayer")) return;
		
		// The tag is cleared first, so it reflects only this call. If nothing is disabled it stays
		// empty.
		entity.getPersistentData().m_128359_("disableList", "");
		
		StringBuilder disabledPartsTotal = new StringBuilder();
		
		// Get active cosmetics from the player variables
		String activeCosmeticsStr = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.orElse(new CosmeticsModVariables.PlayerVariables()).activeCosmetic;
		
		if (activeCosmeticsStr != null) {
			// Read cosmetics data from JSON to get disablePlayerParts info
			JsonObject serverObject = net.mcreator.cosmetics.CosmeticsManager.readCachedCosmeticsFile();
			// When the cached file is unavailable, nothing is hidden and disableList stays empty.
			if (serverObject != null) {
				// Parse cosmetic IDs (with trims in brackets)
				String[] activeCosmetics = activeCosmeticsStr.split("\\$");
				
				// Only the text before '[' counts as the ID. For example, "hat1[gold]" looks up
				// "hat1" and its trims are ignored here.
				for(String cosmeticWithTrims : activeCosmetics) {
					// Extract just the cosmetic ID (before trim brackets)
					String cosmeticId = cosmeticWithTrims.contains("[") 
						? cosmeticWithTrims.substring(0, cosmeticWithTrims.indexOf("["))
						: cosmeticWithTrims;
					
					if (!cosmeticId.isEmpty()) {
						// Search for this cosmetic in all categories
						for (String category : serverObject.keySet()) {
							// All categories are searched, so an ID present in two categories
							// contributes the parts listed under each.
							JsonObject categoryObject = serverObject.getAsJsonObject(category);
							if (categoryObject.has(cosmeticId)) {
								JsonObject cosmeticObject = categoryObject.getAsJsonObject(cosmeticId);
								
								if (cosmeticObject.has("disablePlayerParts")) {
									String[] parts = cosmeticObject.get("disablePlayerParts").getAsString().split(",");
									for (String part : parts) {
										try {
											// Entries are trimmed before parsing, and non-numeric
											// ones are skipped. For example, "0, 7,x" yields 0 and
											// 7, and "x" is dropped.
											int partNumber = Integer.parseInt(part.trim());
											
											// Map part numbers to player body part path names
											switch (partNumber) {
												// Numbers 0 to 5 and 6 to 11 map to the same six
												// names. For example, 7 records "body" just like 1,
												// and any other number records "unknown".
												case 0: case 6:
													disabledPartsTotal.append("head,");
													break;
												case 1: case 7:
													disabledPartsTotal.append("body,");
													break;
												case 2: case 8:
													disabledPartsTotal.append("leftleg,");
													break;
												case 3: case 9:
													disabledPartsTotal.append("rightleg,");
													break;
												case 4: case 10:
													disabledPartsTotal.append("leftarm,");
													break;
												case 5: case 11:
													disabledPartsTotal.append("rightarm,");
													break;
												default:
													disabledPartsTotal.append("unknown,");
													break;
											}
											
											// The piece is hidden for every parsed number,
											// including those recorded as "unknown".
											KleidersSkinRenderer.hidePlayerModelPiece(renderer.m_7200_(), partNumber);
										} catch (NumberFormatException e) {
											// Ignore invalid part numbers
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Store the disabled parts in the player's persistent data
		if (disabledPartsTotal.length() > 0) {
			// For example, "head,body," is stored as "head,body". A part listed twice appears
			// twice in the stored string.
			String finalDisabledParts = disabledPartsTotal.substring(0, disabledPartsTotal.length() - 1); // Remove last comma
			entity.getPersistentData().m_128359_("disableList", finalDisabledParts);
		}
	}
	
	/**
	 * Accepts "id" or "id[trim1,trim2]". It draws the base cosmetic first, so each trim is drawn
	 * after it, then draws every selected trim with the model found for that cosmetic.
	 */
	private static void renderCosmeticWithTrims(RenderLivingEvent event, EntityRendererProvider.Context context, 
											  PoseStack poseStack, String cosmeticWithTrims, 
											  PlayerRenderer kleidersRenderer, boolean copyBodyToHead, String category) {
		// Parse cosmetic ID and trim IDs from the format "id" or "id[trim1,trim2,...]"
		String cosmeticId = cosmeticWithTrims;
		List<String> trimIds = new ArrayList<>();
		
		if (cosmeticWithTrims.contains("[")) {
			int startBracket = cosmeticWithTrims.indexOf("[");
			// Only the first ']' counts. If it is missing or comes before '[', the whole string,
			// brackets included, is used as the ID and no trims are read.
			int endBracket = cosmeticWithTrims.indexOf("]");
			
			if (startBracket != -1 && endBracket != -1 && endBracket > startBracket) {
				cosmeticId = cosmeticWithTrims.substring(0, startBracket);
				String trimsString = cosmeticWithTrims.substring(startBracket + 1, endBracket);
				String[] trims = trimsString.split(",");
				
				for (String trim : trims) {
					// Blank trims are dropped. For example, "hat1[ gold , ,red]" yields the ID
					// "hat1" and trims "gold" and "red".
					if (!trim.trim().isEmpty()) {
						trimIds.add(trim.trim());
					}
				}
			}
		}
		
		// Render the main cosmetic
		renderSingleCosmetic(event, context, poseStack, cosmeticId, kleidersRenderer, copyBodyToHead, category);
		
		// Render trims if any are selected
		if (!trimIds.isEmpty()) {
			// Look up the cosmetic data using its ID
			JsonObject serverObject = net.mcreator.cosmetics.CosmeticsManager.readCachedCosmeticsFile();
			// Without the cached file, the base cosmetic may still have been drawn, but no trim
			// is.
			if (serverObject == null) {
				return;
			}
			
				// Find the cosmetic in the appropriate category
				for (String cat : serverObject.keySet()) {
					// A non-empty category restricts the search to names matching it, ignoring
					// case.
					if (!category.isEmpty() && !cat.equalsIgnoreCase(category)) continue;
					
					JsonObject categoryObject = serverObject.getAsJsonObject(cat);
					if (categoryObject.has(cosmeticId)) {
						JsonObject cosmeticObject = categoryObject.getAsJsonObject(cosmeticId);
						
						if (cosmeticObject.has("trims")) {
							JsonArray trimsArray = cosmeticObject.getAsJsonArray("trims");
							
							// Get model location from the Models array
							String modelLocation = null;
							
							// The model is taken from the first entry of a Models array. Without
							// that array, it comes from a model_location field, and failing that,
							// from a fixed default for Capes or Elytras.
							if (cosmeticObject.has("Models")) {
								// Structure with Models array
								JsonArray modelsArray = cosmeticObject.getAsJsonArray("Models");
								// An empty Models array leaves modelLocation null and does not
								// fall back to the other sources.
								if (modelsArray.size() > 0) {
									// Use the first model
									JsonObject modelObject = modelsArray.get(0).getAsJsonObject();
									modelLocation = modelObject.get("model_location").getAsString();
								}
							} else {
								// Fallback to a single model_location field
								if (cosmeticObject.has("model_location")) {
									modelLocation = cosmeticObject.get("model_location").getAsString();
								} else {
									// Default model for capes and elytras if not specified
									if ("Capes".equalsIgnoreCase(cat)) {
										modelLocation = "net.mcreator.cosmetics.client.model.Modelcape";
									} else if ("Elytras".equalsIgnoreCase(cat)) {
										modelLocation = "net.mcreator.cosmetics.client.model.Modelelytra";
									}
								}
							}
							
							// With no model found, the category loop ends and no trims are drawn
							// for this cosmetic.
							if (modelLocation == null) {
								break;
							}
							
							// Render each selected trim
							for (String selectedTrimId : trimIds) {
								// The trims array holds objects keyed by item ID, each mapping
								// trim IDs to data with a "location" texture. A selected trim ID
								// found under several items is drawn once for each.
								for (com.google.gson.JsonElement trimsElement : trimsArray) {
									JsonObject trimObject = trimsElement.getAsJsonObject();
									for (String trimItemId : trimObject.keySet()) {
										JsonObject trimItem = trimObject.getAsJsonObject(trimItemId);
										
										if (trimItem.has(selectedTrimId)) {
											JsonObject trimData = trimItem.getAsJsonObject(selectedTrimId);
											String trimTextureLocation = trimData.get("location").getAsString();
											
											// Render this trim
											try {
												// The named class needs a public constructor taking
												// a ModelPart and a static no-argument
												// createBodyLayer returning a LayerDefinition. The
												// ModelPart derived from that definition is given to
												// the constructor and also searched for named
												// children.
												Class<?> modelClass = Class.forName(modelLocation);
												Constructor<?> constructor = modelClass.getConstructor(ModelPart.class);
												
												LayerDefinition layerDefinition = (LayerDefinition) modelClass.getMethod("createBodyLayer").invoke(null);
												ModelPart trimModelPart = layerDefinition.m_171564_();
												
												Object trimModel = constructor.newInstance(trimModelPart);
												
												if (trimModel instanceof EntityModel) {
													// Get player body parts
													ModelPart playerHead = kleidersRenderer.m_7200_().f_102808_;
													ModelPart playerBody = kleidersRenderer.m_7200_().f_102810_;
													ModelPart playerLeftArm = kleidersRenderer.m_7200_().f_102812_;
													ModelPart playerRightArm = kleidersRenderer.m_7200_().f_102811_;
													ModelPart playerLeftLeg = kleidersRenderer.m_7200_().f_102814_;
													ModelPart playerRightLeg = kleidersRenderer.m_7200_().f_102813_;
													
													// Get cosmetic body parts from the trim model
													ModelPart cosmeticHead = trimModelPart.m_233562_("Head") ? trimModelPart.m_171324_("Head") : null;
													ModelPart cosmeticBody = trimModelPart.m_233562_("Body") ? trimModelPart.m_171324_("Body") : null;
													ModelPart cosmeticLeftArm = trimModelPart.m_233562_("LeftArm") ? trimModelPart.m_171324_("LeftArm") : null;
													ModelPart cosmeticRightArm = trimModelPart.m_233562_("RightArm") ? trimModelPart.m_171324_("RightArm") : null;
													ModelPart cosmeticLeftLeg = trimModelPart.m_233562_("LeftLeg") ? trimModelPart.m_171324_("LeftLeg") : null;
													ModelPart cosmeticRightLeg = trimModelPart.m_233562_("RightLeg") ? trimModelPart.m_171324_("RightLeg") : null;
													
													// Perform body part transfer based on copyBodyToHead flag
													if (cosmeticHead != null) {
														// When copyBodyToHead is set, the head takes the
														// player's body part instead of the head part,
														// matching the display-mode player model.
														cosmeticHead.m_104315_(copyBodyToHead ? playerBody : playerHead);
													}
													if (cosmeticBody != null) {
														cosmeticBody.m_104315_(playerBody);
													}
													if (cosmeticLeftArm != null) {
														cosmeticLeftArm.m_104315_(playerLeftArm);
													}
													if (cosmeticRightArm != null) {
														cosmeticRightArm.m_104315_(playerRightArm);
													}
													if (cosmeticLeftLeg != null) {
														cosmeticLeftLeg.m_104315_(playerLeftLeg);
													}
													if (cosmeticRightLeg != null) {
														cosmeticRightLeg.m_104315_(playerRightLeg);
													}
													
													// A bad texture string throws into the catch below
													// and skips only this trim, and the remaining trims
													// still run.
													ResourceLocation trimTexture = new ResourceLocation(trimTextureLocation);
													
													poseStack.m_85836_();
													poseStack.m_85841_(0.9375F, 0.9375F, 0.9375F);
													KleidersPlayerAnimatedRenderer trimRenderer = new KleidersPlayerAnimatedRenderer(context, trimTexture, (EntityModel) trimModel) {
														protected RenderType getRenderType(AbstractClientPlayer livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
															return RenderType.m_110473_(getTextureLocation(livingEntity));
														}
														
														protected RenderType m_7225_(LivingEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
															return getRenderType((AbstractClientPlayer)entity, bodyVisible, translucent, glowing);
														}
													};
													// Each trim uses a new renderer and model instance,
													// drawn with the event's own pose stack and buffers.
													trimRenderer.render((AbstractClientPlayer)event.getEntity(), event.getEntity().m_146908_(), event.getPartialTick(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
													poseStack.m_85849_();
												}
											} catch (Exception e) {
												// Silently ignore trim rendering errors
											}
										}
									}
								}
							}
						}
						
						// The search stops at the first category holding the ID, whether or not it
						// had trims.
						break;
					}
				}
			}
	}
	
	/**
	 * Looks up the ID in every matching category and hides the player parts it lists on the
	 * event's renderer. It then draws either the single-body cape or elytra model, or every model
	 * in its Models array.
	 */
	private static void renderSingleCosmetic(RenderLivingEvent event, EntityRendererProvider.Context context, 
											  PoseStack poseStack, String cosmeticToRender, 
											  PlayerRenderer kleidersRenderer, boolean copyBodyToHead, String category) {
		if (cosmeticToRender.isEmpty() || kleidersRenderer == null) return;
		
		// An exception outside the inner try blocks, such as a missing Models or location field,
		// ends the whole call and skips any later categories.
		try {
			// Read cosmetics data from JSON
			JsonObject serverObject = net.mcreator.cosmetics.CosmeticsManager.readCachedCosmeticsFile();
			if (serverObject == null) return;
			
			for (String cat : serverObject.keySet()) {
				// There is no break after a match, so with an empty category an ID found in two
				// categories is drawn once per category.
				if (!category.isEmpty() && !cat.equalsIgnoreCase(category)) continue;
				
				JsonObject categoryObject = serverObject.getAsJsonObject(cat);
				if (categoryObject.has(cosmeticToRender)) {
					JsonObject cosmeticObject = categoryObject.getAsJsonObject(cosmeticToRender);
					
					// Handle player parts disabling
					if (cosmeticObject.has("disablePlayerParts")) {
						String[] parts = cosmeticObject.get("disablePlayerParts").getAsString().split(",");
						for (String part : parts) {
							try {
								int partNumber = Integer.parseInt(part.trim());
								// Parts are hidden on the event's own renderer model, not on
								// kleidersRenderer's. Renderers marked KleidersIgnoreCancel are
								// left alone.
								if (event.getRenderer() instanceof PlayerRenderer && !(event.getRenderer() instanceof KleidersIgnoreCancel)) {
									KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) event.getRenderer()).m_7200_(), partNumber);
								}
							} catch (NumberFormatException e) {
								// Ignore invalid part numbers
							}
						}
					}
					
					// Handle Capes and Elytras specially (they only render body)
					if ("Capes".equalsIgnoreCase(cat) || "Elytras".equalsIgnoreCase(cat)) {
						// Get location for capes/elytras
						String cosmeticLocation = cosmeticObject.get("location").getAsString();
						String modelName = "Capes".equals(cat) ? 
							"net.mcreator.cosmetics.client.model.Modelcape" : 
							"net.mcreator.cosmetics.client.model.Modelelytra";
						
						try {
							// The model class must provide the same reflective constructor and
							// createBodyLayer contract as the trim models.
							Class<?> modelClass = Class.forName(modelName);
							
							Constructor<?> constructor = modelClass.getConstructor(ModelPart.class);
							
							LayerDefinition layerDefinition = (LayerDefinition) modelClass.getMethod("createBodyLayer").invoke(null);
							ModelPart modelPart = layerDefinition.m_171564_();
							
							Object cosmeticModel = constructor.newInstance(modelPart);
							
							if (cosmeticModel instanceof EntityModel) {
								// Get player's body part for capes and elytras
								ModelPart playerBody = kleidersRenderer.m_7200_().f_102810_;
								
								// Get cosmetic's body part for capes and elytras
								ModelPart cosmeticBody = modelPart.m_233562_("Body") ? modelPart.m_171324_("Body") : null;
								
								// Transfer body part rotation for capes and elytras
								if (cosmeticBody != null) {
									// Capes and elytras follow only the player's body part. Any
									// other named children of these models are not posed.
									cosmeticBody.m_104315_(playerBody);
								}
								
								ResourceLocation cosmeticTexture = new ResourceLocation(cosmeticLocation);
								
								poseStack.m_85836_();
								poseStack.m_85841_(0.9375F, 0.9375F, 0.9375F);
								KleidersPlayerAnimatedRenderer cosmeticRenderer = new KleidersPlayerAnimatedRenderer(context, cosmeticTexture, (EntityModel) cosmeticModel) {
									protected RenderType getRenderType(AbstractClientPlayer livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
										return RenderType.m_110473_(getTextureLocation(livingEntity));
									}
									
									protected RenderType m_7225_(LivingEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
										return getRenderType((AbstractClientPlayer)entity, bodyVisible, translucent, glowing);
									}
								};
								cosmeticRenderer.render((AbstractClientPlayer)event.getEntity(), event.getEntity().m_146908_(), event.getPartialTick(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
								poseStack.m_85849_();
							}
						} catch (Exception e) {
							// Silently ignore rendering errors for capes/elytras
						}
					} else {
						// Each entry must carry both "location" and "model_location". A failure in
						// one entry is caught below and does not stop the others.
						JsonArray modelsArray = cosmeticObject.getAsJsonArray("Models");
						
						// Render each model in the cosmetic
						for (com.google.gson.JsonElement modelElement : modelsArray) {
							JsonObject modelObject = modelElement.getAsJsonObject();
							String cosmeticLocation = modelObject.get("location").getAsString();
							String modelName = modelObject.get("model_location").getAsString();
							
							try {
								Class<?> modelClass = Class.forName(modelName);
								
								Constructor<?> constructor = modelClass.getConstructor(ModelPart.class);
								
								LayerDefinition layerDefinition = (LayerDefinition) modelClass.getMethod("createBodyLayer").invoke(null);
								ModelPart modelPart = layerDefinition.m_171564_();
								
								Object cosmeticModel = constructor.newInstance(modelPart);
								
								if (cosmeticModel instanceof EntityModel) {
									// Get all player body parts
									ModelPart playerHead = kleidersRenderer.m_7200_().f_102808_;
									ModelPart playerBody = kleidersRenderer.m_7200_().f_102810_;
									ModelPart playerLeftArm = kleidersRenderer.m_7200_().f_102812_;
									ModelPart playerRightArm = kleidersRenderer.m_7200_().f_102811_;
									ModelPart playerLeftLeg = kleidersRenderer.m_7200_().f_102814_;
									ModelPart playerRightLeg = kleidersRenderer.m_7200_().f_102813_;
									
									// Get cosmetic's body parts
									ModelPart cosmeticHead = modelPart.m_233562_("Head") ? modelPart.m_171324_("Head") : null;
									ModelPart cosmeticBody = modelPart.m_233562_("Body") ? modelPart.m_171324_("Body") : null;
									ModelPart cosmeticLeftArm = modelPart.m_233562_("LeftArm") ? modelPart.m_171324_("LeftArm") : null;
									ModelPart cosmeticRightArm = modelPart.m_233562_("RightArm") ? modelPart.m_171324_("RightArm") : null;
									ModelPart cosmeticLeftLeg = modelPart.m_233562_("LeftLeg") ? modelPart.m_171324_("LeftLeg") : null;
									ModelPart cosmeticRightLeg = modelPart.m_233562_("RightLeg") ? modelPart.m_171324_("RightLeg") : null;
									
									// Transfer body part rotations based on copyBodyToHead flag
									if (cosmeticHead != null) {
										cosmeticHead.m_104315_(copyBodyToHead ? playerBody : playerHead);
									}
									if (cosmeticBody != null) {
										cosmeticBody.m_104315_(playerBody);
									}
									if (cosmeticLeftArm != null) {
										cosmeticLeftArm.m_104315_(playerLeftArm);
									}
									if (cosmeticRightArm != null) {
										cosmeticRightArm.m_104315_(playerRightArm);
									}
									if (cosmeticLeftLeg != null) {
										cosmeticLeftLeg.m_104315_(playerLeftLeg);
									}
									if (cosmeticRightLeg != null) {
										cosmeticRightLeg.m_104315_(playerRightLeg);
									}
									
									// Several textures may be layered, separated by '*'
									String[] textureLayers = cosmeticLocation.split("\\*");
									// Each layer is drawn as a separate pass with the same posed
									// model instance. For example, "mod:textures/base.png *
									// mod:textures/glow.png" gives two passes after trimming.
									for(String textureLayer : textureLayers) {
										ResourceLocation cosmeticTexture = new ResourceLocation(textureLayer.trim());
										
										poseStack.m_85836_();
										poseStack.m_85841_(0.9375F, 0.9375F, 0.9375F);
										KleidersPlayerAnimatedRenderer cosmeticRenderer = new KleidersPlayerAnimatedRenderer(context, cosmeticTexture, (EntityModel) cosmeticModel) {
											protected RenderType getRenderType(AbstractClientPlayer livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
												return RenderType.m_110473_(getTextureLocation(livingEntity));
											}
											
											protected RenderType m_7225_(LivingEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
												return getRenderType((AbstractClientPlayer)entity, bodyVisible, translucent, glowing);
											}
										};
										// The cast assumes a client player. For any other entity
										// it throws into the catch, and that model entry is
										// skipped.
										cosmeticRenderer.render((AbstractClientPlayer)event.getEntity(), event.getEntity().m_146908_(), event.getPartialTick(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
										poseStack.m_85849_();
									}
								}
							} catch (Exception e) {
								// Silently ignore rendering errors
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Silently ignore any errors
		}
	}
}
