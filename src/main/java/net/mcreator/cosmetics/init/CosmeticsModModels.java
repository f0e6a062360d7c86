/*
 * On the client mod bus, registers ten layer definitions during RegisterLayerDefinitions, pairing
 * each model's LAYER_LOCATION with its createBodyLayer factory.
 */
package net.mcreator.cosmetics.init;

import net.mcreator.cosmetics.client.model.Modelalex;
import net.mcreator.cosmetics.client.model.Modelbackpack;
import net.mcreator.cosmetics.client.model.Modelbelt;
import net.mcreator.cosmetics.client.model.Modelcape;
import net.mcreator.cosmetics.client.model.Modelelytra;
import net.mcreator.cosmetics.client.model.Modelhat;
import net.mcreator.cosmetics.client.model.Modelleftlegpeg;
import net.mcreator.cosmetics.client.model.Modelribcage;
import net.mcreator.cosmetics.client.model.Modelrightlegpeg;
import net.mcreator.cosmetics.client.model.Modelsteve;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CosmeticsModModels {
	/**
	 * Each pair is keyed only by its location, so the order of these calls does not matter. A
	 * model class with no line here has no baked layer, and baking its location fails.
	 */
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelalex.LAYER_LOCATION, Modelalex::createBodyLayer);
		event.registerLayerDefinition(Modelbelt.LAYER_LOCATION, Modelbelt::createBodyLayer);
		event.registerLayerDefinition(Modelcape.LAYER_LOCATION, Modelcape::createBodyLayer);
		event.registerLayerDefinition(Modelsteve.LAYER_LOCATION, Modelsteve::createBodyLayer);
		event.registerLayerDefinition(Modelrightlegpeg.LAYER_LOCATION, Modelrightlegpeg::createBodyLayer);
		event.registerLayerDefinition(Modelribcage.LAYER_LOCATION, Modelribcage::createBodyLayer);
		event.registerLayerDefinition(Modelelytra.LAYER_LOCATION, Modelelytra::createBodyLayer);
		event.registerLayerDefinition(Modelleftlegpeg.LAYER_LOCATION, Modelleftlegpeg::createBodyLayer);
		event.registerLayerDefinition(Modelhat.LAYER_LOCATION, Modelhat::createBodyLayer);
		event.registerLayerDefinition(Modelbackpack.LAYER_LOCATION, Modelbackpack::createBodyLayer);
	}
}
