/*
 * Runs the application's main method with standard output captured, to see whether the start-up
 * check reads the release feed and what it prints, and checks that an unreadable feed fails with
 * the UpdateChecker.0 message.
 */
package ue.service.updatecheck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.OffsetDateTime;

import org.junit.jupiter.api.Test;

import ue.UE;
import ue.service.Language;

class UpdateCheckerTest {

	private static String runStart() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			UE.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	void startFindsNewerReleaseOnceAnInterval() {
		// With the last check 30 days back, the first start checks and reports v1.4.2 with its
		// release link.
		UE.SETTINGS.setOffsetDateTimeProperty("lastCheckForUpdates", OffsetDateTime.now().minusDays(30));
		String first = runStart();
		assertTrue(first.contains("Checking for updates"), first);
		assertTrue(first.contains(Language.getString("UE.0")
			.replace("%1", "v1.4.2").replace("%2", "http://localhost/releases/v1.4.2")), first);

		// Inside the interval the feed isn't read.
		String second = runStart();
		assertFalse(second.contains("Checking for updates"), second);
		assertTrue(second.contains(Language.getString("UE.1")), second);
	}

	@Test
	void missingFeedFailsWithUpdateCheckException() {
		// No file exists at this path, so reading the feed fails; block() waits for the result and
		// throws the UpdateCheckException.
		UpdateChecker checker = new UpdateChecker("file:stubs/missing.rss", 7);
		UpdateCheckException e = assertThrows(UpdateCheckException.class,
			() -> checker.checkForUpdates(true).block());
		assertEquals(Language.getString("UpdateChecker.0"), e.getMessage());
	}
}
