package ue.edit.task;

import java.io.IOException;

import ue.edit.common.FileArchive;
import ue.service.Language;
import ue.service.UEWorker;

/** 
 * This tasks manages to load all readable files from related archive.
 * Using {@link FileArchive file archive}.
 */

public class LoadAllFilesTask extends UEWorker<Void> {
	
	private final String LoadFileMsg = Language.getString("LoadAllFilesTask.1");
	
	private FileArchive archive;
	
	/**
	 * @param archive a file archive
	 */
	public LoadAllFilesTask(FileArchive archive) {
		this.archive = archive;
	}

	@Override
	public Void work() throws IOException {
		archive.loadReadableFiles((x)-> {
			// Runs for each readable file name: returns false once the task is cancelled,
			// otherwise reports progress and returns true.
			if (isCancelled()) return false;
			
			String msg = LoadFileMsg.replace("%1", x); //$NON-NLS-1$
			feedMessage(msg);
			return true;
		});
		return RESULT;
	}
}
