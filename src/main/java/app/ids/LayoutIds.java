/*
 * Holds integer identifiers in two series of public static, non-final fields, an Upper series
 * lettered A to Z and a Lower series lettered A to Z, where the Lower fields A through F each have
 * a partner suffixed 0. Values are read at run time, so a write to any field changes what later
 * readers see.
 */
package app.ids;

public abstract class LayoutIds {
	/**
	 * Values rise with the letters but leave gaps, such as between G and H, so no identifier can
	 * be computed from its neighbour by adding one.
	 */
	public static int layoutUpperA = 0x7f0b002e;
	public static int layoutUpperB = 0x7f0b002f;
	public static int layoutUpperC = 0x7f0b0030;
	public static int layoutUpperD = 0x7f0b0031;
	public static int layoutUpperE = 0x7f0b0032;
	public static int layoutUpperF = 0x7f0b0033;
	public static int layoutUpperG = 0x7f0b0034;
	public static int layoutUpperH = 0x7f0b00c2;
	public static int layoutUpperI = 0x7f0b01a4;
	public static int layoutUpperJ = 0x7f0b01ae;
	public static int layoutUpperK = 0x7f0b01ef;
	public static int layoutUpperL = 0x7f0b01f0;
	public static int layoutUpperM = 0x7f0b025d;
	public static int layoutUpperN = 0x7f0b025e;
	public static int layoutUpperO = 0x7f0b02a2;
	public static int layoutUpperP = 0x7f0b02a3;
	public static int layoutUpperQ = 0x7f0b0311;
	public static int layoutUpperR = 0x7f0b0312;
	public static int layoutUpperS = 0x7f0b0313;
	public static int layoutUpperT = 0x7f0b0314;
	public static int layoutUpperU = 0x7f0b0315;
	public static int layoutUpperV = 0x7f0b0316;
	public static int layoutUpperW = 0x7f0b0317;
	public static int layoutUpperX = 0x7f0b0318;
	public static int layoutUpperY = 0x7f0b0319;
	public static int layoutUpperZ = 0x7f0b031b;
	/**
	 * The Lower letters take a contiguous block from A to Z, one apart each, that ends just below
	 * Upper A.
	 */
	public static int layoutLowerA = 0x7f0b0014;
	/**
	 * The 0-suffixed partners sit above Upper Z rather than next to their letters; E0 and F0 jump
	 * further, past the run A0 to D0.
	 */
	public static int layoutLowerA0 = 0x7f0b031c;
	public static int layoutLowerB = 0x7f0b0015;
	public static int layoutLowerB0 = 0x7f0b031d;
	public static int layoutLowerC = 0x7f0b0016;
	public static int layoutLowerC0 = 0x7f0b031e;
	public static int layoutLowerD = 0x7f0b0017;
	public static int layoutLowerD0 = 0x7f0b031f;
	public static int layoutLowerE = 0x7f0b0018;
	public static int layoutLowerE0 = 0x7f0b0334;
	public static int layoutLowerF = 0x7f0b0019;
	public static int layoutLowerF0 = 0x7f0b0335;
	public static int layoutLowerG = 0x7f0b001a;
	public static int layoutLowerH = 0x7f0b001b;
	public static int layoutLowerI = 0x7f0b001c;
	public static int layoutLowerJ = 0x7f0b001d;
	public static int layoutLowerK = 0x7f0b001e;
	public static int layoutLowerL = 0x7f0b001f;
	public static int layoutLowerM = 0x7f0b0020;
	public static int layoutLowerN = 0x7f0b0021;
	public static int layoutLowerO = 0x7f0b0022;
	public static int layoutLowerP = 0x7f0b0023;
	public static int layoutLowerQ = 0x7f0b0024;
	public static int layoutLowerR = 0x7f0b0025;
	public static int layoutLowerS = 0x7f0b0026;
	public static int layoutLowerT = 0x7f0b0027;
	public static int layoutLowerU = 0x7f0b0028;
	public static int layoutLowerV = 0x7f0b0029;
	public static int layoutLowerW = 0x7f0b002a;
	public static int layoutLowerX = 0x7f0b002b;
	public static int layoutLowerY = 0x7f0b002c;
	public static int layoutLowerZ = 0x7f0b002d;
}
