/*
 * Holds the ASCII codes of the 26 lowercase and 26 uppercase letters in a single instance. The
 * constructor fills every field. getInstance builds a new instance when
 * GuardedAccess.getAsciiLetters() returns null, and always returns that call's result.
 */
package app.util;

import app.ui.GuardedAccess;

// Character codes of the ASCII letters.
public final class AsciiLetters
{
	/**
	 * Written by getInstance whenever GuardedAccess.getAsciiLetters() returns null, so each such call
	 * replaces it with a fresh object.
	 */
	public static AsciiLetters instance;
	public int lowerA;
	public int lowerB;
	public int lowerC;
	public int lowerF;
	public int lowerG;
	public int lowerI;
	public int lowerJ;
	public int lowerK;
	public int lowerL;
	public int lowerM;
	public int lowerO;
	public int lowerTa;
	public int lowerXa;
	public int lowerZa;
	private int upperJ;
	private int upperK;
	private int upperL;
	private int upperM;
	private int upperN;
	private int upperO;
	private int upperP;
	private int upperQ;
	private int upperR;
	private int upperS;
	private int upperT;
	private int upperU;
	private int upperV;
	private int upperW;
	private int upperX;
	private int upperY;
	private int upperZ;
	private int lowerN;
	private int lowerP;
	private int lowerR;
	private int lowerD;
	private int lowerE;
	private int lowerS;
	private int lowerQ;
	private int lowerH;
	private int upperRa;
	private int upperSa;
	private int upperTa;
	private int upperUa;
	private int upperVa;
	private int upperWa;
	private int upperXa;
	private int upperYa;
	private int upperZa;
	private int lowerUa;
	private int lowerVa;
	private int lowerWa;
	private int lowerYa;

	AsciiLetters()
	{
		// The lowercase fields hold 97 to 122 in alphabet order, from lowerA through lowerZa.
		this.lowerA = 97;
		this.lowerB = 98;
		this.lowerC = 99;
		this.lowerD = 100;
		this.lowerE = 101;
		this.lowerF = 102;
		this.lowerG = 103;
		this.lowerH = 104;
		this.lowerI = 105;
		this.lowerJ = 106;
		this.lowerK = 107;
		this.lowerL = 108;
		this.lowerM = 109;
		this.lowerN = 110;
		this.lowerO = 111;
		this.lowerP = 112;
		this.lowerQ = 113;
		this.lowerR = 114;
		this.lowerS = 115;
		this.lowerTa = 116;
		this.lowerUa = 117;
		this.lowerVa = 118;
		this.lowerWa = 119;
		this.lowerXa = 120;
		this.lowerYa = 121;
		this.lowerZa = 122;

		// The uppercase names do not follow the letters they hold. upperJ through upperYa, in
		// constructor order, take 65 to 89, and upperZa takes 90; for example, upperN holds 69.
		this.upperJ = 65;
		this.upperZa = 90;
		this.upperK = 66;
		this.upperL = 67;
		this.upperM = 68;
		this.upperN = 69;
		this.upperO = 70;
		this.upperP = 71;
		this.upperQ = 72;
		this.upperR = 73;
		this.upperS = 74;
		this.upperT = 75;
		this.upperU = 76;
		this.upperV = 77;
		this.upperW = 78;
		this.upperX = 79;
		this.upperY = 80;
		this.upperZ = 81;
		this.upperRa = 82;
		this.upperSa = 83;
		this.upperTa = 84;
		this.upperUa = 85;
		this.upperVa = 86;
		this.upperWa = 87;
		this.upperXa = 88;
		this.upperYa = 89;
	}

	/**
	 * Never builds more than one object per call. The value returned comes from
	 * GuardedAccess.getAsciiLetters(), not directly from the field assigned here.
	 */
	public static AsciiLetters getInstance()
	{
		if (GuardedAccess.getAsciiLetters() == null) {
			instance = new AsciiLetters();
		}
		return GuardedAccess.getAsciiLetters();
	}
}
