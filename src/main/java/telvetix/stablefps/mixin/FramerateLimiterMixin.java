package telvetix.stablefps.mixin;

import net.minecraft.client.FramerateLimiter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(FramerateLimiter.class)
public abstract class FramerateLimiterMixin {
	@Shadow
	private static long lastFrameTime;

    /*
	 * fix micro-stuttering
	 */
	@Overwrite
	public static void limitDisplayFPS(int target_fps) {
		// Frame period in nanoseconds; 60 fps gives 16666667. A target_fps of 0 throws
		// ArithmeticException.
		long dt = 1000000000L / target_fps + 1L;
		long nextDrawTime = lastFrameTime + dt;

		// if we missed the last draw by more than 1 whole time period(?),
		// then catch up only to "now"
		long now_ns = System.nanoTime();
		long remaining_ns = nextDrawTime - now_ns;
		// More than one period late: restart the schedule from now, so missed frames aren't drawn
		// back-to-back without waiting.
		if (remaining_ns < -dt) {
			nextDrawTime = now_ns;
		}

		// sleep for the whole milliseconds of the remaining time
		long sleep_ms = remaining_ns / 1000000L;
		try {
			if (sleep_ms > 0) {
				Thread.sleep(sleep_ms);
			}
		} catch (InterruptedException ignored) {
		}

		// spin wait the rest of the remaining time (max 1ms of jitter)
		while (nextDrawTime - System.nanoTime() > 0L) {
			Thread.onSpinWait();
		}

		// set the time we should've drawn at (avoiding error buildup)
		lastFrameTime = nextDrawTime;
	}
}
