// Stand-in helper (not Forge code): loads the mod as Forge's loader does.
package standin;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Finds the classes beside META-INF/mods.toml; registers each event bus subscriber's static
 * handlers on the bus it names, constructs the @Mod class, posts the mod bus setup events and
 * hands each JEI plugin its registration.
 */
final class ModLoader {
	private ModLoader() {
	}

	static void load() throws ReflectiveOperationException, IOException, URISyntaxException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL modsToml = loader.getResource("META-INF/mods.toml");
		if (modsToml == null)
			throw new IllegalStateException("No META-INF/mods.toml on the classpath");
		Path modFile = modsToml.getProtocol().equals("jar") ? Paths.get(((JarURLConnection) modsToml.openConnection()).getJarFileURL().toURI())
				: Paths.get(modsToml.toURI()).getParent().getParent();
		ModList.setOwnModFile(modFile);
		List<Class<?>> classes = new ArrayList<>();
		for (String name : classNames(modFile))
			classes.add(Class.forName(name, false, loader));
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		// Registers subscribers before the @Mod constructor runs, while Forge constructs the mod
		// first and then injects its subscribers.
		for (Class<?> type : classes) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
				// Runs the subscriber's static initializer and ignores its modid; Forge attaches
				// only the subscribers whose modid matches the mod.
				Class.forName(type.getName(), true, loader);
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
			}
		}
		for (Class<?> type : classes)
			if (type.isAnnotationPresent(Mod.class))
				type.getDeclaredConstructor().newInstance();
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new FMLClientSetupEvent());
		modBus.post(new RegisterKeyMappingsEvent());
		modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
		// Only registerGuiHandlers is called here; JEI also calls the plugin's other registration
		// methods.
		for (Class<?> type : classes)
			if (type.isAnnotationPresent(JeiPlugin.class))
				((IModPlugin) type.getDeclaredConstructor().newInstance()).registerGuiHandlers(JeiRuntime.INSTANCE);
	}

	private static List<String> classNames(Path modFile) throws IOException {
		if (Files.isDirectory(modFile))
			return classNames(modFile, modFile);
		try (FileSystem jar = FileSystems.newFileSystem(modFile, (ClassLoader) null)) {
			return classNames(jar.getPath("/"), jar.getPath("/"));
		}
	}

	private static List<String> classNames(Path root, Path dir) throws IOException {
		try (Stream<Path> files = Files.walk(dir)) {
			return files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class")).sorted()
					.map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.').replace('\\', '.')).toList();
		}
	}
}
