// Stand-in for the game (Minecraft 1.20.1), not its code: the player model: the humanoid parts, their outer layer and the cloak.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
	public final ModelPart leftSleeve, rightSleeve, leftPants, rightPants, jacket;
	private final ModelPart cloak;

	/**
	 * The slim flag is ignored here, where the game keeps it for posing the arms; no ear part is
	 * fetched here either, unlike the game's model, which has one.
	 */
	public PlayerModel(ModelPart root, boolean slim) {
		super(root);
		leftSleeve = root.m_171324_("left_sleeve");
		rightSleeve = root.m_171324_("right_sleeve");
		leftPants = root.m_171324_("left_pants");
		rightPants = root.m_171324_("right_pants");
		jacket = root.m_171324_("jacket");
		cloak = root.m_171324_("cloak");
	}

	/** Each part is a box, each outer-layer part the same box grown; slim arms are 3 wide. */
	public static MeshDefinition createMesh(boolean slim) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		float arm = slim ? 3.0F : 4.0F;
		String[] names = {"head", "hat", "body", "jacket", "left_arm", "left_sleeve", "right_arm", "right_sleeve", "left_leg", "left_pants", "right_leg", "right_pants"};
		float[][] boxes = {{-4, -8, -4, 8, 8, 8, 0, 0, 0}, {-4, 0, -2, 8, 12, 4, 0, 0, 0}, {-1, -2, -2, arm, 12, 4, 5, 2, 0}, {-arm + 1, -2, -2, arm, 12, 4, -5, 2, 0},
				{-2, 0, -2, 4, 12, 4, 1.9F, 12, 0}, {-2, 0, -2, 4, 12, 4, -1.9F, 12, 0}};
		for (int i = 0; i < names.length; i++) {
			float[] b = boxes[i / 2];
			// No texture offset is set before any box, so every box here maps from 0,0 of the
			// texture, where the game gives each part its own offset.
			CubeDeformation grow = new CubeDeformation(i % 2 == 0 ? 0.0F : i == 1 ? 0.5F : 0.25F);
			root.m_171599_(names[i], CubeListBuilder.m_171558_().m_171488_(b[0], b[1], b[2], b[3], b[4], b[5], grow), PartPose.m_171419_(b[6], b[7], b[8]));
		}
		root.m_171599_("cloak", CubeListBuilder.m_171558_().m_171488_(-5, 0, -1, 10, 16, 1, new CubeDeformation(0)), PartPose.m_171419_(0, 0, 0));
		return mesh;
	}

	@Override
	protected List<ModelPart> parts() {
		List<ModelPart> parts = new ArrayList<>(super.parts());
		parts.addAll(List.of(jacket, leftSleeve, rightSleeve, leftPants, rightPants));
		return parts;
	}

	/** Every part shown again, as the player renderer does before each frame. */
	public void setAllVisible(boolean visible) {
		for (ModelPart part : parts())
			part.visible = visible;
		cloak.visible = visible;
	}

	/** renderCloak */
	public void m_103411_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
		cloak.m_104306_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
