/*
 * Reads the update feed URL and check interval from the settings, runs the update check and waits
 * for its result, then prints the localized update or no-update message. A failed check prints its
 * message with its cause's message.
 */
package ue;

import ue.service.Language;
import ue.service.Settings;
import ue.service.updatecheck.UpdateCheckException;
import ue.service.updatecheck.UpdateChecker;
import ue.util.app.AppVersion;

/**
 * The program's start: loads the settings and runs the automatic update check.
 */
public class UE {

    /**
     * The running program's version.
     */
    private static final AppVersion VERSION = new AppVersion("v1.4.1", null, null);

    /**
     * The program's settings, loaded with this class.
     */
    public static final Settings SETTINGS = new Settings();

    public static AppVersion getVersion() {
        return VERSION;
    }

    public static void main(String[] args) {
        // Long.parseLong throws NumberFormatException for a missing or non-numeric interval
        // setting, and this call sits outside the try.
        UpdateChecker checker = new UpdateChecker(SETTINGS.getProperty("updateFeedUrl"),
                Long.parseLong(SETTINGS.getProperty("daysBetweenUpdateChecks")));
        try {
            AppVersion update = checker.checkForUpdates(false).block();
            if (update != null) {
                String msg = Language.getString("UE.0").replace("%1", update.getVersionTag());
                // %1 is replaced before %2. A missing download link puts an empty string in place
                // of %2.
                System.out.println(msg.replace("%2", update.getDownloadLink().orElse("")));
            } else {
                System.out.println(Language.getString("UE.1"));
            }
        } catch (UpdateCheckException e) {
            System.out.println(e.getMessage() + " " + e.getCause().getMessage());
        }
    }
}
