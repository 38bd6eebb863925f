/*
 * Holds layout-type resource ids as public static int fields, where the part of the name after res
 * is the value in hexadecimal. The fields are not final, so they are not compile-time constants:
 * they cannot serve as switch case labels, and any code may reassign them.
 */
package app.di;

/** Raw resource identifiers. */
public abstract class LayoutResourceIds {
    /**
     * Worked example: 0x7f0b0000 is 2131427328, and adding 0x9f (159) gives 2131427487. The high
     * byte 0x7f is below 0x80, so every id here stays a positive int. The largest is 2131428353,
     * under 2147483647.
     */
    public static int res7f0b009f = 2131427487;
    /**
     * Declarations interleave separate ascending runs: 009f, 00a0, 00a1 alternate with 02b0, 02b1,
     * 02b2. Each initializer is a literal that depends on no other field, so the order has no
     * effect on the values.
     */
    public static int res7f0b02b0 = 2131428016;
    public static int res7f0b00a0 = 2131427488;
    public static int res7f0b02b1 = 2131428017;
    public static int res7f0b00a1 = 2131427489;
    public static int res7f0b02b2 = 2131428018;
    public static int res7f0b00a2 = 2131427490;
    public static int res7f0b02b3 = 2131428019;
    public static int res7f0b00a3 = 2131427491;
    public static int res7f0b02b4 = 2131428020;
    public static int res7f0b00a4 = 2131427492;
    public static int res7f0b02b5 = 2131428021;
    public static int res7f0b00a5 = 2131427493;
    /**
     * The declared entries are sparse. After 0x02b5 the next entry in this run is 0x02cf, 26
     * apart, so the ids do not form one contiguous range.
     */
    public static int res7f0b02cf = 2131428047;
    public static int res7f0b00a6 = 2131427494;
    public static int res7f0b02d6 = 2131428054;
    public static int res7f0b00ae = 2131427502;
    public static int res7f0b030a = 2131428106;
    public static int res7f0b00af = 2131427503;
    public static int res7f0b030c = 2131428108;
    public static int res7f0b00b0 = 2131427504;
    public static int res7f0b030d = 2131428109;
    public static int res7f0b00b1 = 2131427505;
    public static int res7f0b030e = 2131428110;
    public static int res7f0b00b2 = 2131427506;
    public static int res7f0b030f = 2131428111;
    public static int res7f0b00b3 = 2131427507;
    public static int res7f0b0332 = 2131428146;
    public static int res7f0b00b4 = 2131427508;
    public static int res7f0b0333 = 2131428147;
    public static int res7f0b00c1 = 2131427521;
    public static int res7f0b034d = 2131428173;
    public static int res7f0b0123 = 2131427619;
    public static int res7f0b034f = 2131428175;
    public static int res7f0b0124 = 2131427620;
    public static int res7f0b0350 = 2131428176;
    public static int res7f0b0125 = 2131427621;
    public static int res7f0b0351 = 2131428177;
    public static int res7f0b0126 = 2131427622;
    public static int res7f0b0352 = 2131428178;
    public static int res7f0b0127 = 2131427623;
    public static int res7f0b0353 = 2131428179;
    public static int res7f0b0128 = 2131427624;
    public static int res7f0b0354 = 2131428180;
    public static int res7f0b017a = 2131427706;
    public static int res7f0b0355 = 2131428181;
    public static int res7f0b017b = 2131427707;
    public static int res7f0b0356 = 2131428182;
    public static int res7f0b01a0 = 2131427744;
    public static int res7f0b0357 = 2131428183;
    public static int res7f0b01b9 = 2131427769;
    public static int res7f0b0358 = 2131428184;
    /**
     * From here a third run, starting at 0x0041, joins. Lines now cycle through three runs instead
     * of two.
     */
    public static int res7f0b0041 = 2131427393;
    public static int res7f0b01ba = 2131427770;
    public static int res7f0b0359 = 2131428185;
    public static int res7f0b0048 = 2131427400;
    public static int res7f0b01bb = 2131427771;
    public static int res7f0b035a = 2131428186;
    public static int res7f0b004a = 2131427402;
    public static int res7f0b01bc = 2131427772;
    public static int res7f0b035b = 2131428187;
    public static int res7f0b004b = 2131427403;
    public static int res7f0b01bd = 2131427773;
    public static int res7f0b035c = 2131428188;
    public static int res7f0b004c = 2131427404;
    public static int res7f0b01be = 2131427774;
    public static int res7f0b035d = 2131428189;
    public static int res7f0b004d = 2131427405;
    public static int res7f0b01bf = 2131427775;
    public static int res7f0b035e = 2131428190;
    public static int res7f0b004e = 2131427406;
    public static int res7f0b01c5 = 2131427781;
    public static int res7f0b035f = 2131428191;
    public static int res7f0b0050 = 2131427408;
    public static int res7f0b01c6 = 2131427782;
    public static int res7f0b0360 = 2131428192;
    public static int res7f0b0059 = 2131427417;
    public static int res7f0b01c7 = 2131427783;
    public static int res7f0b0361 = 2131428193;
    public static int res7f0b005b = 2131427419;
    public static int res7f0b01c8 = 2131427784;
    public static int res7f0b0362 = 2131428194;
    public static int res7f0b005d = 2131427421;
    public static int res7f0b01c9 = 2131427785;
    public static int res7f0b0363 = 2131428195;
    public static int res7f0b006d = 2131427437;
    public static int res7f0b01ca = 2131427786;
    public static int res7f0b0364 = 2131428196;
    public static int res7f0b0083 = 2131427459;
    public static int res7f0b01cb = 2131427787;
    public static int res7f0b0365 = 2131428197;
    public static int res7f0b0092 = 2131427474;
    public static int res7f0b01f5 = 2131427829;
    public static int res7f0b0366 = 2131428198;
    public static int res7f0b0093 = 2131427475;
    public static int res7f0b022d = 2131427885;
    public static int res7f0b0367 = 2131428199;
    public static int res7f0b0094 = 2131427476;
    public static int res7f0b0249 = 2131427913;
    public static int res7f0b0368 = 2131428200;
    public static int res7f0b0095 = 2131427477;
    public static int res7f0b0252 = 2131427922;
    public static int res7f0b0369 = 2131428201;
    public static int res7f0b0096 = 2131427478;
    public static int res7f0b0289 = 2131427977;
    public static int res7f0b036a = 2131428202;
    public static int res7f0b0097 = 2131427479;
    public static int res7f0b028b = 2131427979;
    public static int res7f0b036b = 2131428203;
    public static int res7f0b0098 = 2131427480;
    public static int res7f0b0294 = 2131427988;
    public static int res7f0b036c = 2131428204;
    public static int res7f0b0099 = 2131427481;
    public static int res7f0b02aa = 2131428010;
    public static int res7f0b036d = 2131428205;
    /**
     * The highest run stopped at 0x036d on the line above, so the declarations go back to
     * alternating two runs.
     */
    public static int res7f0b009a = 2131427482;
    public static int res7f0b02ab = 2131428011;
    public static int res7f0b009b = 2131427483;
    public static int res7f0b02ac = 2131428012;
    public static int res7f0b009c = 2131427484;
    public static int res7f0b02ad = 2131428013;
    public static int res7f0b009d = 2131427485;
    public static int res7f0b02ae = 2131428014;
    public static int res7f0b009e = 2131427486;
    /**
     * The low run ends at 0x009e, one below 0x009f, the first field declared. The low sequence
     * therefore carries on at the top of the class.
     */
    public static int res7f0b02af = 2131428015;
    /**
     * Navigation targets to the player: the live TV screen's action to it (0x7f0b0400) and the
     * player's own destination (0x7f0b0401), as res/values/public.xml fixes them.
     */
    public static int playerRoute = 2131428352;
    /**
     * This value is exactly playerRoute plus one (2131428352 + 1), and it is the largest id in the
     * class.
     */
    public static int playerFallbackRoute = 2131428353;
}
