// Stand-in for the Kleiders player renderer library, not its code: a player renderer drawing a given skin texture, whose model parts can be hidden.
package com.kleiders.kleidersplayerrenderer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;

public class KleidersSkinRenderer extends PlayerRenderer implements KleidersIgnoreCancel {
	private final ResourceLocation texture;

	public KleidersSkinRenderer(EntityRendererProvider.Context context, boolean slim, ResourceLocation texture) {
		super(context, slim);
		this.texture = texture;
	}

	@Override
	public ResourceLocation getTextureLocation(AbstractClientPlayer entity) {
		return texture;
	}

	public void clearLayers() {
		layers.clear();
	}

	/** Hides part n: 0 head, 1 body, 2 left leg, 3 right leg, 4 left arm, 5 right arm, 6 to 11 the outer layer of the same. */
	public static void hidePlayerModelPiece(PlayerModel<?> model, int piece) {
		ModelPart[] pieces = {model.f_102808_, model.f_102810_, model.f_102814_, model.f_102813_, model.f_102812_, model.f_102811_, model.hat, model.jacket, model.leftPants,
				model.rightPants, model.leftSleeve, model.rightSleeve};
		if (piece >= 0 && piece < pieces.length)
			pieces[piece].visible = false;
	}
}
