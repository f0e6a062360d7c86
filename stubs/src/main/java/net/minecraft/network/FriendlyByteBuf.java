// Stand-in for the game (Minecraft 1.20.1), not its code: a netty ByteBuf with the game's string, position and compound codecs.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public int readInt() {
		return source.readInt();
	}

	public FriendlyByteBuf writeInt(int value) {
		source.writeInt(value);
		return this;
	}

	/** writeUtf: the length in UTF-8 bytes, then the bytes. */
	public FriendlyByteBuf m_130070_(String text) {
		// A 4-byte length with no cap; the game writes a VarInt and caps strings at 32767.
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		source.writeInt(bytes.length);
		source.writeBytes(bytes);
		return this;
	}

	/** readUtf */
	public String m_130277_() {
		byte[] bytes = new byte[source.readInt()];
		source.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/** writeBlockPos */
	public FriendlyByteBuf m_130064_(BlockPos pos) {
		return writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_());
	}

	/** readBlockPos */
	public BlockPos m_130135_() {
		return new BlockPos(readInt(), readInt(), readInt());
	}

	/** writeNbt: the entry count, then per entry its type (s, b or d), key and value. */
	public FriendlyByteBuf m_130079_(CompoundTag tag) {
		writeInt(tag.entries().size());
		for (Map.Entry<String, Object> entry : tag.entries().entrySet()) {
			Object value = entry.getValue();
			m_130070_(value instanceof String ? "s" : value instanceof Byte ? "b" : "d").m_130070_(entry.getKey());
			if (value instanceof String s)
				m_130070_(s);
			else if (value instanceof Byte b)
				source.writeByte(b);
			else
				source.writeDouble((Double) value);
		}
		return this;
	}

	/** readNbt */
	public CompoundTag m_130260_() {
		CompoundTag tag = new CompoundTag();
		for (int i = readInt(); i > 0; i--) {
			String type = m_130277_();
			String key = m_130277_();
			if (type.equals("s"))
				tag.m_128359_(key, m_130277_());
			else if (type.equals("b"))
				tag.m_128379_(key, source.readByte() != 0);
			else
				tag.m_128347_(key, source.readDouble());
		}
		return tag;
	}
}
