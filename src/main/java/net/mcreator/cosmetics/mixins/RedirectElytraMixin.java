/*
 * Replaces the elytra drawn on client players with a selected custom elytra and its trims, read
 * from the cached cosmetics JSON. Three hooks into ElytraLayer.render cooperate through the
 * shouldRenderDefault field. beforeRender sets the field at HEAD, overrideElytraTexture reads it
 * to return either the player's texture or EMPTY_TEXTURE, and renderCustomElytra runs just before
 * the model's renderToBuffer call to draw the custom layers. The elytra string uses the same
 * "id[trim,...]" shape as capes and is resolved against "Elytras" the same way, drawing on the
 * model exposed by getElytraModel.
 */
package net.mcreator.cosmetics.mixins;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.client.model.ElytraModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.ElytraLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ElytraLayer.class)
public abstract class RedirectElytraMixin<T extends LivingEntity, M extends ElytraModel<T>> {
    /**
     * Texture returned to the vanilla elytra pass while a custom elytra is active.
     */
    private static final ResourceLocation EMPTY_TEXTURE = new ResourceLocation("cosmetics:textures/entities/empty.png");
    /**
     * One flag per layer instance, shared by every entity this layer renders. It is set at the
     * start of each render call, false only when a custom elytra is selected.
     */
    private boolean shouldRenderDefault = false;


    /**
     * Reads the flag instead of checking the capability again, so it depends on beforeRender
     * having run earlier in the same render call. With the flag true, the player's own m_108563_()
     * result is used.
     */
    @Redirect(
            method = "render",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/AbstractClientPlayer;getElytraTextureLocation()Lnet/minecraft/resources/ResourceLocation;")
    )
    private ResourceLocation overrideElytraTexture(AbstractClientPlayer player) {
        return shouldRenderDefault ? player.m_108563_() : EMPTY_TEXTURE;
    }

    /**
     * Sets the flag at the start of every render call, before the texture is looked up, so a value
     * left from the previous entity does not carry over.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void beforeRender(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                              T entity, float limbSwing, float limbSwingAmount,
                              float partialTicks, float ageInTicks, float netHeadYaw,
                              float headPitch, CallbackInfo ci) {
        // Worked cases: a non-player entity, or a player whose chest item is not Items.f_42741_,
        // gives true. A player with that item and playerElytra "dragon" gives false. The same
        // player with a missing capability or a blank value gives true.
        shouldRenderDefault = !(entity instanceof AbstractClientPlayer player && player.m_6844_(EquipmentSlot.CHEST).m_41720_() == Items.f_42741_
                && player.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY).resolve()
                        .map(playerVars -> playerVars.playerElytra != null && !playerVars.playerElytra.trim().isEmpty()).orElse(false));
    }

    /**
     * Runs just before render calls the model's renderToBuffer, so the custom passes use the model
     * state render set up. It repeats the chest-slot and non-blank checks from beforeRender
     * instead of reading the flag, so both conditions must be kept in step when either changes.
     */
    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/ElytraModel;renderToBuffer(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V"))
    private void renderCustomElytra(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                    T entity, float limbSwing, float limbSwingAmount,
                                    float partialTicks, float ageInTicks, float netHeadYaw,
                                    float headPitch, CallbackInfo ci) {
        if (entity instanceof AbstractClientPlayer player) {
            if (player.m_6844_(EquipmentSlot.CHEST).m_41720_() == Items.f_42741_) {
                player.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().ifPresent(playerVars -> {
                    String elytraData = playerVars.playerElytra;
                    if (elytraData != null && !elytraData.trim().isEmpty()) {
                        // Fetched through the accessor because the model is a field of the target
                        // layer, not of this mixin.
                        M model = getElytraModel();

                        String elytraId = elytraData;
                        String[] activeTrims = new String[0];

                        // Elytra data has the form "id" or "id[trim1,trim2,...]"
                        if (elytraData.contains("[")) {
                            // Same parsing as capes: "dragon[flame, ice]" gives elytraId "dragon"
                            // and activeTrims ["flame", " ice"], trimmed per name when drawn.
                            elytraId = elytraData.substring(0, elytraData.indexOf("["));
                            String trimsPart = elytraData.substring(elytraData.indexOf("[") + 1, elytraData.indexOf("]"));
                            activeTrims = trimsPart.split(",");
                        }

                        // A missing cache, no "Elytras" object or an unknown id skips the custom
                        // passes, leaving only the vanilla pass drawn with EMPTY_TEXTURE.
                        JsonObject cosmeticsData = CosmeticsManager.readCachedCosmeticsFile();
                        if (cosmeticsData != null && cosmeticsData.has("Elytras")) {
                            JsonObject elytras = cosmeticsData.getAsJsonObject("Elytras");

                            if (elytras.has(elytraId)) {
                                JsonObject elytraCosmetic = elytras.getAsJsonObject(elytraId);

                                if (elytraCosmetic.has("location")) {
                                    String baseTexture = elytraCosmetic.get("location").getAsString();
                                    renderElytraLayer(poseStack, buffer, packedLight, model, new ResourceLocation(baseTexture));
                                }

                                // Trims render after the base, one call per listed name in the
                                // order they appear in the string.
                                if (activeTrims.length > 0 && elytraCosmetic.has("trims")) {
                                    JsonArray trimCategories = elytraCosmetic.getAsJsonArray("trims");

                                    for (String trimName : activeTrims) {
                                        renderElytraTrim(poseStack, buffer, packedLight, model, trimCategories, trimName.trim());
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Draws one full pass of the elytra model with the given texture, passing 1.0F for all four
     * trailing arguments of m_7695_ on every pass.
     */
    private void renderElytraLayer(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                   M model, ResourceLocation texture) {
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110473_(texture));
        model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Same search as the cape trims: every category and group in the array is checked, and each
     * group holding trimName with a "location" adds one more pass, so duplicates across groups
     * draw more than once.
     */
    private void renderElytraTrim(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                  M model, JsonArray trimCategories, String trimName) {
        for (JsonElement categoryElement : trimCategories) {
            JsonObject category = categoryElement.getAsJsonObject();

            for (String categoryName : category.keySet()) {
                JsonObject trimsInCategory = category.getAsJsonObject(categoryName);

                if (trimsInCategory.has(trimName)) {
                    JsonObject trimData = trimsInCategory.getAsJsonObject(trimName);

                    if (trimData.has("location")) {
                        String texturePath = trimData.get("location").getAsString();
                        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110473_(new ResourceLocation(texturePath)));
                        model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                    }
                }
            }
        }
    }

    /**
     * Mixin fills this in to return the target ElytraLayer's elytraModel field, which is why it
     * has no body.
     */
    @Accessor("elytraModel")
    public abstract M getElytraModel();

}
