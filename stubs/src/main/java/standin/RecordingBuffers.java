// Stand-in helper (not game code): a MultiBufferSource that records each layer drawn instead of drawing it.
package standin;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

/**
 * Each getBuffer opens a layer holding its texture; the renderer names the model drawn into it and
 * each visible model part with boxes adds its name.
 */
public class RecordingBuffers implements MultiBufferSource {
	public static class Layer implements VertexConsumer {
		private final RenderType renderType;
		private String model = "";
		private final List<String> parts = new ArrayList<>();

		Layer(RenderType renderType) {
			this.renderType = renderType;
		}

		@Override
		public String toString() {
			return "layer " + renderType.texture() + " " + model + " " + parts;
		}
	}

	private final List<Object> drawn;

	public RecordingBuffers(List<Object> drawn) {
		this.drawn = drawn;
	}

	@Override
	public VertexConsumer m_6299_(RenderType renderType) {
		Layer layer = new Layer(renderType);
		drawn.add(layer);
		return layer;
	}

	public static void model(VertexConsumer consumer, Object model) {
		if (consumer instanceof Layer layer)
			layer.model = model.getClass().getSimpleName();
	}

	public static void part(VertexConsumer consumer, String name) {
		if (consumer instanceof Layer layer)
			layer.parts.add(name);
	}

	public static void nameTag(MultiBufferSource buffer, Object entity) {
		if (buffer instanceof RecordingBuffers recording)
			recording.drawn.add("name tag of " + entity);
	}
}
