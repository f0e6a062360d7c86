// Stand-in helper (not game code): the integrated game, driven by GameMain and by the tests.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * One JVM holds the client and the server. After each input the connection between them is read,
 * so the messages sent on the way arrive in order.
 */
public final class Game {
	private static final List<String> output = new ArrayList<>();
	private static ServerPlayer player;

	private Game() {
	}

	/** Loads the mod and starts the server, once for the JVM. */
	public static synchronized void start() throws Exception {
		if (ServerLifecycleHooks.getCurrentServer() != null)
			return;
		Minecraft.m_91087_();
		ModLoader.load();
		MinecraftServer server = new MinecraftServer();
		ServerLifecycleHooks.setCurrentServer(server);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands()));
	}

	/** A player joins with an offline UUID: a server copy, a client copy, then the login event. */
	public static ServerPlayer login(String name) {
		logout();
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		player = new ServerPlayer(server.overworld(), name, uuid);
		player.f_8906_ = new ServerGamePacketListenerImpl();
		server.m_6846_().m_11314_().add(player);
		Minecraft.m_91087_().f_91074_ = new LocalPlayer(new Level(true), name, uuid);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		Connection.flush();
		return player;
	}

	public static void logout() {
		if (player == null)
			return;
		Connection.flush();
		player.disconnect();
		ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().remove(player);
		Minecraft.m_91087_().setScreen(null);
		Minecraft.m_91087_().f_91074_ = null;
		player = null;
	}

	/** Runs a command as the joined player, at permission level 4. */
	public static void command(String line) {
		CommandSourceStack source = new CommandSourceStack(player, new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()),
				ServerLifecycleHooks.getCurrentServer().overworld(), 4);
		try {
			ServerLifecycleHooks.getCurrentServer().getCommands().execute(line.startsWith("/") ? line.substring(1) : line, source);
		} catch (CommandSyntaxException e) {
			log("[FAIL] " + e.getMessage());
		} catch (RuntimeException e) {
			log("[FAIL] An unexpected error occurred trying to execute that command: " + e);
		}
		Connection.flush();
	}

	/** The open screen's widgets, then what rendering it once draws. */
	public static List<String> screen() {
		Screen screen = Minecraft.m_91087_().f_91080_;
		List<String> lines = new ArrayList<>();
		if (screen == null) {
			lines.add("no screen open");
			return lines;
		}
		lines.add("screen " + screen.getClass().getSimpleName());
		screen.getWidgets().forEach(widget -> lines.add("widget " + widget));
		GuiGraphics guiGraphics = new GuiGraphics();
		screen.m_88315_(guiGraphics, -1, -1, 1.0F);
		lines.addAll(guiGraphics.drawn());
		lines.add("JEI ingredient list " + (JeiRuntime.INSTANCE.ingredientListShown() ? "shown" : "hidden") + ", areas claimed " + JeiRuntime.INSTANCE.extraAreas());
		return lines;
	}

	/** A left click on the open screen. */
	public static void click(int x, int y) {
		Screen screen = Minecraft.m_91087_().f_91080_;
		if (screen != null)
			screen.mouseClicked(x, y, 0);
		Connection.flush();
	}

	/** A key pressed and released: the open screen gets it, else the key mappings of that key; a client tick follows. */
	public static void press(int key) {
		Minecraft minecraft = Minecraft.m_91087_();
		List<KeyMapping> pressed = new ArrayList<>();
		if (minecraft.f_91080_ != null)
			minecraft.f_91080_.m_7933_(key, 0, 0);
		else
			minecraft.keyMappings.stream().filter(mapping -> mapping.getKey() == key).forEach(pressed::add);
		for (KeyMapping mapping : pressed) {
			mapping.click();
			mapping.m_7249_(true);
		}
		// Just one client tick runs per key; the real client ticks twenty times a second.
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
		pressed.forEach(mapping -> mapping.m_7249_(false));
		Connection.flush();
	}

	/** Draws an entity in the world and returns what was drawn. */
	public static List<String> render(LivingEntity entity) {
		List<Object> drawn = new ArrayList<>();
		Minecraft.m_91087_().m_91290_().render(entity, 1.0F, new PoseStack(), new RecordingBuffers(drawn), 15728880);
		return drawn.stream().map(Object::toString).toList();
	}

	public static void log(String line) {
		System.out.println(line);
		output.add(line);
	}

	/** Every chat line and command reply so far. */
	public static List<String> output() {
		return output;
	}
}
