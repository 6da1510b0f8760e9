/*
 * Holds fixed tables of int ids as public static final arrays, together with int constants that
 * name positions inside some of those arrays; no methods are declared, so the class only carries
 * data that callers read. A caller pairs an array with the INDEX constants whose number matches
 * it, and each such constant stays below that array's length; for example, ATTRS_133 holds 74 ids
 * and its largest constant is 73. Every array lists its ids in strictly ascending order, with any
 * eight-digit ids placed before the ten-digit ones. Inserting or removing an id shifts every later
 * position, so the constants for that array would then address different ids. The INDEX values are
 * compile-time constants, so the compiler copies them into calling classes, and a change here
 * reaches a caller only once that caller is recompiled.
 */
package app.resources;

/** Styled attribute id sets, each with the index constants that address its entries. */
public final class ResourceIds {
	/**
	 * Positions into ATTRS_13, which holds three ids, so these three constants cover every slot;
	 * ATTRS_13[ATTRS_13_INDEX_2] reads the last id, 2130969380. Each index constant equals the
	 * number after INDEX, so the values 0, 1 and 2 recur under other arrays' names. The compiler
	 * cannot catch one array's constant being used on another array; the caller must keep each
	 * pairing right.
	 */
	public static final int ATTRS_13_INDEX_0=0;
	public static final int ATTRS_13_INDEX_1=1;
	public static final int ATTRS_13_INDEX_2=2;
	/**
	 * Positions into ATTRS_20, which holds 27 ids; the constants from 0 through 26 name every
	 * slot. Worked read: ATTRS_20[ATTRS_20_INDEX_7] is 2130968678, because the ids at positions 6
	 * and 7 are 2130968676 and 2130968678, and 2130968677 does not appear in the list.
	 */
	public static final int ATTRS_20_INDEX_0=0;
	public static final int ATTRS_20_INDEX_1=1;
	public static final int ATTRS_20_INDEX_2=2;
	public static final int ATTRS_20_INDEX_3=3;
	public static final int ATTRS_20_INDEX_4=4;
	public static final int ATTRS_20_INDEX_5=5;
	public static final int ATTRS_20_INDEX_6=6;
	public static final int ATTRS_20_INDEX_7=7;
	public static final int ATTRS_20_INDEX_8=8;
	public static final int ATTRS_20_INDEX_9=9;
	public static final int ATTRS_20_INDEX_10=10;
	public static final int ATTRS_20_INDEX_11=11;
	public static final int ATTRS_20_INDEX_12=12;
	public static final int ATTRS_20_INDEX_13=13;
	public static final int ATTRS_20_INDEX_14=14;
	public static final int ATTRS_20_INDEX_15=15;
	public static final int ATTRS_20_INDEX_16=16;
	public static final int ATTRS_20_INDEX_17=17;
	public static final int ATTRS_20_INDEX_18=18;
	public static final int ATTRS_20_INDEX_19=19;
	public static final int ATTRS_20_INDEX_20=20;
	public static final int ATTRS_20_INDEX_21=21;
	public static final int ATTRS_20_INDEX_22=22;
	public static final int ATTRS_20_INDEX_23=23;
	public static final int ATTRS_20_INDEX_24=24;
	public static final int ATTRS_20_INDEX_25=25;
	/**
	 * ATTRS_20_INDEX_26 is the largest usable position, because 27 entries end at index 26; it
	 * reads 2130969967, and an index of 27 would throw ArrayIndexOutOfBoundsException.
	 */
	public static final int ATTRS_20_INDEX_26=26;
	/**
	 * Positions into ATTRS_21, whose nine ids sit at positions 0 to 8; the constants here start at
	 * 1, so position 0, which holds 16843065, is reached only through a literal index.
	 * ATTRS_21[ATTRS_21_INDEX_1] gives 2130969209, and ATTRS_21[ATTRS_21_INDEX_8] gives the last
	 * id, 2130969945.
	 */
	public static final int ATTRS_21_INDEX_1=1;
	public static final int ATTRS_21_INDEX_2=2;
	public static final int ATTRS_21_INDEX_3=3;
	public static final int ATTRS_21_INDEX_4=4;
	public static final int ATTRS_21_INDEX_5=5;
	public static final int ATTRS_21_INDEX_6=6;
	public static final int ATTRS_21_INDEX_7=7;
	public static final int ATTRS_21_INDEX_8=8;
	/**
	 * Positions into ATTRS_23, which holds five ids; these three constants read 16843072,
	 * 2130968899 and 2130969261. Positions 3 and 4 hold 2130969675 and 2130969683 and are reached
	 * only through literal indices.
	 */
	public static final int ATTRS_23_INDEX_0=0;
	public static final int ATTRS_23_INDEX_1=1;
	public static final int ATTRS_23_INDEX_2=2;
	/**
	 * Positions into ATTRS_24, which holds 24 ids; constants 0 to 21 run in step with the
	 * positions. ATTRS_24[ATTRS_24_INDEX_9] is 2130968701, because the list goes from 2130968699
	 * at position 8 straight to 2130968701.
	 */
	public static final int ATTRS_24_INDEX_0=0;
	public static final int ATTRS_24_INDEX_1=1;
	public static final int ATTRS_24_INDEX_2=2;
	public static final int ATTRS_24_INDEX_3=3;
	public static final int ATTRS_24_INDEX_4=4;
	public static final int ATTRS_24_INDEX_5=5;
	public static final int ATTRS_24_INDEX_6=6;
	public static final int ATTRS_24_INDEX_7=7;
	public static final int ATTRS_24_INDEX_8=8;
	public static final int ATTRS_24_INDEX_9=9;
	public static final int ATTRS_24_INDEX_10=10;
	public static final int ATTRS_24_INDEX_11=11;
	public static final int ATTRS_24_INDEX_12=12;
	public static final int ATTRS_24_INDEX_13=13;
	public static final int ATTRS_24_INDEX_14=14;
	public static final int ATTRS_24_INDEX_15=15;
	public static final int ATTRS_24_INDEX_16=16;
	public static final int ATTRS_24_INDEX_17=17;
	public static final int ATTRS_24_INDEX_18=18;
	public static final int ATTRS_24_INDEX_19=19;
	public static final int ATTRS_24_INDEX_20=20;
	public static final int ATTRS_24_INDEX_21=21;
	/**
	 * Position 23 is the last of ATTRS_24's 24 slots and holds 2130969688; the constant sequence
	 * jumps here from 21 to 23, so position 22, which holds 2130969683, is reached only through a
	 * literal index.
	 */
	public static final int ATTRS_24_INDEX_23=23;
	/**
	 * ATTRS_28 holds eleven consecutive ids from 2130968753 to 2130968763, and only its first
	 * position has a name here; ATTRS_28[ATTRS_28_INDEX_0] is 2130968753.
	 */
	public static final int ATTRS_28_INDEX_0=0;
	/**
	 * Positions into ATTRS_30, which holds 42 ids, seven eight-digit ones followed by 35 ten-digit
	 * ones. ATTRS_30[ATTRS_30_INDEX_6] is 16843237, the last eight-digit id, and
	 * ATTRS_30[ATTRS_30_INDEX_7] is 2130968773, the first ten-digit one.
	 */
	public static final int ATTRS_30_INDEX_0=0;
	public static final int ATTRS_30_INDEX_1=1;
	public static final int ATTRS_30_INDEX_2=2;
	public static final int ATTRS_30_INDEX_3=3;
	public static final int ATTRS_30_INDEX_4=4;
	public static final int ATTRS_30_INDEX_5=5;
	public static final int ATTRS_30_INDEX_6=6;
	public static final int ATTRS_30_INDEX_7=7;
	public static final int ATTRS_30_INDEX_8=8;
	public static final int ATTRS_30_INDEX_9=9;
	public static final int ATTRS_30_INDEX_10=10;
	public static final int ATTRS_30_INDEX_11=11;
	public static final int ATTRS_30_INDEX_12=12;
	public static final int ATTRS_30_INDEX_13=13;
	public static final int ATTRS_30_INDEX_14=14;
	public static final int ATTRS_30_INDEX_15=15;
	public static final int ATTRS_30_INDEX_16=16;
	public static final int ATTRS_30_INDEX_17=17;
	public static final int ATTRS_30_INDEX_18=18;
	public static final int ATTRS_30_INDEX_19=19;
	public static final int ATTRS_30_INDEX_20=20;
	public static final int ATTRS_30_INDEX_21=21;
	public static final int ATTRS_30_INDEX_22=22;
	public static final int ATTRS_30_INDEX_23=23;
	public static final int ATTRS_30_INDEX_24=24;
	public static final int ATTRS_30_INDEX_25=25;
	public static final int ATTRS_30_INDEX_26=26;
	public static final int ATTRS_30_INDEX_27=27;
	public static final int ATTRS_30_INDEX_28=28;
	public static final int ATTRS_30_INDEX_29=29;
	public static final int ATTRS_30_INDEX_30=30;
	public static final int ATTRS_30_INDEX_31=31;
	public static final int ATTRS_30_INDEX_32=32;
	public static final int ATTRS_30_INDEX_33=33;
	public static final int ATTRS_30_INDEX_34=34;
	public static final int ATTRS_30_INDEX_35=35;
	public static final int ATTRS_30_INDEX_36=36;
	public static final int ATTRS_30_INDEX_37=37;
	/**
	 * The constants jump from 37 to 39 here; position 38 holds 2130969683 and is reached only
	 * through a literal index. ATTRS_30_INDEX_39 reads 2130969696, and ATTRS_30_INDEX_41 reads the
	 * last entry, 2130969877.
	 */
	public static final int ATTRS_30_INDEX_39=39;
	public static final int ATTRS_30_INDEX_40=40;
	public static final int ATTRS_30_INDEX_41=41;
	/**
	 * ATTRS_32 holds three ids, 2130969245, 2130969247 and 2130969248, so these three constants
	 * cover the whole array.
	 */
	public static final int ATTRS_32_INDEX_0=0;
	public static final int ATTRS_32_INDEX_1=1;
	public static final int ATTRS_32_INDEX_2=2;
	/**
	 * ATTRS_33 holds two ids, 2130968813 and 2130968816, both addressed by these constants.
	 */
	public static final int ATTRS_33_INDEX_0=0;
	public static final int ATTRS_33_INDEX_1=1;
	/**
	 * ATTRS_34's three ids are 2130968814, 2130969441 and 2130969673. The middle one is also the
	 * only entry of ATTRS_108, where ATTRS_108_INDEX_0 reaches it instead of ATTRS_34_INDEX_1.
	 */
	public static final int ATTRS_34_INDEX_0=0;
	public static final int ATTRS_34_INDEX_1=1;
	public static final int ATTRS_34_INDEX_2=2;
	/**
	 * ATTRS_49 holds 2130968693 and 2130968694. ATTRS_51 holds 2130968693 alone, so
	 * ATTRS_49_INDEX_0 and ATTRS_51_INDEX_0 reach the same id through two separate arrays.
	 */
	public static final int ATTRS_49_INDEX_0=0;
	public static final int ATTRS_49_INDEX_1=1;
	public static final int ATTRS_51_INDEX_0=0;
	/**
	 * ATTRS_55 holds three ids, 16843017, 16843264 and 2130969193, and all three have a constant.
	 */
	public static final int ATTRS_55_INDEX_0=0;
	public static final int ATTRS_55_INDEX_1=1;
	public static final int ATTRS_55_INDEX_2=2;
	/**
	 * ATTRS_74 holds seven ids, and constants 0 to 6 cover them; positions 0 and 1 hold the
	 * eight-digit ids 16843296 and 16843916, and 2 to 6 hold 2130969064 and 2130969704 to
	 * 2130969707.
	 */
	public static final int ATTRS_74_INDEX_0=0;
	public static final int ATTRS_74_INDEX_1=1;
	public static final int ATTRS_74_INDEX_2=2;
	public static final int ATTRS_74_INDEX_3=3;
	public static final int ATTRS_74_INDEX_4=4;
	public static final int ATTRS_74_INDEX_5=5;
	public static final int ATTRS_74_INDEX_6=6;
	/**
	 * Positions into ATTRS_75, which holds 22 ids; constants 0 to 16 name the first seventeen
	 * slots. ATTRS_75[ATTRS_75_INDEX_9] is 2130969074, the same id that makes up all of ATTRS_47.
	 */
	public static final int ATTRS_75_INDEX_0=0;
	public static final int ATTRS_75_INDEX_1=1;
	public static final int ATTRS_75_INDEX_2=2;
	public static final int ATTRS_75_INDEX_3=3;
	public static final int ATTRS_75_INDEX_4=4;
	public static final int ATTRS_75_INDEX_5=5;
	public static final int ATTRS_75_INDEX_6=6;
	public static final int ATTRS_75_INDEX_7=7;
	public static final int ATTRS_75_INDEX_8=8;
	public static final int ATTRS_75_INDEX_9=9;
	public static final int ATTRS_75_INDEX_10=10;
	public static final int ATTRS_75_INDEX_11=11;
	public static final int ATTRS_75_INDEX_12=12;
	public static final int ATTRS_75_INDEX_13=13;
	public static final int ATTRS_75_INDEX_14=14;
	public static final int ATTRS_75_INDEX_15=15;
	public static final int ATTRS_75_INDEX_16=16;
	/**
	 * The constants jump from 16 to 19 here; positions 17 and 18 hold 2130969675 and 2130969683
	 * and are reached only through literal indices. Indices 19 to 21 read 2130969754, 2130969755
	 * and 2130969923, the last entry.
	 */
	public static final int ATTRS_75_INDEX_19=19;
	public static final int ATTRS_75_INDEX_20=20;
	public static final int ATTRS_75_INDEX_21=21;
	/**
	 * ATTRS_76 holds four ids, 16842766, 2130968771, 2130969672 and 2130969711, and constants 0 to
	 * 3 cover all of them.
	 */
	public static final int ATTRS_76_INDEX_0=0;
	public static final int ATTRS_76_INDEX_1=1;
	public static final int ATTRS_76_INDEX_2=2;
	public static final int ATTRS_76_INDEX_3=3;
	/**
	 * Positions into ATTRS_77, which holds eleven ids; the constants start at 1, so position 0,
	 * which holds 16843277, is reached only through a literal index. ATTRS_77[ATTRS_77_INDEX_1] is
	 * 2130968670.
	 */
	public static final int ATTRS_77_INDEX_1=1;
	public static final int ATTRS_77_INDEX_2=2;
	public static final int ATTRS_77_INDEX_3=3;
	public static final int ATTRS_77_INDEX_4=4;
	public static final int ATTRS_77_INDEX_5=5;
	/**
	 * The constants jump from 5 to 7 here; position 6 holds 2130969546 and is reached only through
	 * a literal index. Indices 7 to 10 read 2130969629, 2130969993, 2130969994 and 2130969995.
	 */
	public static final int ATTRS_77_INDEX_7=7;
	public static final int ATTRS_77_INDEX_8=8;
	public static final int ATTRS_77_INDEX_9=9;
	public static final int ATTRS_77_INDEX_10=10;
	/**
	 * ATTRS_78 holds ten ids, and constants 0 to 9 cover them all. Positions 0 to 3 hold 16843191
	 * to 16843194, and ATTRS_78[ATTRS_78_INDEX_4] is 2130969259, the first ten-digit id.
	 */
	public static final int ATTRS_78_INDEX_0=0;
	public static final int ATTRS_78_INDEX_1=1;
	public static final int ATTRS_78_INDEX_2=2;
	public static final int ATTRS_78_INDEX_3=3;
	public static final int ATTRS_78_INDEX_4=4;
	public static final int ATTRS_78_INDEX_5=5;
	public static final int ATTRS_78_INDEX_6=6;
	public static final int ATTRS_78_INDEX_7=7;
	public static final int ATTRS_78_INDEX_8=8;
	public static final int ATTRS_78_INDEX_9=9;
	/**
	 * Positions into ATTRS_80, which holds eleven ids; constants 0 to 4 read 16843015, 2130968733,
	 * 2130968735, 2130968737 and 2130968738.
	 */
	public static final int ATTRS_80_INDEX_0=0;
	public static final int ATTRS_80_INDEX_1=1;
	public static final int ATTRS_80_INDEX_2=2;
	public static final int ATTRS_80_INDEX_3=3;
	public static final int ATTRS_80_INDEX_4=4;
	/**
	 * The constants jump from 4 to 6 here; position 5 holds 2130968743 and is reached only through
	 * a literal index. Index 6 reads 2130968764, and index 10 reads the last entry, 2130969963.
	 */
	public static final int ATTRS_80_INDEX_6=6;
	public static final int ATTRS_80_INDEX_7=7;
	public static final int ATTRS_80_INDEX_8=8;
	public static final int ATTRS_80_INDEX_9=9;
	public static final int ATTRS_80_INDEX_10=10;
	/**
	 * ATTRS_83 holds 2130968743 and 2130969963, which also sit at positions 5 and 10 of ATTRS_80.
	 * The same id therefore has a different position in each array, and an ATTRS_83 constant gives
	 * the wrong slot when used on ATTRS_80.
	 */
	public static final int ATTRS_83_INDEX_0=0;
	public static final int ATTRS_83_INDEX_1=1;
	/**
	 * ATTRS_84 holds exactly two ids, 2130969675 and 2130969683, which appear together in several
	 * of the larger arrays as well.
	 */
	public static final int ATTRS_84_INDEX_0=0;
	public static final int ATTRS_84_INDEX_1=1;
	/**
	 * ATTRS_86 holds 16843958, 16844159 and 2130969387; it shares positions 1 and 2 with ATTRS_87,
	 * and the two arrays differ only at position 0.
	 */
	public static final int ATTRS_86_INDEX_0=0;
	public static final int ATTRS_86_INDEX_1=1;
	public static final int ATTRS_86_INDEX_2=2;
	/**
	 * ATTRS_87 holds 16842804, 16844159 and 2130969387, so index 0 here reads a different id than
	 * ATTRS_86_INDEX_0 does.
	 */
	public static final int ATTRS_87_INDEX_0=0;
	public static final int ATTRS_87_INDEX_1=1;
	public static final int ATTRS_87_INDEX_2=2;
	/**
	 * ATTRS_89 holds five ids, and constants 0 to 4 cover them: 2130969406, 2130969408,
	 * 2130969539, 2130969763 and 2130969909.
	 */
	public static final int ATTRS_89_INDEX_0=0;
	public static final int ATTRS_89_INDEX_1=1;
	public static final int ATTRS_89_INDEX_2=2;
	public static final int ATTRS_89_INDEX_3=3;
	public static final int ATTRS_89_INDEX_4=4;
	/**
	 * ATTRS_99 holds five ids, and constants 0 to 4 cover them; three eight-digit ids come first,
	 * and index 4 reads 2130969675.
	 */
	public static final int ATTRS_99_INDEX_0=0;
	public static final int ATTRS_99_INDEX_1=1;
	public static final int ATTRS_99_INDEX_2=2;
	public static final int ATTRS_99_INDEX_3=3;
	public static final int ATTRS_99_INDEX_4=4;
	/**
	 * ATTRS_100 holds sixteen ids, and constants 0 to 15 cover every slot;
	 * ATTRS_100[ATTRS_100_INDEX_15] reads the last id, 2130969472.
	 */
	public static final int ATTRS_100_INDEX_0=0;
	public static final int ATTRS_100_INDEX_1=1;
	public static final int ATTRS_100_INDEX_2=2;
	public static final int ATTRS_100_INDEX_3=3;
	public static final int ATTRS_100_INDEX_4=4;
	public static final int ATTRS_100_INDEX_5=5;
	public static final int ATTRS_100_INDEX_6=6;
	public static final int ATTRS_100_INDEX_7=7;
	public static final int ATTRS_100_INDEX_8=8;
	public static final int ATTRS_100_INDEX_9=9;
	public static final int ATTRS_100_INDEX_10=10;
	public static final int ATTRS_100_INDEX_11=11;
	public static final int ATTRS_100_INDEX_12=12;
	public static final int ATTRS_100_INDEX_13=13;
	public static final int ATTRS_100_INDEX_14=14;
	public static final int ATTRS_100_INDEX_15=15;
	/**
	 * ATTRS_108 is a one-element array, so index 0 is the only valid position and reads
	 * 2130969441.
	 */
	public static final int ATTRS_108_INDEX_0=0;
	/**
	 * ATTRS_111 holds twelve ids, but only position 0 is named here; ATTRS_111[ATTRS_111_INDEX_0]
	 * is 16842948, which is also the sole entry of ATTRS_142.
	 */
	public static final int ATTRS_111_INDEX_0=0;
	/**
	 * ATTRS_113 is a one-element array whose only entry, 2130968700, is read with index 0.
	 */
	public static final int ATTRS_113_INDEX_0=0;
	/**
	 * ATTRS_116 holds ten ids, and constants 0 to 9 cover them. The values skip 2130968932 between
	 * positions 4 and 5, so ATTRS_116[ATTRS_116_INDEX_5] reads 2130968933.
	 */
	public static final int ATTRS_116_INDEX_0=0;
	public static final int ATTRS_116_INDEX_1=1;
	public static final int ATTRS_116_INDEX_2=2;
	public static final int ATTRS_116_INDEX_3=3;
	public static final int ATTRS_116_INDEX_4=4;
	public static final int ATTRS_116_INDEX_5=5;
	public static final int ATTRS_116_INDEX_6=6;
	public static final int ATTRS_116_INDEX_7=7;
	public static final int ATTRS_116_INDEX_8=8;
	public static final int ATTRS_116_INDEX_9=9;
	/**
	 * Positions into ATTRS_118, which holds eight ids; the constants cover only positions 2 to 6,
	 * reading 16843840, 2130968670, 2130968695, 2130968926 and 2130969675. Positions 0, 1 and 7
	 * are reached only through literal indices.
	 */
	public static final int ATTRS_118_INDEX_2=2;
	public static final int ATTRS_118_INDEX_3=3;
	public static final int ATTRS_118_INDEX_4=4;
	public static final int ATTRS_118_INDEX_5=5;
	public static final int ATTRS_118_INDEX_6=6;
	/**
	 * ATTRS_121 holds ten ids, and constants 0 to 9 cover every slot; indices 8 and 9 read
	 * 2130969675 and 2130969683.
	 */
	public static final int ATTRS_121_INDEX_0=0;
	public static final int ATTRS_121_INDEX_1=1;
	public static final int ATTRS_121_INDEX_2=2;
	public static final int ATTRS_121_INDEX_3=3;
	public static final int ATTRS_121_INDEX_4=4;
	public static final int ATTRS_121_INDEX_5=5;
	public static final int ATTRS_121_INDEX_6=6;
	public static final int ATTRS_121_INDEX_7=7;
	public static final int ATTRS_121_INDEX_8=8;
	public static final int ATTRS_121_INDEX_9=9;
	/**
	 * Positions into ATTRS_131, which holds sixteen ids; constants 0 to 10 cover the first eleven
	 * slots, running from 16842901 up to 16843692.
	 */
	public static final int ATTRS_131_INDEX_0=0;
	public static final int ATTRS_131_INDEX_1=1;
	public static final int ATTRS_131_INDEX_2=2;
	public static final int ATTRS_131_INDEX_3=3;
	public static final int ATTRS_131_INDEX_4=4;
	public static final int ATTRS_131_INDEX_5=5;
	public static final int ATTRS_131_INDEX_6=6;
	public static final int ATTRS_131_INDEX_7=7;
	public static final int ATTRS_131_INDEX_8=8;
	public static final int ATTRS_131_INDEX_9=9;
	public static final int ATTRS_131_INDEX_10=10;
	/**
	 * After 10, the constants name only positions 12 and 14, which read 2130969180 and 2130969817.
	 * Positions 11, 13 and 15 hold 16844165, 2130969189 and 2130969872 and are reached only
	 * through literal indices.
	 */
	public static final int ATTRS_131_INDEX_12=12;
	public static final int ATTRS_131_INDEX_14=14;
	/**
	 * ATTRS_132 is a one-element array; index 0 reads 2130969867.
	 */
	public static final int ATTRS_132_INDEX_0=0;
	/**
	 * Positions into ATTRS_133, which holds 74 ids; constants 0 to 61 run in step with the
	 * positions. ATTRS_133[ATTRS_133_INDEX_7] is 2130968716, the first ten-digit id after seven
	 * eight-digit ones.
	 */
	public static final int ATTRS_133_INDEX_0=0;
	public static final int ATTRS_133_INDEX_1=1;
	public static final int ATTRS_133_INDEX_2=2;
	public static final int ATTRS_133_INDEX_3=3;
	public static final int ATTRS_133_INDEX_4=4;
	public static final int ATTRS_133_INDEX_5=5;
	public static final int ATTRS_133_INDEX_6=6;
	public static final int ATTRS_133_INDEX_7=7;
	public static final int ATTRS_133_INDEX_8=8;
	public static final int ATTRS_133_INDEX_9=9;
	public static final int ATTRS_133_INDEX_10=10;
	public static final int ATTRS_133_INDEX_11=11;
	public static final int ATTRS_133_INDEX_12=12;
	public static final int ATTRS_133_INDEX_13=13;
	public static final int ATTRS_133_INDEX_14=14;
	public static final int ATTRS_133_INDEX_15=15;
	public static final int ATTRS_133_INDEX_16=16;
	public static final int ATTRS_133_INDEX_17=17;
	public static final int ATTRS_133_INDEX_18=18;
	public static final int ATTRS_133_INDEX_19=19;
	public static final int ATTRS_133_INDEX_20=20;
	public static final int ATTRS_133_INDEX_21=21;
	public static final int ATTRS_133_INDEX_22=22;
	public static final int ATTRS_133_INDEX_23=23;
	public static final int ATTRS_133_INDEX_24=24;
	public static final int ATTRS_133_INDEX_25=25;
	public static final int ATTRS_133_INDEX_26=26;
	public static final int ATTRS_133_INDEX_27=27;
	public static final int ATTRS_133_INDEX_28=28;
	public static final int ATTRS_133_INDEX_29=29;
	public static final int ATTRS_133_INDEX_30=30;
	public static final int ATTRS_133_INDEX_31=31;
	public static final int ATTRS_133_INDEX_32=32;
	public static final int ATTRS_133_INDEX_33=33;
	public static final int ATTRS_133_INDEX_34=34;
	public static final int ATTRS_133_INDEX_35=35;
	public static final int ATTRS_133_INDEX_36=36;
	public static final int ATTRS_133_INDEX_37=37;
	public static final int ATTRS_133_INDEX_38=38;
	public static final int ATTRS_133_INDEX_39=39;
	public static final int ATTRS_133_INDEX_40=40;
	public static final int ATTRS_133_INDEX_41=41;
	public static final int ATTRS_133_INDEX_42=42;
	public static final int ATTRS_133_INDEX_43=43;
	public static final int ATTRS_133_INDEX_44=44;
	public static final int ATTRS_133_INDEX_45=45;
	public static final int ATTRS_133_INDEX_46=46;
	public static final int ATTRS_133_INDEX_47=47;
	public static final int ATTRS_133_INDEX_48=48;
	public static final int ATTRS_133_INDEX_49=49;
	public static final int ATTRS_133_INDEX_50=50;
	public static final int ATTRS_133_INDEX_51=51;
	public static final int ATTRS_133_INDEX_52=52;
	public static final int ATTRS_133_INDEX_53=53;
	public static final int ATTRS_133_INDEX_54=54;
	public static final int ATTRS_133_INDEX_55=55;
	public static final int ATTRS_133_INDEX_56=56;
	public static final int ATTRS_133_INDEX_57=57;
	public static final int ATTRS_133_INDEX_58=58;
	public static final int ATTRS_133_INDEX_59=59;
	public static final int ATTRS_133_INDEX_60=60;
	public static final int ATTRS_133_INDEX_61=61;
	/**
	 * The constants jump from 61 to 64 here; positions 62 and 63 hold 2130969675 and 2130969683
	 * and are reached only through literal indices. Indices 64 to 73 read 2130969735 through
	 * 2130969769, and 73 is the last valid position.
	 */
	public static final int ATTRS_133_INDEX_64=64;
	public static final int ATTRS_133_INDEX_65=65;
	public static final int ATTRS_133_INDEX_66=66;
	public static final int ATTRS_133_INDEX_67=67;
	public static final int ATTRS_133_INDEX_68=68;
	public static final int ATTRS_133_INDEX_69=69;
	public static final int ATTRS_133_INDEX_70=70;
	public static final int ATTRS_133_INDEX_71=71;
	public static final int ATTRS_133_INDEX_72=72;
	public static final int ATTRS_133_INDEX_73=73;
	/**
	 * ATTRS_134 holds three ids, 16842804, 2130969090 and 2130969091, and constants 0 to 2 cover
	 * them all.
	 */
	public static final int ATTRS_134_INDEX_0=0;
	public static final int ATTRS_134_INDEX_1=1;
	public static final int ATTRS_134_INDEX_2=2;
	/**
	 * Holds 29 ten-digit ids, and no index constant carries its number, so any read uses a literal
	 * position. Because each array is a separate object, changing a value here leaves the same id
	 * untouched in the other arrays that list it.
	 */
	public static final int[] ATTRS_1={
		2130968661,
		2130968668,
		2130968669,
		2130968909,
		2130968910,
		2130968911,
		2130968912,
		2130968913,
		2130968914,
		2130969005,
		2130969036,
		2130969037,
		2130969074,
		2130969204,
		2130969212,
		2130969218,
		2130969219,
		2130969223,
		2130969243,
		2130969267,
		2130969405,
		2130969540,
		2130969601,
		2130969620,
		2130969621,
		2130969762,
		2130969766,
		2130969908,
		2130969922,
	};
	/**
	 * A one-element array holding 16842931, which is also position 0 of ATTRS_44, ATTRS_69 and
	 * ATTRS_102.
	 */
	public static final int[] ATTRS_2={
		16842931,
	};
	/**
	 * A one-element array holding 16843071; the same id appears inside several of the longer
	 * arrays.
	 */
	public static final int[] ATTRS_3={
		16843071,
	};
	/**
	 * A zero-length array: its length is 0, a loop over it runs no times, and any indexed read
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] ATTRS_4={
	};
	/**
	 * Holds six ids; five of them also appear in ATTRS_1, while 2130968824 at position 2 does not.
	 */
	public static final int[] ATTRS_5={
		2130968661,
		2130968668,
		2130968824,
		2130969204,
		2130969766,
		2130969922,
	};
	public static final int[] ATTRS_6={
		2130969107,
		2130969249,
	};
	/**
	 * Holds eight ids, one eight-digit id first and seven ten-digit ids after it.
	 */
	public static final int[] ATTRS_7={
		16842994,
		2130968736,
		2130968739,
		2130969394,
		2130969395,
		2130969535,
		2130969700,
		2130969708,
	};
	/**
	 * Holds six eight-digit ids in the same order as ATTRS_124. The two are distinct array
	 * objects, so == between them is false, and an element written into one does not show in the
	 * other.
	 */
	public static final int[] ATTRS_8={
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533,
	};
	public static final int[] ATTRS_9={
		16842960,
		16843161,
	};
	/**
	 * Holds four ids; its first, 16843161, is also the second entry of ATTRS_9 and the only entry
	 * of ATTRS_125.
	 */
	public static final int[] ATTRS_10={
		16843161,
		16843849,
		16843850,
		16843851,
	};
	public static final int[] ATTRS_11={
		16842964,
		16843919,
		16844096,
		2130969074,
		2130969108,
		2130969383,
		2130969384,
		2130969385,
		2130969752,
	};
	public static final int[] ATTRS_12={
		2130969743,
		2130969744,
		2130969748,
		2130969749,
	};
	/**
	 * The array that ATTRS_13_INDEX_0 to ATTRS_13_INDEX_2 address; its three ids are consecutive,
	 * from 2130969378 to 2130969380.
	 */
	public static final int[] ATTRS_13={
		2130969378,
		2130969379,
		2130969380,
	};
	/**
	 * Another zero-length array. Its length of 0 means any indexed read throws, and it is a
	 * separate object from ATTRS_4.
	 */
	public static final int[] ATTRS_14={
	};
	public static final int[] ATTRS_15={
		16843033,
		2130969731,
		2130969905,
		2130969906,
	};
	public static final int[] ATTRS_16={
		16843074,
		2130969899,
		2130969900,
		2130969901,
	};
	/**
	 * Holds seven ids, all of them eight-digit values, in ascending order.
	 */
	public static final int[] ATTRS_17={
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667,
	};
	/**
	 * Holds 22 ids, one eight-digit id first; it shares 2130969180, 2130969189, 2130969817 and
	 * 2130969872 with ATTRS_131, at different positions.
	 */
	public static final int[] ATTRS_18={
		16842804,
		2130968654,
		2130968655,
		2130968656,
		2130968657,
		2130968658,
		2130969052,
		2130969053,
		2130969054,
		2130969055,
		2130969057,
		2130969058,
		2130969059,
		2130969060,
		2130969078,
		2130969142,
		2130969180,
		2130969189,
		2130969297,
		2130969387,
		2130969817,
		2130969872,
	};
	/**
	 * With 127 ids, the longest array here; two eight-digit ids at positions 0 and 1 precede 125
	 * ten-digit ones, and no index constant carries its number.
	 */
	public static final int[] ATTRS_19={
		16842839,
		16842926,
		2130968579,
		2130968580,
		2130968581,
		2130968582,
		2130968583,
		2130968584,
		2130968585,
		2130968586,
		2130968587,
		2130968588,
		2130968589,
		2130968590,
		2130968591,
		2130968593,
		2130968594,
		2130968595,
		2130968596,
		2130968597,
		2130968598,
		2130968599,
		2130968600,
		2130968601,
		2130968602,
		2130968603,
		2130968604,
		2130968605,
		2130968606,
		2130968607,
		2130968608,
		2130968609,
		2130968610,
		2130968611,
		2130968617,
		2130968624,
		2130968625,
		2130968626,
		2130968627,
		2130968652,
		2130968709,
		2130968728,
		2130968729,
		2130968730,
		2130968731,
		2130968732,
		2130968741,
		2130968742,
		2130968770,
		2130968781,
		2130968837,
		2130968838,
		2130968839,
		2130968841,
		2130968842,
		2130968843,
		2130968844,
		2130968869,
		2130968871,
		2130968893,
		2130968924,
		2130969027,
		2130969032,
		2130969033,
		2130969042,
		2130969047,
		2130969065,
		2130969066,
		2130969070,
		2130969071,
		2130969073,
		2130969218,
		2130969237,
		2130969390,
		2130969391,
		2130969392,
		2130969393,
		2130969396,
		2130969397,
		2130969398,
		2130969399,
		2130969400,
		2130969401,
		2130969402,
		2130969403,
		2130969404,
		2130969571,
		2130969572,
		2130969573,
		2130969600,
		2130969602,
		2130969628,
		2130969630,
		2130969631,
		2130969632,
		2130969663,
		2130969668,
		2130969670,
		2130969671,
		2130969719,
		2130969720,
		2130969779,
		2130969840,
		2130969842,
		2130969843,
		2130969844,
		2130969846,
		2130969847,
		2130969848,
		2130969849,
		2130969860,
		2130969861,
		2130969925,
		2130969926,
		2130969928,
		2130969929,
		2130969968,
		2130969983,
		2130969984,
		2130969985,
		2130969986,
		2130969987,
		2130969988,
		2130969989,
		2130969990,
		2130969991,
		2130969992,
	};
	/**
	 * The 27-entry array that ATTRS_20_INDEX_0 to ATTRS_20_INDEX_26 address, so every slot has a
	 * named constant.
	 */
	public static final int[] ATTRS_20={
		2130968650,
		2130968662,
		2130968672,
		2130968673,
		2130968674,
		2130968675,
		2130968676,
		2130968678,
		2130968679,
		2130968680,
		2130968681,
		2130968682,
		2130968683,
		2130968684,
		2130968685,
		2130968686,
		2130968687,
		2130968688,
		2130969220,
		2130969221,
		2130969296,
		2130969463,
		2130969468,
		2130969548,
		2130969550,
		2130969966,
		2130969967,
	};
	/**
	 * The nine-entry array that ATTRS_21_INDEX_1 to ATTRS_21_INDEX_8 address; its position 0 has
	 * no matching constant.
	 */
	public static final int[] ATTRS_21={
		16843065,
		2130969209,
		2130969244,
		2130969479,
		2130969689,
		2130969691,
		2130969937,
		2130969940,
		2130969945,
	};
	public static final int[] ATTRS_22={
		2130968622,
		2130968670,
		2130969074,
		2130969126,
		2130969127,
		2130969128,
		2130969129,
		2130969130,
		2130969131,
		2130969132,
		2130969213,
		2130969473,
		2130969539,
		2130969563,
		2130969565,
		2130969566,
		2130969642,
	};
	/**
	 * The five-entry array addressed by ATTRS_23_INDEX_0 to ATTRS_23_INDEX_2; its last two ids are
	 * reached only by literal positions 3 and 4.
	 */
	public static final int[] ATTRS_23={
		16843072,
		2130968899,
		2130969261,
		2130969675,
		2130969683,
	};
	/**
	 * The 24-entry array addressed by the ATTRS_24 constants; three eight-digit ids lead it, and
	 * 2130969563, 2130969565 and 2130969566 at positions 17 to 19 also appear in ATTRS_22 and
	 * ATTRS_61.
	 */
	public static final int[] ATTRS_24={
		16843039,
		16843040,
		16843840,
		2130968670,
		2130968695,
		2130968696,
		2130968697,
		2130968698,
		2130968699,
		2130968701,
		2130968702,
		2130968703,
		2130968704,
		2130969197,
		2130969410,
		2130969411,
		2130969412,
		2130969563,
		2130969565,
		2130969566,
		2130969570,
		2130969675,
		2130969683,
		2130969688,
	};
	public static final int[] ATTRS_25={
		2130968633,
	};
	public static final int[] ATTRS_26={
		2130969627,
		2130969686,
	};
	public static final int[] ATTRS_27={
		16843071,
		16843072,
		2130968745,
		2130968746,
		2130968747,
		2130968749,
		2130968750,
		2130968751,
		2130968915,
		2130968916,
		2130968918,
		2130968919,
		2130968921,
	};
	/**
	 * The eleven consecutive ids addressed by ATTRS_28_INDEX_0, which names only position 0.
	 */
	public static final int[] ATTRS_28={
		2130968753,
		2130968754,
		2130968755,
		2130968756,
		2130968757,
		2130968758,
		2130968759,
		2130968760,
		2130968761,
		2130968762,
		2130968763,
	};
	public static final int[] ATTRS_29={
		16843016,
		2130968767,
		2130968768,
		2130968769,
	};
	/**
	 * The 42-entry array addressed by the ATTRS_30 constants; appending an id would leave existing
	 * positions unchanged, but inserting one before position 41 would move the ids that those
	 * constants now read.
	 */
	public static final int[] ATTRS_30={
		16842804,
		16842901,
		16842904,
		16842923,
		16843039,
		16843087,
		16843237,
		2130968773,
		2130968774,
		2130968778,
		2130968779,
		2130968782,
		2130968783,
		2130968784,
		2130968786,
		2130968787,
		2130968788,
		2130968789,
		2130968790,
		2130968791,
		2130968792,
		2130968797,
		2130968798,
		2130968799,
		2130968801,
		2130968817,
		2130968818,
		2130968819,
		2130968820,
		2130968821,
		2130968822,
		2130968823,
		2130969092,
		2130969210,
		2130969224,
		2130969229,
		2130969645,
		2130969675,
		2130969683,
		2130969696,
		2130969862,
		2130969877,
	};
	public static final int[] ATTRS_31={
		2130968772,
		2130968793,
		2130968794,
		2130968795,
		2130969672,
		2130969709,
		2130969711,
	};
	public static final int[] ATTRS_32={
		2130969245,
		2130969247,
		2130969248,
	};
	public static final int[] ATTRS_33={
		2130968813,
		2130968816,
	};
	public static final int[] ATTRS_34={
		2130968814,
		2130969441,
		2130969673,
	};
	public static final int[] ATTRS_35={
		2130968828,
		2130968829,
		2130968830,
		2130968922,
		2130969110,
		2130969111,
		2130969112,
		2130969113,
		2130969114,
		2130969115,
		2130969116,
		2130969117,
		2130969125,
		2130969191,
		2130969467,
		2130969657,
		2130969659,
		2130969753,
		2130969908,
		2130969910,
		2130969911,
		2130969918,
		2130969921,
		2130969924,
	};
	public static final int[] ATTRS_36={
		2130969308,
		2130969309,
	};
	public static final int[] ATTRS_37={
		16843173,
		16843551,
		16844359,
		2130968634,
		2130969292,
	};
	public static final int[] ATTRS_38={
		16843015,
		2130968733,
		2130968743,
		2130968744,
	};
	/**
	 * Holds 124 ids; its first thirteen also open ATTRS_42, but ATTRS_42 then inserts 16843189 and
	 * 16843190, so 16843551 sits at position 13 here and at position 15 there.
	 */
	public static final int[] ATTRS_39={
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130968638,
		2130968641,
		2130968690,
		2130968691,
		2130968692,
		2130968765,
		2130968904,
		2130968905,
		2130969051,
		2130969160,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969172,
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969200,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969335,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969346,
		2130969347,
		2130969348,
		2130969349,
		2130969350,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969357,
		2130969358,
		2130969362,
		2130969363,
		2130969364,
		2130969365,
		2130969366,
		2130969367,
		2130969368,
		2130969371,
		2130969382,
		2130969529,
		2130969530,
		2130969579,
		2130969587,
		2130969593,
		2130969622,
		2130969623,
		2130969624,
		2130969948,
		2130969950,
		2130969952,
		2130969973,
	};
	/**
	 * Holds 115 ids, 25 eight-digit ones first; no index constant carries its number, so reads use
	 * literal positions.
	 */
	public static final int[] ATTRS_40={
		16842948,
		16842965,
		16842966,
		16842967,
		16842968,
		16842969,
		16842972,
		16842996,
		16842997,
		16842998,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843699,
		16843700,
		16843701,
		16843702,
		16843840,
		16844091,
		16844092,
		2130968690,
		2130968691,
		2130968692,
		2130968765,
		2130968805,
		2130968806,
		2130968807,
		2130968808,
		2130968809,
		2130968901,
		2130968904,
		2130968905,
		2130969160,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969172,
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969200,
		2130969301,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969335,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969346,
		2130969347,
		2130969348,
		2130969349,
		2130969350,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969357,
		2130969358,
		2130969362,
		2130969363,
		2130969364,
		2130969365,
		2130969366,
		2130969367,
		2130969368,
		2130969371,
		2130969376,
		2130969382,
	};
	public static final int[] ATTRS_41={
		2130968907,
		2130969592,
	};
	/**
	 * Holds 122 ids; it repeats much of ATTRS_39, but because the two lists are not identical, a
	 * position taken from one does not carry over to the other.
	 */
	public static final int[] ATTRS_42={
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843189,
		16843190,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130968638,
		2130968641,
		2130968690,
		2130968691,
		2130968692,
		2130968765,
		2130968900,
		2130968904,
		2130968905,
		2130969025,
		2130969051,
		2130969160,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969172,
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969200,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969335,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969346,
		2130969347,
		2130969348,
		2130969349,
		2130969350,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969357,
		2130969358,
		2130969362,
		2130969363,
		2130969364,
		2130969365,
		2130969366,
		2130969367,
		2130969368,
		2130969371,
		2130969382,
		2130969529,
		2130969530,
		2130969579,
		2130969587,
		2130969593,
		2130969624,
		2130969950,
		2130969952,
	};
	public static final int[] ATTRS_43={
		2130969291,
		2130969751,
	};
	public static final int[] ATTRS_44={
		16842931,
		2130969305,
		2130969306,
		2130969307,
		2130969356,
		2130969369,
		2130969370,
	};
	public static final int[] ATTRS_45={
		2130968649,
		2130968999,
		2130969000,
		2130969001,
		2130969002,
		2130969003,
		2130969004,
		2130969006,
		2130969007,
		2130969008,
		2130969475,
	};
	public static final int[] ATTRS_46={
		2130968647,
		2130968648,
		2130968689,
		2130968836,
		2130969056,
		2130969196,
		2130969718,
		2130969883,
	};
	/**
	 * A one-element array holding 2130969074, an id that also sits inside ATTRS_11, ATTRS_22,
	 * ATTRS_48, ATTRS_50, ATTRS_75 and others, each time at a different position.
	 */
	public static final int[] ATTRS_47={
		2130969074,
	};
	public static final int[] ATTRS_48={
		2130968827,
		2130969074,
		2130969118,
		2130969119,
		2130969210,
		2130969696,
		2130969701,
	};
	/**
	 * The two-entry array read by ATTRS_49_INDEX_0 and ATTRS_49_INDEX_1, returning 2130968693 and
	 * 2130968694.
	 */
	public static final int[] ATTRS_49={
		2130968693,
		2130968694,
	};
	public static final int[] ATTRS_50={
		16842766,
		2130968670,
		2130968671,
		2130968708,
		2130969074,
		2130969092,
		2130969133,
		2130969134,
		2130969210,
		2130969222,
		2130969465,
		2130969618,
		2130969645,
		2130969675,
		2130969683,
		2130969696,
		2130969961,
	};
	/**
	 * The one-entry array read by ATTRS_51_INDEX_0, returning 2130968693.
	 */
	public static final int[] ATTRS_51={
		2130968693,
	};
	public static final int[] ATTRS_52={
		2130969278,
		2130969388,
	};
	/**
	 * Holds seven consecutive ids, from 2130969181 to 2130969187.
	 */
	public static final int[] ATTRS_53={
		2130969181,
		2130969182,
		2130969183,
		2130969184,
		2130969185,
		2130969186,
		2130969187,
	};
	public static final int[] ATTRS_54={
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130969179,
		2130969188,
		2130969189,
		2130969190,
		2130969957,
	};
	/**
	 * The three-entry array addressed by ATTRS_55_INDEX_0 to ATTRS_55_INDEX_2.
	 */
	public static final int[] ATTRS_55={
		16843017,
		16843264,
		2130969193,
	};
	public static final int[] ATTRS_56={
		16842755,
		16842960,
		16842961,
	};
	/**
	 * Equals ATTRS_56 with its middle id, 16842960, left out, so 16842961 sits at position 1 here
	 * and at position 2 there.
	 */
	public static final int[] ATTRS_57={
		16842755,
		16842961,
	};
	public static final int[] ATTRS_58={
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051,
	};
	public static final int[] ATTRS_59={
		16843173,
		16844052,
	};
	public static final int[] ATTRS_60={
		2130968636,
		2130968705,
		2130968727,
		2130968923,
		2130968994,
		2130969238,
		2130969239,
		2130969240,
		2130969241,
		2130969561,
		2130969647,
		2130969648,
		2130969650,
		2130969975,
	};
	public static final int[] ATTRS_61={
		2130969410,
		2130969411,
		2130969412,
		2130969563,
		2130969565,
		2130969566,
		2130969568,
		2130969570,
	};
	public static final int[] ATTRS_62={
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968998,
		2130969195,
		2130969529,
		2130969531,
		2130969948,
		2130969950,
		2130969952,
	};
	/**
	 * Holds 21 ids; its first sixteen match those of ATTRS_65, but its tail runs from 2130969977
	 * to 2130969981, so position 16 reads 2130969977 here and 2130969976 in ATTRS_65.
	 */
	public static final int[] ATTRS_63={
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968998,
		2130969195,
		2130969529,
		2130969531,
		2130969950,
		2130969952,
		2130969977,
		2130969978,
		2130969979,
		2130969980,
		2130969981,
	};
	public static final int[] ATTRS_64={
		2130968998,
		2130969051,
		2130969195,
		2130969289,
		2130969531,
		2130969579,
		2130969581,
		2130969582,
		2130969583,
		2130969584,
		2130969712,
		2130969950,
	};
	/**
	 * Holds 21 ids whose tail runs from 2130969976 to 2130969980, one lower than the tail of
	 * ATTRS_63.
	 */
	public static final int[] ATTRS_65={
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968998,
		2130969195,
		2130969529,
		2130969531,
		2130969950,
		2130969952,
		2130969976,
		2130969977,
		2130969978,
		2130969979,
		2130969980,
	};
	public static final int[] ATTRS_66={
		2130969195,
		2130969531,
		2130969532,
		2130969533,
		2130969551,
		2130969553,
		2130969554,
		2130969954,
		2130969955,
		2130969956,
		2130969970,
		2130969971,
		2130969972,
	};
	public static final int[] ATTRS_67={
		16842948,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843701,
		16843702,
		2130968690,
		2130968691,
		2130968692,
		2130968765,
		2130968904,
		2130968905,
		2130969200,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969335,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969345,
		2130969346,
		2130969347,
		2130969348,
		2130969349,
		2130969350,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969357,
		2130969358,
		2130969362,
		2130969363,
		2130969364,
		2130969365,
		2130969366,
		2130969367,
		2130969368,
		2130969371,
		2130969382,
		2130969464,
		2130969470,
		2130969478,
		2130969482,
	};
	public static final int[] ATTRS_68={
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130969037,
		2130969045,
		2130969471,
		2130969695,
	};
	public static final int[] ATTRS_69={
		16842931,
		16842996,
		16842997,
		16843137,
	};
	public static final int[] ATTRS_70={
		2130969242,
		2130969246,
	};
	public static final int[] ATTRS_71={
		16843436,
		16843437,
	};
	public static final int[] ATTRS_72={
		2130968663,
		2130968664,
		2130968665,
		2130968666,
		2130968670,
	};
	/**
	 * Holds six consecutive ids, from 2130969413 to 2130969418.
	 */
	public static final int[] ATTRS_73={
		2130969413,
		2130969414,
		2130969415,
		2130969416,
		2130969417,
		2130969418,
	};
	/**
	 * The seven-entry array addressed by ATTRS_74_INDEX_0 to ATTRS_74_INDEX_6.
	 */
	public static final int[] ATTRS_74={
		16843296,
		16843916,
		2130969064,
		2130969704,
		2130969705,
		2130969706,
		2130969707,
	};
	/**
	 * The 22-entry array addressed by the ATTRS_75 constants; positions 17 and 18 are the only
	 * ones without a name.
	 */
	public static final int[] ATTRS_75={
		16842964,
		16843191,
		16843192,
		16843193,
		16843194,
		16843237,
		2130968670,
		2130968671,
		2130968932,
		2130969074,
		2130969223,
		2130969225,
		2130969226,
		2130969227,
		2130969230,
		2130969231,
		2130969645,
		2130969675,
		2130969683,
		2130969754,
		2130969755,
		2130969923,
	};
	/**
	 * The four-entry array addressed by ATTRS_76_INDEX_0 to ATTRS_76_INDEX_3.
	 */
	public static final int[] ATTRS_76={
		16842766,
		2130968771,
		2130969672,
		2130969711,
	};
	/**
	 * The eleven-entry array addressed by the ATTRS_77 constants; positions 0 and 6 have no
	 * constant.
	 */
	public static final int[] ATTRS_77={
		16843277,
		2130968670,
		2130969011,
		2130969012,
		2130969013,
		2130969014,
		2130969546,
		2130969629,
		2130969993,
		2130969994,
		2130969995,
	};
	/**
	 * The ten-entry array addressed by ATTRS_78_INDEX_0 to ATTRS_78_INDEX_9.
	 */
	public static final int[] ATTRS_78={
		16843191,
		16843192,
		16843193,
		16843194,
		2130969259,
		2130969271,
		2130969272,
		2130969279,
		2130969280,
		2130969285,
	};
	public static final int[] ATTRS_79={
		16843237,
		2130968748,
		2130968773,
		2130968775,
		2130968776,
		2130968777,
		2130968778,
		2130969645,
		2130969675,
		2130969683,
		2130969745,
		2130969754,
		2130969755,
	};
	/**
	 * The eleven-entry array addressed by the ATTRS_80 constants; only position 5 lacks a name.
	 */
	public static final int[] ATTRS_80={
		16843015,
		2130968733,
		2130968735,
		2130968737,
		2130968738,
		2130968743,
		2130968764,
		2130968780,
		2130969096,
		2130969103,
		2130969963,
	};
	public static final int[] ATTRS_81={
		2130969746,
		2130969747,
	};
	public static final int[] ATTRS_82={
		2130969038,
		2130969043,
		2130969044,
		2130969046,
		2130969298,
	};
	/**
	 * The two-entry array addressed by ATTRS_83_INDEX_0 and ATTRS_83_INDEX_1.
	 */
	public static final int[] ATTRS_83={
		2130968743,
		2130969963,
	};
	/**
	 * The two-entry array addressed by ATTRS_84_INDEX_0 and ATTRS_84_INDEX_1.
	 */
	public static final int[] ATTRS_84={
		2130969675,
		2130969683,
	};
	public static final int[] ATTRS_85={
		2130969886,
		2130969887,
		2130969888,
		2130969889,
		2130969941,
		2130969942,
		2130969943,
	};
	/**
	 * The three-entry array addressed by ATTRS_86_INDEX_0 to ATTRS_86_INDEX_2.
	 */
	public static final int[] ATTRS_86={
		16843958,
		16844159,
		2130969387,
	};
	/**
	 * The three-entry array addressed by ATTRS_87_INDEX_0 to ATTRS_87_INDEX_2.
	 */
	public static final int[] ATTRS_87={
		16842804,
		16844159,
		2130969387,
	};
	public static final int[] ATTRS_88={
		2130968670,
		2130968815,
		2130969290,
	};
	/**
	 * The five-entry array addressed by ATTRS_89_INDEX_0 to ATTRS_89_INDEX_4.
	 */
	public static final int[] ATTRS_89={
		2130969406,
		2130969408,
		2130969539,
		2130969763,
		2130969909,
	};
	public static final int[] ATTRS_90={
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232,
	};
	public static final int[] ATTRS_91={
		16842754,
		16842766,
		16842960,
		16843014,
		16843156,
		16843230,
		16843231,
		16843233,
		16843234,
		16843235,
		16843236,
		16843237,
		16843375,
		2130968592,
		2130968612,
		2130968614,
		2130968635,
		2130968908,
		2130969230,
		2130969231,
		2130969549,
		2130969690,
		2130969931,
	};
	public static final int[] ATTRS_92={
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130969617,
		2130969756,
	};
	/**
	 * Holds six consecutive ids, from 2130969483 to 2130969488.
	 */
	public static final int[] ATTRS_93={
		2130969483,
		2130969484,
		2130969485,
		2130969486,
		2130969487,
		2130969488,
	};
	public static final int[] ATTRS_94={
		2130968638,
		2130968641,
		2130969051,
		2130969528,
		2130969530,
		2130969579,
		2130969622,
		2130969623,
		2130969624,
		2130969950,
	};
	public static final int[] ATTRS_95={
		2130969552,
		2130969555,
	};
	public static final int[] ATTRS_96={
		2130968644,
		2130968995,
		2130969301,
		2130969489,
		2130969529,
		2130969697,
	};
	public static final int[] ATTRS_97={
		2130969015,
		2130969302,
	};
	public static final int[] ATTRS_98={
		2130969814,
		2130969815,
		2130969816,
	};
	/**
	 * The five-entry array addressed by ATTRS_99_INDEX_0 to ATTRS_99_INDEX_4.
	 */
	public static final int[] ATTRS_99={
		16843093,
		16843097,
		16843173,
		2130969409,
		2130969675,
	};
	/**
	 * The sixteen-entry array addressed by ATTRS_100_INDEX_0 to ATTRS_100_INDEX_15.
	 */
	public static final int[] ATTRS_100={
		2130968615,
		2130968670,
		2130969074,
		2130969257,
		2130969258,
		2130969263,
		2130969264,
		2130969268,
		2130969269,
		2130969270,
		2130969282,
		2130969283,
		2130969284,
		2130969285,
		2130969295,
		2130969472,
	};
	public static final int[] ATTRS_101={
		2130969203,
		2130969266,
		2130969474,
		2130969563,
		2130969568,
		2130969570,
		2130969675,
		2130969683,
	};
	public static final int[] ATTRS_102={
		16842931,
		16842964,
		16842973,
		16843039,
		2130968711,
		2130969043,
		2130969044,
		2130969062,
		2130969074,
		2130969203,
		2130969258,
		2130969260,
		2130969262,
		2130969263,
		2130969264,
		2130969265,
		2130969270,
		2130969271,
		2130969272,
		2130969273,
		2130969274,
		2130969275,
		2130969276,
		2130969277,
		2130969281,
		2130969283,
		2130969285,
		2130969286,
		2130969472,
		2130969675,
		2130969683,
		2130969757,
		2130969758,
		2130969759,
		2130969760,
		2130969932,
	};
	public static final int[] ATTRS_103={
		2130968812,
		2130969812,
	};
	public static final int[] ATTRS_104={
		2130968651,
		2130969048,
		2130969049,
		2130969050,
		2130969386,
		2130969460,
		2130969469,
		2130969534,
		2130969544,
		2130969557,
		2130969646,
		2130969726,
		2130969727,
		2130969728,
		2130969729,
		2130969730,
		2130969933,
		2130969934,
		2130969935,
	};
	public static final int[] ATTRS_105={
		16843126,
		16843465,
		2130969560,
	};
	public static final int[] ATTRS_106={
		2130969742,
	};
	public static final int[] ATTRS_107={
		16842972,
		16843551,
		2130969344,
		2130969529,
		2130969973,
	};
	/**
	 * The one-entry array addressed by ATTRS_108_INDEX_0.
	 */
	public static final int[] ATTRS_108={
		2130969441,
	};
	public static final int[] ATTRS_109={
		2130969480,
		2130969965,
	};
	public static final int[] ATTRS_110={
		2130969562,
		2130969569,
	};
	/**
	 * The twelve-entry array addressed by ATTRS_111_INDEX_0, which names only its first slot.
	 */
	public static final int[] ATTRS_111={
		16842948,
		16842987,
		16842993,
		2130969135,
		2130969136,
		2130969137,
		2130969138,
		2130969139,
		2130969303,
		2130969644,
		2130969717,
		2130969732,
	};
	public static final int[] ATTRS_112={
		2130969251,
	};
	/**
	 * The one-entry array addressed by ATTRS_113_INDEX_0.
	 */
	public static final int[] ATTRS_113={
		2130968700,
	};
	public static final int[] ATTRS_114={
		16842804,
		16843087,
		16843088,
		2130968670,
		2130969016,
		2130969019,
		2130969074,
		2130969192,
		2130969211,
		2130969539,
		2130969754,
		2130969755,
		2130969907,
	};
	public static final int[] ATTRS_115={
		16842804,
		16842970,
		16843039,
		16843087,
		16843088,
		16843296,
		16843364,
		2130968639,
		2130968640,
		2130968653,
		2130968660,
		2130968670,
		2130968817,
		2130968898,
		2130969018,
		2130969198,
		2130969203,
		2130969211,
		2130969232,
		2130969300,
		2130969625,
		2130969626,
		2130969660,
		2130969661,
		2130969662,
		2130969761,
		2130969770,
		2130969962,
		2130969974,
	};
	/**
	 * The ten-entry array addressed by ATTRS_116_INDEX_0 to ATTRS_116_INDEX_9.
	 */
	public static final int[] ATTRS_116={
		2130968927,
		2130968928,
		2130968929,
		2130968930,
		2130968931,
		2130968933,
		2130968934,
		2130968935,
		2130968936,
		2130968937,
	};
	public static final int[] ATTRS_117={
		2130968915,
		2130968916,
		2130968917,
		2130968918,
		2130968919,
		2130968920,
		2130968921,
		2130969675,
		2130969683,
		2130969754,
		2130969755,
	};
	/**
	 * The eight-entry array addressed by ATTRS_118_INDEX_2 to ATTRS_118_INDEX_6.
	 */
	public static final int[] ATTRS_118={
		16843039,
		16843040,
		16843840,
		2130968670,
		2130968695,
		2130968926,
		2130969675,
		2130969683,
	};
	public static final int[] ATTRS_119={
		16842766,
		16842788,
		16843078,
		16843486,
		16843487,
		2130969201,
		2130969202,
		2130969293,
		2130969294,
		2130969481,
		2130969884,
		2130969885,
		2130969890,
		2130969891,
		2130969892,
		2130969896,
		2130969897,
		2130969898,
		2130969902,
		2130969903,
		2130969904,
		2130969937,
		2130969938,
		2130969939,
		2130969944,
	};
	public static final int[] ATTRS_120={
		2130969714,
		2130969715,
		2130969716,
	};
	/**
	 * The ten-entry array addressed by ATTRS_121_INDEX_0 to ATTRS_121_INDEX_9.
	 */
	public static final int[] ATTRS_121={
		16843039,
		2130968613,
		2130968642,
		2130968667,
		2130968670,
		2130968671,
		2130969074,
		2130969461,
		2130969675,
		2130969683,
	};
	public static final int[] ATTRS_122={
		16842930,
		16843126,
		16843131,
		16843362,
		2130969601,
	};
	public static final int[] ATTRS_123={
		16842960,
		2130968906,
	};
	/**
	 * Holds the same six ids, in the same order, as ATTRS_8, yet is its own array object.
	 */
	public static final int[] ATTRS_124={
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533,
	};
	/**
	 * A one-element array holding 16843161.
	 */
	public static final int[] ATTRS_125={
		16843161,
	};
	public static final int[] ATTRS_126={
		2130969020,
	};
	public static final int[] ATTRS_127={
		16843044,
		16843045,
		16843074,
		2130969699,
		2130969725,
		2130969775,
		2130969776,
		2130969780,
		2130969893,
		2130969894,
		2130969895,
		2130969936,
		2130969946,
		2130969947,
	};
	public static final int[] ATTRS_128={
		2130969963,
	};
	public static final int[] ATTRS_129={
		16842754,
		16842994,
		16843087,
	};
	/**
	 * Holds 27 ids in ascending order with a few gaps; for example, 2130969805 and 2130969808 are
	 * not listed.
	 */
	public static final int[] ATTRS_130={
		2130969783,
		2130969784,
		2130969785,
		2130969786,
		2130969787,
		2130969788,
		2130969789,
		2130969790,
		2130969791,
		2130969792,
		2130969793,
		2130969794,
		2130969795,
		2130969796,
		2130969797,
		2130969798,
		2130969799,
		2130969800,
		2130969801,
		2130969802,
		2130969803,
		2130969804,
		2130969806,
		2130969807,
		2130969809,
		2130969810,
		2130969811,
	};
	/**
	 * The sixteen-entry array addressed by ATTRS_131_INDEX_0 to ATTRS_131_INDEX_10 and by
	 * ATTRS_131_INDEX_12 and ATTRS_131_INDEX_14.
	 */
	public static final int[] ATTRS_131={
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		16844165,
		2130969180,
		2130969189,
		2130969817,
		2130969872,
	};
	/**
	 * The one-entry array addressed by ATTRS_132_INDEX_0.
	 */
	public static final int[] ATTRS_132={
		2130969867,
	};
	/**
	 * The 74-entry array addressed by the ATTRS_133 constants, the longest array that has named
	 * positions; only positions 62 and 63 lack a name.
	 */
	public static final int[] ATTRS_133={
		16842766,
		16842906,
		16843039,
		16843071,
		16843088,
		16843095,
		16843098,
		2130968716,
		2130968717,
		2130968718,
		2130968719,
		2130968720,
		2130968721,
		2130968722,
		2130968723,
		2130968724,
		2130968725,
		2130968726,
		2130968938,
		2130968939,
		2130968940,
		2130968941,
		2130968942,
		2130968943,
		2130968996,
		2130968997,
		2130969082,
		2130969083,
		2130969084,
		2130969085,
		2130969086,
		2130969087,
		2130969088,
		2130969089,
		2130969097,
		2130969098,
		2130969099,
		2130969100,
		2130969101,
		2130969102,
		2130969104,
		2130969105,
		2130969109,
		2130969205,
		2130969206,
		2130969207,
		2130969208,
		2130969214,
		2130969215,
		2130969216,
		2130969217,
		2130969574,
		2130969575,
		2130969576,
		2130969577,
		2130969578,
		2130969589,
		2130969590,
		2130969591,
		2130969614,
		2130969615,
		2130969616,
		2130969675,
		2130969683,
		2130969735,
		2130969736,
		2130969737,
		2130969738,
		2130969739,
		2130969740,
		2130969741,
		2130969767,
		2130969768,
		2130969769,
	};
	/**
	 * The three-entry array addressed by ATTRS_134_INDEX_0 to ATTRS_134_INDEX_2.
	 */
	public static final int[] ATTRS_134={
		16842804,
		2130969090,
		2130969091,
	};
	public static final int[] ATTRS_135={
		16842927,
		16843072,
		2130968734,
		2130968825,
		2130968826,
		2130968909,
		2130968910,
		2130968911,
		2130968912,
		2130968913,
		2130968914,
		2130969405,
		2130969407,
		2130969462,
		2130969472,
		2130969537,
		2130969538,
		2130969601,
		2130969762,
		2130969764,
		2130969765,
		2130969908,
		2130969912,
		2130969913,
		2130969914,
		2130969915,
		2130969916,
		2130969917,
		2130969919,
		2130969920,
	};
	public static final int[] ATTRS_136={
		16842804,
		16842904,
		16842965,
		16842998,
		16843071,
		16843072,
		16843087,
		2130968670,
	};
	/**
	 * Holds twelve ids: nine consecutive eight-digit ids from 16843552 to 16843560, then 16843770,
	 * 16843840 and 2130969948.
	 */
	public static final int[] ATTRS_137={
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130969948,
	};
	public static final int[] ATTRS_138={
		16842960,
		2130968659,
		2130968902,
		2130968903,
		2130969068,
		2130969302,
		2130969526,
		2130969579,
		2130969733,
		2130969949,
		2130969951,
	};
	public static final int[] ATTRS_139={
		2130968906,
		2130969638,
		2130969639,
		2130969640,
		2130969641,
	};
	public static final int[] ATTRS_140={
		16842752,
		16842970,
		2130969564,
		2130969567,
		2130969882,
	};
	public static final int[] ATTRS_141={
		16842964,
		2130968670,
		2130968671,
	};
	/**
	 * A one-element array holding 16842948, the same id that ATTRS_111_INDEX_0 reads from
	 * ATTRS_111.
	 */
	public static final int[] ATTRS_142={
		16842948,
	};
	/**
	 * The final array, holding three eight-digit ids in ascending order; no index constant carries
	 * its number.
	 */
	public static final int[] ATTRS_143={
		16842960,
		16842994,
		16842995,
	};
}
