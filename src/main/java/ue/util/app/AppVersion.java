package ue.util.app;

import com.rometools.rome.feed.synd.SyndEntry;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Optional;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;
import lombok.experimental.FieldDefaults;

import ue.util.data.StringTools;

/**
 * AppVersion represents the application version and handles version number parsing and comparison between versions.
 *
 * AppVersion uses the format "major.minor.patch".
 *
 */

@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
public class AppVersion implements Comparable<AppVersion> {

	/**
	 * The version number of the application
	 */
	String versionString;

	/**
	 * URL to download the app, if version available
	 */
	Optional<String> downloadLink;

	/**
	 * Creation date/time to activate new version
	 */
	Optional<Instant> timeStamp;


	/**
	 * Major version number of the application
	 */
	int majorVersion = 0;

	/**
	 * Minor version number of the application
	 */
	int minorVersion = 0;

	/**
	 * Patch version number of the application
	 */
	int patchVersion = 0;

	/**
	 * Whether the version is final, i.e. a release, or unfinished
	 */
	boolean isRelease = false;

	/**
	 * Define version for the app
	 * @param versionTag version number
	 * @param downloadLink download link for the app
	 * @param timeStamp Creation date/time to activate new version
	 */
	@Builder
	public AppVersion(String versionTag, @Nullable String downloadLink, @Nullable Instant timeStamp) {
		// Must run before parsing, which reads versionString. A null tag throws here.
		setVersionTag(versionTag);
		parseVersionNbr(versionString);

		this.downloadLink = Optional.ofNullable(downloadLink);
		// Truncating to minutes makes 10:15:42 equal 10:15:00, so timestamps differing only in
		// seconds compare as equal.
		this.timeStamp = timeStamp != null ? Optional.of(timeStamp.truncatedTo(ChronoUnit.MINUTES)) : Optional.empty();  //Only date with minutes
	}

	///////////////////////////////////
	// versionTag management
	///////////////////////////////////

	/**
	 * Return the version of the application.
	 * The version nbr is prefixed with a 'v'
	 *
	 * @return The version nbr prefixed with a 'v'
	 */
	public String getVersionTag() {
		return "v" + versionString;
	}

	/**
	 * Set the version of the application.
	 * If the version nbr is prefixed with a 'v', the 'v' is removed.
	 *
	 * @param versionTag The version nbr prefixed with or without a 'v'
	 */
	public void setVersionTag(String versionTag) {
		// Only a lowercase leading 'v' is removed; "V1.2.3" is kept whole.
		versionString = versionTag.startsWith("v") ? versionTag.substring(1) :  versionTag;
	}

	////////////////////////
	// Parsing
	////////////////////////

	/**
	 * Parse version nbr into major, minor and patch numbers
	 *
	 * @param version Version nbr in the format "major.minor.patch".
	 *                The major version starts at the first digit.
	 *                The patch version continues until a non-num char;
	 *                if there is none, the version is a release.
	 */
	private void parseVersionNbr(@NonNull String version) {
		// If no digit or no dot follows, parsing stops and all numbers keep 0, with isRelease
		// false.
		int idx1 = StringTools.nextDigit(version, 0);
		if (idx1 < 0) return;

		int idx2 = version.indexOf(".", idx1);
		if (idx2 < 0) return;

		String majorNbr = version.substring(idx1, idx2);
		// Any non-digit between the first digit and the dot makes parseInt throw
		// NumberFormatException, e.g. "1a.2.3".
		majorVersion = Integer.parseInt(majorNbr);
		idx2++;

		idx1 = version.indexOf(".", idx2);
		String minorNbr = version.substring(idx2,  idx1 < 0 ? version.length() : idx1);
		minorVersion = Integer.parseInt(minorNbr);
		// With only two parts, e.g. "1.2", patch stays 0 and the version is not a release.
		if (idx1 < 0) return;

		idx1 ++;
		// A negative index means the patch runs to the end of the string.
		idx2 = StringTools.nextLiteral(version, idx1);
		String patchNbr = version.substring(idx1, idx2 < 0 ? version.length() : idx2);
		patchVersion = Integer.parseInt(patchNbr);
		// A release only when nothing follows the patch number: "1.4.2" gives 1, 4, 2 as a
		// release.
		isRelease = idx2 < 0;
	}

