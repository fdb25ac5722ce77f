/*
 * Converts each source image into a .tga file in the destination folder, asking before it
 * overwrites an existing file. work goes through the sources in order: it derives the target name,
 * settles any overwrite conflict through a dialog (which can also stop the run), loads the image
 * with loadTarga and saves it. Files that fail while saving are collected and reported together at
 * the end. RESULT becomes true only if no such failures occurred.
 */
package ue.edit.task;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.imageio.ImageIO;

import ue.edit.res.stbof.files.tga.TargaImage;
import ue.exception.InvalidArgumentsException;
import ue.exception.UnsupportedImage;
import ue.gui.util.dialog.Dialogs;
import ue.gui.util.dialog.FileDialogs;
import ue.service.Language;
import ue.service.UEWorker;

public class ConvertTGATask extends UEWorker<Boolean> {
	
	private final String ConvertFileMsg = Language.getString("ConvertTGATask.0"); //$NON-NLS-1$

	private Collection<File> srcFiles;
	private String dstPath;
	
	public ConvertTGATask(Collection<File> files, String dstPath) {
		this.srcFiles = files;
		this.dstPath = dstPath;
		RESULT = false;
	}

	@Override
	public Boolean work() {
		var errors = new ArrayList<String>();
		
		// Set by dialog answer 2. After that, existing targets are overwritten without asking
		// again.
		boolean overwriteAll = false;
		for (File path : srcFiles) {
			if (this.isCancelled()) 
				return false;
			
			String srcName = path.getName();
			int ind = srcName.indexOf(".");
			// Keeps the name up to the first dot, so ship.big.png becomes ship.tga. A name with no
			// dot or with a leading dot keeps all of it, so .cfg becomes .cfg.tga.
			String dstName = ind <= 0 ? srcName : srcName.substring(0, ind);
			dstName += ".tga";
			File dest = new File(dstPath, dstName);
			if (dest.exists() && !overwriteAll) {
				// The answer is 0 to overwrite, 1 to skip this file, or 2 to overwrite it and all
				// later ones. Any other value cancels the task.
				int res = FileDialogs.confirmOverwrite(dest, srcFiles.size()>1);
				switch (res) {
					case 0:
						break;
					case 1:
						continue;
					case 2:
						overwriteAll = true;
						break;
					default:
						this.cancel(false);
						return false;
				}
			}
			
			String msg = ConvertFileMsg.replace("%1", srcName);
			feedMessage(msg);
			
			try {
				TargaImage targa = loadTarga(path, srcName);
				// loadTarga has already shown its own error for a null image, so the file is
				// skipped and not added to errors.
				if (targa == null) continue;
				
				targa.convertFirstPixelAlpha(false);
				try (BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(dest))) {
					targa.save(fos, 16);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				errors.add(path.toString());
			}
		}
		
		if (!errors.isEmpty()) {
			String msg = Language.getString("ConvertTGATask.2");  //$NON-NLS-1$
			for (String err : errors) 
				msg += "\n" + err; //$NON-NLS-1$

			Dialogs.displayError(msg);
			return false;
		}
		
		return RESULT = true;
	}
	
	/**
	 * Names ending in .tga, in any case, are read directly. Other files go through ImageIO, and
	 * their pixels are copied row by row, w ints per row, into a new TargaImage. Read failures
	 * show an error dialog and return null instead of throwing.
	 */
	private TargaImage loadTarga(File path, String name) {
		String lowerCase = name.toLowerCase();
		try {
			if (lowerCase.endsWith(".tga")) { //$NON-NLS-1$
				return new TargaImage(path);
			}
			else {
				BufferedImage bi = ImageIO.read(path);
				// ImageIO returns null when no reader accepts the format, so that case is routed
				// into the same error path.
				if (bi == null)
					throw new IOException("Failed to read BufferedImage"); //$NON-NLS-1$
				int w = bi.getWidth(null);
				int h = bi.getHeight(null);
				int[] rgbs = new int[w*h];
				bi.getRGB(0, 0, w, h, rgbs, 0, w); //TYPE_INT_ARGB
				return new TargaImage(rgbs, w, h, true);
			}
		} catch (UnsupportedImage | IOException e) {
			String msg = Language.getString("ConvertTGATask.1");  //$NON-NLS-1$
			msg = msg.replace("%1", name);
			Dialogs.displayError(new InvalidArgumentsException(msg));
			return null;
		}
	}
}
