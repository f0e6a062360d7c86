/*
 * Empty packet that tells the client to print the welcome chat lines. Since it carries no data,
 * encode writes nothing and decode just builds a new instance. handle queues the display on the
 * main thread, and handleClient builds and shows the two messages.
 */
package net.mcreator.cosmetics.network;

import java.util.function.Supplier;

import net.mcreator.cosmetics.init.CosmeticsModKeyMappings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public class ShowWelcomeMessagePacket {

    public static void encode(ShowWelcomeMessagePacket message, FriendlyByteBuf buffer) {
    }

    public static ShowWelcomeMessagePacket decode(FriendlyByteBuf buffer) {
        return new ShowWelcomeMessagePacket();
    }

    public static void handle(ShowWelcomeMessagePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // The dist check keeps handleClient, which touches client-only classes, from running
            // outside the client.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                handleClient();
            }
        });
        context.setPacketHandled(true);
    }

    private static void handleClient() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // When there is no local player the messages are skipped instead of failing.
        if (player != null) {
            // The keybind label is built from OPEN_COSMETICS_KEYBIND when the message is shown,
            // not stored in the packet.
            player.m_5661_(Component.m_237113_("§2<§9Custom Cosmetics§2>§f Welcome to Custom Cosmetics. This mod is meant to be used with addons! Open the gui with§9 /cosmetics§f or the keybind [§9" + CosmeticsModKeyMappings.OPEN_COSMETICS_KEYBIND.m_90863_().getString() + "§f]"), false);
            player.m_5661_(Component.m_237113_("For help check out the wiki at help-wiki.example"), false);
        }
    }
}
