/*
 * Deferred registry for menu types in the cosmetics namespace, with two entries:
 * cosmetics_selector and trim_selector. The entries resolve only once REGISTRY is attached to the
 * mod event bus, and CosmeticsModScreens reads them with get().
 */
package net.mcreator.cosmetics.init;

import net.mcreator.cosmetics.world.inventory.CosmeticsSelectorMenu;
import net.mcreator.cosmetics.world.inventory.TrimSelectorMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CosmeticsModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "cosmetics");
	/**
	 * IForgeMenuType.create lets the menu constructor also receive the extra buffer that the
	 * server writes when it opens the menu.
	 */
	public static final RegistryObject<MenuType<CosmeticsSelectorMenu>> COSMETICS_SELECTOR = REGISTRY.register("cosmetics_selector",
			() -> IForgeMenuType.create(CosmeticsSelectorMenu::new));
	public static final RegistryObject<MenuType<TrimSelectorMenu>> TRIM_SELECTOR = REGISTRY.register("trim_selector",
			() -> IForgeMenuType.create(TrimSelectorMenu::new));
}
