/*
 * Drives QuadPlayWrapperTimer through a subclass that asks the price of MOV001 for account 1001. A
 * normal call returns that answer's code, a worker held past a 50 ms timeout gives "Timeout", and
 * with the static maxNoOfThread cap at 0 a new call gives "999".
 */
package com.obmemex.hkt.nowtv.quadplay;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class QuadPlayWrapperTimerTest {

	private final QuadPlayServiceWrapper wrapper = new QuadPlayServiceWrapper();

	/** A caller's timed call: the price of MOV001 for FSA 1001. */
	private class PriceCall extends QuadPlayWrapperTimer {

		PriceCall(long timeout) {
			super(wrapper, timeout);
		}

		@Override
		public void run() {
			setResultCode(quadPlayServiceWrapper.getMovieHouseProductPrice("1001", "MOV001").getResponseCode());
		}
	}

	@Test
	public void timedCallGivesResultCode() {
		assertEquals("SUCCESS", new PriceCall(QuadPlayServiceWrapper.TIMEOUT).invokeCall());
	}

	@Test
	public void slowWorkerTimesOutAndTooManyWorkersAreRefused() {
		// The latch keeps the slow worker waiting up to 5 seconds, far past its timeout. Counting
		// it down in finally lets that thread finish at once, after the static cap is set back to
		// 100.
		final CountDownLatch release = new CountDownLatch(1);
		QuadPlayWrapperTimer slow = new PriceCall(50) {
			@Override
			public void run() {
				try {
					release.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				super.run();
			}
		};
		try {
			assertEquals("Timeout", slow.invokeCall());
			QuadPlayWrapperTimer.maxNoOfThread = 0;
			assertEquals("999", new PriceCall(QuadPlayServiceWrapper.TIMEOUT).invokeCall());
		} finally {
			QuadPlayWrapperTimer.maxNoOfThread = 100;
			release.countDown();
		}
	}
}
