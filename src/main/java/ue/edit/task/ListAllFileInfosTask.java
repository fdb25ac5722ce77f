/*
 * Builds a map of FileInfo, sorted by name, for every file of an archive, in three passes. Cached
 * files are recorded first with their patch status. Then each archive entry that is not yet in the
 * map and not removed gets the archive's own info, so cached data takes precedence. When checkData
 * is set, a last pass reads each entry's raw bytes from the archive and compares them with the
 * cached copy, marking any difference as Sneaked. Every step posts a progress message and checks
 * for cancellation, returning the partial map once cancelled.
 */
package ue.edit.task;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import ue.edit.common.DataFile;
import ue.edit.common.FileArchive;
import ue.edit.common.FileInfo;
import ue.edit.common.IDataFile;
import ue.edit.common.InternalFile;
import ue.service.Language;
import ue.service.UEWorker;
import ue.util.file.ArchiveEntry;
import ue.util.file.FileFilters;
import ue.util.file.FileStore;

/**  
 * This tasks manages to gather information about all files in related file archive.
 * Using {@link FileArchive file archive}.
 */

public class ListAllFileInfosTask extends UEWorker<Map<String, FileInfo>> {
	
	private final String LoadCachedMsg = Language.getString("ListAllFileInfosTask.1");
	private final String LoadArchivedMsg = Language.getString("ListAllFileInfosTask.2");
	private final String CheckDataMsg = Language.getString("ListAllFileInfosTask.3");
	private final String InvalidFileMsg = Language.getString("ListAllFileInfosTask.4");
	
	private FileArchive archive;
	private boolean checkData;
	
	/**
	 * @param archive an file archive
	 * @param checkData check whether cached data matches original data
	 */
	public ListAllFileInfosTask(FileArchive archive, boolean checkData) {
		this.archive = archive;
		this.checkData = checkData;
		// The TreeMap keeps the result ordered by file name.
		this.RESULT = new TreeMap<>();
	}

	@Override
	public Map<String, FileInfo> work() throws IOException {
		// cached info
		archive.processCachedFiles(this::processCached);
		if (isCancelled()) return RESULT;
		
		// remaining (non-cached)
		Map<String, ArchiveEntry> entries = archive.getArchiveEntries();
		for (ArchiveEntry entry : entries.values()) {
			processArchiveEntry(entry);
		}
		if (isCancelled()) return RESULT;
		
		// compare original and cached
		if (checkData) {
			try (FileStore file = archive.access()) {
				file.processFiles(this::compareFileData);
			}
		}
		
		return RESULT;
	}

	// add cached file status
	private boolean processCached(DataFile x) {
		// Returns false once the task is cancelled and true otherwise.
		if (isCancelled()) return false;
		
		String fileName = x.getName();
		String msg = LoadCachedMsg.replace("%1", fileName); //$NON-NLS-1$
		feedMessage(msg);
		
		// The cast requires each cached DataFile passed in by processCachedFiles to be an
		// InternalFile.
		RESULT.put(fileName,
				FileInfo.builder()
				.name(fileName)
				.fileType(FileFilters.getFileType(fileName))
				.classType(x.getClass())
				.size(x.getSize())
				.status(archive.getFileStatus((InternalFile)x, false))
				.build());
		return true;
	}

	// add file status for remaining archive entries
	private boolean processArchiveEntry(ArchiveEntry x) {
		if (isCancelled()) return false;
		
		String fileName = x.getName();
		// Skips names already filled in from the cache and names removed from the archive, so a
		// cached entry is never replaced by archive info.
		if (!RESULT.containsKey(fileName) && !archive.isRemoved(fileName)) {
			String msg = LoadArchivedMsg.replace("%1", fileName); //$NON-NLS-1$
			feedMessage(msg);
			RESULT.put(fileName, archive.getArchiveFileInfo(x));
		}
		return true;
	}
	
	// compare original and cached data
	private boolean compareFileData(FileStore fs, ArchiveEntry entry) {
		if (isCancelled()) return false;
		
		String fileName = entry.getName();
		// Only files that are both cached and not removed are compared.
		if (archive.isCached(fileName) && !archive.isRemoved(fileName)) {
			FileInfo cachedInfo = RESULT.get(fileName);
			
			if (cachedInfo == null) {
				// add missing and updated to results 
				String msg = LoadArchivedMsg.replace("%1", fileName); //$NON-NLS-1$
				feedMessage(msg);
				RESULT.put(fileName, archive.getArchiveFileInfo(entry));
				return true;
			}
			// A file whose status already differs from unchanged keeps it. Only unchanged files
			// have their bytes checked.
			if (!cachedInfo.getStatus().isUnchanged()) 
				return true;
			
			InternalFile cachedFile = archive.getCachedFile(fileName);
			if (cachedFile == null) return true;
			
			String msg = CheckDataMsg.replace("%1", fileName); //$NON-NLS-1$
			feedMessage(msg);
			
			try {
				byte[] orig = fs.getRawData(entry, archive.isChunked(fileName));
				byte[] cached = cachedFile.getRawData();
				
				// Any byte difference, including a different length, marks the cached file and the
				// archive as sneaked and updates the listed status.
				if (!Arrays.equals(orig, cached)) {
					cachedFile.markSneaked();
					archive.markSneaked();
					
					cachedInfo.setStatus(IDataFile.PatchStatus.Sneaked);
				}
			}
			catch (IOException e) {
				e.printStackTrace();
				
				// A read failure sets the status to Reset and stores an error text. String.valueOf
				// turns a null exception message into the text null.
				cachedInfo.setStatus(IDataFile.PatchStatus.Reset);
				
				String err = InvalidFileMsg
						.replace("%1", fileName) //$NON-NLS-1$
						.replace("%2", String.valueOf(e.getMessage())); //$NON-NLS-1$
				cachedInfo.setError(err);
			}
		}
		return true;
	}
}
