/*
 * Changes how player capes are drawn. When the player's capability holds a non-blank playerCape,
 * the texture lookup inside CapeLayer.render is redirected to an empty texture. Just before the
 * model's renderCloak call, the selected cape and its trims are drawn from the cached cosmetics
 * JSON. Both hooks read the same playerCape string from PLAYER_VARIABLES_CAPABILITY, so they agree
 * on whether a custom cape is active. The string is split into an id and optional trim names: the
 * id selects an entry under "Capes", whose "location" gives the base texture, and each trim name
 * is looked up across the entry's "trims" categories and drawn as an extra pass on the same model.
 */
package net.mcreator.cosmetics.mixins;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.CapeLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CapeLayer.class)
public abstract class RedirectCapeMixin {
    /**
     * Texture handed to the vanilla cape pass whenever a custom cape is selected, so that pass
     * draws with it instead of the player's own cape texture while the custom layers come from
     * renderCustomCape.
     */
    private static final ResourceLocation EMPTY_TEXTURE = new ResourceLocation("cosmetics:textures/entities/empty.png");

    /**
     * Replaces the player's cape texture lookup inside render. It returns EMPTY_TEXTURE only when
     * the capability is present and playerCape is non-null and not blank after trimming, so a
     * value of "  " counts as unset. An absent capability, a null value or a blank value all fall
     * through to player.m_108561_().
     */
    @Redirect(
            method = "render",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/AbstractClientPlayer;getCloakTextureLocation()Lnet/minecraft/resources/ResourceLocation;")
    )
    private ResourceLocation overrideCapeTexture(AbstractClientPlayer player) {
        if (player != null) {

                    return player.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().map(playerVars -> {
                        return playerVars.playerCape != null && !playerVars.playerCape.trim().isEmpty();
                    }).orElse(false) ? EMPTY_TEXTURE : player.m_108561_();

        }
        return player.m_108561_();
    }

    /**
     * Runs immediately before render calls renderCloak, so the custom cape is drawn with the pose
     * stack state render set up for the cloak. Nothing is drawn unless the capability is present
     * and playerCape is non-blank, the same condition overrideCapeTexture uses to swap in
     * EMPTY_TEXTURE.
     */
    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/PlayerModel;renderCloak(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;II)V"))
    private void renderCustomCape(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                  AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                                  float partialTicks, float ageInTicks, float netHeadYaw,
                                  float headPitch, CallbackInfo ci) {
        if (player != null) {

                    player.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().ifPresent(playerVars -> {
                        String capeData = playerVars.playerCape;
                        if (capeData != null && !capeData.trim().isEmpty()) {
                            // The cast through Object lets the mixin reach the target CapeLayer's
                            // own model via m_117386_(), which every custom pass below draws with.
                            PlayerModel<AbstractClientPlayer> model = ((CapeLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>)(Object)this).m_117386_();

                            String capeId = capeData;
                            String[] activeTrims = new String[0];

                            // Cape data has the form "id" or "id[trim1,trim2,...]"
                            if (capeData.contains("[")) {
                                // Worked example: "wings[gold, red]" gives capeId "wings",
                                // trimsPart "gold, red" and activeTrims ["gold", " red"], and the
                                // leading space is removed later by trimName.trim(). "wings[]"
                                // gives activeTrims [""], a single empty name.
                                capeId = capeData.substring(0, capeData.indexOf("["));
                                String trimsPart = capeData.substring(capeData.indexOf("[") + 1, capeData.indexOf("]"));
                                activeTrims = trimsPart.split(",");
                            }

                            // Any missing piece (no cached data, no "Capes" object, an unknown id)
                            // skips the custom drawing, while the vanilla pass still draws with
                            // EMPTY_TEXTURE.
                            JsonObject cosmeticsData = CosmeticsManager.readCachedCosmeticsFile();
                            if (cosmeticsData != null && cosmeticsData.has("Capes")) {
                                JsonObject capes = cosmeticsData.getAsJsonObject("Capes");

                                if (capes.has(capeId)) {
                                    JsonObject capeCosmetic = capes.getAsJsonObject(capeId);

                                    if (capeCosmetic.has("location")) {
                                        String baseTexture = capeCosmetic.get("location").getAsString();
                                        // The base texture is drawn before any trim, and only if
                                        // the entry has a "location"; trims are still drawn when
                                        // it lacks one.
                                        renderCapeLayer(poseStack, buffer, packedLight, model, new ResourceLocation(baseTexture));
                                    }

                                    if (activeTrims.length > 0 && capeCosmetic.has("trims")) {
                                        JsonArray trimCategories = capeCosmetic.getAsJsonArray("trims");

                                        // Trims are drawn one call each, in the order they appear
                                        // in the cape string.
                                        for (String trimName : activeTrims) {
                                            renderCapeTrim(poseStack, buffer, packedLight, model, trimCategories, trimName.trim());
                                        }
                                    }
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Draws one pass of the cape with the given texture, taking a buffer for
     * RenderType.m_110473_(texture) and drawing the model's m_103411_ into it with
     * OverlayTexture.f_118083_.
     */
    private void renderCapeLayer(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                 PlayerModel<AbstractClientPlayer> model, ResourceLocation texture) {
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110473_(texture));
        model.m_103411_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_);
    }

    /**
     * Scans every category object in the trims array and every named group inside it. Each group
     * that contains trimName and gives it a "location" produces one more draw pass, so a name
     * present in two groups is drawn twice. Each array element and each group value must be a JSON
     * object, shaped like [{"Metals": {"gold": {"location": "..."}}}].
     */
    private void renderCapeTrim(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                PlayerModel<AbstractClientPlayer> model, JsonArray trimCategories, String trimName) {
        for (JsonElement categoryElement : trimCategories) {
            JsonObject category = categoryElement.getAsJsonObject();

            for (String categoryName : category.keySet()) {
                JsonObject trimsInCategory = category.getAsJsonObject(categoryName);

                if (trimsInCategory.has(trimName)) {
                    JsonObject trimData = trimsInCategory.getAsJsonObject(trimName);

                    if (trimData.has("location")) {
                        String texturePath = trimData.get("location").getAsString();
                        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110473_(new ResourceLocation(texturePath)));
                        model.m_103411_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_);
                    }
                }
            }
        }
    }
}
