// Stand-in for Minecraft's class, which the mixin overwrites: compiled against, never packaged.
package net.minecraft.client;

public class FramerateLimiter {
	private static long lastFrameTime;

	public static void limitDisplayFPS(int target_fps) {
	}
}
