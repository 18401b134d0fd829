/*
 * Loads the Indonesian text set into static fields declared on GameStrings. Any code that reads
 * those fields afterwards sees these texts until something assigns the fields again. A single
 * static method does the work in two phases. It first cuts a long series of slices out of a
 * private table of shorts, handing each slice's start index, entry count and a per-call fourth
 * value to one of several decode helpers that share the same signature. It then assigns a block of
 * literal strings. Only the first slice fetches the table through a small guard-checked accessor;
 * every later call reads the field directly.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

/**
 * Every write below names GameStrings explicitly, so the values land in class-level static slots
 * shared by the whole program rather than in any instance. The loader never creates an instance of
 * this class. Because the class is final it cannot be subclassed, so the table and its accessor
 * stay reachable only through the members declared here.
 */
public final class IndonesianStrings extends GameStrings
{
    // Fills the shared string fields: first the entries decoded from the table below, then the plain texts.
    public static void getEncodedTable() 
    {
        // This is the only call that gets its table through getEncodedData, so it alone depends on
        // the guard value. When the guard is negative, this call receives null while every later
        // line still passes the field itself. The slice starts at index 0 and spans 0x67 (103)
        // entries. That is why the next call begins at 0x67.
        GameStrings.label0 = GameAccessor.decode(getEncodedData(), 0, 0x67, 0xB40);
        // The slices sit end to end. 0x67 + 0x9 = 0x70 is the start used on the next line, and
        // 0x70 + 0x6 = 0x76 is the one after that. Every start index is a literal, not computed
        // from the line before it. Growing, shrinking or inserting a slice therefore means
        // rewriting the start of every later call, or each of them reads the wrong range.
        GameStrings.label103 = StateAccessors.decode(IndonesianStrings.encodedData, 0x67, 0x9, 0x907);
        // The numeric suffix of each target field matches the decimal value of its start index:
        // 0x70 is 112 and 0x76 is 118. That gives a quick way to find which table range feeds a
        // given field when tracing a wrong text back to its source.
        GameStrings.label112 = GameAccessor.decode(IndonesianStrings.encodedData, 0x70, 0x6, 0x92A);
        // The helper class changes from call to call while the argument shape stays (table, start,
        // count, fourth value). Each slice is tied to the helper and fourth value written beside
        // it. When moving or copying a line, the three must travel together rather than being
        // matched to a neighbouring call.
        GameStrings.label118 = AppContext.decode(IndonesianStrings.encodedData, 0x76, 0xC, 0x2F4);
        GameStrings.label130 = BitWriter.decode(IndonesianStrings.encodedData, 0x82, 0xA, 0x897);
        GameStrings.label140 = AppContext.decode(IndonesianStrings.encodedData, 0x8C, 0xF, 0x9FE);
        // A 0x20 (32) entry slice starting at 0x9B (155). 0x9B + 0x20 = 0xBB, which is exactly the
        // start passed on the following line, whose field suffix 187 is 0xBB in decimal.
        GameStrings.label155 = BitWriter.decode(IndonesianStrings.encodedData, 0x9B, 0x20, 0x9F9);
        GameStrings.label187 = AppContext.decode(IndonesianStrings.encodedData, 0xBB, 0x7, 0x3B7);
        // ArrayUtil.decode is called here with the same four-argument shape as the other helpers.
        // 0xC2 + 0xB = 0xCD carries the chain to the next line.
        GameStrings.label194 = ArrayUtil.decode(IndonesianStrings.encodedData, 0xC2, 0xB, 0xAE8);
        GameStrings.label205 = AppContext.decode(IndonesianStrings.encodedData, 0xCD, 0x19, 0x281);
        // XorStringDecoder.decode enters the mix with the same argument layout. 0xE6 + 0x18 = 0xFE
        // hands over to the next call.
        GameStrings.label230 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0xE6, 0x18, 0xCAD);
        GameStrings.label254 = StateAccessors.decode(IndonesianStrings.encodedData, 0xFE, 0xD, 0x823);
        GameStrings.label267 = BitWriter.decode(IndonesianStrings.encodedData, 0x10B, 0x15, 0x30D);
        GameStrings.label288 = StateAccessors.decode(IndonesianStrings.encodedData, 0x120, 0xB, 0x93B);
        // One of the longer slices: 0x8A (138) entries from 0x12B. It ends at 0x1B5, which is
        // where the next assignment starts; the field suffix 437 is 0x1B5 in decimal.
        GameStrings.label299 = GameAccessor.decode(IndonesianStrings.encodedData, 0x12B, 0x8A, 0x6ED);
        GameStrings.label437 = BitWriter.decode(IndonesianStrings.encodedData, 0x1B5, 0x15, 0x27F);
        GameStrings.label458 = AppContext.decode(IndonesianStrings.encodedData, 0x1CA, 0xD, 0x232);
        GameStrings.label471 = BitWriter.decode(IndonesianStrings.encodedData, 0x1D7, 0x1A, 0x82B);
        // Short slices of five or six entries follow: 0x1F1 + 0x5 = 0x1F6, then 0x1F6 + 0x6 =
        // 0x1FC, then 0x1FC + 0x6 = 0x202. The count is taken from the call, not from any
        // terminator in the table, so a short slice is no different in kind from a long one.
        GameStrings.label497 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x1F1, 0x5, 0x9E1);
        GameStrings.label502 = StateAccessors.decode(IndonesianStrings.encodedData, 0x1F6, 0x6, 0x20A);
        GameStrings.label508 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x1FC, 0x6, 0x58A);
        GameStrings.label514 = StateAccessors.decode(IndonesianStrings.encodedData, 0x202, 0x6, 0x803);
        GameStrings.label520 = BitWriter.decode(IndonesianStrings.encodedData, 0x208, 0x8, 0x1B2);
        // A four-entry slice: 0x210 + 0x4 = 0x214 is the next start. The smallest counts in this
        // method go down to two entries, further below.
        GameStrings.label528 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x210, 0x4, 0xC76);
        GameStrings.label532 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x214, 0x5, 0x5FF);
        GameStrings.label537 = StateAccessors.decode(IndonesianStrings.encodedData, 0x219, 0x21, 0x4BD);
        GameStrings.label570 = GameAccessor.decode(IndonesianStrings.encodedData, 0x23A, 0xD, 0x80B);
        GameStrings.label583 = AppContext.decode(IndonesianStrings.encodedData, 0x247, 0xD, 0x6C2);
        GameStrings.label596 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x254, 0x8, 0xB71);
        // A 0x79 (121) entry slice from 0x25C, ending at 0x2D5 where the next call begins. Its
        // length is unrelated to its neighbours, so a count cannot be inferred from the field it
        // fills.
        GameStrings.label604 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x25C, 0x79, 0x84E);
        GameStrings.label725 = BitWriter.decode(IndonesianStrings.encodedData, 0x2D5, 0x5, 0x6DA);
        GameStrings.label730 = GameAccessor.decode(IndonesianStrings.encodedData, 0x2DA, 0x1E, 0x616);
        GameStrings.label760 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x2F8, 0xE, 0x6B2);
        GameStrings.label774 = StateAccessors.decode(IndonesianStrings.encodedData, 0x306, 0x10, 0xA2A);
        GameStrings.label790 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x316, 0x23, 0x4E1);
        // 0x339 + 0x2D = 0x366 links this slice to the following one. The suffix 825 on the field
        // is 0x339.
        GameStrings.label825 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x339, 0x2D, 0x6CF);
        GameStrings.label870 = AppContext.decode(IndonesianStrings.encodedData, 0x366, 0x11, 0x3A3);
        GameStrings.label887 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x377, 0xF, 0xAE9);
        GameStrings.label902 = BitWriter.decode(IndonesianStrings.encodedData, 0x386, 0xE, 0xA06);
        GameStrings.label916 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x394, 0x10, 0x185);
        GameStrings.label932 = GameAccessor.decode(IndonesianStrings.encodedData, 0x3A4, 0x1A, 0xC57);
        GameStrings.label958 = BitWriter.decode(IndonesianStrings.encodedData, 0x3BE, 0x26, 0xA56);
        // Two long slices in a row: 0x59 (89) entries from 0x3E4 reach 0x43D, and the next call
        // takes 0x68 (104) entries from there up to 0x4A5.
        GameStrings.label996 = BitWriter.decode(IndonesianStrings.encodedData, 0x3E4, 0x59, 0x753);
        GameStrings.label1085 = GameAccessor.decode(IndonesianStrings.encodedData, 0x43D, 0x68, 0x434);
        GameStrings.label1189 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x4A5, 0x1F, 0xA26);
        GameStrings.label1220 = GameAccessor.decode(IndonesianStrings.encodedData, 0x4C4, 0x4A, 0x95B);
        GameStrings.label1294 = AppContext.decode(IndonesianStrings.encodedData, 0x50E, 0x19, 0xABD);
        GameStrings.label1319 = AppContext.decode(IndonesianStrings.encodedData, 0x527, 0x1B, 0x488);
        GameStrings.label1346 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x542, 0x29, 0xC0D);
        // GuardedAccessors.decode appears here for the first time. It is the same class whose
        // getGuardValue result decides whether getEncodedData hands out the table, but this call
        // receives the field directly, so that guard does not apply to it.
        GameStrings.label1387 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x56B, 0x2A, 0x468);
        GameStrings.label1429 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x595, 0x7, 0x80E);
        GameStrings.label1436 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x59C, 0x7, 0x727);
        GameStrings.label1443 = BitWriter.decode(IndonesianStrings.encodedData, 0x5A3, 0x14, 0x7E0);
        GameStrings.label1463 = AppContext.decode(IndonesianStrings.encodedData, 0x5B7, 0xF, 0xA81);
        GameStrings.label1478 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x5C6, 0x10, 0x596);
        // 0x5D6 + 0x13 = 0x5E9, which is the start on the next line, and 0x5E9 + 0x11 = 0x5FA
        // after that. The run of medium-length slices keeps the same end-to-end layout.
        GameStrings.label1494 = AppContext.decode(IndonesianStrings.encodedData, 0x5D6, 0x13, 0x896);
        GameStrings.label1513 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x5E9, 0x11, 0x220);
        GameStrings.label1530 = GameAccessor.decode(IndonesianStrings.encodedData, 0x5FA, 0xA, 0x6D9);
        GameStrings.label1540 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x604, 0x7, 0x339);
        GameStrings.label1547 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x60B, 0x7, 0x150);
        GameStrings.label1554 = BitWriter.decode(IndonesianStrings.encodedData, 0x612, 0x8, 0x206);
        GameStrings.label1562 = BitWriter.decode(IndonesianStrings.encodedData, 0x61A, 0xF, 0xC07);
        GameStrings.label1577 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x629, 0x9, 0x785);
        GameStrings.label1586 = BitWriter.decode(IndonesianStrings.encodedData, 0x632, 0xE, 0x631);
        GameStrings.label1600 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x640, 0x9, 0xA93);
        GameStrings.label1609 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x649, 0x27, 0x8D0);
        // A 0x4F (79) entry slice from 0x670 ends at 0x6BF. The field suffix 1727 on the following
        // line is that value in decimal.
        GameStrings.label1648 = GameAccessor.decode(IndonesianStrings.encodedData, 0x670, 0x4F, 0x80C);
        GameStrings.label1727 = GameAccessor.decode(IndonesianStrings.encodedData, 0x6BF, 0x10, 0xBD5);
        GameStrings.label1743 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x6CF, 0xE, 0x374);
        GameStrings.label1757 = GameAccessor.decode(IndonesianStrings.encodedData, 0x6DD, 0x18, 0x6B1);
        // 0x40 (64) entries from 0x6F5 reach 0x735, the start of the next assigned slice.
        GameStrings.label1781 = AppContext.decode(IndonesianStrings.encodedData, 0x6F5, 0x40, 0x8E1);
        GameStrings.label1845 = BitWriter.decode(IndonesianStrings.encodedData, 0x735, 0x17, 0x82F);
        BitWriter.decode(IndonesianStrings.encodedData, 0x74C, 0x2B, 0x607);
        GameStrings.label1911 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x777, 0x2A, 0xAD3);
        StateAccessors.decode(IndonesianStrings.encodedData, 0x7A1, 0x19, 0x70C);
        // 0x7BA + 0xA = 0x7C4, followed by 0x24 entries up to 0x7E8. Both calls go through
        // GuardedAccessors.decode with the field passed directly.
        GameStrings.label1978 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x7BA, 0xA, 0x457);
        GameStrings.label1988 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x7C4, 0x24, 0x3BF);
        GameStrings.label2024 = AppContext.decode(IndonesianStrings.encodedData, 0x7E8, 0x19, 0x8ED);
        GameStrings.label2049 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x801, 0x30, 0x3A0);
        GameStrings.label2097 = GameAccessor.decode(IndonesianStrings.encodedData, 0x831, 0x59, 0x628);
        // The longest slice in the first stretch is 0x6E (110) entries from 0x88A, ending at
        // 0x8F8, which is where the next call begins.
        GameStrings.label2186 = StateAccessors.decode(IndonesianStrings.encodedData, 0x88A, 0x6E, 0xCAB);
        GameStrings.label2296 = BitWriter.decode(IndonesianStrings.encodedData, 0x8F8, 0x17, 0x349);
        GameStrings.label2319 = AppContext.decode(IndonesianStrings.encodedData, 0x90F, 0xC, 0xB6E);
        GameStrings.label2331 = StateAccessors.decode(IndonesianStrings.encodedData, 0x91B, 0xA, 0x1A1);
        GameStrings.label2341 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x925, 0x8, 0xA2C);
        BitWriter.decode(IndonesianStrings.encodedData, 0x92D, 0x1D, 0x472);
        AppContext.decode(IndonesianStrings.encodedData, 0x94A, 0x13, 0x444);
        GameStrings.label2397 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x95D, 0x5, 0xAE4);
        // A two-element array pairing one decoded slice with an empty string in position 1. Its
        // length is fixed at two, so reading index 1 yields the empty text rather than an index
        // error. The slice spans 0x962 to 0x967, where the next assignment starts.
        GameStrings.labels2402 = new String[] { ArrayUtil.decode(IndonesianStrings.encodedData, 0x962, 0x5, 0x1F1), "" };
        GameStrings.label2407 = AppContext.decode(IndonesianStrings.encodedData, 0x967, 0xF, 0x3F6);
        GameAccessor.decode(IndonesianStrings.encodedData, 0x976, 0x39, 0x646);
        GameStrings.label2479 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x9AF, 0x59, 0x904);
        GameStrings.label2568 = ArrayUtil.decode(IndonesianStrings.encodedData, 0xA08, 0x8, 0x29E);
        GameStrings.label2576 = AppContext.decode(IndonesianStrings.encodedData, 0xA10, 0x5, 0x822);
        // Three-entry slices back to back: 0xA15 + 0x3 = 0xA18, then 0xA18 + 0x3 = 0xA1B. The
        // slice after them jumps to 0x52 (82) entries.
        GameStrings.label2581 = AppContext.decode(IndonesianStrings.encodedData, 0xA15, 0x3, 0x3CE);
        GameStrings.label2584 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0xA18, 0x3, 0x4BF);
        GameStrings.label2587 = GameAccessor.decode(IndonesianStrings.encodedData, 0xA1B, 0x52, 0xAF4);
        GameStrings.label2669 = StateAccessors.decode(IndonesianStrings.encodedData, 0xA6D, 0xB, 0x443);
        GameStrings.label2680 = GameAccessor.decode(IndonesianStrings.encodedData, 0xA78, 0x8, 0x7D5);
        GameStrings.label2688 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0xA80, 0x7, 0x3EE);
        GameStrings.label2695 = ArrayUtil.decode(IndonesianStrings.encodedData, 0xA87, 0xE, 0x659);
        GameStrings.label2709 = StateAccessors.decode(IndonesianStrings.encodedData, 0xA95, 0x1E, 0xB28);
        GameStrings.label2739 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0xAB3, 0x1C, 0x7F2);
        // 0xACF + 0x2C = 0xAFB and 0xAFB + 0x1B = 0xB16. Two consecutive GameAccessor calls cover
        // a contiguous stretch between them.
        GameStrings.label2767 = GameAccessor.decode(IndonesianStrings.encodedData, 0xACF, 0x2C, 0xA38);
        GameStrings.label2811 = GameAccessor.decode(IndonesianStrings.encodedData, 0xAFB, 0x1B, 0xBD6);
        GameStrings.label2838 = AppContext.decode(IndonesianStrings.encodedData, 0xB16, 0xD, 0x3E8);
        GameStrings.label2851 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0xB23, 0x5, 0x6FF);
        GameStrings.label2856 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0xB28, 0x5, 0xBBA);
        GameStrings.label2861 = GameAccessor.decode(IndonesianStrings.encodedData, 0xB2D, 0x6, 0x3B4);
        GameStrings.label2867 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0xB33, 0xC, 0xA07);
        GameStrings.label2879 = BitWriter.decode(IndonesianStrings.encodedData, 0xB3F, 0xC, 0x9BE);
        GameStrings.label2891 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0xB4B, 0xA, 0x9A3);
        GameStrings.label2901 = ArrayUtil.decode(IndonesianStrings.encodedData, 0xB55, 0xC, 0x79B);
        // 0x20 (32) entries from 0xB61 end at 0xB81, the start used on the next line, whose suffix
        // 2945 is 0xB81.
        GameStrings.label2913 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0xB61, 0x20, 0x981);
        GameStrings.label2945 = GameAccessor.decode(IndonesianStrings.encodedData, 0xB81, 0x6, 0xA5A);
        GameStrings.label2951 = GameAccessor.decode(IndonesianStrings.encodedData, 0xB87, 0x10, 0x6F8);
        GameStrings.label2967 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0xB97, 0x9, 0x1C6);
        GameStrings.label2976 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0xBA0, 0xA, 0x9AA);
        GameStrings.label2986 = AppContext.decode(IndonesianStrings.encodedData, 0xBAA, 0xD, 0x1A2);
        GameStrings.label2999 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0xBB7, 0x6, 0x8BF);
        AppContext.decode(IndonesianStrings.encodedData, 0xBBD, 0x9, 0x528);
        AppContext.decode(IndonesianStrings.encodedData, 0xBC6, 0x5, 0x9A1);
        BitWriter.decode(IndonesianStrings.encodedData, 0xBCB, 0x9, 0xA02);
        ArrayUtil.decode(IndonesianStrings.encodedData, 0xBD4, 0x4, 0x215);
        XorStringDecoder.decode(IndonesianStrings.encodedData, 0xBD8, 0xC, 0x4B0);
        // Position 0 is a literal empty string, and positions 1 and 2 come from consecutive slices
        // 0xBE4 to 0xBEB and 0xBEB to 0xBF2. Java evaluates array initializer elements left to
        // right, so the two decode calls run in table order. The literal takes no table space, so
        // the chain goes straight from one decoded element to the next.
        GameStrings.labels3044 = new String[] { "", GameAccessor.decode(IndonesianStrings.encodedData, 0xBE4, 0x7, 0x527), AppContext.decode(IndonesianStrings.encodedData, 0xBEB, 0x7, 0x5DF) };
        // Three decoded elements of 5, 8 and 6 entries starting at 0xBF2. Adding them gives 0xBF2
        // + 0x13 = 0xC05, where the next array's first slice begins.
        GameStrings.labels3058 = new String[] { StateAccessors.decode(IndonesianStrings.encodedData, 0xBF2, 0x5, 0x39C), AppContext.decode(IndonesianStrings.encodedData, 0xBF7, 0x8, 0x655), GameAccessor.decode(IndonesianStrings.encodedData, 0xBFF, 0x6, 0x20C) };
        // Ten elements decoded in order from 0xC05: the counts 9, 7, 2, 0xC, 0xB, 7, 9, 0xC, 0xE
        // and 0x15 sum to 0x68. The last element therefore ends at 0xC6D, the start of the first
        // local on the next line. Array indexes 0 to 9 follow the same order as the table ranges.
        GameStrings.labels3077 = new String[] { XorStringDecoder.decode(IndonesianStrings.encodedData, 0xC05, 0x9, 0x185), BitWriter.decode(IndonesianStrings.encodedData, 0xC0E, 0x7, 0x38E), ArrayUtil.decode(IndonesianStrings.encodedData, 0xC15, 0x2, 0x8F2), BitWriter.decode(IndonesianStrings.encodedData, 0xC17, 0xC, 0x7CA), GameAccessor.decode(IndonesianStrings.encodedData, 0xC23, 0xB, 0x485), GameAccessor.decode(IndonesianStrings.encodedData, 0xC2E, 0x7, 0x280), ArrayUtil.decode(IndonesianStrings.encodedData, 0xC35, 0x9, 0x8BC), AppContext.decode(IndonesianStrings.encodedData, 0xC3E, 0xC, 0x346), GuardedAccessors.decode(IndonesianStrings.encodedData, 0xC4A, 0xE, 0x87D), ArrayUtil.decode(IndonesianStrings.encodedData, 0xC58, 0x15, 0x9AD) };

        // The table groups that follow decode their cells into locals first, in ascending start
        // order: 0xC6D, 0xC72, 0xC78, 0xC7C, 0xC81, 0xC86. Each step adds the previous count. This
        // keeps every decode in table order even though the finished rows are arranged in a
        // different shape.
        String text10 = GameAccessor.decode(IndonesianStrings.encodedData, 0xC6D, 0x5, 0x1F6);
        String text11 = ArrayUtil.decode(IndonesianStrings.encodedData, 0xC72, 0x6, 0xB34);
        String text12 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0xC78, 0x4, 0x6E8);
        // pair0 is a ready-made two-element row with an empty second cell. The table below stores
        // this very array object as a row, not a copy, so a later write to pair0 would be visible
        // through the table.
        String[] pair0 = new String[] { AppContext.decode(IndonesianStrings.encodedData, 0xC7C, 0x5, 0xBF8), "" };
        String text13 = AppContext.decode(IndonesianStrings.encodedData, 0xC81, 0x5, 0x850);
        String text14 = AppContext.decode(IndonesianStrings.encodedData, 0xC86, 0x4, 0x40E);

        // The jagged table gets four rows of exactly two strings each. Row 0 is text10 with an
        // empty partner, row 1 pairs text11 with text12, row 2 is pair0, and row 3 pairs text13
        // with text14. Any [r][1] lookup for r from 0 to 3 returns either a second decoded word or
        // the empty string.
        GameStrings.table3181 = new String[][] {
            { text10, "" },
            { text11, text12 },
            pair0,
            { text13, text14 }
        };

        // The second group picks up at 0xC8A, which is 0xC86 + 4, right where text14 ended. It
        // advances through 0xC8F, 0xC95, 0xC99, 0xC9E, 0xCA2 and 0xCA7.
        String text15 = GameAccessor.decode(IndonesianStrings.encodedData, 0xC8A, 0x5, 0x930);
        String text16 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0xC8F, 0x6, 0x743);
        String text17 = GameAccessor.decode(IndonesianStrings.encodedData, 0xC95, 0x4, 0xB83);
        String[] pair1 = new String[] { ArrayUtil.decode(IndonesianStrings.encodedData, 0xC99, 0x5, 0x597), "" };
        String text18 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0xC9E, 0x4, 0x48B);
        String text19 = AppContext.decode(IndonesianStrings.encodedData, 0xCA2, 0x5, 0x225);
        String text20 = AppContext.decode(IndonesianStrings.encodedData, 0xCA7, 0x4, 0xA78);

        // Five rows, each two elements long. Rows 0, 2 and 3 carry an empty second cell, while
        // rows 1 and 4 pair two decoded texts. Row 2 is the pair1 array itself.
        GameStrings.table3210 = new String[][] {
            { text15, "" },
            { text16, text17 },
            pair1,
            { text18, "" },
            { text19, text20 }
        };

        // The third group starts at 0xCAB, which is 0xCA7 + 4, and covers 0xCAF, 0xCB4, 0xCBA and
        // 0xCC0 before ending at 0xCC4.
        String text21 = StateAccessors.decode(IndonesianStrings.encodedData, 0xCAB, 0x4, 0x532);
        String text22 = BitWriter.decode(IndonesianStrings.encodedData, 0xCAF, 0x5, 0x88D);
        String[] pair2 = new String[] { XorStringDecoder.decode(IndonesianStrings.encodedData, 0xCB4, 0x6, 0x94F), "" };
        String text23 = BitWriter.decode(IndonesianStrings.encodedData, 0xCBA, 0x6, 0x297);
        String text24 = ArrayUtil.decode(IndonesianStrings.encodedData, 0xCC0, 0x4, 0x227);

        // Three two-element rows, with pair2, whose second cell is empty, placed in the middle.
        GameStrings.table3243 = new String[][] {
            { text21, text22 },
            pair2,
            { text23, text24 }
        };

        // The last group begins at 0xCC4 and runs through 0xCC8 and 0xCCD. It ends at 0xCCD + 6 =
        // 0xCD3, the first start used by the array after the table.
        String text25 = AppContext.decode(IndonesianStrings.encodedData, 0xCC4, 0x4, 0x2E0);
        String text26 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0xCC8, 0x5, 0x806);
        String[] pair3 = new String[] { AppContext.decode(IndonesianStrings.encodedData, 0xCCD, 0x6, 0x326), "" };

        // Only two rows here. Row 0 holds two decoded texts and row 1 is pair3 with an empty
        // second cell.
        GameStrings.table3268 = new String[][] {
            { text25, text26 },
            pair3
        };

        // Five equal slices of eight entries at 0xCD3, 0xCDB, 0xCE3, 0xCEB and 0xCF3, so element i
        // starts at 0xCD3 + 8 * i. The next array continues the same eight-entry stride from
        // 0xCFB.
        GameStrings.labels3283 = new String[] { XorStringDecoder.decode(IndonesianStrings.encodedData, 0xCD3, 0x8, 0x7C4), AppContext.decode(IndonesianStrings.encodedData, 0xCDB, 0x8, 0xAAE), AppContext.decode(IndonesianStrings.encodedData, 0xCE3, 0x8, 0xAC2), GameAccessor.decode(IndonesianStrings.encodedData, 0xCEB, 0x8, 0x299), GameAccessor.decode(IndonesianStrings.encodedData, 0xCF3, 0x8, 0x90A) };
        // Again five eight-entry slices: 0xCFB + 5 * 8 = 0xD23, the start of the single assignment
        // that follows.
        GameStrings.labels3323 = new String[] { XorStringDecoder.decode(IndonesianStrings.encodedData, 0xCFB, 0x8, 0x735), BitWriter.decode(IndonesianStrings.encodedData, 0xD03, 0x8, 0x79B), GuardedAccessors.decode(IndonesianStrings.encodedData, 0xD0B, 0x8, 0x1A8), GameAccessor.decode(IndonesianStrings.encodedData, 0xD13, 0x8, 0x3B1), BitWriter.decode(IndonesianStrings.encodedData, 0xD1B, 0x8, 0x728) };
        GameStrings.label3363 = BitWriter.decode(IndonesianStrings.encodedData, 0xD23, 0x26, 0x784);
        // 0x35 (53) entries from 0xD49 end at 0xD7E. Then 0x18 entries on the next line reach
        // 0xD96, where the next array begins.
        GameStrings.label3401 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0xD49, 0x35, 0x5AA);
        GameStrings.label3454 = BitWriter.decode(IndonesianStrings.encodedData, 0xD7E, 0x18, 0x8C0);
        // Five elements of very different sizes: 9, 2, 0x15, 0x31 and 0x26 entries. Summed from
        // 0xD96, they end at 0xE0D, the start of the next array.
        GameStrings.labels3478 = new String[] { StateAccessors.decode(IndonesianStrings.encodedData, 0xD96, 0x9, 0x435), AppContext.decode(IndonesianStrings.encodedData, 0xD9F, 0x2, 0x412), ArrayUtil.decode(IndonesianStrings.encodedData, 0xDA1, 0x15, 0x463), XorStringDecoder.decode(IndonesianStrings.encodedData, 0xDB6, 0x31, 0x67D), GameAccessor.decode(IndonesianStrings.encodedData, 0xDE7, 0x26, 0x3A1) };
        // The hex literals switch to lowercase from here on with no change in meaning; 0xe0d is
        // the same value as 0xE0D above. Four elements of 0xb, 0x6, 0x10 and 0x17 entries carry
        // the position to 0xe45.
        GameStrings.labels3597 = new String[] { GuardedAccessors.decode(IndonesianStrings.encodedData, 0xe0d, 0xb, 0x725), BitWriter.decode(IndonesianStrings.encodedData, 0xe18, 0x6, 0x1a9), AppContext.decode(IndonesianStrings.encodedData, 0xe1e, 0x10, 0x18f), StateAccessors.decode(IndonesianStrings.encodedData, 0xe2e, 0x17, 0x780) };
        XorStringDecoder.decode(IndonesianStrings.encodedData, 0xe45, 0x4, 0x155);
        BitWriter.decode(IndonesianStrings.encodedData, 0xe49, 0xb, 0xc67);
        ArrayUtil.decode(IndonesianStrings.encodedData, 0xe54, 0x4, 0x404);
        // Seventeen elements, indexed 0 to 16, decoded in ascending table order from 0xe58. Among
        // them are two of the longest slices in the method, 0x61 and 0x68 entries. The last
        // element ends at 0x1184 + 0x1c = 0x11a0, which is where the next assignment starts; its
        // suffix 4512 is 0x11a0.
        GameStrings.labels3672 = new String[] { ArrayUtil.decode(IndonesianStrings.encodedData, 0xe58, 0x17, 0x436), StateAccessors.decode(IndonesianStrings.encodedData, 0xe6f, 0x38, 0x8DE), BitWriter.decode(IndonesianStrings.encodedData, 0xea7, 0x2e, 0xc56), AppContext.decode(IndonesianStrings.encodedData, 0xed5, 0x3c, 0x5b3), XorStringDecoder.decode(IndonesianStrings.encodedData, 0xf11, 0x61, 0x610), XorStringDecoder.decode(IndonesianStrings.encodedData, 0xf72, 0x68, 0x332), BitWriter.decode(IndonesianStrings.encodedData, 0xfda, 0xe, 0x421), XorStringDecoder.decode(IndonesianStrings.encodedData, 0xfe8, 0x2e, 0x7bf), AppContext.decode(IndonesianStrings.encodedData, 0x1016, 0x2f, 0x36d), GuardedAccessors.decode(IndonesianStrings.encodedData, 0x1045, 0x5e, 0x9d6), ArrayUtil.decode(IndonesianStrings.encodedData, 0x10a3, 0x2c, 0x39a), AppContext.decode(IndonesianStrings.encodedData, 0x10cf, 0x15, 0x1f4), XorStringDecoder.decode(IndonesianStrings.encodedData, 0x10e4, 0x23, 0xc90), AppContext.decode(IndonesianStrings.encodedData, 0x1107, 0x27, 0x539), BitWriter.decode(IndonesianStrings.encodedData, 0x112e, 0x30, 0x3f3), AppContext.decode(IndonesianStrings.encodedData, 0x115e, 0x26, 0x28b), GuardedAccessors.decode(IndonesianStrings.encodedData, 0x1184, 0x1c, 0x8a7) };
        // A 0x48 (72) entry slice from 0x11a0 ending at 0x11e8. After it the slices turn mostly
        // short.
        GameStrings.label4512 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x11a0, 0x48, 0xc33);
        GameStrings.label4584 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x11e8, 0xa, 0x57c);
        GameStrings.label4594 = BitWriter.decode(IndonesianStrings.encodedData, 0x11f2, 0xa, 0xbc0);
        GameStrings.label4604 = GameAccessor.decode(IndonesianStrings.encodedData, 0x11fc, 0x1c, 0xc4e);
        GameStrings.label4632 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x1218, 0xb, 0xaa1);
        GameStrings.label4643 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x1223, 0x19, 0x5dd);
        GameStrings.label4668 = GameAccessor.decode(IndonesianStrings.encodedData, 0x123c, 0x19, 0xae2);
        // Very short slices run from here: three entries at 0x1255, three at 0x1258, then four at
        // 0x125b. Each start is the previous start plus the previous count.
        GameStrings.label4693 = AppContext.decode(IndonesianStrings.encodedData, 0x1255, 0x3, 0xc24);
        GameStrings.label4696 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x1258, 0x3, 0x64a);
        GameStrings.label4699 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x125b, 0x4, 0x4be);
        GameStrings.label4703 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x125f, 0x5, 0x6ec);
        GameStrings.label4708 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x1264, 0x5, 0x4fa);
        GameStrings.label4713 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x1269, 0x5, 0x38f);
        // A two-entry slice, among the shortest here: 0x126e + 0x2 = 0x1270 for the next call.
        // Another two-entry slice appears at 0x127f a few lines down.
        GameStrings.label4718 = GameAccessor.decode(IndonesianStrings.encodedData, 0x126e, 0x2, 0x27c);
        GameStrings.label4720 = StateAccessors.decode(IndonesianStrings.encodedData, 0x1270, 0x5, 0x494);
        GameStrings.label4725 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x1275, 0x6, 0x340);
        GameStrings.label4731 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x127b, 0x4, 0x153);
        GameStrings.label4735 = AppContext.decode(IndonesianStrings.encodedData, 0x127f, 0x2, 0x201);
        GameStrings.label4737 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x1281, 0x5, 0x548);
        GameStrings.label4742 = GameAccessor.decode(IndonesianStrings.encodedData, 0x1286, 0x6, 0x8a9);
        GameStrings.label4748 = StateAccessors.decode(IndonesianStrings.encodedData, 0x128c, 0x5, 0x8d6);
        GameStrings.label4753 = AppContext.decode(IndonesianStrings.encodedData, 0x1291, 0x5, 0x5a2);
        GameStrings.label4758 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x1296, 0x5, 0x26e);
        GameStrings.label4763 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x129b, 0xd, 0x4a1);
        GameStrings.label4776 = BitWriter.decode(IndonesianStrings.encodedData, 0x12a8, 0x7, 0x34a);
        GameStrings.label4783 = StateAccessors.decode(IndonesianStrings.encodedData, 0x12af, 0x4, 0x657);
        GameStrings.label4787 = AppContext.decode(IndonesianStrings.encodedData, 0x12b3, 0x3, 0x1c8);
        GameStrings.label4790 = BitWriter.decode(IndonesianStrings.encodedData, 0x12b6, 0x4, 0xad8);
        GameStrings.label4794 = GameAccessor.decode(IndonesianStrings.encodedData, 0x12ba, 0x14, 0x7fb);
        GameStrings.label4814 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x12ce, 0xb, 0xb8c);
        GameStrings.label4825 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x12d9, 0xe, 0x155);
        GameStrings.label4839 = BitWriter.decode(IndonesianStrings.encodedData, 0x12e7, 0xd, 0x412);
        // 0x12f4 + 0x16 = 0x130a. The next two slices are five entries each, reaching 0x1314.
        GameStrings.label4852 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x12f4, 0x16, 0xc03);
        GameStrings.label4874 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x130a, 0x5, 0x2ec);
        GameStrings.label4879 = BitWriter.decode(IndonesianStrings.encodedData, 0x130f, 0x5, 0x2e9);
        GameStrings.label4884 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x1314, 0xf, 0x3ea);
        GameStrings.label4899 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x1323, 0xa, 0xae8);
        GameStrings.label4909 = GameAccessor.decode(IndonesianStrings.encodedData, 0x132d, 0xd, 0xb0b);
        GameStrings.label4922 = BitWriter.decode(IndonesianStrings.encodedData, 0x133a, 0x7, 0x763);
        // 0x1e, 0x20, 0x1c and 0x1d entry slices follow one another from 0x1341. They reach
        // 0x13b8, whose decimal value 5048 is the suffix on the field assigned there.
        GameStrings.label4929 = StateAccessors.decode(IndonesianStrings.encodedData, 0x1341, 0x1e, 0x952);
        GameStrings.label4959 = AppContext.decode(IndonesianStrings.encodedData, 0x135f, 0x20, 0x73c);
        GameStrings.label4991 = StateAccessors.decode(IndonesianStrings.encodedData, 0x137f, 0x1c, 0x369);
        GameStrings.label5019 = BitWriter.decode(IndonesianStrings.encodedData, 0x139b, 0x1d, 0x23e);
        GameStrings.label5048 = AppContext.decode(IndonesianStrings.encodedData, 0x13b8, 0x14, 0xc36);
        GameStrings.label5068 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x13cc, 0x13, 0xa33);
        GameStrings.label5087 = AppContext.decode(IndonesianStrings.encodedData, 0x13df, 0x4, 0x53e);
        // A run of two-element arrays begins. Some pair a decoded text with an empty second cell,
        // and others decode both cells from adjacent slices. Here the four entries at 0x13e3 fill
        // position 0, and position 1 is empty.
        GameStrings.labels5091 = new String[] { GuardedAccessors.decode(IndonesianStrings.encodedData, 0x13e3, 0x4, 0xcb2), "" };
        // Both cells are decoded: 0x13e7 + 6 = 0x13ed for the second element, and 0x13ed + 5 =
        // 0x13f2 for the following array.
        GameStrings.labels5095 = new String[] { GuardedAccessors.decode(IndonesianStrings.encodedData, 0x13e7, 0x6, 0x317), XorStringDecoder.decode(IndonesianStrings.encodedData, 0x13ed, 0x5, 0x82c) };
        GameStrings.labels5106 = new String[] { BitWriter.decode(IndonesianStrings.encodedData, 0x13f2, 0x7, 0x77d), ArrayUtil.decode(IndonesianStrings.encodedData, 0x13f9, 0x7, 0x243) };
        // Back to a single decoded cell plus an empty one. Four entries from 0x1400 end at 0x1404,
        // where the next pair starts.
        GameStrings.labels5120 = new String[] { StateAccessors.decode(IndonesianStrings.encodedData, 0x1400, 0x4, 0x72d), "" };
        GameStrings.labels5124 = new String[] { ArrayUtil.decode(IndonesianStrings.encodedData, 0x1404, 0x6, 0x57b), AppContext.decode(IndonesianStrings.encodedData, 0x140a, 0x5, 0x79c) };
        GameStrings.labels5135 = new String[] { GuardedAccessors.decode(IndonesianStrings.encodedData, 0x140f, 0x5, 0x29f), GameAccessor.decode(IndonesianStrings.encodedData, 0x1414, 0x4, 0x490) };
        // The last pair of the run decodes four entries at 0x1418 and leaves position 1 empty.
        // From 0x141c the method returns to single assignments.
        GameStrings.labels5144 = new String[] { AppContext.decode(IndonesianStrings.encodedData, 0x1418, 0x4, 0x819), "" };
        GameStrings.label5148 = StateAccessors.decode(IndonesianStrings.encodedData, 0x141c, 0x4, 0x391);
        GameStrings.label5152 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x1420, 0x4, 0xbff);
        GameStrings.label5156 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x1424, 0xb, 0x151);
        GameStrings.label5167 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x142f, 0x6, 0x483);
        GameStrings.label5173 = StateAccessors.decode(IndonesianStrings.encodedData, 0x1435, 0xc, 0x95b);
        // 0x2f (47) entries from 0x1441 end at 0x1470. The field suffix 5185 is 0x1441 in decimal.
        GameStrings.label5185 = GuardedAccessors.decode(IndonesianStrings.encodedData, 0x1441, 0x2f, 0x1fb);
        GameStrings.label5232 = BitWriter.decode(IndonesianStrings.encodedData, 0x1470, 0x11, 0x255);
        GameStrings.label5249 = XorStringDecoder.decode(IndonesianStrings.encodedData, 0x1481, 0x15, 0x155);
        GameStrings.label5270 = GameAccessor.decode(IndonesianStrings.encodedData, 0x1496, 0x13, 0x9c6);
        GameStrings.label5289 = BitWriter.decode(IndonesianStrings.encodedData, 0x14a9, 0x10, 0x77e);
        GameStrings.label5305 = ArrayUtil.decode(IndonesianStrings.encodedData, 0x14b9, 0xa, 0xb6c);
        GameStrings.label5315 = AppContext.decode(IndonesianStrings.encodedData, 0x14c3, 0x7, 0xcbd);
        GameStrings.label5322 = AppContext.decode(IndonesianStrings.encodedData, 0x14ca, 0x6, 0x474);
        // The final slice spans seven entries from 0x14d0, so the highest table position read by
        // this method ends at 0x14d7. The field suffix 5328 is 0x14d0 in decimal.
        GameStrings.label5328 = StateAccessors.decode(IndonesianStrings.encodedData, 0x14d0, 0x7, 0x376);

        // From here on every value is a plain literal rather than a table slice. These texts can
        // be edited in place without touching any start index or count. The embedded \n in some of
        // them, such as the shortcut hint below, splits the text into two lines wherever it is
        // shown.
        GameStrings.upgradingLabel = "Sedang mengupgrade";
        GameStrings.shortcutHint = "Tambahkan\nShort cut";
        GameStrings.placeLabel = "di\ntempat";
        // The label and the hint hold identical text but are separate fields. Changing one leaves
        // the other as it is.
        GameStrings.moveToChestLabel = "Pindahkan ke peti";
        GameStrings.moveToChestHint = "Pindahkan ke peti";
        GameStrings.chatLabel = "Chat";
        GameStrings.missedLabel = "Meleset";
        GameStrings.donateLabel = "Sumbang";
        GameStrings.acceptLabel = "Terima";
        GameStrings.tapTwiceLabel = "Tekan dua kali";
        GameStrings.harvestLabel = "Bisa memanen";

        // Both texts end in an opening parenthesis and differ only in the key they name, Y or #.
        GameStrings.pressYToAcceptLabel = "Tekan Y untuk terima (";
        GameStrings.pressHashToAcceptLabel = "Tekan # untuk terima (";
        GameStrings.replayGameLabel = "Harap ulangi game";

        GameStrings.onlineLabel = "Online";
        GameStrings.offlineLabel = "Offline";

        // Plain status and chat texts follow. chatWithPlayerLabel and chatWithLabel share the same
        // leading words, but each is its own literal.
        GameStrings.friendLabel = "Berteman";
        GameStrings.chatWithPlayerLabel = "Chat dengan pemain";
        GameStrings.chatWithLabel = "Chat dengan";

        GameStrings.capsuleDonateLabel = "Capsule Donate";
        GameStrings.personalCapsuleLabel = "Personal Capsule";
        GameStrings.clanCapsuleLabel = "Clan's Capsule";
        GameStrings.giveBeanLabel = "Berikan bean";
        GameStrings.receiveBeanLabel = "Terima bean";
        GameStrings.requestBeanLabel = "Minta bean";

        GameStrings.timeLabel = "waktu";
        GameStrings.receivedLabel = "Diterima";
        GameStrings.powerLabel = "Power";
        GameStrings.joinDateLabel = "Tanggal bergabung";
        GameStrings.clanLeaderLabel = "Pemimpin Clan";
        GameStrings.clanViceLeaderLabel = "Wakil pemimpin clan";
        GameStrings.powerPointsLabel = "Power points";
        GameStrings.memberLabel = "Anggota";
        // Same two-slot shape as the decoded pairs earlier: the first cell holds the word and the
        // second is empty.
        GameStrings.memberLabels = new String[] { "Anggota", "" };
        GameStrings.clanChatLabels = new String[] { "Chat", "clan" };
        // A single word is split across two entries with a hyphen at the end of the first piece.
        // The two cells together form the whole word, so edits must change both. createClanLabels
        // and findClanLabels on the next lines follow the same split.
        GameStrings.leaveClanLabels = new String[] { "Menin-", "ggalkan" };
        GameStrings.createClanLabels = new String[] { "Memb-", "uat" };
        GameStrings.findClanLabels = new String[] { "Mene-", "mukan" };
        // These arrays hold a single element each, unlike the two-element arrays around them. Only
        // index 0 exists, and reading index 1 would throw.
        GameStrings.sloganLabels = new String[] { "Slogan" };
        GameStrings.iconLabels = new String[] { "Icon" };
        GameStrings.requestBeanLabels = new String[] { "Permintaan", "kacang" };
        GameStrings.clanLevelLabel = "Level";
        GameStrings.clanBirthdayLabel = "Ulang tahun clan";
        GameStrings.clanListLabel = "Daftar clan";
        GameStrings.notInClanLabel = "Tidak bergabung dengan clan";
        // Five lines in a fixed order. The first two form one sentence split across entries, and
        // the last two likewise, so reordering them breaks the wording.
        GameStrings.soleMemberLines = new String[] { "Kamulah satu-satunya", "anggota klan ini", "Seseorang bisa meminta untuk bergabung", "Kamu bisa memilih pemain lain", "untuk mengundang mereka ke clan" };
        GameStrings.enterClanNamePrompt = "Masukkan nama clan";
        GameStrings.clanNameLabel = "Nama clan";
        GameStrings.clanChatLabel = "Chat clan";
        GameStrings.enterClanCreateNamePrompt = "Masukkan nama clan yang ingin kamu buat";
        GameStrings.enterClanSloganPrompt = "Masukkan slogan clan";
        GameStrings.joinClanPrompt = "Apakah kamu ingin bergabung dengan clan?";
        GameStrings.pickClanIconPrompt = "Pilih icon clan";
        GameStrings.requestJoinClanLabel = "Permintaan bergabung ke clan";
        GameStrings.viewClanMembersLabel = "Lihat anggota clan";
        // Both command labels end with a trailing newline that is part of the value. Removing it
        // changes any text built by appending to them.
        GameStrings.commandViceLeaderLabel = "Memerintah wakil pemimpin\n";
        GameStrings.commandLeaderLabel = "Memerintah pemimpin\n";
        GameStrings.dismissLabel = "Bubarkan";
        GameStrings.kickMemberLabel = "Keluarkan anggota";
        GameStrings.enterClanNameHint = "Harap masukkan nama clan";
        GameStrings.enterClanSloganHint = "Harap masukkan slogan clan";
        GameStrings.clanNotFoundLabel = "Tidak bisa menemukan clan";
        GameStrings.agoLabel = "lalu";
        GameStrings.searchingClanLabel = "Mencari clan";

        GameStrings.tradeLabel = "Bertukar";
        GameStrings.notLockedTradeLabel = "Tidak mengunci transaksi";
        GameStrings.tradeUnlockedLabel = "Transaksi tidak terkunci";
        GameStrings.tradeLockedLabel = "Transaksi terkunci";
        GameStrings.tradeLockedByLabel = "Transaksi dikunci";
        GameStrings.lockTransactionLabel = "Kunci transaksi";
        GameStrings.waitingLockLabel = "Menunggu lawan mengunci transaksi";
        GameStrings.pressDoneLabel = "Tekan 'Selesai'";
        GameStrings.doneLabel = "Selesai";
        GameStrings.opponentLabel = "Lawan";
        GameStrings.youLabel = "Kamu";
        GameStrings.lockLabel = "Kunci";
        GameStrings.transactionCountLabel = "Jumlah Transaksi";
        GameStrings.exitLabel = "Keluar";
        GameStrings.leaveLabel = "Tinggalkan";
        GameStrings.saleLabel = "Jual";
        GameStrings.enterTradeMoneyPrompt = "Masukkan uang untuk bertransaksi";
        GameStrings.enterMoneyLabel = "Masukkan uang";
        // This text and wrongAmountAgainLabel further down hold the same literal. They are
        // separate fields, so each must be edited on its own.
        GameStrings.wrongAmountLabel = "Jumlah salah, harap ulang kembali";
        GameStrings.notEnoughMoneyLabel = "Uang tidak cukup, harap ulang kembali";
        GameStrings.enterExchangeAmountPrompt = "Masukkan jumlah yang hendak ditukarkan";
        GameStrings.enterAmountLabel = "Masukkan jumlah";
        GameStrings.wrongAmountAgainLabel = "Jumlah salah, harap ulang kembali";
        GameStrings.alreadyHaveItemLabel = "Kamu telah memiliki item ini";
        GameStrings.unlockBeforeTradeLabel = "Harap diunlock sebelum bertukar item ini";
        GameStrings.baseLabel = "Dasar";
        GameStrings.needsLabel = "butuh";
        GameStrings.needLabel = "Butuh";
        GameStrings.freeLabel = "Bebas";
        GameStrings.selectItemLabel = "Pilih item";
        GameStrings.randomLabel = "Acak";

        GameStrings.helloGreeting = "Halo!";
        GameStrings.whatToBuyPrompt = "Apa yang ingin kamu beli?";
        GameStrings.whatToLearnPrompt = "Apa yang ingin kamu pelajari?";
        GameStrings.confirmTradeItemPrompt = "Apakah kamu yakin ingin bertukar dengan item ini?";
        GameStrings.learnWithLabel = "Belajar dengan";
        GameStrings.buyWithLabel = "Beli dengan";

        GameStrings.cannotDoWhileDeadLabel = "Kamu tidak bisa melakukan ini saat mati";
        GameStrings.useForCombineLabel = "Gunakan untuk kombinasi";
        GameStrings.useForTradeLabel = "Gunakan untuk bertukar";

        GameStrings.noGemWorldChatMessage = "Tidak cukup gem untuk chat di world channel";
        // The amount in parentheses is literal text. Nothing here ties it to a number used
        // elsewhere, so the text does not follow any change in that amount.
        GameStrings.worldChatCostLabel = "Chat di world channel (5 gem)";
        GameStrings.tradeRequestLabel = "ingin bertukar dengan kamu, terima?";

        GameStrings.justUpgradedLabel = "Kamu baru saja mengupgrade";
        GameStrings.toLabel = "ke";
        GameStrings.potentialPtsLabel = "potential pts";
        GameStrings.potentialPointsLabel = "Potential points";
        // The leading and trailing spaces belong to the value. Trimming them would change any
        // string built by joining this label with others.
        GameStrings.achievementPointLabel = " Achievement point ";
        GameStrings.increasedLabel = "bertambah";
        GameStrings.increasedCapLabel = "Bertambah";
        GameStrings.onlyHaveLabel = "Kamu hanya memiliki";
        // The text starts in lowercase mid-sentence with "potential points".
        // potentialPtsToAddLabel and potentialFreeUpgradeLabel below also begin in lowercase.
        GameStrings.practiceMorePrompt = "potential points. Mari latihan lagi untuk mendapatkannya.";
        GameStrings.wantToUsePrompt = "Apakah kamu ingin menggunakan";

        GameStrings.potentialPtsToAddLabel = "potential pts untuk ditambahkan";
        // Five question texts with the same shape, each starting with "untuk" and ending with a
        // question mark, one for each of the stats labelled further down.
        GameStrings.forHpLabel = "untuk HP?";
        GameStrings.forKiLabel = "untuk KI?";
        GameStrings.forAttackLabel = "untuk serangan?";
        GameStrings.forArmorLabel = "untuk armor?";
        GameStrings.forCriticalLabel = "untuk critical?";
        GameStrings.whenYouHaveLabel = "Saat kamu punya";
        GameStrings.potentialFreeUpgradeLabel = "potential points, kamu bisa meng-upgrade dengan gratis";
        GameStrings.recipeHintLabel = "Disamping itu kamu bisa membeli resep di Uron untuk belajar dengan cepat";

        // Stat names follow. Several, such as HP, KI, Armor and Critical, keep the same spelling
        // as their field names.
        GameStrings.hpLabel = "HP";
        GameStrings.kiLabel = "KI";
        GameStrings.attackLabel = "Serang";
        GameStrings.armorLabel = "Armor";
        GameStrings.vitalityLabel = "Vitality";
        GameStrings.criticalLabel = "Critical";
        GameStrings.levelLabel = "Level";
        GameStrings.kiUsageLabel = "Pemakaian KI:";
        GameStrings.speedLabel = "Speed (alternatively, Kecepatan)";
        GameStrings.millisecondsLabel = "milidetik";
        GameStrings.maxLevelReachedLabel = "Level maksimum tercapai";
        GameStrings.requiredLevelLabel = "Level berikut dibutuhkan";
        GameStrings.potentialLabel = "potential";
        GameStrings.notLearnedLabel = "Belum dipelajari";
        // Holds the same capitalised word as needLabel, while needsLabel above holds it in
        // lowercase. The three are independent fields.
        GameStrings.needsLabel2 = "Butuh";
        GameStrings.learnLabel = "Belajar";

        GameStrings.get20HpLabel = "untuk mendapatkan 20 HP";
        GameStrings.get20MpLabel = "untuk mendapatkan 20 MP";
        GameStrings.get1PowerPointLabel = "untuk mendapatkan 1 power point";
        // A jagged array of three rows with three names each, so every index from [0][0] to [2][2]
        // holds a non-empty string.
        GameStrings.characterNames = new String[][] { new String[] { "Gohan", "Krillin", "Yamcha" }, new String[] { "Dende", "Piccolo", "Kami" }, new String[] { "Vegeta", "Raditz", "Kakarot" } };

        GameStrings.questPlaceLabel = "Tempat quest";
        GameStrings.noQuestLabel = "Kamu tidak memiliki quest.";
        GameStrings.questRewardLabel = "Hadiah karena selesai";
        GameStrings.questAchievementLabel = "Quest achievement";
        GameStrings.equipmentLabel = "Perlengkapan";
        GameStrings.whatToDoLabel = "Apa yang ingin kamu lakukan";
        GameStrings.pickGoalLabel = "Pilih tujuanmu";
        // The disable and enable prompts are separate literals with different wording, not one
        // template with a switched word.
        GameStrings.disableWorldChannelPrompt = "OK untuk menonaktifkan Dunia Saluran";
        GameStrings.enableWorldChannelPrompt = "OK untuk menyalakan world channel";
        GameStrings.newGameLabel = "Game baru";

        // The last two assignments close the method. Nothing after them reads the fields, so order
        // within this literal block does not matter, unlike the slice order in the first phase.
        GameStrings.playAccountLabel = "Account bermain";
        GameStrings.notRegisteredYetLabel = "Tidak mendaftar belum";
    }

    // Hands out the table only while the guard value is non-negative.
    private static short[] getEncodedData()
    {
        // A guard value of zero passes as well as any positive one; only a negative value takes
        // the null path below.
        if (GuardedAccessors.getGuardValue() >= 0)
        {
            // Returns the field's own array reference, not a copy. The caller therefore reads the
            // same table every other call reads, and a write through it would change the data
            // behind every slice.
            return IndonesianStrings.encodedData;
        }

        // In the code shown, the only caller is the first slice in getEncodedTable. When this path
        // runs, that call receives null while all later calls still get the real table through the
        // field.
        return null;
    }

    /**
     * Built once, when the class is initialised. That happens before the body of getEncodedTable
     * first runs, so the field is already filled when the first slice is read. final fixes only
     * the reference; the elements stay writable. The values carry meaning only through the
     * start-and-count ranges used above, the highest of which ends at 0x14d7.
     */
    private static final short[] encodedData = {2835, 2849, 2849, 2868, 2912, 2861, 2853, 2862, 2858, 2869, 2849, 2860,
            2912, 2852, 2853, 2862, 2855, 2849, 2862, 2912, 2867, 2869, 2859, 2867, 2853, 2867, 2924, 2912, 2817, 2862,
            2852, 2849, 2912, 2849, 2859, 2849, 2862, 2912, 2861, 2853, 2862, 2853, 2866, 2857, 2861, 2849, 2912, 2834,
            2869, 2850, 2873, 2912, 2862, 2863, 2862, 2912, 2823, 2853, 2861, 2926, 2912, 2817, 2864, 2849, 2859, 2849,
            2856, 2912, 2817, 2862, 2852, 2849, 2912, 2857, 2862, 2855, 2857, 2862, 2912, 2861, 2853, 2860, 2849, 2862,
            2858, 2869, 2868, 2859, 2849, 2862, 2912, 2861, 2853, 2862, 2873, 2853, 2866, 2849, 2856, 2859, 2849, 2862,
            2943, 2378, 2402, 2409, 2400, 2406, 2411, 2406, 2419, 2414, 2431, 2372, 2374, 2373, 2377, 2369, 694, 641,
            671, 641, 724, 671, 667, 664, 657, 671, 647, 669, 2242, 2294, 2297, 2288, 2231, 2275, 2302, 2291, 2294,
            2300, 2492, 2459, 2450, 2455, 2526, 2450, 2459, 2460, 2455, 2454, 2526, 2457, 2459, 2451, 2445, 2464, 2456,
            2450, 2448, 2455, 2521, 2448, 2455, 2462, 2448, 2455, 2521, 2452, 2460, 2452, 2448, 2453, 2448, 2449, 2521,
            2459, 2456, 2443, 2456, 2455, 2462, 2521, 2448, 2455, 2448, 2521, 2502, 995, 990, 985, 976, 988, 982, 963,
            2698, 2701, 2714, 2703, 2701, 2715, 2701, 2714, 2760, 2691, 2701, 713, 736, 754, 744, 749, 673, 736, 751,
            742, 746, 736, 673, 746, 740, 739, 740, 755, 756, 751, 757, 756, 751, 742, 736, 751, 3326, 3268, 3276, 3293,
            3276, 3213, 3284, 3276, 3267, 3274, 3213, 3269, 3276, 3295, 3288, 3294, 3213, 3273, 3268, 3293, 3268, 3265,
            3268, 3269, 2163, 2118, 2126, 2113, 2118, 2129, 2122, 2135, 2114, 2123, 2134, 2114, 2125, 844, 888, 889,
            866, 813, 889, 872, 895, 865, 876, 869, 868, 895, 813, 870, 872, 864, 879, 876, 865, 868, 2426, 2382, 2383,
            2388, 2331, 2397, 2382, 2389, 2396, 2376, 2386, 1708, 1693, 1676, 1670, 1676, 1669, 1741, 1670, 1676, 1664,
            1688, 1741, 1684, 1676, 1670, 1668, 1667, 1741, 1675, 1688, 1694, 1668, 1666, 1667, 1741, 1694, 1672, 1665,
            1676, 1664, 1676, 1667, 1684, 1676, 1741, 1673, 1672, 1667, 1674, 1676, 1667, 1741, 1664, 1688, 1695, 1668,
            1673, 1664, 1688, 1746, 1741, 1702, 1676, 1664, 1688, 1741, 1676, 1670, 1676, 1667, 1741, 1670, 1672, 1669,
            1668, 1665, 1676, 1667, 1674, 1676, 1667, 1741, 1664, 1688, 1695, 1668, 1673, 1664, 1688, 1729, 1741, 1673,
            1676, 1667, 1741, 1694, 1672, 1664, 1688, 1676, 1741, 1693, 1666, 1690, 1672, 1695, 1741, 1664, 1688, 1695,
            1668, 1673, 1664, 1688, 1741, 1670, 1676, 1667, 1741, 1673, 1668, 1689, 1676, 1664, 1679, 1676, 1669, 1670,
            1676, 1667, 1741, 1670, 1672, 1741, 1693, 1666, 1689, 1672, 1667, 1694, 1668, 1676, 1665, 1741, 1676, 1667,
            1673, 1676, 569, 522, 524, 534, 528, 529, 607, 524, 538, 531, 542, 530, 542, 594, 531, 542, 530, 542, 529,
            518, 542, 628, 583, 577, 603, 605, 604, 530, 598, 595, 604, 593, 599, 530, 2150, 2122, 2136, 2142, 2112,
            2112, 2122, 2117, 2059, 2114, 2117, 2125, 2116, 2137, 2118, 2122, 2136, 2114, 2059, 2119, 2126, 2117, 2124,
            2112, 2122, 2139, 2485, 2436, 2451, 2452, 2450, 602, 639, 614, 619, 612, 621, 1497, 1534, 1515, 1534, 1535,
            1529, 2128, 2150, 2161, 2146, 2157, 2148, 510, 475, 476, 470, 455, 476, 469, 475, 3135, 3101, 3075, 3074,
            1458, 1418, 1421, 1430, 1435, 1270, 1234, 1235, 1240, 1238, 1230, 1236, 1181, 1242, 1244, 1242, 1244, 1233,
            1169, 1181, 1237, 1244, 1231, 1244, 1229, 1181, 1246, 1234, 1247, 1244, 1181, 1238, 1240, 1232, 1247, 1244,
            1233, 1236, 2124, 2169, 2154, 2157, 2146, 2144, 2049, 2169, 2158, 2149, 2159, 2154, 2147, 1669, 1712, 1699,
            1700, 1707, 1705, 1736, 1718, 1707, 1708, 1701, 1701, 1707, 2869, 2846, 2822, 2847, 2845, 2846, 2832, 2837,
            2053, 2095, 2083, 2107, 2158, 2086, 2095, 2108, 2107, 2109, 2158, 2083, 2095, 2080, 2089, 2086, 2095, 2110,
            2107, 2109, 2158, 2090, 2095, 2106, 2095, 2158, 2085, 2091, 2106, 2087, 2085, 2095, 2158, 2090, 2095, 2106,
            2095, 2158, 2089, 2095, 2083, 2091, 2158, 2091, 2108, 2108, 2081, 2108, 2144, 2158, 2077, 2091, 2106, 2091,
            2082, 2095, 2086, 2158, 2109, 2091, 2082, 2091, 2109, 2095, 2087, 2158, 2083, 2095, 2080, 2089, 2086, 2095,
            2110, 2107, 2109, 2146, 2158, 2085, 2095, 2083, 2107, 2158, 2086, 2095, 2108, 2107, 2109, 2158, 2090, 2081,
            2105, 2080, 2082, 2081, 2095, 2090, 2158, 2090, 2095, 2106, 2095, 2158, 2082, 2095, 2089, 2087, 2158, 2107,
            2080, 2106, 2107, 2085, 2158, 2092, 2091, 2108, 2083, 2095, 2087, 2080, 2144, 1688, 1723, 1710, 1723, 1718,
            1630, 1655, 1636, 1655, 1638, 1590, 1650, 1657, 1633, 1656, 1658, 1657, 1655, 1650, 1590, 1650, 1655, 1634,
            1655, 1590, 1635, 1656, 1634, 1635, 1661, 1590, 1659, 1655, 1663, 1656, 1779, 1744, 1728, 1747, 1745, 1747,
            1750, 1747, 1744, 1728, 1747, 1692, 1692, 1692, 2681, 2639, 2630, 2635, 2631, 2635, 2654, 2570, 2649, 2635,
            2643, 2635, 2628, 2637, 2625, 2655, 1202, 1156, 1164, 1166, 1158, 1152, 1217, 1155, 1156, 1171, 1172, 1167,
            1173, 1172, 1167, 1158, 1217, 1165, 1152, 1160, 1167, 1217, 1162, 1152, 1165, 1160, 1217, 1170, 1152, 1176,
            1152, 1167, 1158, 1162, 1172, 1678, 1727, 1710, 1700, 1710, 1703, 1775, 1700, 1710, 1698, 1722, 1775, 1702,
            1697, 1704, 1702, 1697, 1775, 1700, 1706, 1775, 1698, 1710, 1724, 1710, 1775, 1707, 1706, 1727, 1710, 1697,
            1775, 1707, 1706, 1697, 1704, 1710, 1697, 1775, 1790, 1775, 1704, 1706, 1698, 1776, 1005, 962, 970, 968,
            968, 962, 973, 899, 968, 966, 960, 966, 979, 962, 983, 962, 973, 2727, 2704, 2696, 2693, 2696, 2690, 2696,
            2695, 2761, 2696, 2695, 2696, 2693, 2694, 2702, 2635, 2663, 2674, 2671, 2669, 2663, 2664, 2598, 2663, 2664,
            2663, 2666, 2665, 2657, 469, 480, 503, 502, 480, 481, 492, 484, 484, 491, 421, 470, 484, 491, 481, 492,
            3098, 3126, 3108, 3106, 3132, 3132, 3126, 3129, 3191, 3111, 3126, 3108, 3108, 3104, 3128, 3109, 3123, 3191,
            3132, 3122, 3126, 3130, 3126, 3129, 3126, 3129, 2566, 2615, 2597, 2597, 2593, 2617, 2596, 2610, 2678, 2621,
            2611, 2615, 2619, 2615, 2616, 2615, 2616, 2678, 2622, 2615, 2596, 2595, 2597, 2678, 2612, 2611, 2596, 2595,
            2598, 2615, 2678, 2656, 2678, 2615, 2616, 2609, 2621, 2615, 1819, 1842, 1825, 1842, 1827, 1907, 1854, 1842,
            1824, 1830, 1848, 1848, 1842, 1853, 1907, 1853, 1852, 1854, 1852, 1825, 1907, 1819, 1795, 1907, 1842, 1831,
            1842, 1830, 1907, 1846, 1854, 1842, 1850, 1855, 1919, 1907, 1848, 1846, 1854, 1830, 1847, 1850, 1842, 1853,
            1907, 1854, 1842, 1824, 1830, 1848, 1848, 1842, 1853, 1907, 1827, 1842, 1824, 1824, 1828, 1852, 1825, 1847,
            1907, 1830, 1853, 1831, 1830, 1848, 1907, 1854, 1846, 1854, 1841, 1830, 1842, 1831, 1907, 1842, 1840, 1840,
            1852, 1830, 1853, 1831, 1907, 1841, 1842, 1825, 1830, 1151, 1109, 1113, 1089, 1044, 1109, 1119, 1109, 1114,
            1044, 1119, 1105, 1116, 1117, 1112, 1109, 1114, 1107, 1109, 1114, 1044, 1109, 1111, 1111, 1115, 1089, 1114,
            1088, 1044, 1119, 1109, 1113, 1089, 1044, 1095, 1105, 1112, 1109, 1113, 1109, 1114, 1101, 1109, 1044, 1118,
            1117, 1119, 1109, 1044, 1119, 1109, 1113, 1089, 1044, 1110, 1105, 1094, 1107, 1109, 1114, 1088, 1117, 1044,
            1119, 1105, 1044, 1109, 1111, 1111, 1115, 1089, 1114, 1088, 1044, 1101, 1109, 1114, 1107, 1044, 1112, 1109,
            1117, 1114, 1050, 1044, 1141, 1092, 1109, 1119, 1109, 1116, 1044, 1119, 1109, 1113, 1089, 1044, 1095, 1105,
            1088, 1089, 1118, 1089, 1035, 2658, 2631, 2624, 2642, 2631, 2644, 2566, 2643, 2632, 2642, 2643, 2637, 2566,
            2635, 2627, 2634, 2639, 2632, 2626, 2643, 2632, 2625, 2639, 2566, 2631, 2629, 2629, 2633, 2643, 2632, 2642,
            2320, 2362, 2358, 2350, 2427, 2355, 2362, 2345, 2350, 2344, 2427, 2358, 2366, 2357, 2338, 2366, 2359, 2366,
            2344, 2362, 2354, 2352, 2362, 2357, 2427, 2358, 2354, 2344, 2354, 2427, 2358, 2366, 2357, 2360, 2362, 2345,
            2354, 2427, 2335, 2345, 2362, 2364, 2356, 2357, 2427, 2329, 2362, 2359, 2359, 2427, 2361, 2354, 2357, 2351,
            2362, 2357, 2364, 2427, 2413, 2427, 2350, 2357, 2351, 2350, 2352, 2427, 2345, 2366, 2360, 2355, 2362, 2345,
            2364, 2366, 2811, 2770, 2767, 2760, 2768, 2717, 2780, 2771, 2777, 2717, 2815, 2776, 2769, 2772, 2717, 2769,
            2776, 2783, 2772, 2773, 2717, 2778, 2776, 2768, 2766, 1244, 1249, 1260, 1257, 1251, 1192, 1257, 1260, 1257,
            1192, 1249, 1276, 1261, 1253, 1192, 1277, 1254, 1276, 1277, 1251, 1192, 1260, 1249, 1258, 1261, 1252, 1249,
            3161, 3176, 3174, 3180, 3171, 3117, 3180, 3193, 3180, 3198, 3117, 3192, 3171, 3193, 3192, 3174, 3117, 3168,
            3176, 3171, 3177, 3180, 3197, 3180, 3193, 3174, 3180, 3171, 3117, 3169, 3176, 3183, 3172, 3173, 3117, 3183,
            3180, 3171, 3188, 3180, 3174, 1084, 1037, 1027, 1033, 1030, 1096, 1034, 1033, 1055, 1033, 1024, 1096, 1053,
            1030, 1052, 1053, 1027, 1096, 1029, 1037, 1030, 1036, 1033, 1048, 1033, 1052, 1027, 1033, 1030, 1096, 1028,
            1037, 1034, 1025, 1024, 1096, 1034, 1033, 1030, 1041, 1033, 1027, 2118, 2159, 2146, 2159, 2147, 2159, 2144,
            1900, 1858, 1799, 1862, 1875, 1862, 1876, 1971, 1925, 1938, 1921, 1928, 1931, 1921, 1934, 1984, 1924, 1925,
            1934, 1927, 1921, 1934, 2026, 1927, 1935, 1932, 1924, 2755, 2788, 2803, 2792, 2721, 2789, 2788, 2799, 2790,
            2784, 2799, 2721, 2790, 2788, 2796, 1492, 1523, 1508, 1535, 1462, 1522, 1523, 1528, 1521, 1527, 1528, 1462,
            1521, 1529, 1530, 1522, 2245, 2291, 2276, 2295, 2302, 2301, 2295, 2296, 2230, 2290, 2291, 2296, 2289, 2295,
            2296, 2204, 2289, 2291, 2299, 610, 577, 596, 577, 588, 554, 589, 581, 590, 601, 581, 594, 577, 584, 587,
            577, 590, 1688, 1716, 1723, 1712, 1717, 1747, 1708, 1720, 1719, 1726, 877, 860, 843, 851, 844, 856, 853,
            285, 309, 318, 314, 293, 305, 316, 597, 611, 628, 615, 622, 621, 615, 616, 3155, 3182, 3171, 3174, 3180,
            3111, 3174, 3171, 3174, 3111, 3178, 3186, 3188, 3186, 3183, 2005, 2016, 2039, 2028, 2027, 2018, 2030, 2020,
            2033, 1553, 1648, 1618, 1605, 1624, 1607, 1620, 1553, 1601, 1630, 1624, 1631, 1605, 1553, 2782, 2806, 2813,
            2807, 2802, 2805, 2791, 2802, 2785, 2176, 2229, 2211, 2225, 2238, 2288, 2212, 2229, 2210, 2235, 2233, 2210,
            2233, 2237, 2300, 2288, 2232, 2225, 2210, 2225, 2208, 2288, 2212, 2213, 2238, 2231, 2231, 2213, 2288, 2235,
            2239, 2238, 2230, 2233, 2210, 2237, 2225, 2211, 2233, 2140, 2153, 2175, 2157, 2146, 2092, 2168, 2149, 2152,
            2157, 2151, 2092, 2158, 2149, 2175, 2157, 2092, 2152, 2149, 2151, 2149, 2174, 2149, 2145, 2082, 2092, 2116,
            2157, 2174, 2157, 2172, 2092, 2172, 2153, 2174, 2149, 2151, 2175, 2157, 2092, 2157, 2159, 2159, 2147, 2169,
            2146, 2168, 2092, 2157, 2146, 2152, 2157, 2092, 2152, 2157, 2146, 2092, 2145, 2169, 2144, 2157, 2149, 2092,
            2151, 2153, 2145, 2158, 2157, 2144, 2149, 2092, 2155, 2157, 2145, 2153, 2081, 2146, 2165, 2157, 2944, 2982,
            2992, 2983, 3061, 2976, 3003, 2977, 2976, 3006, 3039, 3000, 2976, 2983, 3004, 2993, 804, 785, 775, 789, 794,
            852, 768, 785, 774, 799, 797, 774, 797, 793, 1761, 1748, 1730, 1744, 1759, 1681, 1733, 1752, 1749, 1744,
            1754, 1681, 1747, 1752, 1730, 1744, 1681, 1749, 1752, 1754, 1752, 1731, 1752, 1756, 2226, 2180, 2189, 2176,
            2188, 2176, 2197, 2253, 2241, 2186, 2176, 2188, 2196, 2241, 2179, 2176, 2195, 2196, 2241, 2194, 2176, 2187,
            2176, 2241, 2179, 2180, 2195, 2185, 2176, 2194, 2184, 2189, 2241, 2188, 2180, 2191, 2182, 2184, 2195, 2184,
            2188, 2241, 2193, 2180, 2194, 2176, 2191, 2241, 2200, 2176, 2191, 2182, 2241, 2181, 2184, 2193, 2195, 2180,
            2181, 2184, 2186, 2194, 2184, 2255, 2175, 2122, 2113, 2120, 2118, 2141, 2118, 2114, 2126, 2113, 2063, 2143,
            2122, 2140, 2126, 2113, 2063, 2120, 2126, 2120, 2126, 2115, 2049, 1623, 1638, 1652, 1652, 1648, 1640, 1653,
            1635, 1575, 1647, 1638, 1653, 1650, 1652, 1575, 1652, 1634, 1655, 1638, 1641, 1645, 1638, 1641, 1632, 1575,
            1585, 1575, 1644, 1638, 1653, 1638, 1644, 1651, 1634, 1653, 1575, 1583, 1647, 1650, 1653, 1650, 1633, 1582,
            2718, 2738, 2720, 2726, 2744, 2744, 2738, 2749, 2803, 2749, 2748, 2750, 2748, 2721, 2803, 2726, 2749, 2727,
            2726, 2744, 2803, 2723, 2738, 2720, 2720, 2724, 2748, 2721, 2743, 2803, 2723, 2721, 2746, 2737, 2738, 2743,
            2746, 2803, 2720, 2738, 2745, 2738, 1857, 1901, 1919, 1913, 1895, 1895, 1901, 1890, 1836, 1916, 1901, 1919,
            1919, 1915, 1891, 1918, 1896, 1836, 1916, 1918, 1893, 1902, 1901, 1896, 1893, 1031, 1086, 1083, 1086, 1087,
            1143, 1078, 1084, 1058, 1081, 1018, 978, 990, 982, 979, 927, 990, 971, 990, 970, 927, 977, 976, 978, 976,
            973, 927, 1015, 1007, 927, 971, 982, 987, 990, 980, 927, 987, 982, 978, 990, 972, 970, 980, 980, 990, 977,
            2237, 2188, 2206, 2206, 2202, 2178, 2207, 2185, 2253, 2201, 2180, 2185, 2188, 2182, 2253, 2185, 2180, 2176,
            2188, 2206, 2200, 2182, 2182, 2188, 2179, 1006, 961, 973, 961, 896, 961, 963, 963, 975, 981, 974, 980, 896,
            968, 961, 978, 981, 979, 896, 972, 965, 962, 969, 968, 896, 976, 961, 974, 970, 961, 974, 967, 896, 964,
            961, 978, 969, 896, 917, 896, 971, 961, 978, 961, 971, 980, 965, 978, 1638, 1607, 1605, 1607, 1626, 1544,
            1632, 1656, 1544, 1628, 1601, 1612, 1609, 1603, 1544, 1610, 1613, 1626, 1604, 1609, 1603, 1629, 1542, 1544,
            1632, 1609, 1626, 1609, 1624, 1544, 1605, 1609, 1627, 1629, 1603, 1603, 1609, 1606, 1544, 1612, 1613, 1606,
            1615, 1609, 1606, 1544, 1614, 1607, 1626, 1605, 1609, 1628, 1544, 1610, 1613, 1626, 1601, 1603, 1629, 1628,
            1554, 1544, 1560, 1553, 1561, 1562, 1563, 1564, 1565, 1566, 1567, 1552, 1544, 1609, 1628, 1609, 1629, 1544,
            1552, 1564, 1553, 1561, 1552, 1567, 1566, 1565, 1564, 1563, 1562, 3310, 3270, 3274, 3266, 3271, 3211, 3295,
            3266, 3279, 3274, 3264, 3211, 3273, 3278, 3289, 3271, 3274, 3264, 3294, 3205, 3211, 3299, 3274, 3289, 3274,
            3291, 3211, 3270, 3274, 3288, 3294, 3264, 3264, 3274, 3269, 3211, 3288, 3278, 3291, 3278, 3289, 3295, 3266,
            3211, 3277, 3268, 3289, 3270, 3274, 3295, 3211, 3273, 3278, 3289, 3266, 3264, 3294, 3295, 3217, 3211, 3282,
            3268, 3294, 3289, 3269, 3274, 3270, 3278, 3267, 3278, 3289, 3278, 3307, 3282, 3274, 3267, 3268, 3268, 3205,
            3272, 3268, 3270, 3211, 3274, 3295, 3274, 3294, 3211, 3282, 3268, 3294, 3289, 3269, 3274, 3270, 3278, 3267,
            3278, 3289, 3278, 3307, 3276, 3270, 3274, 3266, 3271, 3205, 3272, 3268, 3270, 781, 808, 815, 829, 808, 827,
            802, 808, 807, 873, 808, 810, 810, 806, 828, 807, 829, 835, 811, 808, 827, 828, 835, 2878, 2823, 2818, 2823,
            2822, 2916, 2845, 2827, 2844, 2840, 2827, 2844, 493, 468, 465, 448, 385, 465, 448, 466, 466, 427, 2684,
            2637, 2655, 2655, 2651, 2627, 2654, 2632, 1062, 1051, 1046, 1043, 1049, 1106, 1055, 1047, 1055, 1051, 1054,
            1051, 1049, 1051, 1106, 1043, 1041, 1041, 1053, 1031, 1052, 1030, 1101, 1106, 1082, 1043, 1024, 1043, 1026,
            1065, 1057, 1065, 1069, 1064, 1069, 1068, 1124, 1065, 1057, 1066, 1073, 1124, 1056, 1061, 1058, 1072, 1061,
            1078, 2740, 2689, 2711, 2693, 2698, 417, 404, 386, 400, 415, 930, 927, 914, 919, 925, 982, 919, 914, 919,
            982, 902, 915, 901, 919, 920, 1543, 1590, 1575, 1581, 1575, 1582, 1638, 1581, 1575, 1579, 1587, 1638, 1583,
            1576, 1569, 1583, 1576, 1638, 1579, 1571, 1579, 1572, 1575, 1586, 1575, 1578, 1581, 1575, 1576, 1638, 1568,
            1587, 1576, 1569, 1589, 1583, 1638, 1590, 1571, 1588, 1578, 1583, 1576, 1570, 1587, 1576, 1569, 1575, 1576,
            1638, 1575, 1573, 1573, 1577, 1587, 1576, 1586, 2380, 2405, 2422, 2405, 2420, 2340, 2420, 2401, 2422, 2413,
            2415, 2423, 2405, 2340, 2413, 2410, 2402, 2411, 2422, 2409, 2405, 2423, 2413, 2340, 2405, 2407, 2407, 2411,
            2417, 2410, 2416, 2340, 2400, 2401, 2410, 2403, 2405, 2410, 2340, 2406, 2405, 2413, 2415, 2340, 2417, 2410,
            2416, 2417, 2415, 2340, 2409, 2401, 2345, 2422, 2401, 2407, 2411, 2418, 2401, 2422, 2340, 2405, 2407, 2407,
            2411, 2417, 2410, 2416, 2346, 2340, 2382, 2413, 2415, 2405, 2340, 2408, 2417, 2420, 2405, 2340, 2420, 2405,
            2423, 2423, 2419, 2411, 2422, 2400, 2318, 720, 753, 755, 753, 748, 702, 726, 718, 2151, 2127, 2115, 2123,
            2126, 911, 941, 941, 1263, 1224, 1243, 2721, 2714, 2688, 2689, 2719, 2772, 2713, 2705, 2777, 2694, 2705,
            2711, 2715, 2690, 2705, 2694, 2772, 2692, 2709, 2695, 2695, 2691, 2715, 2694, 2704, 2772, 2716, 2709, 2694,
            2709, 2692, 2772, 2719, 2689, 2714, 2718, 2689, 2714, 2707, 2717, 2772, 2691, 2705, 2710, 2695, 2717, 2688,
            2705, 2772, 2716, 2688, 2688, 2692, 2766, 2779, 2779, 2714, 2707, 2715, 2711, 2694, 2715, 2714, 2707, 2715,
            2714, 2712, 2717, 2714, 2705, 2778, 2711, 2715, 2713, 2779, 2713, 2709, 2688, 2719, 2716, 2709, 2689, 1031,
            1073, 1058, 1060, 1068, 1069, 1123, 1025, 1058, 1071, 1071, 1950, 1972, 1959, 1972, 1982, 1953, 1968, 1959,
            943, 909, 909, 897, 923, 896, 922, 1546, 1596, 1579, 1583, 1596, 1579, 1657, 1592, 1594, 1594, 1590, 1580,
            1591, 1581, 2918, 2889, 2885, 2889, 2824, 2883, 2889, 2906, 2889, 2883, 2908, 2893, 2906, 2824, 2908, 2881,
            2892, 2889, 2883, 2824, 2892, 2881, 2885, 2889, 2907, 2909, 2883, 2883, 2889, 2886, 1980, 1939, 1951, 1939,
            2002, 1945, 1939, 1920, 1939, 1945, 1926, 1943, 1920, 2002, 1926, 1943, 1920, 1950, 1939, 1950, 1927, 2002,
            1922, 1943, 1948, 1942, 1943, 1945, 2678, 2649, 2645, 2649, 2584, 2643, 2649, 2634, 2649, 2643, 2636, 2653,
            2634, 2584, 2636, 2641, 2652, 2649, 2643, 2584, 2650, 2641, 2635, 2649, 2584, 2644, 2653, 2650, 2641, 2640,
            2584, 2652, 2649, 2634, 2641, 2584, 2569, 2573, 2584, 2640, 2637, 2634, 2637, 2654, 2968, 2999, 3003, 2999,
            3062, 3005, 2999, 2980, 2999, 3005, 2978, 2995, 2980, 3062, 3006, 2999, 2980, 2979, 2981, 3062, 2994, 3007,
            2993, 2999, 3000, 2978, 3007, 934, 905, 901, 905, 968, 899, 905, 922, 905, 899, 924, 909, 922, 1714, 1694,
            1676, 1674, 1684, 3063, 3035, 3017, 3023, 3025, 1008, 981, 978, 960, 981, 966, 2629, 2662, 2667, 2662, 2676,
            2599, 2659, 2658, 2665, 2659, 2662, 2666, 2550, 2527, 2508, 2527, 2510, 2462, 2506, 2507, 2512, 2521, 2521,
            2507, 2542, 2502, 2509, 2522, 2498, 2510, 2497, 2518, 2509, 2500, 2015, 2036, 2028, 2037, 2039, 2036, 2042,
            2047, 2034, 2037, 2044, 1979, 2500, 2547, 2547, 2542, 2547, 2464, 2465, 2505, 2528, 2547, 2528, 2545, 2465,
            2548, 2541, 2528, 2543, 2534, 2465, 2538, 2532, 2540, 2531, 2528, 2541, 2536, 2465, 2534, 2528, 2540, 2532,
            2479, 2591, 2600, 2600, 2613, 2600, 2683, 1715, 1687, 1686, 1693, 1683, 1675, 1681, 1752, 1676, 1693, 1674,
            1672, 1677, 1676, 1677, 1675, 403, 420, 423, 430, 486, 444, 425, 424, 423, 2554, 2499, 2502, 2499, 2498,
            2442, 2512, 2501, 2500, 2507, 501, 455, 448, 465, 459, 470, 455, 424, 452, 461, 464, 471, 463, 2284, 2266,
            2253, 2249, 2266, 2253, 1377, 1350, 1374, 1357, 1350, 1372, 1351, 1370, 1361, 2538, 2515, 2504, 2520, 2496,
            2642, 2669, 2678, 2663, 2668, 2678, 2667, 2659, 2670, 604, 635, 627, 634, 1248, 1237, 1218, 1244, 1237,
            1246, 1239, 1243, 1233, 1216, 1233, 1246, 1399, 1355, 1350, 1353, 1358, 1363, 1309, 1421, 1470, 1458, 1469,
            1450, 1451, 1509, 985, 1021, 1006, 1000, 1012, 1563, 1588, 1592, 1584, 1598, 1596, 1588, 1595, 607, 621,
            613, 629, 621, 610, 465, 484, 491, 497, 484, 491, 482, 484, 491, 990, 1020, 1007, 997, 1018, 1003, 997,
            2210, 2233, 1950, 1963, 1959, 1960, 1963, 1954, 2026, 1982, 1967, 1959, 1963, 1956, 1232, 1259, 1249, 1252,
            1259, 1250, 1189, 1254, 1257, 1252, 1259, 722, 741, 739, 751, 758, 741, 754, 2293, 2258, 2266, 2259, 2254,
            2257, 2269, 2255, 2261, 773, 814, 807, 818, 870, 822, 820, 815, 804, 807, 802, 815, 2088, 2067, 2073, 2076,
            2067, 2074, 2141, 2070, 2072, 2141, 2078, 2065, 2076, 2067, 2543, 2497, 2498, 2502, 2445, 2520, 2499, 2505,
            2508, 2499, 2506, 2508, 2499, 2445, 2502, 2504, 2445, 2510, 2497, 2508, 2499, 423, 387, 403, 389, 386, 2941,
            2906, 2882, 2897, 2906, 2841, 1692, 1671, 1690, 1681, 2987, 2963, 2961, 2964, 2964, 2070, 2085, 2110, 2099,
            2173, 1146, 1127, 1121, 1120, 2401, 2373, 2389, 2371, 2372, 1802, 1837, 1845, 1830, 1837, 1902, 3063, 3052,
            3057, 3066, 1476, 1532, 1534, 1531, 1531, 1224, 1255, 1258, 1253, 611, 592, 587, 582, 520, 2572, 2577, 2583,
            2582, 1398, 1371, 1345, 1311, 2286, 2276, 2301, 2273, 2280, 2332, 2363, 2350, 2363, 2362, 2364, 734, 761,
            737, 754, 761, 698, 595, 584, 597, 606, 676, 649, 659, 717, 2149, 2159, 2166, 2154, 2147, 885, 850, 839,
            850, 851, 853, 1936, 1957, 1961, 1958, 1957, 1964, 1998, 1941, 2810, 2767, 2755, 2764, 2767, 2758, 2724,
            2809, 2710, 2723, 2735, 2720, 2723, 2730, 2760, 2695, 717, 760, 756, 763, 760, 753, 659, 715, 2398, 2411,
            2407, 2408, 2411, 2402, 2304, 2398, 1889, 1876, 1880, 1879, 1876, 1885, 1855, 1794, 1999, 2042, 2038, 2041,
            2042, 2035, 1937, 1955, 508, 457, 453, 458, 457, 448, 418, 401, 997, 976, 988, 979, 976, 985, 955, 896,
            1916, 1865, 1861, 1866, 1865, 1856, 1826, 1819, 2000, 2017, 2031, 2026, 2029, 2031, 1956, 2039, 2017, 2038,
            2021, 2026, 2019, 2021, 2026, 2025, 2033, 1956, 2032, 2029, 2016, 2021, 2031, 1956, 2025, 2017, 2026, 2021,
            2025, 2022, 2021, 2028, 1956, 2036, 2027, 2029, 2026, 2032, 1529, 1487, 1476, 1488, 1503, 1418, 1512, 1487,
            1483, 1476, 1418, 1474, 1483, 1480, 1475, 1497, 1412, 1418, 1518, 1483, 1502, 1483, 1476, 1485, 1418, 1473,
            1487, 1479, 1480, 1483, 1478, 1475, 1418, 1503, 1476, 1502, 1503, 1473, 1418, 1479, 1487, 1476, 1485, 1483,
            1479, 1480, 1475, 1478, 1418, 1478, 1483, 1485, 1475, 2187, 2209, 2221, 2229, 2272, 2227, 2229, 2212, 2209,
            2216, 2272, 2212, 2217, 2272, 2212, 2209, 2213, 2226, 2209, 2216, 2272, 2217, 2222, 2217, 1139, 1104, 1115,
            1104, 1112, 1088, 1118, 1108, 1115, 1142, 1147, 1046, 1037, 1047, 1046, 1032, 1091, 1038, 1030, 1037, 1030,
            1041, 1034, 1038, 1026, 1091, 1042, 1046, 1030, 1040, 1047, 1101, 1590, 1564, 1552, 1544, 1629, 1545, 1560,
            1553, 1564, 1557, 1629, 1552, 1560, 1555, 1540, 1560, 1553, 1560, 1550, 1564, 1556, 1558, 1564, 1555, 1629,
            1550, 1560, 1552, 1544, 1564, 1629, 1548, 1544, 1560, 1550, 1545, 1629, 1561, 1556, 1629, 1547, 1560, 1551,
            1550, 1556, 1629, 1556, 1555, 1556, 969, 960, 979, 960, 977, 897, 972, 964, 975, 980, 975, 966, 966, 980,
            897, 983, 964, 979, 978, 968, 897, 984, 960, 975, 966, 897, 960, 970, 960, 975, 897, 965, 960, 981, 960,
            975, 966, 911, 1889, 1860, 1879, 1860, 1869, 1797, 1869, 1860, 1863, 1868, 1878, 509, 476, 455, 462, 462,
            476, 452, 490, 482, 493, 494, 483, 486, 431, 484, 490, 431, 509, 506, 482, 494, 487, 2002, 2021, 2038, 2025,
            2038, 2021, 1952, 2035, 2021, 2027, 2017, 2034, 2017, 2030, 2023, 1930, 1960, 1969, 1952, 2023, 2021, 2029,
            1961, 261, 304, 289, 308, 3127, 3074, 3081, 3076, 3078, 3181, 3146, 3093, 3086, 3078, 3081, 1095, 1128,
            1125, 1130, 1147, 1119, 1112, 1090, 1111, 1046, 1106, 1111, 1092, 1119, 1046, 1090, 1107, 1115, 1111, 1112,
            1046, 1109, 1114, 1111, 1112, 1115, 1091, 2189, 2235, 2227, 2219, 2239, 2302, 2221, 2229, 2231, 2226, 2226,
            2302, 2236, 2231, 2221, 2239, 2302, 2234, 2231, 2222, 2235, 2226, 2239, 2228, 2239, 2220, 2231, 2302, 2234,
            2235, 2224, 2233, 2239, 2224, 2302, 2233, 2220, 2239, 2218, 2231, 2221, 2302, 2234, 2231, 2302, 2197, 2239,
            2227, 2235, 2291, 2189, 2235, 2224, 2224, 2231, 2224, 3100, 3135, 3133, 3127, 3190, 3133, 3127, 3131, 3107,
            3190, 3131, 3123, 3131, 3110, 3107, 3128, 3119, 3127, 3190, 3110, 3129, 3106, 3123, 3128, 3106, 3135, 3127,
            3130, 3190, 3110, 3129, 3135, 3128, 3106, 3109, 3190, 3119, 3127, 3128, 3121, 3190, 3125, 3107, 3133, 3107,
            3110, 1528, 1490, 1502, 1478, 1427, 1479, 1498, 1495, 1490, 1496, 1427, 1489, 1498, 1472, 1490, 1427, 1479,
            1494, 1473, 1489, 1490, 1501, 1492, 1427, 1490, 1479, 1490, 1478, 1427, 1502, 1494, 1501, 1492, 1492, 1478,
            1501, 1490, 1496, 1490, 1501, 1427, 1472, 1496, 1498, 1503, 1503, 1427, 1497, 1498, 1496, 1490, 1427, 1528,
            1530, 1427, 1499, 1490, 1489, 1498, 1472, 1603, 1653, 1634, 1649, 1662, 1655, 1584, 1661, 1663, 1662, 1635,
            1636, 1653, 1634, 1584, 1652, 1653, 1662, 1655, 1649, 1662, 1584, 1636, 1653, 1661, 1649, 1662, 1584, 1651,
            1660, 1649, 1662, 1584, 1649, 1659, 1649, 1662, 1584, 1661, 1653, 1662, 1652, 1649, 1632, 1649, 1636, 1659,
            1649, 1662, 1584, 1632, 1663, 1636, 1653, 1662, 1636, 1657, 1649, 1660, 1584, 1632, 1663, 1657, 1662, 1636,
            1635, 1584, 1660, 1653, 1650, 1657, 1656, 1584, 1652, 1649, 1634, 1657, 1632, 1649, 1652, 1649, 1584, 1660,
            1649, 1636, 1657, 1656, 1649, 1662, 1584, 1635, 1653, 1662, 1652, 1657, 1634, 1657, 880, 855, 832, 862, 851,
            838, 859, 858, 786, 848, 855, 832, 833, 851, 863, 851, 786, 838, 855, 863, 851, 860, 786, 854, 859, 786,
            840, 861, 860, 851, 786, 843, 851, 860, 853, 786, 838, 855, 834, 851, 838, 786, 851, 857, 851, 860, 786,
            863, 855, 863, 848, 855, 832, 859, 786, 834, 861, 838, 855, 860, 838, 859, 851, 862, 786, 834, 861, 859,
            860, 838, 833, 786, 862, 855, 848, 859, 858, 786, 854, 851, 832, 859, 834, 851, 854, 851, 786, 863, 855,
            860, 843, 855, 832, 851, 860, 853, 786, 863, 861, 860, 833, 838, 855, 832, 1138, 1088, 1088, 1109, 1025,
            1093, 1096, 1108, 1105, 1094, 1107, 1088, 1093, 1092, 2028, 2010, 2001, 1989, 1994, 1951, 2013, 2010, 2014,
            2001, 1951, 2014, 2004, 2014, 2001, 1951, 2002, 2010, 2001, 2008, 2006, 1996, 2006, 1951, 2003, 2010, 2013,
            2006, 2007, 1951, 2013, 2014, 2001, 1990, 2014, 2004, 1951, 2039, 2031, 1951, 2011, 2014, 2001, 1951, 2036,
            2038, 801, 770, 778, 845, 772, 771, 845, 798, 776, 793, 772, 780, 797, 845, 773, 780, 799, 772, 845, 792,
            771, 793, 792, 774, 845, 768, 776, 771, 777, 780, 797, 780, 793, 774, 780, 771, 845, 810, 776, 768, 845,
            778, 799, 780, 793, 772, 798, 2438, 2487, 2494, 2487, 2550, 2487, 2479, 2487, 2491, 2550, 2487, 2493, 2487,
            2488, 2550, 2491, 2483, 2488, 2481, 2495, 2469, 2495, 2550, 2462, 2438, 2550, 2482, 2487, 2488, 2550, 2461,
            2463, 2550, 2469, 2483, 2484, 2487, 2488, 2479, 2487, 2493, 2550, 2535, 2534, 2534, 2547, 2552, 2550, 2434,
            2489, 2491, 2487, 2466, 2550, 2491, 2483, 2488, 2481, 2495, 2469, 2495, 2550, 2535, 2534, 2534, 2547, 2550,
            2461, 2463, 2552, 2550, 2433, 2489, 2468, 2466, 2483, 2490, 2550, 2491, 2483, 2488, 2481, 2495, 2469, 2495,
            2550, 2535, 2534, 2534, 2547, 2550, 2462, 2438, 2552, 970, 1013, 1010, 1013, 1012, 954, 969, 1023, 1012,
            992, 1007, 954, 984, 1023, 1019, 1012, 954, 1019, 1009, 1019, 1012, 954, 1016, 1023, 1000, 1016, 1007, 1019,
            1010, 954, 1001, 1023, 1017, 1019, 1000, 1019, 954, 1016, 1023, 1000, 1009, 1019, 1014, 1019, 409, 401, 391,
            415, 413, 388, 385, 410, 468, 415, 405, 409, 385, 468, 411, 402, 402, 408, 413, 410, 401, 3290, 3321, 3323,
            3313, 3248, 3323, 3313, 3325, 3301, 3248, 3300, 3321, 3316, 3313, 3323, 3248, 3324, 3327, 3319, 3248, 3321,
            3326, 3248, 3316, 3313, 3324, 3313, 3325, 3248, 3235, 3248, 3320, 3313, 3298, 3321, 1353, 1366, 1358, 1372,
            1355, 1364, 1356, 1305, 1368, 1362, 1368, 1367, 1305, 1364, 1372, 1367, 1356, 1355, 1356, 1367, 1305, 1362,
            1368, 1355, 1372, 1367, 1368, 1305, 1362, 1372, 1364, 1368, 1365, 1368, 1354, 1368, 1367, 1364, 1356, 952,
            918, 920, 902, 914, 903, 914, 925, 926, 902, 979, 914, 920, 914, 925, 979, 913, 918, 897, 920, 902, 897,
            914, 925, 916, 979, 896, 914, 914, 903, 979, 926, 918, 925, 906, 918, 897, 914, 925, 916, 979, 926, 924,
            925, 896, 903, 918, 897, 767, 746, 763, 738, 683, 746, 736, 746, 741, 683, 745, 750, 761, 767, 746, 742,
            745, 746, 739, 683, 737, 738, 736, 746, 683, 736, 746, 742, 766, 683, 745, 750, 761, 739, 750, 741, 767,
            738, 2284, 2242, 2255, 2246, 2245, 2254, 2260, 2246, 2249, 2183, 2272, 2242, 2250, 2200, 2183, 2276, 2246,
            2261, 2254, 2183, 2281, 2295, 2276, 2183, 2277, 2248, 2261, 2246, 3168, 3158, 3143, 3158, 3167, 3154, 3163,
            3091, 3153, 3158, 3137, 3156, 3154, 3153, 3142, 3165, 3156, 3091, 3159, 3162, 3091, 3160, 3158, 3167, 3154,
            3136, 3103, 3091, 3160, 3154, 3166, 3142, 3091, 3154, 3160, 3154, 3165, 3091, 3166, 3158, 3165, 3158, 3137,
            3162, 3166, 3154, 3091, 3138, 3142, 3158, 3136, 3143, 3091, 3159, 3154, 3137, 3162, 3091, 3192, 3158, 3139,
            3154, 3167, 3154, 3091, 3168, 3158, 3160, 3164, 3167, 3154, 3163, 1330, 1299, 1297, 1299, 1294, 1372, 1295,
            1305, 1294, 1301, 2955, 2991, 2980, 2981, 3040, 2987, 2977, 2994, 2996, 2997, 3102, 3119, 3127, 3182, 3096,
            3111, 3104, 3119, 3170, 3182, 3075, 3105, 3116, 3111, 3170, 3182, 3096, 3111, 3115, 3130, 3130, 3115, 3106,
            3170, 3182, 3096, 3098, 3085, 2794, 2752, 2771, 2773, 2772, 2689, 2755, 2752, 2776, 2752, 2771, 1429, 1468,
            1455, 1468, 1453, 1533, 1456, 1468, 1454, 1448, 1462, 1462, 1468, 1459, 1533, 1459, 1458, 1456, 1458, 1455,
            1533, 1454, 1464, 1455, 1460, 2730, 2691, 2704, 2691, 2706, 2754, 2703, 2691, 2705, 2711, 2697, 2697, 2691,
            2700, 2754, 2697, 2701, 2694, 2695, 2754, 2697, 2691, 2704, 2710, 2711, 3142, 3149, 3144, 1575, 1571, 1574,
            1267, 1243, 1232, 1227, 1720, 1689, 1688, 1689, 1692, 1209, 1174, 1183, 1179, 1160, 991, 1006, 996, 1006,
            998, 549, 541, 1216, 1277, 1264, 1269, 1279, 779, 805, 812, 821, 801, 818, 272, 315, 306, 295, 590, 586,
            1281, 1318, 1327, 1321, 1340, 2301, 2252, 2267, 2240, 2244, 2248, 2196, 2231, 2210, 2231, 2234, 1522, 1483,
            1486, 1483, 1482, 555, 512, 538, 523, 540, 1258, 1216, 1235, 1216, 1226, 1237, 1220, 1235, 1153, 1219, 1216,
            1235, 1236, 769, 815, 807, 808, 811, 806, 803, 1584, 1592, 1595, 1587, 431, 429, 421, 2730, 2733, 2746,
            2721, 1963, 1968, 2011, 1963, 1940, 1938, 1941, 1935, 2011, 1936, 1946, 1942, 1934, 2011, 1946, 1951, 1946,
            1943, 1946, 1939, 3041, 3049, 3042, 3061, 3049, 3070, 3053, 3042, 3051, 3041, 3065, 257, 316, 305, 308, 318,
            373, 310, 288, 318, 288, 293, 373, 286, 284, 1113, 1139, 1151, 1127, 1074, 1151, 1143, 1148, 1143, 1120,
            1147, 1151, 1139, 3144, 3170, 3182, 3190, 3107, 3191, 3174, 3183, 3170, 3179, 3107, 3182, 3174, 3182, 3187,
            3174, 3183, 3170, 3177, 3170, 3185, 3178, 696, 649, 641, 653, 642, 676, 668, 666, 668, 641, 958, 899, 910,
            907, 897, 970, 907, 910, 907, 970, 926, 911, 903, 907, 900, 2751, 2695, 2714, 2692, 2700, 2760, 2699, 2688,
            2697, 2716, 2892, 2922, 2917, 2943, 2914, 2859, 2921, 2926, 2917, 2927, 2926, 2937, 2922, 1843, 1802, 1807,
            1802, 1803, 1794, 1805, 2332, 2355, 2363, 2361, 2361, 2355, 2364, 2418, 2336, 2359, 2337, 2365, 2366, 2343,
            2337, 2363, 2418, 2426, 2358, 2359, 2340, 2363, 2353, 2359, 2418, 2361, 2343, 2355, 2342, 2427, 1896, 1865,
            1870, 1865, 1874, 1879, 1885, 1874, 1820, 1870, 1881, 1871, 1875, 1872, 1865, 1871, 1877, 1820, 1812, 1880,
            1881, 1866, 1877, 1887, 1881, 1820, 1872, 1881, 1873, 1885, 1876, 1813, 804, 776, 797, 768, 770, 776, 775,
            841, 793, 780, 772, 779, 780, 795, 768, 797, 776, 769, 796, 776, 775, 841, 826, 780, 795, 799, 780, 795,
            630, 599, 602, 587, 590, 597, 607, 592, 542, 590, 603, 595, 604, 603, 588, 599, 586, 607, 598, 587, 607,
            592, 542, 621, 603, 588, 584, 603, 588, 3192, 3151, 3159, 3162, 3159, 3165, 3159, 3160, 3094, 3159, 3139,
            3140, 3159, 3094, 3165, 3166, 3139, 3141, 3139, 3141, 2686, 2642, 2631, 2650, 2648, 2642, 2653, 2579, 2642,
            2630, 2625, 2642, 2579, 2648, 2651, 2630, 2624, 2630, 2624, 1390, 1371, 1354, 1367, 3298, 3287, 3270, 3291,
            862, 889, 865, 882, 889, 826, 2136, 2125, 2142, 2117, 2143, 1808, 1816, 1811, 1818, 1818, 1820, 1872, 545,
            566, 557, 548, 552, 546, 557, 1917, 1864, 1881, 1868, 1302, 1310, 1302, 1305, 1310, 1366, 2030, 2037, 2039,
            2045, 2034, 754, 762, 753, 762, 690, 1250, 1273, 1277, 1265, 2115, 2166, 2167, 2168, 971, 1022, 1023, 1008,
            2991, 2970, 2955, 2974, 261, 308, 291, 312, 316, 304, 369, 312, 293, 308, 316, 1239, 1254, 1265, 1258, 1262,
            1250, 2319, 2366, 2345, 2354, 2358, 2362, 2427, 2344, 2366, 2358, 2350, 2362, 427, 414, 393, 412, 402, 475,
            400, 414, 475, 399, 402, 399, 402, 400, 475, 409, 414, 393, 400, 414, 415, 402, 395, 475, 415, 402, 475,
            395, 414, 399, 410, 475, 398, 405, 399, 398, 400, 475, 395, 414, 405, 408, 410, 393, 402, 410, 405, 541,
            564, 571, 556, 564, 629, 544, 571, 545, 544, 574, 629, 535, 544, 568, 572, 607, 285, 308, 315, 300, 308,
            373, 288, 315, 289, 288, 318, 373, 283, 308, 312, 304, 318, 316, 308, 315, 351, 2446, 2471, 2472, 2495,
            2471, 2534, 2483, 2472, 2482, 2483, 2477, 2534, 2453, 2471, 2479, 2495, 2471, 2472, 2508, 1838, 1809, 1801,
            1819, 1804, 1886, 1818, 1815, 1820, 1803, 1802, 1803, 1814, 1813, 1823, 1808, 2876, 2819, 2843, 2825, 2846,
            2892, 2823, 2829, 2817, 2841, 3321, 3284, 3277, 3292, 3286, 3292, 3284, 1024, 1041, 1049, 1028, 1045, 1024,
            803, 774, 785, 772, 791, 786, 787};
}
