package com.evnelin.library.PlatformSpecifics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.ObjectMap;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.FileIO.Datafile;
import com.evnelin.library.FileIO.FileIO;

import java.nio.charset.Charset;

public class FileIO_Android extends FileIO {

	public boolean useExternalStorage = false;

	/**
	 * Read and write both pick the first supported charset in this list, so a file is always read
	 * with the charset it was written in.
	 */
	public String[] charsetPriority = {"UTF-8", Charset.defaultCharset().name(), "ISO-8859-1", "US-ASCII"};

	public FileIO_Android() {

	}

	/**
	 * @param filename
	 * @return access to the file on the device
	 */
	public FileHandle getFile(String filename) {
		FileHandle external = null;
		// External storage is used only when the flag is set and storage is available, under a
		// gameShortName folder. Otherwise the app's local storage is used.
		if (Gdx.files.isExternalStorageAvailable() && useExternalStorage) {
			external = Gdx.files.external(MainGame.gameShortName + "/" + filename);
		} else {
			external = Gdx.files.local(filename);
		}

		return external;
	}

	/** read data from a file with the first supported charset of charsetPriority. If none is available, use System default */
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

	/**
	 * @param fileOut
	 * @param data
	 * @param append
	 */
	@Override
	public void writeString(FileHandle fileOut, String data, boolean append) {
		for (String charset : charsetPriority) {
			if (Charset.isSupported(charset)) {
				fileOut.writeString(data, append, charset);
				return;
			}
		}

		fileOut.writeString(data, append);
	}

	/** Write the datafile as key=value lines, Base64 encoded if it is encrypted */
	@Override
	public void flush(Datafile datafile) {
		// Each property becomes one "key=value\n" line, and the file is overwritten. For example,
		// {a=1, b=2} is written as "a=1\nb=2\n", Base64-encoded when encrypt is set.
		String data = "";
		FileHandle F = getFile(datafile.name);

		for (ObjectMap.Entry<String, String> val : datafile.getProperties().entries()) {
			data += val.key + "=" + val.value + "\n";
		}

		if(datafile.encrypt){
			data = Base64Coder.encodeString(data);
		}

		writeString(F, data, false);
	}

	/** Read the datafile's key=value lines, or set default values if the file doesn't exist */
	@Override
	public void load(Datafile datafile) {

		FileHandle F = getFile(datafile.name);
		if (F.exists()) {

			String data = readFile(F);

			if(datafile.encrypt){
				try {
					data = Base64Coder.decodeString(data);
				} catch (IllegalArgumentException e){
					datafile.fixCorrupt();
					return;
				}
			}

			datafile.clear();

			// An empty file, as flushed from a datafile with no properties, holds no lines.
			String[] lines = data.isEmpty() ? new String[0] : data.split("\\n");
			for (String line : lines) {
				// key is the text before the first "=" and val the text after it, so "a=b=c" gives
				// key "a" and val "b=c".
				String key = line.replaceFirst("=.*", "");
				String val = line.replaceFirst(".*?=", "");
				// A line without "=", or with an empty key or value, marks the file corrupt, and
				// blank lines count too. Lines read before that point have already been put.
				if (!line.contains("=") || key.length() == 0 || val.length() == 0) {
					datafile.fixCorrupt();
					return;
				} else {
					datafile.put(key, val);
				}
			}

		} else {
			// if file doesn't exist
			datafile.clear();
			datafile.setDefaultValues();
		}
	}

	@Override
	public void fixCorrupt(Datafile datafile) {
		FileHandle F = getFile(datafile.name);
		try {
			// The bad file is copied beside it as "<name>_<millis>.corrupt". A failed copy is
			// ignored so that base recovery still runs.
			F.copyTo(F.sibling(F.nameWithoutExtension() + "_" + System.currentTimeMillis() + ".corrupt"));
		} catch (Exception e) {
		}

		super.fixCorrupt(datafile);
	}

}
