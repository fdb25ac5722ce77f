/*
 * Checks how AppVersion reads a version tag and orders versions: by numbers first, then release
 * over pre-release, then by time stamp.
 */
package ue.util.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;

import org.junit.jupiter.api.Test;

class AppVersionTest {

	/**
	 * Builds a version from its tag alone, with no time stamp.
	 */
	private static AppVersion v(String tag) {
		return new AppVersion(tag, null, null);
	}

	@Test
	void parsesNumbersAndReleases() {
		AppVersion release = v("v1.4.2");
		assertEquals(1, release.getMajorVersion());
		assertEquals(4, release.getMinorVersion());
		assertEquals(2, release.getPatchVersion());
		assertTrue(release.isRelease());
		assertEquals("v1.4.2", release.getVersionTag());

		AppVersion beta = v("1.5.0-beta");
		assertEquals(5, beta.getMinorVersion());
		assertFalse(beta.isRelease());
		assertFalse(v("v1.4").isRelease());
	}

	@Test
	void comparesNumbersThenReleaseThenTimeStamp() {
		assertTrue(v("v1.10.0").isAfter(v("v1.9.9")));
		assertTrue(v("v2.0.0-beta").isAfter(v("v1.9.9")));
		assertTrue(v("v1.2.3-beta").isBefore(v("v1.2.3")));
		assertTrue(v("v1.2.3").isAfter(v("v1.2.3-beta")));
		// Without time stamps, two pre-releases with the same numbers compare equal whatever their
		// suffix.
		assertEquals(0, v("v1.2.3-beta").compareTo(v("v1.2.3-rc")));

		AppVersion early = new AppVersion("v1.2.3-beta", null, Instant.parse("2026-01-01T10:00:00Z"));
		AppVersion late = new AppVersion("v1.2.3-rc", null, Instant.parse("2026-02-01T10:00:00Z"));
		assertTrue(late.isAfter(early));
		// A pre-release without a time stamp sorts before one that has it, and a release still
		// sorts after a pre-release even when its time stamp is earlier.
		assertTrue(v("v1.2.3-rc").isBefore(early));
		assertTrue(late.isBefore(new AppVersion("v1.2.3", null, early.getTimeStamp().get())));
	}
}