	/**
	 * Factory method to create an AppVersion from a version tag and a date
	 * @param version version tag
	 * @param downloadLink download link
	 * @param date date/time to activate this version
	 * @return AppVersion
	 */
	public static AppVersion FromVersionDate(String version, String downloadLink, @Nullable Date date) {
		return new AppVersion(version, downloadLink, date != null ? date.toInstant() : null);
	}

	/**
	 * Factory method to create an AppVersion from a SyndEntry
	 *
	 * @param syndEntry a Rome SyndEntry instance
	 * @return AppVersion
	 */
	public static AppVersion FromSyndEntry(@NonNull SyndEntry syndEntry) {
		return FromVersionDate(syndEntry.getTitle(), syndEntry.getLink(), syndEntry.getUpdatedDate());
	}

	/////////////////////////////
	// Version comparison
	/////////////////////////////

	/**
	 * Get date / time to activate this version
	 *
	 * @return Optional dateTime in UTC location
	 */
	public Optional<OffsetDateTime> getDateTime() {
		// The instant is shown at offset zero, independent of the local zone.
		return  timeStamp.isPresent() ? Optional.of(timeStamp.get().atZone(ZoneId.of("UTC")).toOffsetDateTime()) : Optional.empty();
	}

	/*
	 * Returns true if this version is lower than version.
	 */
	public boolean isBefore(AppVersion version) {
		return (this.compareTo(version) < 0);
	}

	/*
	 * Returns true if this version is greater than version.
	 */
	public boolean isAfter(AppVersion version) {
		return (this.compareTo(version) > 0);
	}

	/**
	 * Compare two version numbers
	 * The first 3 levels are based on the major.minor.patch string.
	 * If all 3 levels are equal, a release is higher than a non-release; otherwise the
	 * timestamps decide, a version without a timestamp being lower than a version with one.
	 *
	 * @param other_version Another version to compare to
	 * @return -1 : this version < other version
	 *        0  : this version = other version
	 *        1  : this version > other version
	 */
	@Override
	public int compareTo(AppVersion other_version) {
		if (majorVersion != other_version.majorVersion)
			return majorVersion < other_version.majorVersion ? -1 : 1;

		if (minorVersion != other_version.minorVersion)
			return minorVersion < other_version.minorVersion ? -1 : 1;

		if (patchVersion!= other_version.patchVersion)
			return patchVersion < other_version.patchVersion ? -1 : 1;

		// Two releases with equal numbers compare equal, even with different tags or timestamps,
		// and a release is higher than a non-release on either side.
		if (isRelease)
			return other_version.isRelease ? 0 : 1;
		if (other_version.isRelease)
			return -1;

		//With the same version number, a version without a timestamp is considered lower than a version with a timestamp
		if (versionString.equals(other_version.versionString))
			return 0;

		// With no timestamps on either side, differing tags still compare equal.
		if (!timeStamp.isPresent())
			return other_version.timeStamp.isPresent() ? -1 : 0;
		if (!other_version.timeStamp.isPresent())
			return 1;
		// With the same numbers and both timestamps present, the later timestamp ranks higher.
		return timeStamp.get().compareTo(other_version.timeStamp.get());
	}

	/*
	 * Builder with nullable download link and time stamp
	 */
	public static class AppVersionBuilder {
		//--------------------------------
		public AppVersionBuilder versionTag(String versionTag) {
			this.versionTag = versionTag;
			return this;
		}
		/**
		 * Null is accepted and becomes an empty Optional in the constructor.
		 */
		public AppVersionBuilder downloadLink(@Nullable String downloadLink) {
			this.downloadLink = downloadLink;
			return this;
		}
		public AppVersionBuilder timeStamp(@Nullable Instant timeStamp) {
			this.timeStamp = timeStamp;
			return this;
		}
	}


}
