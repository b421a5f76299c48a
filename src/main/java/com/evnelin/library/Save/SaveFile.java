/*
 * A Datafile for one profile slot, stored as Cons.savepath + nr + ".sav", for example slot 2 ends
 * in "2.sav".
 */
package com.evnelin.library.Save;

import com.evnelin.library.Common.Cons;
import com.evnelin.library.FileIO.Datafile;

public class SaveFile extends Datafile {

	public int nr;
	
	public SaveFile (int nr) {
		super(Cons.savepath + nr + ".sav", Cons.encryptSave, false);
		this.nr = nr;
	}
	
}
