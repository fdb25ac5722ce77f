package ue.service.updatecheck;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import ue.util.app.AppVersion;

/**
 * Model class for the update info (release and dev).
 *
 * @see AppVersion
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class UpdateInfo {
	/**
	 * Latest release version
	 */
	AppVersion releaseVersion;
	/**
	 * Latest dev version, or null when no dev entry qualifies.
	 */
	AppVersion devVersion;

	/**
	 * @return true if a dev version is present
	 */
	public boolean hasDevVersion() {
		// Only the dev version gets a presence test; releaseVersion may be null too.
		return devVersion != null;
	}
}
