/*
 * Stores datafiles on the desktop as key=value text, Base64-encoded when the datafile is marked
 * encrypt. File paths depend on the operating system and on whether the file is a config file, or
 * they fall back to the working directory when useLocalFiles is set. flush writes every property,
 * and load reads the file back or sets defaults if it is missing. A bad line or undecodable Base64
 * sends the datafile to fixCorrupt.
 */
package com.evnelin.library.PlatformSpecifics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.ObjectMap;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.FileIO.Datafile;
import com.evnelin.library.FileIO.FileIO;
import com.evnelin.library.Utils.DetectOS;
import com.evnelin.library.Utils.Log;

import java.nio.charset.Charset;

public class FileIO_Desktop extends FileIO {

	public boolean useLocalFiles;

	public FileIO_Desktop(boolean useLocalFiles) {
		this.useLocalFiles = useLocalFiles;
	}

	public FileIO_Desktop() {
		this(false);
	}

	/**
	 * config selects getConfigFile, which differs from getRegularFile only on Unix.
	 */
	public FileHandle getFile(String filename, boolean config) {
		if (config) {
			return getConfigFile(filename);
		} else {
			return getRegularFile(filename);
		}
	}

	/**
	 * UTF-8 comes first and every Java platform must support it, so readFile and writeString use
	 * it; the later entries matter only if the array is changed.
	 */
	public String[] charsetPriority = {"UTF-8", Charset.defaultCharset().name(), "ISO-8859-1", "US-ASCII"};

	@Override
	public String readFile(FileHandle fileIn) {

		String data = "";

		for (String charset : charsetPriority) {
			if (Charset.isSupported(charset)) {
				data = fileIn.readString(charset);
				return data;
			}
		}

		data = fileIn.readString();

		return data;
	}

	@Override
	public void writeString(FileHandle fileOut, String data, boolean append) {
		Log.d("Writing to disk!");
		for (String charset : charsetPriority) {
			if (Charset.isSupported(charset)) {
				fileOut.writeString(data, append, charset);
				return;
			}
		}

		fileOut.writeString(data, append);
	}

	/**
	 * Default file
	 *
	 * @param filename
	 * @return
	 */
	protected FileHandle getRegularFile(String filename) {
		FileHandle external = null;

		// The useLocalFiles() method is called rather than the field, so a subclass can override
		// the choice.
		if (useLocalFiles()) {
			external = Gdx.files.local(filename);
		} else if (DetectOS.isWindows()) {
			String appdata = System.getenv("APPDATA");
			// Backslashes become slashes, so an APPDATA of C:\Games gives
			// C:/Games/<gameLongName>/<filename>.
			appdata = appdata.replace("\\", "/");
			if (Gdx.files.absolute(appdata + "/").isDirectory()) {
				external = Gdx.files.absolute(appdata + "/" + MainGame.gameLongName + "/" + filename);
			} else {
				external = Gdx.files.external("." + MainGame.gameShortName + "/" + filename);
			}
		} else if (DetectOS.isMac()) {
			if (Gdx.files.external("Library/Application Support/").isDirectory()) {
				external = Gdx.files.external("Library/Application Support/" + MainGame.gameLongName + "/" + filename);
			} else {
				external = Gdx.files.external("." + MainGame.gameShortName + "/" + filename);
			}
		} else if (DetectOS.isUnix()) {
			String appdata = System.getenv("XDG_DATA_HOME");
			// Files go under XDG_DATA_HOME when it is a directory, else under
			// ~/.local/<gameShortName>, else in the hidden ~/.<gameShortName> folder.
			if (Gdx.files.absolute(appdata + "/").isDirectory()) {
				external = Gdx.files.absolute(appdata + "/" + MainGame.gameShortName + "/" + filename);
			} else if (Gdx.files.external(".local/").isDirectory()) {
				external = Gdx.files.external(".local/" + MainGame.gameShortName + "/" + filename);
			} else {
				external = Gdx.files.external("." + MainGame.gameShortName + "/" + filename);
			}
		} else {
			// Default
			external = Gdx.files.external("." + MainGame.gameShortName + "/" + filename);
		}

		return external;
	}

