/*
 * Builds a map of FileInfo, sorted by name, for just the given file names of an archive. Names
 * with a cached file are recorded first with their patch status. Names with an archive entry then
 * get the archive's info unless they are already recorded or removed. With checkData set, those
 * same entries are read from a FileStore that is opened once, and their raw bytes are compared
 * with the cached copy, marking differences as Sneaked. Cancellation is checked before each file,
 * and the partial map is returned then.
 */
package ue.edit.task;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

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
 * This tasks manages to gather information about requested files in related file archive.
 * Using {@link FileArchive file archive}.
 */

public class ListFileInfosTask extends UEWorker<Map<String, FileInfo>>{
	
	private final String LoadCachedMsg = Language.getString("ListFileInfosTask.1");
	private final String LoadArchivedMsg = Language.getString("ListFileInfosTask.2");
	private final String CheckDataMsg = Language.getString("ListFileInfosTask.3");
	private final String InvalidFileMsg = Language.getString("ListFileInfosTask.4");
	
	private FileArchive archive;
	/**
	 * Names found in neither the cache nor the archive are skipped without error. A repeated name
	 * still gives a single map key.
	 */
	private Collection<String> fileNames;
	private boolean checkData;
	
	/**
	 * @param archive a file archive
	 * @param fileNames collection of files to be processed
	 * @param checkData check whether cached data matches original data
	 */
	public ListFileInfosTask(FileArchive archive, Collection<String> fileNames, boolean checkData) {
		this.archive = archive;
		this.fileNames = fileNames;
		this.checkData = checkData;
		// The TreeMap keeps the result ordered by file name.
		this.RESULT = new TreeMap<>();
	}

	@Override
	public Map<String, FileInfo> work() throws IOException {
		// cached info
		for (String fileName : fileNames) {
			InternalFile file = archive.getCachedFile(fileName);
			if (file == null) continue;

			if (isCancelled()) return RESULT;
			processCached(file);
		}
		
		// remaining (non-cached)
		List<ArchiveEntry> entries = fileNames.stream()
				.map((x)->archive.getArchiveEntry(x))
				.filter((x)->x != null)
				.collect(Collectors.toList());
		
		// With no archived entries, neither the remaining pass nor the comparison has anything to
		// do, so the archive is never opened.
		if (entries.isEmpty()) return RESULT;
		
		for (ArchiveEntry entry : entries) {
			if (isCancelled()) return RESULT;
			processArchiveEntry(entry);
		}
		
		// compare original and cached
		if (checkData) {
			// try-with-resources closes the store even on the early return after cancellation.
			try (FileStore fs = archive.access()) {
				for (ArchiveEntry entry : entries) {
					if (isCancelled()) return RESULT;
					compareFileData(fs, entry);
				}
			}
		}
		
		return RESULT;
	}

	// add cached file status
	private void processCached(DataFile x) {
		String fileName = x.getName();
		String msg = LoadCachedMsg.replace("%1", fileName); //$NON-NLS-1$
		feedMessage(msg);
		
		// The cast holds for calls from work, which pass only results of getCachedFile.
		RESULT.put(fileName,
				FileInfo.builder()
				.name(fileName)
				.fileType(FileFilters.getFileType(fileName))
				.classType(x.getClass())
				.size(x.getSize())
				.status(archive.getFileStatus((InternalFile)x, false))
				.build());
	}

	// add file status for remaining archive entries
	private void processArchiveEntry(ArchiveEntry x) {
		String fileName = x.getName();
		// Skips names already filled in from the cache and names removed from the archive, so a
		// cached entry is never replaced by archive info.
		if (!RESULT.containsKey(fileName) && !archive.isRemoved(fileName)) {
			String msg = LoadArchivedMsg.replace("%1", fileName); //$NON-NLS-1$
			feedMessage(msg);
			RESULT.put(fileName, archive.getArchiveFileInfo(x));
		}
	}
	
	// compare original and cached data
	private void compareFileData(FileStore fs, ArchiveEntry entry) {
		String fileName = entry.getName();
		// Only entries that are both cached and not removed are compared.
		if (archive.isCached(fileName) && !archive.isRemoved(fileName)) {
			FileInfo cachedInfo = RESULT.get(fileName);
			
			if (cachedInfo == null) {
				// add missing and updated to results 
				String msg = LoadArchivedMsg.replace("%1", fileName); //$NON-NLS-1$
				feedMessage(msg);
				RESULT.put(fileName, archive.getArchiveFileInfo(entry));
				return;
			}
			// Only files whose status is still unchanged are checked, so a status already set
			// elsewhere is kept.
			if (!cachedInfo.getStatus().isUnchanged()) 
				return;
			
			InternalFile cachedFile = archive.getCachedFile(fileName);
			if (cachedFile == null) return;
			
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
	}
}
