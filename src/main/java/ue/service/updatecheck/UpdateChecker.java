package ue.service.updatecheck;

import com.rometools.rome.feed.synd.SyndEntry;
import com.rometools.rome.feed.synd.SyndFeed;
import com.rometools.rome.io.SyndFeedInput;
import com.rometools.rome.io.XmlReader;

import java.net.URL;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import reactor.core.publisher.Mono;

import ue.UE;
import ue.service.Language;
import ue.util.app.AppVersion;

/**
 * Class checks if a more recent version of the application is available.
 * 
 */
public class UpdateChecker {

	/** URL to the site with latest version info */
	private final String rssUpdatesUrl;

	/** Minimum number of days between two automatic checks */
	private final long minDaysBetweenUpdateChecks;

	/** Indicates that an update check was already executed */
	private boolean alreadyChecked = false;

	/** Result of last check. Can be null. Valid only if alreadyChecked is true. */
	private AppVersion lastResult = null;

	//=====================================================================================
	// Constructors

	public UpdateChecker(String p_rssUpdatesUrl, long p_minDaysBetweenUpdateChecks) {
		rssUpdatesUrl = p_rssUpdatesUrl;
		minDaysBetweenUpdateChecks = p_minDaysBetweenUpdateChecks;
	}

	//=====================================================================================

	/**
	 * Returns the date/time of last check for updates.
	 *
	 * @return date/time of last check for updates.
	 */
	public OffsetDateTime lastCheck() {
		return UE.SETTINGS.getOffsetDateTimeProperty("lastCheckForUpdates");
	}

	/**
	 * Checks for update. If forceCheck is false, the check is only performed
	 * once every minDaysBetweenUpdateChecks days.
	 *
	 * @return Mono<AppVersion> with the new version found. Empty Mono if no new version can be found.
	 */
	public Mono<AppVersion> checkForUpdates(boolean forceCheck) {
		OffsetDateTime lastCheck = UE.SETTINGS.getOffsetDateTimeProperty("lastCheckForUpdates");
		// Counts whole elapsed days only, so a check 23 hours ago gives 0 and one 47 hours ago
		// gives 1.
		long daysSinceLastCheck = ChronoUnit.DAYS.between(lastCheck, OffsetDateTime.now());
		// A skipped check still marks alreadyChecked but leaves lastResult from any earlier check
		// in this instance.
		if (!forceCheck && daysSinceLastCheck < minDaysBetweenUpdateChecks) {
			//Update check already done in the specified interval
			alreadyChecked = true;
			return Mono.empty();
		}

		// This is printed when the Mono is built, not when it is subscribed; the text from
		// doFinally completes the same line.
		System.out.print("Checking for updates...");
		// Nothing is fetched until subscription. A version not newer than the running one is
		// filtered out, so the Mono completes empty. A failure surfaces as UpdateCheckException.
		return Mono
			.fromCallable(this::getLatestVersion)  // retrieve lastest app version number
			.filter(upd -> upd.isAfter(UE.getVersion()))
			.onErrorMap(throwable -> new UpdateCheckException(Language.getString("UpdateChecker.0"), throwable))
			.doOnSuccess(upd -> {
				//If update check successfully, save the last result and set alreadyChecked to true.
				lastResult = upd;
				// doOnSuccess also runs on empty completion with a null value, so lastResult
				// becomes null when no newer version exists. It does not run on error, so
				// alreadyChecked stays unchanged then.
				alreadyChecked = true;
			})
			.doFinally(signalType -> {
				// Runs on completion, error and cancel alike, so a failed or cancelled check still
				// delays the next non-forced check by the full interval.
				UE.SETTINGS.setOffsetDateTimeProperty("lastCheckForUpdates", OffsetDateTime.now());
				switch(signalType) {
					case ON_ERROR:
						System.out.println(" Update check completed with an error.");
						break;
					case CANCEL:
						System.out.println(" Update check was cancelled.");
						break;
					default:
						System.out.println(" Update check done.");
						break;
				}
			});
	}

	/**
	 * Retrieves info about the latest available version as specified in the rss update feed of the website.
	 * @return AppVersion instance with info about the latest version
	 */
	@SneakyThrows
	private AppVersion getLatestVersion() {
		boolean checkDev = UE.SETTINGS.getBooleanProperty("includeDevUpdates");
		UpdateInfo updateInfo = getUpdateInfo();
		// The dev version is taken only when the setting is on and one exists. Otherwise the
		// release version is returned, which may be null; fromCallable then completes empty.
		return (checkDev && updateInfo.hasDevVersion()) ? updateInfo.getDevVersion() : updateInfo.getReleaseVersion();
	}

	/**
	 * Fetch latest available version info (dev and release) from website.
	 *
	 * @return UpdateInfo instance with info about the latest dev and release versions
	 */
	@SneakyThrows
	private UpdateInfo getUpdateInfo() {
		// A malformed URL or a read or parse failure is rethrown unchecked by @SneakyThrows and
		// reaches the Mono as an error.
		List<AppVersion> versions = getVersionEntries(new URL(rssUpdatesUrl));
		// Entries are sorted newest first, so findFirst yields the highest release.
		Optional<AppVersion> lastRelease = versions.stream().filter(x -> x.isRelease()).findFirst();
		// A dev version counts only if it is not older than the latest release. Without any
		// release, the highest dev version is taken.
		Optional<AppVersion> lastDev = versions.stream().filter(x -> !x.isRelease() && (!lastRelease.isPresent() || !x.isBefore(lastRelease.get()))).findFirst();
		return UpdateInfo.builder()
			.releaseVersion(lastRelease.orElse(null))
			.devVersion(lastDev.orElse(null))
			.build();
	}

	/**
	 * Fetch the latest version entries from the update feed.
	 * Parse the RSS feed and return all valid entries as a list of AppVersion objects.
	 *
	 * @param url Url (including query) to the update feed.
	 * @return List of AppVersion objects
	 * @throws IOException if the web page cannot be read
	 */
	@SneakyThrows
	private List<AppVersion> getVersionEntries(URL url)  {
		// Entries without a title, or whose title lacks three dot-separated numbers, are dropped.
		// "v1.4.2" is kept and "v1.4" is not. Sorting in reverse puts the newest version first.
		return getRssFeedEntries(url).stream()
			.filter(x -> x.getTitle() != null && x.getTitle().matches("\\D*\\d+\\.\\d+\\.\\d+.*"))
			.map(entry -> AppVersion.FromSyndEntry(entry))
			.sorted(Comparator.reverseOrder())
			.collect(Collectors.toList());
	}

	/**
	 * Open the url and parses the RSS feed page
	 * @param url url to parse
	 * @return List<SyndEntry>
	 * @throws IOException if exception occurs while fetching entries from RSS feed
	 * @throws FeedException if exception occurs while fetching entries from RSS feed
	 */
	@SneakyThrows
	private List<SyndEntry> getRssFeedEntries(URL url)  {
		// The feed is fully built before the reader is closed, so the returned entries do not
		// depend on the open stream.
		try (XmlReader xmlReader = new XmlReader(url)) {
			SyndFeed feed = new SyndFeedInput().build(xmlReader);
			return feed.getEntries();
		}
	}

	//=====================================================================================

	/**
	 * @return True if the update check has already been performed, otherwise False
	 */
	public boolean alreadyChecked() { return alreadyChecked; }

	/**
	 * @return null if the update check has not yet been executed, or no
	 *         newer version is available; otherwise the new app version
	 */
	public AppVersion lastResult() { return lastResult; }
}
