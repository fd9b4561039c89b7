/*
 * Times limitDisplayFPS(100) calls to check pacing, behaviour after a stall, and a zero target.
 */
package telvetix.stablefps.mixin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FramerateLimiterMixinTest {
	static final long PERIOD = 1000000000L / 100 + 1L;

	static long nanosFor(int calls) {
		long start = System.nanoTime();
		for (int i = 0; i < calls; i++) {
			FramerateLimiterMixin.limitDisplayFPS(100);
		}
		return System.nanoTime() - start;
	}

	@Test
	public void pacesFramesAtTheLimit() {
		nanosFor(1);
		// After a priming call, ten calls must span at least nine periods of 10,000,001 ns.
		assertTrue(nanosFor(10) >= 9 * PERIOD);
	}

	@Test
	public void restartsScheduleWhenLate() throws InterruptedException {
		nanosFor(1);
		Thread.sleep(50);
		// After the stall, the second call must still wait a full period.
		assertTrue(nanosFor(2) >= PERIOD);
	}

	@Test(expected = ArithmeticException.class)
	public void zeroTargetThrows() {
		FramerateLimiterMixin.limitDisplayFPS(0);
	}
}