	/**
	 * config file. For Windows, same as regular file
	 *
	 * @param filename
	 * @return
	 */
	protected FileHandle getConfigFile(String filename) {
		FileHandle external = null;

		if (useLocalFiles()) {
			external = getRegularFile(filename);
		} else if (DetectOS.isWindows()) {
			external = getRegularFile(filename);
		} else if (DetectOS.isMac()) {
			external = getRegularFile(filename);
		} else if (DetectOS.isUnix()) {
			// The order is the same as for data files but uses XDG_CONFIG_HOME and ~/.config, with
			// the regular data path as the last resort.
			String appdata = System.getenv("XDG_CONFIG_HOME");
			if (Gdx.files.absolute(appdata + "/").isDirectory()) {
				external = Gdx.files.absolute(appdata + "/" + MainGame.gameShortName + "/" + filename);
			} else if (Gdx.files.external(".config/").isDirectory()) {
				external = Gdx.files.external(".config/" + MainGame.gameShortName + "/" + filename);
			} else {
				external = getRegularFile(filename);
			}
		} else {
			// Default
			external = getRegularFile(filename);
		}

		return external;
	}

	public boolean useLocalFiles() {
		return useLocalFiles;
	}

	@Override
	public void flush(Datafile datafile) {
		String data = "";
		FileHandle F = getFile(datafile.name, datafile.config);

		// Each entry becomes one line: a volume of 0.8 gives "volume=0.8\n". Line order follows
		// the map's iteration.
		for (ObjectMap.Entry<String, String> val : datafile.getProperties().entries()) {
			data += val.key + "=" + val.value + "\n";
		}

		if(datafile.encrypt){
			// The whole text is encoded at once, so load must decode it before splitting lines.
			data = Base64Coder.encodeString(data);
		}

		writeString(F, data, false);
	}

	@Override
	public void load(Datafile datafile) {

		FileHandle F = getFile(datafile.name, datafile.config);
		if (F.exists()) {

			String data = readFile(F);

			if(datafile.encrypt){
				try {
					// Decoding comes before clear, so a file that fails to decode leaves the
					// datafile's contents unchanged when fixCorrupt is called.
					data = Base64Coder.decodeString(data);
				} catch (IllegalArgumentException e){
					datafile.fixCorrupt();
					return;
				}
			}

			datafile.clear();

			String[] lines = data.split("\\n");
			for (String line : lines) {
				// The key is everything before the first '=' and the value everything after it:
				// "a=b=c" gives key a and value b=c, while "a=" has an empty value and counts as
				// corrupt.
				String key = line.replaceFirst("=.*", "");
				String val = line.replaceFirst(".*?=", "");
				// Empty lines are skipped, including the single empty string that split returns
				// for an empty file.
				if (line.length() > 0) {
					if (!line.contains("=") || key.length() == 0 || val.length() == 0) {
						// corrupt line
						datafile.fixCorrupt();
						// Entries put before the bad line are still in the datafile when
						// fixCorrupt is called.
						return;

					} else {
						datafile.put(key, val);
					}
				}
			}

		} else {
			// if file doesn't exist
			datafile.clear();
			// A missing file is not an error: the datafile just gets its defaults.
			datafile.setDefaultValues();
		}
	}

	@Override
	public void fixCorrupt(Datafile datafile) {
		FileHandle F = getFile(datafile.name, datafile.config);
		// The copy lies beside the file as "<name without extension>_<millis>.corrupt", so
		// "prefs.txt" becomes "prefs_<millis>.corrupt". An exception from the copy propagates, and
		// super.fixCorrupt is then not reached.
		F.copyTo(F.sibling(F.nameWithoutExtension() + "_" + System.currentTimeMillis() + ".corrupt"));
		super.fixCorrupt(datafile);
	}

}
