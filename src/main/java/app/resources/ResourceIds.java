/*
 * Holds the tables for reading styled attributes: public int arrays, each listing the attribute
 * ids for one lookup, and public int fields whose values are positions inside such arrays. There
 * is no logic here; static initialisation fills everything the first time the class is used. A
 * reader picks an array to name the ids to fetch, then uses an index field to find one value by
 * the position of its id. Only the value ties an index field to an array. No field is final, so
 * any write is seen by every later reader.
 */
package app.resources;

/**
 * Attribute id arrays for reading styled attributes, together with the index constants into them.
 */
public abstract class ResourceIds {
    /**
     * Each int field is a position, not an id: a value n picks the id at offset n of whichever
     * array it is read with, so 12 here picks the thirteenth id. The class comment calls them
     * constants, but the fields are not final, so they are not compile-time constants. The
     * compiler cannot inline them, they cannot serve as switch case labels, and every read fetches
     * the field's current value.
     */
    public static int attrA0 = 12;
    public static int attrA1 = 34;
    /**
     * The digit after the letter does not mark one array. attrA3 to attrE3 hold 2 to 6, while
     * attrH3 to attrW3 separately count 1 to 16, so two fields with the same suffix can hold the
     * same value, such as attrA3 = 2 and attrI3 = 2.
     */
    public static int attrA3 = 2;
    public static int attrA6 = 1;
    public static int attrA7 = 14;
    /**
     * Read together with attrLowA8 = 22 through attrLowZ8 = 47, the suffix-8 fields rise by one
     * from 22 up to attrX8 = 73, with one jump at attrO8. Any array indexed with the top of this
     * run needs at least 74 ids, since position 73 is the seventy-fourth.
     */
    public static int attrA8 = 48;
    public static int attrB0 = 13;
    public static int attrB1 = 35;
    public static int attrB3 = 3;
    /**
     * This field has no initializer, so Java sets it to 0 before any code can read it, and it
     * picks the first id of its array. Every field here written without a value behaves the same
     * way, for example attrC7, attrG and attrLowK0. A one-id array such as styleableLowB can only
     * be read at position 0, so only such zero-valued fields reach it.
     */
    public static int attrB4;
    public static int attrB6 = 2;
    public static int attrB8 = 49;
    public static int attrC0 = 14;
    public static int attrC1 = 36;
    public static int attrC3 = 4;
    public static int attrC4 = 1;
    public static int attrC6 = 3;
    public static int attrC7;
    public static int attrC8 = 50;
    public static int attrD0 = 15;
    public static int attrD1 = 37;
    public static int attrD3 = 5;
    public static int attrD4 = 2;
    public static int attrD6 = 4;
    public static int attrD8 = 51;
    public static int attrE0 = 16;
    /**
     * The suffix-1 run from attrA1 = 34 steps to attrD1 = 37 and then to 39 here, leaving position
     * 38 without a field in this run. Another field, attrLowQ8, holds 38, so a value alone cannot
     * tell which run a field belongs to.
     */
    public static int attrE1 = 39;
    public static int attrE3 = 6;
    public static int attrE4 = 3;
    public static int attrE5;
    public static int attrE6 = 5;
    public static int attrE7;
    public static int attrE8 = 52;
    public static int attrF0 = 17;
    public static int attrF1 = 40;
    public static int attrF4 = 4;
    public static int attrF5 = 1;
    public static int attrF6 = 6;
    /**
     * attrF7 through attrZ7 count 1 to 21 with no gaps. An array read with attrZ7 must hold at
     * least 22 ids, or position 21 falls past its end. attrC7 and attrE7 above hold 0, the value
     * this run starts just after.
     */
    public static int attrF7 = 1;
    public static int attrF8 = 53;
    /**
     * The fields named by a single capital letter form a run from attrG = 0 (no initializer) up to
     * attrZ = 19, one apart each, so any array indexed with attrZ needs at least 20 ids. Removing
     * or reordering an id in such an array shifts every later position, and each of these values
     * would then point at a different id.
     */
    public static int attrG;
    public static int attrG0 = 18;
    public static int attrG1 = 41;
    public static int attrG3;
    public static int attrG4 = 5;
    public static int attrG5 = 2;
    public static int attrG6 = 7;
    public static int attrG7 = 2;
    public static int attrG8 = 54;
    public static int attrH = 1;
    public static int attrH0 = 19;
    public static int attrH3 = 1;
    public static int attrH4 = 6;
    public static int attrH5 = 3;
    public static int attrH6 = 8;
    public static int attrH7 = 3;
    public static int attrH8 = 55;
    public static int attrI = 2;
    public static int attrI0 = 20;
    public static int attrI1;
    public static int attrI3 = 2;
    public static int attrI4 = 7;
    public static int attrI5 = 4;
    public static int attrI6 = 9;
    public static int attrI7 = 4;
    public static int attrI8 = 56;
    public static int attrJ = 3;
    public static int attrJ0 = 21;
    public static int attrJ1 = 1;
    public static int attrJ3 = 3;
    /**
     * attrI4 = 7 is followed by 11 here, so within the suffix-4 run that starts at attrC4 = 1,
     * positions 8, 9 and 10 have no field. attrK4 = 12 carries on from 11.
     */
    public static int attrJ4 = 11;
    public static int attrJ7 = 5;
    public static int attrJ8 = 57;
    public static int attrK = 4;
    public static int attrK0 = 23;
    public static int attrK1 = 2;
    public static int attrK3 = 4;
    public static int attrK4 = 12;
    /**
     * This field has no initializer, so it is 0. With attrL5 = 1 through attrZ5 = 15 it gives
     * sixteen consecutive positions, 0 to 15. attrF5 to attrI5 above repeat 1 to 4, the same
     * values as attrL5 to attrO5, so equal values do not mean the fields refer to the same
     * attribute.
     */
    public static int attrK5;
    public static int attrK7 = 6;
    public static int attrK8 = 58;
    public static int attrL = 5;
    public static int attrL1 = 3;
    public static int attrL3 = 5;
    public static int attrL5 = 1;
    public static int attrL6 = 2;
    public static int attrL7 = 7;
    public static int attrL8 = 59;
    public static int attrM = 6;
    public static int attrM1 = 4;
    public static int attrM2;
    public static int attrM3 = 6;
    public static int attrM4;
    public static int attrM5 = 2;
    public static int attrM6 = 3;
    public static int attrM7 = 8;
    public static int attrM8 = 60;
    public static int attrN = 7;
    public static int attrN1 = 5;
    public static int attrN2 = 1;
    public static int attrN3 = 7;
    public static int attrN4 = 1;
    public static int attrN5 = 3;
    public static int attrN6 = 4;
    public static int attrN7 = 9;
    public static int attrN8 = 61;
    public static int attrO = 8;
    public static int attrO0 = 3;
    public static int attrO1 = 6;
    public static int attrO3 = 8;
    public static int attrO4 = 2;
    public static int attrO5 = 4;
    public static int attrO6 = 5;
    public static int attrO7 = 10;
    /**
     * The suffix-8 run jumps from attrN8 = 61 to 64 here. No field in this class holds 62 or 63,
     * so ids at those positions of any array are not reachable through a named field. Shifting
     * this run down by two to close the gap would make every later field point at a different id.
     */
    public static int attrO8 = 64;
    public static int attrP = 9;
    public static int attrP3 = 9;
    public static int attrP4 = 3;
    public static int attrP5 = 5;
    public static int attrP6 = 6;
    public static int attrP7 = 11;
    public static int attrP8 = 65;
    public static int attrQ = 10;
    public static int attrQ0;
    public static int attrQ2;
    public static int attrQ3 = 10;
    public static int attrQ4 = 4;
    public static int attrQ5 = 6;
    public static int attrQ7 = 12;
    public static int attrQ8 = 66;
    public static int attrR = 11;
    public static int attrR1;
    public static int attrR3 = 11;
    /**
     * attrQ4 = 4 is followed by 6 here, so the run from attrN4 = 1 leaves position 5 without a
     * field. attrS4 to attrV4 continue from 7 to 10.
     */
    public static int attrR4 = 6;
    public static int attrR5 = 7;
    public static int attrR7 = 13;
    public static int attrR8 = 67;
    public static int attrS = 12;
    public static int attrS1 = 1;
    public static int attrS2;
    public static int attrS3 = 12;
    public static int attrS4 = 7;
    public static int attrS5 = 8;
    public static int attrS7 = 14;
    public static int attrS8 = 68;
    public static int attrT = 13;
    public static int attrT0;
    public static int attrT2 = 1;
    public static int attrT3 = 13;
    public static int attrT4 = 8;
    public static int attrT5 = 9;
    public static int attrT6;
    public static int attrT7 = 15;
    public static int attrT8 = 69;
    public static int attrU = 14;
    public static int attrU0 = 1;
    public static int attrU1;
    public static int attrU3 = 14;
    public static int attrU4 = 9;
    public static int attrU5 = 10;
    public static int attrU6 = 1;
    public static int attrU7 = 16;
    public static int attrU8 = 70;
    public static int attrV = 15;
    /**
     * attrU0 = 1 is followed by 3 here, leaving 2 unnamed in this run, which then climbs to attrZ0
     * = 7. attrO0 also holds 3, so attrO0 and attrV0 read the same position of whatever array each
     * is used with.
     */
    public static int attrV0 = 3;
    public static int attrV1 = 1;
    public static int attrV3 = 15;
    public static int attrV4 = 10;
    public static int attrV5 = 11;
    public static int attrV6 = 2;
    public static int attrV7 = 17;
    public static int attrV8 = 71;
    public static int attrW = 16;
    public static int attrW0 = 4;
    public static int attrW1 = 2;
    public static int attrW3 = 16;
    public static int attrW5 = 12;
    public static int attrW6 = 3;
    public static int attrW7 = 18;
    public static int attrW8 = 72;
    public static int attrX = 17;
    public static int attrX0 = 5;
    public static int attrX2;
    /**
     * The suffix-3 run climbs one at a time to attrW3 = 16 and resumes at 19 here, skipping 17 and
     * 18 within the run. Those values do appear in other fields, for example attrX = 17 and attrY
     * = 18.
     */
    public static int attrX3 = 19;
    public static int attrX5 = 13;
    public static int attrX6 = 4;
    public static int attrX7 = 19;
    public static int attrX8 = 73;
    public static int attrY = 18;
    public static int attrY0 = 6;
    public static int attrY1;
    public static int attrY2 = 1;
    public static int attrY3 = 20;
    public static int attrY5 = 14;
    public static int attrY6 = 5;
    public static int attrY7 = 20;
    public static int attrZ = 19;
    public static int attrZ0 = 7;
    public static int attrZ1 = 1;
    public static int attrZ2 = 2;
    public static int attrZ3 = 21;
    public static int attrZ4;
    public static int attrZ5 = 15;
    public static int attrZ6 = 6;
    public static int attrZ7 = 21;
    /**
     * This field has no initializer, so it is 0, even though the other suffix-8 fields hold 22 to
     * 73. Read against any array, it picks the first id, not a position after attrX8.
     */
    public static int attrZ8;
    /**
     * attrLowA0 to attrLowG0 hold 20 to 26, overlapping the 12-to-23 run of attrA0 to attrK0, so
     * attrLowA0 and attrI0 both hold 20. Editing one leaves the other unchanged, because each
     * field is a separate variable.
     */
    public static int attrLowA0 = 20;
    /**
     * attrLowA1 to attrLowZ1 rise from 8 to 33 one at a time, and attrA1 = 34 continues straight
     * on from attrLowZ1, so the capital and lowercase suffix-1 fields form one run. With attrI1 =
     * 0 to attrO1 = 6 below it, only positions 7 and 38 lack a suffix-1 field up to attrG1 = 41.
     */
    public static int attrLowA1 = 8;
    /**
     * attrLowA2 to attrLowV2 step by one from 2 to 23, so an array read with attrLowV2 needs at
     * least 24 ids. The other suffix-2 fields form short separate runs starting at 0, such as
     * attrM2 = 0 with attrN2 = 1, and attrX2 = 0 through attrZ2 = 2.
     */
    public static int attrLowA2 = 2;
    public static int attrLowA5 = 1;
    public static int attrLowA7 = 7;
    public static int attrLowA8 = 22;
    public static int attrLowA9 = 1;
    public static int attrLowB0 = 21;
    public static int attrLowB1 = 9;
    public static int attrLowB2 = 3;
    public static int attrLowB4;
    public static int attrLowB6;
    public static int attrLowB7 = 8;
    public static int attrLowB8 = 23;
    public static int attrLowB9 = 2;
    public static int attrLowC0 = 22;
    public static int attrLowC1 = 10;
    public static int attrLowC2 = 4;
    public static int attrLowC4 = 1;
    public static int attrLowC5;
    public static int attrLowC6 = 1;
    public static int attrLowC7 = 9;
    public static int attrLowC8 = 24;
    public static int attrLowD0 = 23;
    public static int attrLowD1 = 11;
    public static int attrLowD2 = 5;
    public static int attrLowD4 = 2;
    public static int attrLowD5 = 1;
    public static int attrLowD6 = 2;
    public static int attrLowD8 = 25;
    public static int attrLowE0 = 24;
    public static int attrLowE1 = 12;
    public static int attrLowE2 = 6;
    public static int attrLowE4 = 3;
    public static int attrLowE6 = 3;
    public static int attrLowE8 = 26;
    public static int attrLowF0 = 25;
    public static int attrLowF1 = 13;
    public static int attrLowF2 = 7;
    public static int attrLowF6 = 4;
    public static int attrLowF8 = 27;
    public static int attrLowG0 = 26;
    public static int attrLowG1 = 14;
    public static int attrLowG2 = 8;
    public static int attrLowG4 = 1;
    public static int attrLowG5;
    public static int attrLowG6 = 5;
    public static int attrLowG8 = 28;
    public static int attrLowH1 = 15;
    public static int attrLowH2 = 9;
    public static int attrLowH4 = 2;
    public static int attrLowH5 = 1;
    public static int attrLowH8 = 29;
    public static int attrLowI1 = 16;
    public static int attrLowI2 = 10;
    public static int attrLowI4 = 3;
    public static int attrLowI5 = 2;
    public static int attrLowI8 = 30;
    public static int attrLowJ1 = 17;
    public static int attrLowJ2 = 11;
    public static int attrLowJ4 = 4;
    public static int attrLowJ8 = 31;
    /**
     * This field has no initializer, so it is 0. With attrLowL0 = 1 and attrLowM0 = 2 it makes a
     * short run from 0 to 2. attrLowO0 restarts at 0, and attrLowP0 = 1 leads up to attrLowZ0 =
     * 11, which attrA0 = 12 continues.
     */
    public static int attrLowK0;
    public static int attrLowK1 = 18;
    public static int attrLowK2 = 12;
    public static int attrLowK4 = 5;
    public static int attrLowK5;
    public static int attrLowK7;
    public static int attrLowK8 = 32;
    /**
     * This field has no initializer, so it is 0, and attrLowM to attrLowT follow with 1 to 8.
     * attrLowW = 0, attrLowX = 1 and attrLowY = 2 start again at 0, so the lowercase single-letter
     * fields hold two separate runs.
     */
    public static int attrLowL;
    public static int attrLowL0 = 1;
    public static int attrLowL1 = 19;
    public static int attrLowL2 = 13;
    public static int attrLowL4 = 7;
    public static int attrLowL5 = 1;
    public static int attrLowL8 = 33;
    public static int attrLowM = 1;
    public static int attrLowM0 = 2;
    public static int attrLowM1 = 20;
    public static int attrLowM2 = 14;
    public static int attrLowM4 = 8;
    public static int attrLowM5 = 2;
    public static int attrLowM8 = 34;
    public static int attrLowN = 2;
    public static int attrLowN1 = 21;
    public static int attrLowN2 = 15;
    public static int attrLowN4 = 9;
    public static int attrLowN8 = 35;
    public static int attrLowO = 3;
    public static int attrLowO0;
    public static int attrLowO1 = 22;
    public static int attrLowO2 = 16;
    public static int attrLowO4 = 10;
    public static int attrLowO6;
    public static int attrLowO7;
    public static int attrLowO8 = 36;
    public static int attrLowP = 4;
    public static int attrLowP0 = 1;
    public static int attrLowP1 = 23;
    public static int attrLowP2 = 17;
    public static int attrLowP5;
    public static int attrLowP7 = 1;
    public static int attrLowP8 = 37;
    public static int attrLowQ = 5;
    public static int attrLowQ0 = 2;
    public static int attrLowQ1 = 24;
    public static int attrLowQ2 = 18;
    public static int attrLowQ4;
    public static int attrLowQ5 = 1;
    public static int attrLowQ7 = 2;
    public static int attrLowQ8 = 38;
    public static int attrLowR = 6;
    public static int attrLowR0 = 3;
    public static int attrLowR1 = 25;
    public static int attrLowR2 = 19;
    public static int attrLowR3;
    public static int attrLowR4 = 1;
    public static int attrLowR5 = 2;
    public static int attrLowR7 = 3;
    public static int attrLowR8 = 39;
    public static int attrLowS = 7;
    public static int attrLowS0 = 4;
    public static int attrLowS1 = 26;
    public static int attrLowS2 = 20;
    public static int attrLowS3 = 1;
    public static int attrLowS4 = 2;
    public static int attrLowS5 = 3;
    public static int attrLowS6;
    public static int attrLowS7 = 4;
    public static int attrLowS8 = 40;
    public static int attrLowT = 8;
    public static int attrLowT0 = 5;
    public static int attrLowT1 = 27;
    public static int attrLowT2 = 21;
    public static int attrLowT3 = 2;
    public static int attrLowT4 = 3;
    public static int attrLowT5 = 4;
    public static int attrLowT7 = 5;
    public static int attrLowT8 = 41;
    public static int attrLowU0 = 6;
    public static int attrLowU1 = 28;
    public static int attrLowU2 = 22;
    public static int attrLowU3 = 3;
    public static int attrLowU4 = 4;
    public static int attrLowU7 = 6;
    public static int attrLowU8 = 42;
    public static int attrLowV0 = 7;
    public static int attrLowV1 = 29;
    public static int attrLowV2 = 23;
    public static int attrLowV3 = 4;
    public static int attrLowV4 = 5;
    public static int attrLowV6;
    public static int attrLowV7 = 7;
    public static int attrLowV8 = 43;
    public static int attrLowW;
    public static int attrLowW0 = 8;
    public static int attrLowW1 = 30;
    public static int attrLowW4 = 6;
    public static int attrLowW7 = 8;
    public static int attrLowW8 = 44;
    public static int attrLowX = 1;
    public static int attrLowX0 = 9;
    public static int attrLowX1 = 31;
    public static int attrLowX2;
    public static int attrLowX4 = 7;
    public static int attrLowX7 = 9;
    public static int attrLowX8 = 45;
    public static int attrLowY = 2;
    public static int attrLowY0 = 10;
    public static int attrLowY1 = 32;
    public static int attrLowY2 = 1;
    public static int attrLowY3;
    public static int attrLowY4 = 8;
    public static int attrLowY7 = 10;
    public static int attrLowY8 = 46;
    public static int attrLowZ0 = 11;
    public static int attrLowZ1 = 33;
    public static int attrLowZ3 = 1;
    public static int attrLowZ4 = 9;
    public static int attrLowZ6;
    /**
     * attrLowY7 = 10 is followed by 12 here, so the run that starts at attrLowP7 = 1 leaves 11
     * without a field. attrLowA7 to attrLowC7 hold 7 to 9, repeating values this run already uses.
     */
    public static int attrLowZ7 = 12;
    public static int attrLowZ8 = 47;
    /**
     * This array holds 29 ids, so valid positions are 0 to 28, and an index field above 28, such
     * as attrA1 = 34, lies past its end. The ids rise from first to last. Inserting one shifts
     * every later id by one position, so each index field used with this array at or after that
     * point must rise by one too. The array object is shared, so writing into it changes what
     * every reader sees.
     */
    public static int[] styleableLowA = {2130968665, 2130968672, 2130968673, 2130968930, 2130968931, 2130968932, 2130968933,
            2130968934, 2130968935, 2130968977, 2130969021, 2130969022, 2130969059, 2130969250, 2130969258, 2130969267,
            2130969268, 2130969273, 2130969298, 2130969326, 2130969459, 2130969594, 2130969700, 2130969721, 2130969722,
            2130969906, 2130969910, 2130970063, 2130970077};
    /**
     * This array holds one id, so only position 0 exists. The same id opens styleableG2,
     * styleableLowH6 and styleableLowN3, where position 0 also reaches it but later positions hold
     * other ids.
     */
    public static int[] styleableLowB = {16842931};
    public static int[] styleableLowC = {16843071};
    /**
     * This array has zero length, so no position is valid and any index read against it, even 0,
     * lies outside it. A lookup with it asks for no ids at all. styleableLowZ below is also empty
     * but is a separate array object.
     */
    public static int[] styleableLowD = new int[0];
    /**
     * This array shares its first two ids with styleableLowA, but position 2 differs: here it
     * holds 2130968844, there 2130968673. An index valid for one of these arrays can therefore
     * read a different attribute in the other.
     */
    public static int[] styleableLowE = {2130968665, 2130968672, 2130968844, 2130969250, 2130969910, 2130970077};
    public static int[] styleableLowF = {2130969093, 2130969307};
    public static int[] styleableLowG = {16842994, 2130968755, 2130968758, 2130969448, 2130969449, 2130969589, 2130969828,
            2130969849};
    /**
     * This array holds the same six ids in the same order as styleableLowF7 further down, but the
     * two are distinct array objects. A write into one leaves the other unchanged, and comparing
     * them by reference gives false, so they must be compared by content when equality matters.
     */
    public static int[] styleableLowH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The id 16843161 sits at position 1 here but at position 0 in styleableLowJ and
     * styleableLowG7, so an index belongs to an array, not to an attribute.
     */
    public static int[] styleableLowI = {16842960, 16843161};
    public static int[] styleableLowJ = {16843161, 16843849, 16843850, 16843851};
    public static int[] styleableLowK = {16842964, 16843919, 16844096, 2130969059, 2130969094, 2130969437, 2130969438, 2130969439,
            2130969896};
    public static int[] styleableLowU = {2130969887, 2130969888, 2130969892, 2130969893};
    public static int[] styleableLowV = {2130969429, 2130969430, 2130969431};
    public static int[] styleableLowZ = new int[0];
    public static int[] styleableA = {16843033, 2130969875, 2130970060, 2130970061};
    public static int[] styleableB = {16843074, 2130970053, 2130970054, 2130970055};
    public static int[] styleableC = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] styleableD = {16842804, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130969037,
            2130969038, 2130969039, 2130969040, 2130969042, 2130969043, 2130969044, 2130969045, 2130969063, 2130969131,
            2130969171, 2130969180, 2130969357, 2130969441, 2130969964, 2130970019};
    /**
     * With more than a hundred ids, this array has room for the highest position any field here
     * holds, 73 from attrX8. Many arrays in this class are far shorter, and those same values fall
     * outside them.
     */
    public static int[] styleableE = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594,
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
            2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968618,
            2130968624, 2130968625, 2130968626, 2130968627, 2130968655, 2130968716, 2130968747, 2130968748, 2130968749,
            2130968750, 2130968751, 2130968759, 2130968760, 2130968791, 2130968802, 2130968858, 2130968859, 2130968860,
            2130968862, 2130968863, 2130968864, 2130968865, 2130968890, 2130968892, 2130968913, 2130968945, 2130969012,
            2130969017, 2130969018, 2130969024, 2130969029, 2130969050, 2130969051, 2130969055, 2130969056, 2130969058,
            2130969267, 2130969285, 2130969444, 2130969445, 2130969446, 2130969447, 2130969450, 2130969451, 2130969452,
            2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969640, 2130969641, 2130969642,
            2130969699, 2130969701, 2130969729, 2130969731, 2130969732, 2130969733, 2130969790, 2130969796, 2130969798,
            2130969799, 2130969862, 2130969863, 2130969926, 2130969987, 2130969989, 2130969990, 2130969991, 2130969993,
            2130969994, 2130969995, 2130969996, 2130970007, 2130970008, 2130970080, 2130970081, 2130970083, 2130970084,
            2130970131, 2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154,
            2130970155, 2130970156};
    public static int[] styleableF = {2130968653, 2130968666, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680,
            2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690,
            2130968691, 2130968692, 2130969270, 2130969271, 2130969356, 2130969518, 2130969522, 2130969603, 2130969607,
            2130970129, 2130970130};
    public static int[] styleableLowH0 = {16843065, 2130969255, 2130969299, 2130969304, 2130969533, 2130969819, 2130969821,
            2130970093, 2130970096, 2130970103};
    public static int[] styleableLowI0 = {2130968622, 2130968674, 2130969059, 2130969113, 2130969114, 2130969115, 2130969116,
            2130969117, 2130969118, 2130969119, 2130969259, 2130969527, 2130969593, 2130969632, 2130969634, 2130969635,
            2130969743};
    public static int[] styleableLowJ0 = {16843072, 2130968920, 2130969320, 2130969805, 2130969813};
    public static int[] styleableLowN0 = {16843039, 16843040, 16843840, 2130968674, 2130968702, 2130968703, 2130968704, 2130968705,
            2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130969190, 2130969465, 2130969466, 2130969467,
            2130969632, 2130969634, 2130969635, 2130969639, 2130969805, 2130969813, 2130969818};
    public static int[] styleableL0 = {2130968631};
    public static int[] styleableM0 = {2130969728, 2130969816};
    public static int[] styleableN0 = {16843071, 16843072, 2130968764, 2130968765, 2130968766, 2130968769, 2130968770,
            2130968772, 2130968936, 2130968937, 2130968939, 2130968940, 2130968942};
    public static int[] styleableP0 = {2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780,
            2130968781, 2130968782, 2130968783, 2130968784};
    public static int[] styleableR0 = {16843016, 2130968788, 2130968789, 2130968790};
    public static int[] styleableS0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968794,
            2130968795, 2130968799, 2130968800, 2130968803, 2130968804, 2130968805, 2130968807, 2130968808, 2130968809,
            2130968810, 2130968811, 2130968812, 2130968813, 2130968818, 2130968819, 2130968820, 2130968822, 2130968837,
            2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130969077, 2130969256, 2130969274,
            2130969279, 2130969759, 2130969805, 2130969813, 2130969824, 2130970009, 2130970024};
    public static int[] styleableH1 = {2130968793, 2130968814, 2130968815, 2130968816, 2130969802, 2130969850, 2130969852};
    public static int[] styleableP1 = {2130969300, 2130969302, 2130969303};
    public static int[] styleableQ1 = {2130968833, 2130968836};
    public static int[] styleableT1 = {2130968834, 2130969496, 2130969803};
    public static int[] styleableX1 = {2130968849, 2130968850, 2130968851, 2130968943, 2130969096, 2130969097, 2130969098,
            2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969111, 2130969182, 2130969521, 2130969774,
            2130969776, 2130969897, 2130970063, 2130970065, 2130970066, 2130970073, 2130970076, 2130970079};
    public static int[] styleableLowW2 = {2130969367, 2130969368};
    public static int[] styleableLowZ2 = {16843173, 16843551, 16844359, 2130968632, 2130969352};
    public static int[] styleableA2 = {16843015, 2130968752, 2130968761, 2130968762};
    /**
     * styleableB2, styleableC2 and styleableE2 share long runs of ids but open with different ids,
     * so a shared id lands at different positions. For example, 2130969147 is at position 36 here
     * and at position 37 in styleableC2. An index field must be checked against the exact array it
     * is used with.
     */
    public static int[] styleableB2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968639,
            2130968696, 2130968697, 2130968698, 2130968786, 2130968925, 2130968926, 2130969036, 2130969147, 2130969148,
            2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
            2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969244, 2130969369,
            2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
            2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
            2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396,
            2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
            2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414,
            2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424,
            2130969427, 2130969433, 2130969583, 2130969584, 2130969648, 2130969659, 2130969692, 2130969723, 2130969724,
            2130969725, 2130970106, 2130970108, 2130970110, 2130970136};
    public static int[] styleableC2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968696, 2130968697, 2130968698, 2130968786,
            2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968922, 2130968925, 2130968926, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
            2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969244,
            2130969361, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
            2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
            2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
            2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412,
            2130969413, 2130969414, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422,
            2130969423, 2130969424, 2130969427, 2130969428, 2130969433};
    public static int[] styleableD2 = {2130968928, 2130969664};
    public static int[] styleableE2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968636, 2130968639, 2130968696, 2130968697, 2130968698, 2130968786, 2130968921, 2130968925, 2130968926,
            2130969006, 2130969036, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
            2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 2130969163,
            2130969164, 2130969165, 2130969244, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
            2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
            2130969384, 2130969385, 2130969386, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
            2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402,
            2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969411, 2130969412,
            2130969413, 2130969414, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422,
            2130969423, 2130969424, 2130969427, 2130969433, 2130969583, 2130969584, 2130969648, 2130969659, 2130969692,
            2130969725, 2130970108, 2130970110};
    public static int[] styleableF2 = {2130969351, 2130969895};
    public static int[] styleableG2 = {16842931, 2130969364, 2130969365, 2130969366, 2130969415, 2130969425, 2130969426};
    public static int[] styleableH2 = {2130968652, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976,
            2130968978, 2130968979, 2130968980, 2130969529};
    public static int[] styleableI2 = {2130968648, 2130968650, 2130968693, 2130968857, 2130969041, 2130969189, 2130969861,
            2130970030};
    /**
     * This array holds a single id that also appears inside longer arrays, for example at position
     * 1 of styleableK2 and position 4 of styleableO2. Only position 0 is valid here.
     */
    public static int[] styleableJ2 = {2130969059};
    public static int[] styleableK2 = {2130968848, 2130969059, 2130969104, 2130969105, 2130969256, 2130969824, 2130969838};
    public static int[] styleableL2 = {2130968700, 2130968701};
    public static int[] styleableO2 = {16842766, 2130968674, 2130968675, 2130968715, 2130969059, 2130969077, 2130969120,
            2130969121, 2130969256, 2130969272, 2130969520, 2130969718, 2130969759, 2130969805, 2130969813, 2130969824,
            2130970120};
    /**
     * This array holds only the first id of styleableL2, as its own array. Position 0 reads the
     * same attribute in both, but position 1 exists only in styleableL2.
     */
    public static int[] styleableP2 = {2130968700};
    public static int[] styleableR2 = {2130969337, 2130969442};
    public static int[] styleableU2 = {2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178};
    public static int[] styleableV2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969170, 2130969179, 2130969180,
            2130969181, 2130970115};
    public static int[] styleableW2 = {16843017, 16843264, 2130969184};
    /**
     * 16842961 is at position 2 here and at position 1 in styleableLowB3, which lacks the middle
     * id 16842960. The same index field cannot reach that attribute in both arrays.
     */
    public static int[] styleableLowA3 = {16842755, 16842960, 16842961};
    public static int[] styleableLowB3 = {16842755, 16842961};
    public static int[] styleableLowC3 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] styleableLowD3 = {16843173, 16844052};
    public static int[] styleableLowE3 = {2130968634, 2130968712, 2130968734, 2130968944, 2130968966, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969627, 2130969761, 2130969762, 2130969772, 2130970139};
    public static int[] styleableLowF3 = {2130969465, 2130969466, 2130969467, 2130969632, 2130969634, 2130969635, 2130969637,
            2130969639};
    public static int[] styleableLowG3 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968970, 2130969186, 2130969583, 2130969585, 2130970106, 2130970108,
            2130970110};
    public static int[] styleableLowH3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968970, 2130969186, 2130969583, 2130969585, 2130970108, 2130970110, 2130970141, 2130970142,
            2130970143, 2130970144, 2130970145};
    public static int[] styleableLowI3 = {2130968970, 2130969036, 2130969186, 2130969349, 2130969585, 2130969648, 2130969652,
            2130969653, 2130969654, 2130969655, 2130969853, 2130970108};
    public static int[] styleableLowJ3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968970, 2130969186, 2130969583, 2130969585, 2130970108, 2130970110, 2130970140, 2130970141,
            2130970142, 2130970143, 2130970144};
    public static int[] styleableLowK3 = {2130969186, 2130969585, 2130969586, 2130969587, 2130969608, 2130969610, 2130969611,
            2130970112, 2130970113, 2130970114, 2130970133, 2130970134, 2130970135};
    public static int[] styleableLowL3 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968696, 2130968697, 2130968698, 2130968786, 2130968925, 2130968926, 2130969244, 2130969369, 2130969370,
            2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379,
            2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388,
            2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397,
            2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969404, 2130969405, 2130969406, 2130969407,
            2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969416, 2130969417,
            2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969427, 2130969433,
            2130969519, 2130969524, 2130969532, 2130969536};
    public static int[] styleableLowM3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969022, 2130969027, 2130969525,
            2130969822};
    public static int[] styleableLowN3 = {16842931, 16842996, 16842997, 16843137};
    public static int[] styleableLowO3 = {2130969297, 2130969301, 2130970102};
    public static int[] styleableLowP3 = {16843436, 16843437};
    public static int[] styleableLowQ3 = {2130968667, 2130968668, 2130968669, 2130968670, 2130968674};
    public static int[] styleableLowW3 = {2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473};
    public static int[] styleableLowX3 = {16843296, 16843916, 2130969049, 2130969845, 2130969846, 2130969847, 2130969848};
    public static int[] styleableF3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968674, 2130968675,
            2130968954, 2130969059, 2130969273, 2130969275, 2130969276, 2130969277, 2130969280, 2130969281, 2130969759,
            2130969805, 2130969813, 2130969898, 2130969899, 2130970078};
    public static int[] styleableLowA4 = {16842766, 2130968792, 2130969802, 2130969852};
    public static int[] styleableLowF4 = {16843277, 2130968674, 2130968984, 2130968985, 2130968986, 2130968987, 2130969600,
            2130969730, 2130970161, 2130970162, 2130970163};
    public static int[] styleableLowP4 = {16843191, 16843192, 16843193, 16843194, 2130969318, 2130969330, 2130969331, 2130969338,
            2130969339, 2130969344};
    public static int[] styleableA4 = {16843237, 2130968768, 2130968794, 2130968796, 2130968797, 2130968798, 2130968799,
            2130969759, 2130969805, 2130969813, 2130969889, 2130969898, 2130969899};
    public static int[] styleableL4 = {16843015, 2130968752, 2130968754, 2130968756, 2130968757, 2130968761, 2130968785,
            2130968801, 2130969081, 2130969089, 2130970123};
    public static int[] styleableW4 = {2130969890, 2130969891};
    public static int[] styleableX4 = {2130969023, 2130969025, 2130969026, 2130969028, 2130969358};
    public static int[] styleableY4 = {2130968761, 2130970123};
    /**
     * The pair 2130969805, 2130969813 sits here at positions 0 and 1, in styleableK6 at 6 and 7,
     * and in styleableJ6 at 7 and 8. Each of these arrays needs its own index values for the pair.
     */
    public static int[] styleableLowB5 = {2130969805, 2130969813};
    public static int[] styleableLowE5 = {2130970034, 2130970035, 2130970036, 2130970037, 2130970097, 2130970098, 2130970099};
    /**
     * This array differs from styleableLowJ5 only in its first id. Positions 1 and 2 hold the same
     * ids in both, so an index of 1 or 2 reads the same attributes from either array, while 0 does
     * not.
     */
    public static int[] styleableLowF5 = {16843958, 16844159, 2130969441};
    public static int[] styleableLowJ5 = {16842804, 16844159, 2130969441};
    public static int[] styleableLowN5 = {2130968674, 2130968835, 2130969350};
    public static int[] styleableLowO5 = {2130969460, 2130969462, 2130969593, 2130969907, 2130970064};
    public static int[] styleableLowU5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] styleableLowV5 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968633, 2130968929,
            2130969280, 2130969281, 2130969606, 2130969820, 2130970086};
    public static int[] styleableLowW5 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969717,
            2130969900};
    public static int[] styleableLowX5 = {2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542};
    public static int[] styleableLowY5 = {2130968636, 2130968639, 2130969036, 2130969582, 2130969584, 2130969648, 2130969723,
            2130969724, 2130969725, 2130970108};
    public static int[] styleableLowZ5 = {2130969609, 2130969612};
    public static int[] styleableA5 = {2130968643, 2130968967, 2130969361, 2130969543, 2130969583, 2130969825};
    public static int[] styleableB5 = {2130968990, 2130969362};
    public static int[] styleableC5 = {2130969961, 2130969962, 2130969963};
    public static int[] styleableD5 = {16843093, 16843097, 16843173, 2130969464, 2130969805};
    public static int[] styleableJ5 = {2130968616, 2130968674, 2130969059, 2130969316, 2130969317, 2130969322, 2130969323,
            2130969327, 2130969328, 2130969329, 2130969341, 2130969342, 2130969343, 2130969344, 2130969355, 2130969526};
    public static int[] styleableLowA6 = {2130969247, 2130969325, 2130969528, 2130969632, 2130969637, 2130969639, 2130969805,
            2130969813};
    public static int[] styleableLowH6 = {16842931, 16842964, 16842973, 16843039, 2130968718, 2130969025, 2130969026, 2130969047,
            2130969059, 2130969247, 2130969317, 2130969319, 2130969321, 2130969322, 2130969323, 2130969324, 2130969329,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969340, 2130969342,
            2130969344, 2130969345, 2130969526, 2130969805, 2130969813, 2130969901, 2130969902, 2130969903, 2130969904,
            2130970087};
    public static int[] styleableLowI6 = {2130968832, 2130969959};
    public static int[] styleableLowJ6 = {2130968654, 2130969033, 2130969034, 2130969035, 2130969440, 2130969515, 2130969523,
            2130969588, 2130969598, 2130969614, 2130969760, 2130969870, 2130969871, 2130969872, 2130969873, 2130969874,
            2130970088, 2130970089, 2130970090};
    public static int[] styleableLowK6 = {16843126, 16843465, 2130969626};
    public static int[] styleableLowL6 = {2130969886};
    public static int[] styleableLowM6 = {16842972, 16843551, 2130969403, 2130969583, 2130970136};
    /**
     * This array holds one id, which styleableT1 holds at position 1. Only position 0 exists here,
     * so an index written for styleableT1 reads past the end of this array.
     */
    public static int[] styleableLowN6 = {2130969496};
    public static int[] styleableLowP6 = {2130969534, 2130970127};
    public static int[] styleableLowQ6 = {2130969631, 2130969638};
    public static int[] styleableLowR6 = {16842948, 16842987, 16842993, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
            2130969363, 2130969756, 2130969860, 2130969876};
    public static int[] styleableLowT6 = {2130969309};
    public static int[] styleableLowU6 = {2130968707};
    public static int[] styleableLowW6 = {16842804, 16843087, 16843088, 2130968674, 2130968991, 2130968994, 2130969059, 2130969183,
            2130969257, 2130969593, 2130969898, 2130969899, 2130970062};
    public static int[] styleableLowX6 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968637,
            2130968638, 2130968656, 2130968664, 2130968674, 2130968837, 2130968919, 2130968993, 2130969191, 2130969247,
            2130969257, 2130969282, 2130969360, 2130969726, 2130969727, 2130969782, 2130969783, 2130969789, 2130969905,
            2130969916, 2130970122, 2130970137};
    public static int[] styleableLowY6 = {2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968955, 2130968956,
            2130968957, 2130968958, 2130968959};
    public static int[] styleableJ6 = {2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942,
            2130969805, 2130969813, 2130969898, 2130969899};
    public static int[] styleableK6 = {16843039, 16843040, 16843840, 2130968674, 2130968702, 2130968948, 2130969805, 2130969813};
    public static int[] styleableQ6 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969245, 2130969246, 2130969353,
            2130969354, 2130969535, 2130970031, 2130970032, 2130970033, 2130970038, 2130970039, 2130970040, 2130970044,
            2130970045, 2130970050, 2130970051, 2130970052, 2130970056, 2130970057, 2130970058, 2130970093, 2130970094,
            2130970095, 2130970100, 2130970101, 2130970102};
    public static int[] styleableR6 = {2130969857, 2130969858, 2130969859};
    public static int[] styleableS6 = {16843039, 2130968613, 2130968640, 2130968671, 2130968674, 2130968675, 2130969059,
            2130969516, 2130969805, 2130969813};
    public static int[] styleableLowD7 = {16842930, 16843126, 16843131, 16843362, 2130969700};
    public static int[] styleableLowE7 = {16842960, 2130968927};
    public static int[] styleableLowF7 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleableLowG7 = {16843161};
    public static int[] styleableLowH7 = {2130969000};
    public static int[] styleableLowI7 = {16843044, 16843045, 16843074, 2130969827, 2130969869, 2130969922, 2130969923, 2130969927,
            2130970041, 2130970042, 2130970043, 2130970092, 2130970104, 2130970105};
    /**
     * This array holds one id, 2130970123, which also ends styleableY4 at position 1 and
     * styleableL4 at position 10. Only position 0 is valid here.
     */
    public static int[] styleableLowJ7 = {2130970123};
    public static int[] styleableLowL7 = {16842754, 16842994, 16843087};
    /**
     * This array holds 27 ids, so positions 0 to 26 are valid, and any index of 27 or more, such
     * as attrLowZ1 = 33, falls past its end.
     */
    public static int[] styleableLowM7 = {2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936,
            2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945,
            2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969953, 2130969954, 2130969956,
            2130969957, 2130969958};
    /**
     * This array holds 16 ids, positions 0 to 15, so fields such as attrK5 = 0 through attrZ5 = 15
     * stay within its length, while attrA0 = 12 also fits but attrI0 = 20 does not.
     */
    public static int[] styleableLowN7 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969171, 2130969180, 2130969964, 2130970019};
    public static int[] styleableB7 = {2130970014};
    /**
     * This array holds 74 ids, positions 0 to 73. That is long enough for every position any int
     * field in this class holds, the highest being attrX8 = 73.
     */
    public static int[] styleableD7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968723,
            2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732,
            2130968733, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968968, 2130968969,
            2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969082,
            2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969090, 2130969091, 2130969095, 2130969251,
            2130969252, 2130969253, 2130969254, 2130969263, 2130969264, 2130969265, 2130969266, 2130969643, 2130969644,
            2130969645, 2130969646, 2130969647, 2130969661, 2130969662, 2130969663, 2130969714, 2130969715, 2130969716,
            2130969805, 2130969813, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885,
            2130969913, 2130969914, 2130969915};
    public static int[] styleableY8 = {16842804, 2130969075, 2130969076};
    public static int[] styleableLowC9 = {16842927, 16843072, 2130968753, 2130968846, 2130968847, 2130968930, 2130968931,
            2130968932, 2130968933, 2130968934, 2130968935, 2130969459, 2130969461, 2130969517, 2130969526, 2130969591,
            2130969592, 2130969700, 2130969906, 2130969908, 2130969909, 2130970063, 2130970067, 2130970068, 2130970069,
            2130970070, 2130970071, 2130970072, 2130970074, 2130970075};
    public static int[] styleableLowD9 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968674,
            2130969823};
    public static int[] styleableLowE9 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970106};
    public static int[] styleableLowF9 = {16842960, 2130968662, 2130968923, 2130968924, 2130969053, 2130969362, 2130969580,
            2130969648, 2130969877, 2130970107, 2130970109};
    public static int[] styleableLowG9 = {2130968927, 2130969739, 2130969740, 2130969741, 2130969742};
    public static int[] styleableLowH9 = {16842752, 16842970, 2130969633, 2130969636, 2130970029};
    public static int[] styleableLowI9 = {16842964, 2130968674, 2130968675};
    public static int[] styleableLowJ9 = {16842948};
    /**
     * This is the last of the tables: three ids, positions 0 to 2. Its first id, 16842960, also
     * opens styleableLowE7 and styleableLowF9, each of which continues with different ids, so only
     * position 0 lines up across the three.
     */
    public static int[] styleableLowK9 = {16842960, 16842994, 16842995};
}
