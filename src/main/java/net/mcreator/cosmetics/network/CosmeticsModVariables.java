/*
 * Keeps a per-player record of the cosmetics selector's state, attached as a capability to every
 * non-fake player entity and mirrored from server to client. On the mod bus it registers the
 * capability class and the sync packet. On the game bus it attaches a fresh PlayerVariables to
 * each such player and, at server-side login, sends that player its record. Records travel as NBT:
 * syncPlayerVariables wraps the live server object in a message, the encoder writes it with
 * writeNBT, and the client decoder and handler read it back into the local player's own record. A
 * field added to PlayerVariables must go into both writeNBT and readNBT to survive the trip.
 */
package net.mcreator.cosmetics.network;

import java.util.function.Supplier;

import net.mcreator.cosmetics.CosmeticsMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CosmeticsModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Encoder, decoder and handler must agree: buffer writes one NBT compound and the buffer
		// constructor reads exactly one back.
		CosmeticsMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// Makes PlayerVariables known to Forge as a capability type, the type the token below
		// names.
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Runs only on the server side. If the player lacks the capability, orElse sends a
			// freshly built default record instead, so the client then holds defaults.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}
	}

	/**
	 * The anonymous token subclass keeps the generic type PlayerVariables so CapabilityManager can
	 * hand out the matching capability object. getCapability compares against this same instance
	 * by identity.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilityProvider {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Fake players are skipped, so they never carry a record and lookups on them get an
			// empty optional.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("cosmetics", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * Each attached provider owns one record for the lifetime of that entity object. The
		 * LazyOptional always supplies that same instance, so changes made through it are seen by
		 * every later lookup.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is ignored, and any other capability type gets an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	/**
	 * Plain public mutable fields with no checks on their values. Strings start empty and numbers
	 * at zero, except playerModel.
	 */
	public static class PlayerVariables {
		public String activeHat = "";
		public String activeBelt = "";
		public String activeCosmetic = "";
		public String categoryOpen = "";
		public String lastSelectedCosmetic = "";
		public String playerCape = "";
		public String playerElytra = "";
		// Matches the catalogue's "modelType", which every default cosmetic sets to "humanoid".
		public String playerModel = "humanoid";
		public String trimCategoryOpen = "";
		/**
		 * Indices are held as doubles and NBT stores them as doubles too, so code that uses them
		 * as positions has to convert them.
		 */
		public double hatIndex = 0;
		public double beltIndex = 0;
		public double categoryIndex = 0;
		public double cosmeticIndex = 0;
		public double trimIndex = 0;
		public double trimCatIndex = 0;
		public double DisplayEntityRotation = 0;

		/**
		 * Sends this server copy to the player's client copy; on the client side it does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				CosmeticsMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public CompoundTag writeNBT() {
			// Keys are spelled exactly as readNBT looks them up. A key renamed in only one of the
			// two methods reads back as empty or zero.
			CompoundTag nbt = new CompoundTag();
			nbt.m_128359_("activeHat", activeHat);
			nbt.m_128359_("activeBelt", activeBelt);
			nbt.m_128359_("activeCosmetic", activeCosmetic);
			nbt.m_128359_("categoryOpen", categoryOpen);
			nbt.m_128359_("lastSelectedCosmetic", lastSelectedCosmetic);
			nbt.m_128359_("playerCape", playerCape);
			nbt.m_128359_("playerElytra", playerElytra);
			nbt.m_128359_("playerModel", playerModel);
			nbt.m_128359_("trimCategoryOpen", trimCategoryOpen);
			nbt.m_128347_("hatIndex", hatIndex);
			nbt.m_128347_("beltIndex", beltIndex);
			nbt.m_128347_("categoryIndex", categoryIndex);
			nbt.m_128347_("cosmeticIndex", cosmeticIndex);
			nbt.m_128347_("trimIndex", trimIndex);
			nbt.m_128347_("trimCatIndex", trimCatIndex);
			nbt.m_128347_("DisplayEntityRotation", DisplayEntityRotation);
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			// Absent keys read as "" for strings and 0.0 for numbers, so a partial compound resets
			// those fields. playerModel would become "" rather than its "humanoid" default.
			activeHat = nbt.m_128461_("activeHat");
			activeBelt = nbt.m_128461_("activeBelt");
			activeCosmetic = nbt.m_128461_("activeCosmetic");
			categoryOpen = nbt.m_128461_("categoryOpen");
			lastSelectedCosmetic = nbt.m_128461_("lastSelectedCosmetic");
			playerCape = nbt.m_128461_("playerCape");
			playerElytra = nbt.m_128461_("playerElytra");
			playerModel = nbt.m_128461_("playerModel");
			trimCategoryOpen = nbt.m_128461_("trimCategoryOpen");
			hatIndex = nbt.m_128459_("hatIndex");
			beltIndex = nbt.m_128459_("beltIndex");
			categoryIndex = nbt.m_128459_("categoryIndex");
			cosmeticIndex = nbt.m_128459_("cosmeticIndex");
			trimIndex = nbt.m_128459_("trimIndex");
			trimCatIndex = nbt.m_128459_("trimCatIndex");
			DisplayEntityRotation = nbt.m_128459_("DisplayEntityRotation");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// On the receiving side a fresh record is built and filled from the single compound in
			// the buffer.
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			// On the sending side the message keeps a reference to the live record, not a copy.
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data.writeNBT());
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// The work runs later on the game thread, and only a client-bound delivery copies
				// anything. The write-then-read round trip copies the values into the client
				// player's existing record instead of replacing it.
				if (!context.getDirection().getReceptionSide().isServer())
					Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> variables.readNBT(message.data.writeNBT()));
			});
			// Marks the packet handled at once, before the queued work has run.
			context.setPacketHandled(true);
		}
	}
}
