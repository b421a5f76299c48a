/*
 * Carries a level's name, display name and optional level set, and passes raw text data to an
 * overridable parse hook.
 */
package com.evnelin.library.Game.LevelGame;

public class LevelData {

	public static String DEFAULTNAME = "noname";

	public LevelSet levelSet;

	public String name;
	public String publicName;

	public String getPublicName(){
		return publicName;
	}

	public void setPublicName(String name){
		this.publicName = name;
	}

	public LevelData() {
		this(DEFAULTNAME);
	}

	public LevelData(String name) {
		this(name, null);
	}

	public LevelData(String name, String allData) {

		this.name = name;

		if (allData != null) {
			// Carriage returns are stripped first, so parse sees only \n line ends: "a\r\nb"
			// arrives as "a\nb".
			allData = allData.replaceAll("\\r", "");
			parse(allData);
		}

		// This is set after parse runs, so any publicName that a parse override assigns is
		// replaced by name.
		this.publicName = name;
	}

	/** parse the string data and save to the variables
	 * @param allData */
	protected void parse(String allData) {

	}

}
