/*
 * Builds hard-coded stop tables for four bus lines, each in two directions, and hands them out as
 * lists of Item. Each loadList method takes a direction flag and picks one of two public static
 * lists. It empties that list, refills it with BusItem rows plus two BusItemHeader markers, and
 * returns the same list object. The eight fields are shared static state that start as empty
 * lists, so a list only has rows after its loader has run at least once. A later call for the same
 * line and direction rebuilds the contents of a list a caller may still be holding.
 */
package app.bbg.bertbrecht.objects;

import app.bbg.bertbrecht.items.BusItem;
import app.bbg.bertbrecht.items.BusItemHeader;
import app.bbg.bertbrecht.items.Item;

import java.util.ArrayList;

/**
 * Holds only static fields and static methods, so callers use it without creating an instance.
 * BusItem and BusItemHeader both go into ArrayList<Item>, so both must be subtypes of Item for
 * this class to compile.
 */
public class BusList {


    /**
     * Fields are named by line number and a suffix: _1 is filled when dir == 1, and _2 is filled
     * for every other dir value. These fields are public and mutable, so any code can read or
     * change them between loads. The next load for the same line and direction wipes such changes
     * with clear().
     */
    public static ArrayList<Item> array_bus_460_1 = new ArrayList<>();
    public static ArrayList<Item> array_bus_460_2 = new ArrayList<>();
    /**
     * Filled only by loadList461, which uses the same dir rule as the other loaders.
     */
    public static ArrayList<Item> array_bus_461_1 = new ArrayList<>();
    public static ArrayList<Item> array_bus_461_2 = new ArrayList<>();
    /**
     * Filled only by loadList470. Unlike the other lines, each of its two lists holds two Accent
     * rows between its header markers.
     */
    public static ArrayList<Item> array_bus_470_1 = new ArrayList<>();
    public static ArrayList<Item> array_bus_470_2 = new ArrayList<>();
    /**
     * Filled only by loadList480. Like the others, these lists stay empty until their loader has
     * run.
     */
    public static ArrayList<Item> array_bus_480_1 = new ArrayList<>();
    public static ArrayList<Item> array_bus_480_2 = new ArrayList<>();

    public static ArrayList<Item> loadList460(int dir) {

        // Only the exact value 1 selects this branch. No other value is checked or rejected, so an
        // unexpected dir silently falls through to the second direction.
        if (dir == 1) {
            // clear() must run before the adds. Without it, a second call would append a full
            // second copy of every row to the list the first call already filled, doubling its
            // size on each call.
            array_bus_460_1.clear();
            // The first row of every list in this file carries int 0. The string holds three
            // two-digit values joined by '/', each 20 above the one before modulo 60: 13, 33, 53.
            array_bus_460_1.add(new BusItem("Kirchlinde Zentrum", "13/33/53", 0, "Normal"));
            // Two BusItemHeader markers bracket the Accent row(s) in every list here. The rows
            // before the first marker use "Normal" and the rows after the second use "Dark". Keep
            // both markers when editing so the lists keep that same shape.
            array_bus_460_1.add(new BusItemHeader());
            // This Accent row sits between the two header markers. Its int 2 matches its first
            // value: 13 + 2 = 15, against the first row's 13.
            array_bus_460_1.add(new BusItem("Konradstraße", "15/35/55", 2, "Accent"));
            array_bus_460_1.add(new BusItemHeader());
            array_bus_460_1.add(new BusItem("Hangeney", "16/36/56", 3, "Dark"));
            array_bus_460_1.add(new BusItem("Heribertstraße", "17/37/57", 4, "Dark"));
            array_bus_460_1.add(new BusItem("DO-Marten Bf", "18/38/58", 5, "Dark"));
            // Worked check of how the int lines up with the string: the first row starts at 13,
            // and 13 + 10 = 23, which is this row's first value. Its other values, 43 and 03,
            // follow by adding 20 and wrapping past 60.
            array_bus_460_1.add(new BusItem("Huckarder Straße", "23/43/03", 10, "Dark"));
            array_bus_460_1.add(new BusItem("Werkstättentor", "24/44/04", 11, "Dark"));
            array_bus_460_1.add(new BusItem("Königsbergstraße", "26/46/06", 13, "Dark"));
            array_bus_460_1.add(new BusItem("Dechenstraße", "27/47/07", 14, "Dark"));
            // ArrayList keeps insertion order, so this row stays after Dechenstraße even though
            // its int (11) is lower than the 14 before it. Nothing in this method sorts the rows.
            array_bus_460_1.add(new BusItem("Hafen", "24/44/04", 11, "Dark"));
            array_bus_460_1.add(new BusItem("Kesselstraße", "25/45/05", 12, "Dark"));
            array_bus_460_1.add(new BusItem("Treibstraße", "26/46/06", 13, "Dark"));
            array_bus_460_1.add(new BusItem("Grüne Straße", "27/47/07", 14, "Dark"));
            array_bus_460_1.add(new BusItem("Dortmund Hbf", "30/50/10", 17, "Dark"));
            array_bus_460_1.add(new BusItem("Reinoldikirche", "33/53/13", 20, "Dark"));

            // Returns the field itself. A caller holding this reference sees it emptied and
            // rebuilt in place the next time loadList460(1) runs.
            return array_bus_460_1;

        } else {
            // Reached for every dir other than 1. It clears the second list for the same reason as
            // above: to stop rows from piling up across calls.
            array_bus_460_2.clear();
            // This direction starts at 01, so each row's int is its first value minus 1. For
            // example, "04/24/44" carries 3.
            array_bus_460_2.add(new BusItem("Reinoldikirche", "01/21/41", 0, "Normal"));
            array_bus_460_2.add(new BusItem("Dortmund Hbf", "04/24/44", 3, "Normal"));
            array_bus_460_2.add(new BusItem("Grüne Straße", "06/26/46", 5, "Normal"));
            array_bus_460_2.add(new BusItem("Treibstraße", "07/27/47", 6, "Normal"));
            array_bus_460_2.add(new BusItem("Kesselstraße", "08/28/48", 7, "Normal"));
            array_bus_460_2.add(new BusItem("Hafen", "10/30/50", 9, "Normal"));
            array_bus_460_2.add(new BusItem("Dechenstraße", "09/29/49", 8, "Normal"));
            array_bus_460_2.add(new BusItem("Königsbergstraße", "10/30/50", 9, "Normal"));
            array_bus_460_2.add(new BusItem("Werkstättentor", "13/33/53", 12, "Normal"));
            array_bus_460_2.add(new BusItem("Huckarder Straße", "14/34/54", 13, "Normal"));
            array_bus_460_2.add(new BusItem("Bärenbruch", "17/37/57", 16, "Normal"));
            array_bus_460_2.add(new BusItem("DO-Marten Bf", "18/38/58", 17, "Normal"));
            array_bus_460_2.add(new BusItem("Heribertstraße", "19/39/59", 18, "Normal"));
            // The wrap shows here: 01 + 19 = 20 for the first value, and 40 + 20 = 60 becomes 00
            // for the third.
            array_bus_460_2.add(new BusItem("Hangeney", "20/40/00", 19, "Normal"));
            // The marker pair works as in the first direction. Here the Normal block is long and
            // the Dark block after the second marker is short.
            array_bus_460_2.add(new BusItemHeader());
            array_bus_460_2.add(new BusItem("Konradstraße", "22/42/02", 21, "Accent"));
            array_bus_460_2.add(new BusItemHeader());
            // Names can repeat within one list. Each add creates its own entry, so this list ends
            // up with two rows named Kirchlinde Zentrum, each with its own string and int.
            array_bus_460_2.add(new BusItem("Kirchlinde Zentrum", "24/44/04", 23, "Dark"));
            array_bus_460_2.add(new BusItem("Zollernstr./Kirchlinde Krkh.", "25/45/05", 24, "Dark"));
            array_bus_460_2.add(new BusItem("Sümpelmannhof", "26/46/06", 25, "Dark"));
            array_bus_460_2.add(new BusItem("Kirchlinde Zentrum", "27/47/07", 26, "Dark"));

            return array_bus_460_2;
        }
    }

    public static ArrayList<Item> loadList461(int dir) {

        if (dir == 1) {
            // Clears first so that repeated calls rebuild this list rather than growing it.
            array_bus_461_1.clear();
            array_bus_461_1.add(new BusItem("Huckarde Bushof", "17/37/57", 0, "Normal"));
            // This row repeats the previous row's string and its int 0, so two rows can share one
            // set of values.
            array_bus_461_1.add(new BusItem("Oberfeldstraße", "17/37/57", 0, "Normal"));
            array_bus_461_1.add(new BusItem("Huckarde", "19/39/59", 2, "Normal"));
            array_bus_461_1.add(new BusItem("Tejaweg", "20/40/00", 3, "Normal"));
            array_bus_461_1.add(new BusItem("Aspeystraße", "21/41/01", 4, "Normal"));
            array_bus_461_1.add(new BusItem("Sydowstraße", "22/42/02", 5, "Normal"));
            array_bus_461_1.add(new BusItem("DO-Rahm Bf", "23/43/03", 6, "Normal"));
            array_bus_461_1.add(new BusItem("Haferkampstraße", "24/44/04", 7, "Normal"));
            array_bus_461_1.add(new BusItem("Boschstraße", "25/45/05", 8, "Normal"));
            array_bus_461_1.add(new BusItem("Jungferntal Grundschule", "27/47/07", 10, "Normal"));
            array_bus_461_1.add(new BusItem("Bothestraße", "28/48/08", 11, "Normal"));
            array_bus_461_1.add(new BusItem("Rahmer Berg", "29/49/09", 12, "Normal"));
            array_bus_461_1.add(new BusItem("Wasserstraße", "30/50/10", 13, "Normal"));
            array_bus_461_1.add(new BusItem("Kirchlinde Zentrum", "31/51/11", 14, "Normal"));
            array_bus_461_1.add(new BusItemHeader());
            // The Accent row for this line has a different name from the one in loadList460. Each
            // loader writes its own rows between its header markers.
            array_bus_461_1.add(new BusItem("Auf dem Bockenfelde", "33/53/13", 16, "Accent"));
            array_bus_461_1.add(new BusItemHeader());
            array_bus_461_1.add(new BusItem("Zeisigweg", "34/54/14", 17, "Dark"));
            array_bus_461_1.add(new BusItem("Westrich", "35/55/15", 18, "Dark"));
            array_bus_461_1.add(new BusItem("An der Brandheide", "36/56/16", 19, "Dark"));
            array_bus_461_1.add(new BusItem("Industriemuseum Zollern", "37/57/17", 20, "Dark"));
            array_bus_461_1.add(new BusItem("DO-Bövinghausen Bf", "38/58/18", 21, "Dark"));
            array_bus_461_1.add(new BusItem("Bövinghauser Straße", "40/00/20", 23, "Dark"));

            array_bus_461_1.add(new BusItem("Bövinghausen Oberdelle", "41/01/21", 24, "Dark"));
            array_bus_461_1.add(new BusItem("Bövinghausen Friedhof", "42/02/22", 25, "Dark"));
            array_bus_461_1.add(new BusItem("Bövinghauser Dorfstraße", "43/03/23", 26, "Dark"));
            array_bus_461_1.add(new BusItem("Dellwiger Straße", "44/04/24", 27, "Dark"));
            array_bus_461_1.add(new BusItem("Gecks Heide", "45/05/25", 28, "Dark"));
            array_bus_461_1.add(new BusItem("Plesken", "46/06/26", 29, "Dark"));
            array_bus_461_1.add(new BusItem("Kaubomstraße", "47/07/27", 30, "Dark"));
            array_bus_461_1.add(new BusItem("Bleichstraße", "48/08/28", 31, "Dark"));
            array_bus_461_1.add(new BusItem("DO-Lütgendortmund", "49/09/29", 32, "Dark"));
            array_bus_461_1.add(new BusItem("Theresenstraße", "51/11/31", 34, "Dark"));
            array_bus_461_1.add(new BusItem("Weidenhope", "52/12/32", 35, "Dark"));
            array_bus_461_1.add(new BusItem("Neu-Crengeldanzstraße", "53/13/33", 36, "Dark"));
            array_bus_461_1.add(new BusItem("Am Düppersholl", "54/14/34", 37, "Dark"));
            array_bus_461_1.add(new BusItem("DO-Germania", "56/16/36", 39, "Dark"));
            array_bus_461_1.add(new BusItem("Kesselborn", "57/17/37", 40, "Dark"));
            array_bus_461_1.add(new BusItem("Vorstenstraße", "59/19/39", 42, "Dark"));
            // The first value wraps past the hour mark: 17 + 43 = 60, which is written as 00. The
            // other two values follow as 20 and 40.
            array_bus_461_1.add(new BusItem("Gewerbegebiet Germania", "00/20/40", 43, "Dark"));
            array_bus_461_1.add(new BusItem("Diedrichstraße", "01/21/41", 44, "Dark"));
            array_bus_461_1.add(new BusItem("Haumannstraße", "03/23/43", 46, "Dark"));
            array_bus_461_1.add(new BusItem("In der Meile", "04/24/44", 47, "Dark"));
            array_bus_461_1.add(new BusItem("DO-Marten Süd", "05/25/45", 48, "Dark"));
            array_bus_461_1.add(new BusItem("Bünnerhelfstraße", "08/28/48", 51, "Dark"));
            array_bus_461_1.add(new BusItem("Martener Hellweg", "09/29/49", 52, "Dark"));
            array_bus_461_1.add(new BusItem("Planetenfeldstraße", "10/30/50", 53, "Dark"));
            array_bus_461_1.add(new BusItem("Schieferbank", "11/31/51", 54, "Dark"));
            array_bus_461_1.add(new BusItem("Technologiepark", "13/33/53", 56, "Dark"));
            array_bus_461_1.add(new BusItem("Technologiezentrum", "14/34/54", 57, "Dark"));
            array_bus_461_1.add(new BusItem("Joseph-von-Fraunhofer-Straße", "15/35/55", 58, "Dark"));
            array_bus_461_1.add(new BusItem("Meitnerweg", "16/36/56", 59, "Dark"));
            array_bus_461_1.add(new BusItem("DO-Universität", "18/38/58", 61, "Dark"));
            array_bus_461_1.add(new BusItem("Emil-Figge-Straße", "21/41/01", 64, "Dark"));
            array_bus_461_1.add(new BusItem("REFA-Center", "22/42/02", 65, "Dark"));
            array_bus_461_1.add(new BusItem("Ortsmühle", "23/43/03", 66, "Dark"));
            array_bus_461_1.add(new BusItem("Schönaustraße", "24/44/04", 67, "Dark"));
            // The last row's int can exceed 59 while the string stays within 00 to 59. Here 17 +
            // 69 = 86, and 86 − 60 = 26, which gives "26/46/06".
            array_bus_461_1.add(new BusItem("An der Palmweide", "26/46/06", 69, "Dark"));

            return array_bus_461_1;
        } else {
            array_bus_461_2.clear();
            // Starts at 10, so a row's first value is 10 plus its int, taken modulo 60.
            array_bus_461_2.add(new BusItem("An der Palmweide", "10/30/50", 0, "Normal"));
            array_bus_461_2.add(new BusItem("Schönaustraße", "11/31/51", 1, "Normal"));
            array_bus_461_2.add(new BusItem("Ortsmühle", "12/32/52", 2, "Normal"));
            array_bus_461_2.add(new BusItem("REFA-Center", "13/33/53", 3, "Normal"));
            array_bus_461_2.add(new BusItem("Emil-Figge-Straße", "14/34/54", 4, "Normal"));
            array_bus_461_2.add(new BusItem("DO-Universität", "16/36/56", 6, "Normal"));
            // The int jumps from 6 to 12 here. The string keeps pace: 10 + 12 = 22.
            array_bus_461_2.add(new BusItem("Meitnerweg", "22/42/02", 12, "Normal"));
            array_bus_461_2.add(new BusItem("Joseph-von-Fraunhofer-Straße", "23/43/03", 13, "Normal"));
            array_bus_461_2.add(new BusItem("Technologiezentrum", "24/44/04", 14, "Normal"));
            array_bus_461_2.add(new BusItem("Technologiepark", "25/45/05", 15, "Normal"));
            array_bus_461_2.add(new BusItem("Schieferbank", "27/47/07", 17, "Normal"));
            array_bus_461_2.add(new BusItem("Planetenfeldstraße", "27/47/07", 17, "Normal"));
            array_bus_461_2.add(new BusItem("Martener Hellweg", "28/48/08", 18, "Normal"));
            array_bus_461_2.add(new BusItem("Bünnerhelfstraße", "29/49/09", 19, "Normal"));
            array_bus_461_2.add(new BusItem("DO-Marten Süd", "31/51/11", 21, "Normal"));
            array_bus_461_2.add(new BusItem("Walbertstr./ Schulmuseum", "34/54/14", 24, "Normal"));
            array_bus_461_2.add(new BusItem("Marten Abzweig", "35/55/15", 25, "Normal"));
            array_bus_461_2.add(new BusItem("Diedrichstraße", "37/57/17", 27, "Normal"));
            array_bus_461_2.add(new BusItem("Gewerbegebiet Germania", "38/58/18", 28, "Normal"));
            array_bus_461_2.add(new BusItem("Vorstenstraße", "39/59/19", 29, "Normal"));
            array_bus_461_2.add(new BusItem("Kesselborn", "40/00/20", 30, "Normal"));
            array_bus_461_2.add(new BusItem("DO-Germania", "41/01/21", 31, "Normal"));
            array_bus_461_2.add(new BusItem("Am Düppersholl", "44/04/24", 34, "Normal"));
            array_bus_461_2.add(new BusItem("Neu-Crengeldanzstraße", "45/05/25", 35, "Normal"));
            array_bus_461_2.add(new BusItem("Weidenhope", "46/06/26", 36, "Normal"));
            array_bus_461_2.add(new BusItem("Theresenstraße", "47/07/27", 37, "Normal"));
            array_bus_461_2.add(new BusItem("DO-Lütgendortmund", "48/08/28", 38, "Normal"));
            array_bus_461_2.add(new BusItem("Bleichstraße", "50/10/30", 40, "Normal"));
            array_bus_461_2.add(new BusItem("Kaubomstraße", "51/11/31", 41, "Normal"));
            array_bus_461_2.add(new BusItem("Plesken", "52/12/32", 42, "Normal"));
            array_bus_461_2.add(new BusItem("Gecks Heide", "53/13/33", 43, "Normal"));
            array_bus_461_2.add(new BusItem("Dellwiger Straße", "54/14/34", 44, "Normal"));
            array_bus_461_2.add(new BusItem("Bövinghauser Dorfstraße", "55/15/35", 45, "Normal"));
            array_bus_461_2.add(new BusItem("Bövinghausen Friedhof", "56/16/36", 46, "Normal"));
            array_bus_461_2.add(new BusItem("Bövinghausen Oberdelle", "57/17/37", 47, "Normal"));
            array_bus_461_2.add(new BusItem("Bövinghauser Straße", "58/18/38", 48, "Normal"));
            array_bus_461_2.add(new BusItem("DO-Bövinghausen Bf", "59/19/39", 49, "Normal"));
            array_bus_461_2.add(new BusItem("Industriemuseum Zollern", "00/20/40", 50, "Normal"));
            array_bus_461_2.add(new BusItem("An der Brandheide", "01/21/41", 51, "Normal"));
            array_bus_461_2.add(new BusItem("Westrich", "02/22/42", 52, "Normal"));
            array_bus_461_2.add(new BusItem("Zeisigweg", "03/23/43", 53, "Normal"));
            array_bus_461_2.add(new BusItemHeader());
            array_bus_461_2.add(new BusItem("Auf dem Bockenfelde", "04/24/44", 54, "Accent"));
            array_bus_461_2.add(new BusItemHeader());
            // The Dark block begins after the second marker. The row order runs back through the
            // stops the first direction listed before its markers.
            array_bus_461_2.add(new BusItem("Kirchlinde Zentrum", "06/26/46", 56, "Dark"));
            array_bus_461_2.add(new BusItem("Wasserstraße", "09/29/49", 59, "Dark"));
            array_bus_461_2.add(new BusItem("Rahmer Berg", "10/30/50", 60, "Dark"));
            array_bus_461_2.add(new BusItem("Bothestraße", "11/31/51", 61, "Dark"));
            array_bus_461_2.add(new BusItem("Jungferntal Grundschule", "12/32/52", 62, "Dark"));
            array_bus_461_2.add(new BusItem("Boschstraße", "13/33/53", 63, "Dark"));
            array_bus_461_2.add(new BusItem("Haferkampstraße", "15/35/55", 65, "Dark"));
            array_bus_461_2.add(new BusItem("DO-Rahm Bf", "16/36/56", 66, "Dark"));
            array_bus_461_2.add(new BusItem("Sydowstraße", "17/37/57", 67, "Dark"));
            array_bus_461_2.add(new BusItem("Aspeystraße", "18/38/58", 68, "Dark"));
            array_bus_461_2.add(new BusItem("Tejaweg", "19/39/59", 69, "Dark"));
            array_bus_461_2.add(new BusItem("Huckarde", "20/40/00", 70, "Dark"));
            array_bus_461_2.add(new BusItem("Oberfeldstraße", "21/41/01", 71, "Dark"));
            // Last row: 10 + 72 = 82, and 82 − 60 = 22, which gives "22/42/02".
            array_bus_461_2.add(new BusItem("Huckarde Bushof", "22/42/02", 72, "Dark"));

            // Returns the field itself, so the caller and the static field share one list object.
            return array_bus_461_2;
        }
    }

    public static ArrayList<Item> loadList470(int dir) {

        if (dir == 1) {
            array_bus_470_1.clear();
            // This direction starts at 00, so in this branch every row's int equals its first
            // value until the last row, where the int passes 59.
            array_bus_470_1.add(new BusItem("DO-Oespel", "00/20/40", 0, "Normal"));
            array_bus_470_1.add(new BusItem("Auf der Linnert", "01/21/41", 1, "Normal"));
            array_bus_470_1.add(new BusItem("Hedwigstraße", "02/22/42", 2, "Normal"));
            array_bus_470_1.add(new BusItem("Kleybredde", "03/23/43", 3, "Normal"));
            array_bus_470_1.add(new BusItem("Dorneystraße", "04/24/44", 4, "Normal"));
            array_bus_470_1.add(new BusItem("Echeloh", "04/24/44", 4, "Normal"));
            array_bus_470_1.add(new BusItem("Kleyer Feld", "05/25/45", 5, "Normal"));
            array_bus_470_1.add(new BusItem("Am Zitter", "06/26/46", 6, "Normal"));
            array_bus_470_1.add(new BusItem("Echeloh-Siedlung", "07/27/47", 7, "Normal"));
            array_bus_470_1.add(new BusItem("DO-Kley", "08/28/48", 8, "Normal"));
            array_bus_470_1.add(new BusItem("Kleyer Weg", "10/30/50", 10, "Normal"));
            array_bus_470_1.add(new BusItem("DO-Germania", "12/32/52", 12, "Normal"));
            array_bus_470_1.add(new BusItem("Am Düppersholl", "13/33/53", 13, "Normal"));
            array_bus_470_1.add(new BusItem("Neu-Crengeldanzstraße", "14/34/54", 14, "Normal"));
            array_bus_470_1.add(new BusItem("Weidenhope", "15/35/55", 15, "Normal"));
            array_bus_470_1.add(new BusItem("Theresenstraße", "16/36/56", 16, "Normal"));
            array_bus_470_1.add(new BusItem("DO-Lütgendortmund", "17/37/57", 17, "Normal"));
            array_bus_470_1.add(new BusItem("Bleichstraße", "20/40/00", 20, "Normal"));
            array_bus_470_1.add(new BusItem("Kaubomstraße", "21/41/01", 21, "Normal"));
            array_bus_470_1.add(new BusItem("Beguinenstraße", "22/42/02", 22, "Normal"));
            array_bus_470_1.add(new BusItem("Hebelerweg", "23/43/03", 23, "Normal"));
            array_bus_470_1.add(new BusItem("Potthöferei", "24/44/04", 24, "Normal"));
            array_bus_470_1.add(new BusItem("Feldgarten", "25/45/05", 25, "Normal"));
            array_bus_470_1.add(new BusItem("Haus Dellwig", "26/46/06", 26, "Normal"));
            array_bus_470_1.add(new BusItem("Lütge Vöhde", "27/47/07", 27, "Normal"));
            array_bus_470_1.add(new BusItem("Auf’m Lehmbrink", "28/48/08", 28, "Normal"));
            array_bus_470_1.add(new BusItemHeader());
            // This line puts two Accent rows between the header markers, not one.
            array_bus_470_1.add(new BusItem("Sumbecks Holz", "29/49/09", 29, "Accent"));
            array_bus_470_1.add(new BusItem("Konradstraße", "30/50/10", 30, "Accent"));
            array_bus_470_1.add(new BusItemHeader());
            array_bus_470_1.add(new BusItem("Kirchlinde Zentrum", "31/51/11", 31, "Dark"));
            array_bus_470_1.add(new BusItem("Sümpelmannhof", "34/54/14", 34, "Dark"));
            array_bus_470_1.add(new BusItem("Kirchlinde Krankenhaus", "35/55/15", 35, "Dark"));
            array_bus_470_1.add(new BusItem("Auf der Goldbreite", "36/56/16", 36, "Dark"));
            array_bus_470_1.add(new BusItem("Elsborn", "37/57/17", 37, "Dark"));
            array_bus_470_1.add(new BusItem("Brietenstraße", "39/59/19", 39, "Dark"));
            array_bus_470_1.add(new BusItem("Hermerichweg", "40/00/20", 40, "Dark"));
            array_bus_470_1.add(new BusItem("Boschkamp", "41/01/21", 41, "Dark"));
            array_bus_470_1.add(new BusItem("Mosselde", "42/02/22", 42, "Dark"));
            array_bus_470_1.add(new BusItem("Zum Luftschacht", "43/03/23", 43, "Dark"));
            array_bus_470_1.add(new BusItem("DO-Westerfilde", "44/04/24", 44, "Dark"));
            array_bus_470_1.add(new BusItem("Mergelkuhle", "48/08/28", 48, "Dark"));
            array_bus_470_1.add(new BusItem("Dörwerstraße", "49/09/29", 49, "Dark"));
            array_bus_470_1.add(new BusItem("Hördemannshof", "51/11/31", 51, "Dark"));
            array_bus_470_1.add(new BusItem("Brinkmannstraße", "52/12/32", 52, "Dark"));
            array_bus_470_1.add(new BusItem("Auf dem Wodeacker", "53/13/33", 53, "Dark"));
            array_bus_470_1.add(new BusItem("Zum Hallenbad", "54/14/34", 54, "Dark"));
            array_bus_470_1.add(new BusItem("Händelstraße", "55/15/35", 55, "Dark"));
            array_bus_470_1.add(new BusItem("Im Apen", "57/17/37", 57, "Dark"));
            array_bus_470_1.add(new BusItem("Mengede Markt", "59/19/39", 59, "Dark"));
            // The int 61 leaves the 00 to 59 range, and its first value wraps: 61 − 60 = 1,
            // written as "01/21/41".
            array_bus_470_1.add(new BusItem("DO-Mengede Bf", "01/21/41", 61, "Dark"));

            return array_bus_470_1;
        } else {
            array_bus_470_2.clear();
            // This branch also starts at 00, so every row's int equals its first value, up to the
            // last row's 58.
            array_bus_470_2.add(new BusItem("Mengede Markt", "00/20/40", 0, "Normal"));
            array_bus_470_2.add(new BusItem("Im Apen", "02/22/42", 2, "Normal"));
            array_bus_470_2.add(new BusItem("Händelstraße", "03/23/43", 3, "Normal"));
            array_bus_470_2.add(new BusItem("Zum Hallenbad", "04/24/44", 4, "Normal"));
            array_bus_470_2.add(new BusItem("Auf dem Wodeacker", "05/25/45", 5, "Normal"));
            array_bus_470_2.add(new BusItem("Brinkmannstraße", "06/26/46", 6, "Normal"));
            array_bus_470_2.add(new BusItem("Hördemannshof", "07/27/47", 7, "Normal"));
            array_bus_470_2.add(new BusItem("Dörwerstraße", "09/29/49", 9, "Normal"));
            array_bus_470_2.add(new BusItem("Mergelkuhle", "10/30/50", 10, "Normal"));
            array_bus_470_2.add(new BusItem("DO-Westerfilde", "12/32/52", 12, "Normal"));
            array_bus_470_2.add(new BusItem("Zum Luftschacht", "14/34/54", 14, "Normal"));
            array_bus_470_2.add(new BusItem("Mosselde", "15/35/55", 15, "Normal"));
            array_bus_470_2.add(new BusItem("Boschkamp", "16/36/56", 16, "Normal"));
            array_bus_470_2.add(new BusItem("Hermerichweg", "17/37/57", 17, "Normal"));
            array_bus_470_2.add(new BusItem("Brietenstraße", "18/38/58", 18, "Normal"));
            array_bus_470_2.add(new BusItem("Elsborn", "20/40/00", 20, "Normal"));
            array_bus_470_2.add(new BusItem("Auf der Goldbreite", "21/41/01", 21, "Normal"));
            array_bus_470_2.add(new BusItem("Kirchlinde Krankenhaus", "22/42/02", 22, "Normal"));
            array_bus_470_2.add(new BusItem("Sümpelmannhof", "23/43/03", 23, "Normal"));
            array_bus_470_2.add(new BusItem("Kirchlinde Zentrum", "24/44/04", 24, "Normal"));
            array_bus_470_2.add(new BusItemHeader());
            // The two Accent rows appear in the reverse order of the first direction, matching how
            // this branch lists the stops back to front.
            array_bus_470_2.add(new BusItem("Konradstraße", "27/47/07", 27, "Accent"));
            array_bus_470_2.add(new BusItem("Sumbecks Holz", "28/48/08", 28, "Accent"));
            array_bus_470_2.add(new BusItemHeader());
            array_bus_470_2.add(new BusItem("Auf’m Lehmbrink", "29/49/09", 29, "Dark"));
            array_bus_470_2.add(new BusItem("Lütge Vöhde", "30/50/10", 30, "Dark"));
            array_bus_470_2.add(new BusItem("Haus Dellwig", "32/52/12", 32, "Dark"));
            array_bus_470_2.add(new BusItem("Feldgarten", "33/53/13", 33, "Dark"));
            array_bus_470_2.add(new BusItem("Hebelerweg", "34/54/14", 34, "Dark"));
            array_bus_470_2.add(new BusItem("Beguinenstraße", "36/56/16", 36, "Dark"));
            array_bus_470_2.add(new BusItem("Kaubomstraße", "37/57/17", 37, "Dark"));
            array_bus_470_2.add(new BusItem("Bleichstraße", "38/58/18", 38, "Dark"));
            array_bus_470_2.add(new BusItem("DO-Lütgendortmund", "39/59/19", 39, "Dark"));
            array_bus_470_2.add(new BusItem("Theresenstraße", "40/00/20", 40, "Dark"));
            array_bus_470_2.add(new BusItem("Weidenhope", "41/01/21", 41, "Dark"));
            array_bus_470_2.add(new BusItem("Neu-Crengeldanzstraße", "42/02/22", 42, "Dark"));
            array_bus_470_2.add(new BusItem("Am Düppersholl", "43/03/23", 43, "Dark"));
            array_bus_470_2.add(new BusItem("DO-Germania", "45/05/25", 45, "Dark"));
            array_bus_470_2.add(new BusItem("Kleyer Weg", "47/07/27", 47, "Dark"));
            array_bus_470_2.add(new BusItem("DO-Kley", "49/09/29", 49, "Dark"));
            array_bus_470_2.add(new BusItem("Kleyer Feld", "50/10/30", 50, "Dark"));
            array_bus_470_2.add(new BusItem("Am Zitter", "51/11/31", 51, "Dark"));
            array_bus_470_2.add(new BusItem("Echeloh-Siedlung", "52/12/32", 52, "Dark"));
            array_bus_470_2.add(new BusItem("Echeloh", "53/13/33", 53, "Dark"));
            array_bus_470_2.add(new BusItem("Dorneystraße", "54/14/34", 54, "Dark"));
            array_bus_470_2.add(new BusItem("Kleybredde", "55/15/35", 55, "Dark"));
            array_bus_470_2.add(new BusItem("Hedwigstraße", "56/16/36", 56, "Dark"));
            array_bus_470_2.add(new BusItem("Auf der Linnert", "57/17/37", 57, "Dark"));
            array_bus_470_2.add(new BusItem("DO-Oespel", "58/18/38", 58, "Dark"));

            // Returns the field itself. It is rebuilt in place on the next loadList470 call that
            // takes this branch.
            return array_bus_470_2;
        }
    }

    public static ArrayList<Item> loadList480(int dir) {

        if (dir == 1) {
            // Clears first, as in every branch, so the list is rebuilt on each call.
            array_bus_480_1.clear();
            // This direction starts at 06, so a row's first value is 6 plus its int, taken modulo
            // 60.
            array_bus_480_1.add(new BusItem("Dortmund Marten Süd", "06/26/46", 0, "Normal"));
            array_bus_480_1.add(new BusItem("Walbertstr./ Schulmuseum", "07/27/47", 1, "Normal"));
            array_bus_480_1.add(new BusItem("Marten Abzweig", "08/28/48", 2, "Normal"));
            array_bus_480_1.add(new BusItem("Feuerwache West", "09/29/49", 3, "Normal"));
            array_bus_480_1.add(new BusItem("Mühlensiefen", "09/29/49", 3, "Normal"));
            array_bus_480_1.add(new BusItem("DO-Marten Bf", "10/30/50", 4, "Normal"));
            array_bus_480_1.add(new BusItem("Heribertstraße", "11/31/51", 5, "Normal"));
            array_bus_480_1.add(new BusItem("Hangeney", "12/32/52", 6, "Normal"));
            array_bus_480_1.add(new BusItemHeader());
            array_bus_480_1.add(new BusItem("Konradstraße", "14/34/54", 8, "Accent"));
            array_bus_480_1.add(new BusItemHeader());
            array_bus_480_1.add(new BusItem("Kirchlinde Zentrum", "15/35/55", 9, "Dark"));
            array_bus_480_1.add(new BusItem("Sümpelmannhof", "18/38/58", 12, "Dark"));
            array_bus_480_1.add(new BusItem("Kirchlinde Krankenhaus", "19/39/59", 13, "Dark"));
            array_bus_480_1.add(new BusItem("Heckelbeckstraße", "20/40/00", 14, "Dark"));
            array_bus_480_1.add(new BusItem("Fühlestraße", "21/41/01", 15, "Dark"));
            array_bus_480_1.add(new BusItem("Castrop Frohlinde Denkmal", "22/42/02", 16, "Dark"));
            array_bus_480_1.add(new BusItem("Vincennesstraße", "23/43/03", 17, "Dark"));
            array_bus_480_1.add(new BusItem("Pankok", "24/44/04", 18, "Dark"));
            array_bus_480_1.add(new BusItem("Schweriner Hellweg", "26/46/06", 20, "Dark"));
            array_bus_480_1.add(new BusItem("Neuroder Platz", "27/47/07", 21, "Dark"));
            array_bus_480_1.add(new BusItem("Grimbergstraße", "28/48/08", 22, "Dark"));
            array_bus_480_1.add(new BusItem("Goldschmieding", "29/49/09", 23, "Dark"));
            array_bus_480_1.add(new BusItem("Katholisches Krankenhaus", "31/51/11", 25, "Dark"));
            array_bus_480_1.add(new BusItem("Castrop Markt", "32/52/12", 26, "Dark"));
            array_bus_480_1.add(new BusItem("Castrop Münsterplatz", "34/54/14", 28, "Dark"));
            array_bus_480_1.add(new BusItem("Engelsburgplatz", "38/58/18", 32, "Dark"));
            array_bus_480_1.add(new BusItem("Castrop Betriebshof", "39/59/19", 33, "Dark"));
            array_bus_480_1.add(new BusItem("Lunastraße", "40/00/20", 34, "Dark"));
            array_bus_480_1.add(new BusItem("Rosenstraße", "41/01/21", 35, "Dark"));
            array_bus_480_1.add(new BusItem("Europaplatz", "42/02/22", 36, "Dark"));
            array_bus_480_1.add(new BusItem("Liebigstraße", "43/03/23", 37, "Dark"));
            array_bus_480_1.add(new BusItem("Schulstraße", "44/04/24", 38, "Dark"));
            array_bus_480_1.add(new BusItem("Castrop-Rauxel Hbf", "45/05/25", 39, "Dark"));
            array_bus_480_1.add(new BusItem("Zeche Victor I/II", "46/06/26", 40, "Dark"));
            array_bus_480_1.add(new BusItem("Siemensstraße", "47/07/27", 41, "Dark"));
            array_bus_480_1.add(new BusItem("Habinghorst Schulzentrum", "49/09/29", 43, "Dark"));
            array_bus_480_1.add(new BusItem("Habinghorster Straße", "50/10/30", 44, "Dark"));
            array_bus_480_1.add(new BusItem("Hugostraße", "52/12/32", 46, "Dark"));
            array_bus_480_1.add(new BusItem("Habinghorst Post", "53/13/33", 47, "Dark"));
            array_bus_480_1.add(new BusItem("Zeche Victor III/IV", "55/15/35", 49, "Dark"));
            array_bus_480_1.add(new BusItem("Recklinghauser Straße", "56/16/36", 50, "Dark"));
            array_bus_480_1.add(new BusItem("Heinestraße", "57/17/37", 51, "Dark"));
            array_bus_480_1.add(new BusItem("Ickern Markt", "58/18/38", 52, "Dark"));
            array_bus_480_1.add(new BusItem("Uferstraße", "59/19/39", 53, "Dark"));
            // The wrap appears in this branch: 6 + 55 = 61, and 61 − 60 = 1, which gives
            // "01/21/41".
            array_bus_480_1.add(new BusItem("Groppenbachstraße", "01/21/41", 55, "Dark"));
            array_bus_480_1.add(new BusItem("Zechenstraße", "02/22/42", 56, "Dark"));
            array_bus_480_1.add(new BusItem("Im Stahlskamp", "03/23/43", 57, "Dark"));
            array_bus_480_1.add(new BusItem("Ickern Nord", "04/24/44", 58, "Dark"));

            return array_bus_480_1;
        } else {
            array_bus_480_2.clear();
            // This direction starts at 14, so a row's first value is 14 plus its int, taken modulo
            // 60.
            array_bus_480_2.add(new BusItem("Castrop-Rauxel Ickern Nord", "14/34/54", 0, "Normal"));
            array_bus_480_2.add(new BusItem("Emscherstraße", "15/35/55", 1, "Normal"));
            array_bus_480_2.add(new BusItem("Uferstraße", "16/36/56", 2, "Normal"));
            array_bus_480_2.add(new BusItem("Ickern Markt", "17/37/57", 3, "Normal"));
            array_bus_480_2.add(new BusItem("Heinestraße", "18/38/58", 4, "Normal"));
            array_bus_480_2.add(new BusItem("Recklinghauser Straße", "19/39/59", 5, "Normal"));
            array_bus_480_2.add(new BusItem("Zeche Victor III/IV", "20/40/00", 6, "Normal"));
            array_bus_480_2.add(new BusItem("Habinghorst Post", "22/42/02", 8, "Normal"));
            array_bus_480_2.add(new BusItem("Hugostraße", "23/43/03", 9, "Normal"));
            array_bus_480_2.add(new BusItem("Habinghorster Straße", "25/45/05", 11, "Normal"));
            array_bus_480_2.add(new BusItem("Habinghorst Schulzentrum", "26/46/06", 12, "Normal"));
            array_bus_480_2.add(new BusItem("Siemensstraße", "28/48/08", 14, "Normal"));
            array_bus_480_2.add(new BusItem("Zeche Victor I/II", "29/49/09", 15, "Normal"));
            array_bus_480_2.add(new BusItem("Castrop-Rauxel Hbf", "30/50/10", 16, "Normal"));
            array_bus_480_2.add(new BusItem("Schulstraße", "31/51/11", 17, "Normal"));
            array_bus_480_2.add(new BusItem("Liebigstraße", "32/52/12", 18, "Normal"));
            array_bus_480_2.add(new BusItem("Europaplatz", "33/53/13", 19, "Normal"));
            array_bus_480_2.add(new BusItem("Rosenstraße", "34/54/14", 20, "Normal"));
            array_bus_480_2.add(new BusItem("Lunastraße", "35/55/15", 21, "Normal"));
            array_bus_480_2.add(new BusItem("Castrop Betriebshof", "36/56/16", 22, "Normal"));
            array_bus_480_2.add(new BusItem("Engelsburgplatz", "37/57/17", 23, "Normal"));
            array_bus_480_2.add(new BusItem("Castrop Münsterplatz", "40/00/20", 26, "Normal"));
            array_bus_480_2.add(new BusItem("Castrop Markt", "43/03/23", 29, "Normal"));
            array_bus_480_2.add(new BusItem("Beethovenstr.", "44/04/24", 30, "Normal"));
            array_bus_480_2.add(new BusItem("Goldschmieding", "46/06/26", 32, "Normal"));
            array_bus_480_2.add(new BusItem("Grimbergstraße", "48/08/28", 34, "Normal"));
            array_bus_480_2.add(new BusItem("Neuroder Platz", "49/09/29", 35, "Normal"));
            array_bus_480_2.add(new BusItem("Schweriner Hellweg", "50/10/30", 36, "Normal"));
            array_bus_480_2.add(new BusItem("Pankok", "51/11/31", 37, "Normal"));
            array_bus_480_2.add(new BusItem("Vincennesstraße", "52/12/32", 38, "Normal"));
            array_bus_480_2.add(new BusItem("Frohlinde Denkmal", "54/14/34", 40, "Normal"));
            array_bus_480_2.add(new BusItem("Dortmund Fühlestraße", "55/15/35", 41, "Normal"));
            array_bus_480_2.add(new BusItem("Heckelbeckstraße", "56/16/36", 42, "Normal"));
            array_bus_480_2.add(new BusItem("Kirchlinde Krankenhaus", "56/16/36", 42, "Normal"));
            array_bus_480_2.add(new BusItem("Sümpelmannhof", "57/17/37", 43, "Normal"));
            array_bus_480_2.add(new BusItem("Kirchlinde Zentrum", "58/18/38", 44, "Normal"));
            array_bus_480_2.add(new BusItemHeader());
            // The Accent row sits between the markers. Its values wrap: 14 + 49 = 63, and 63 − 60
            // = 3, which gives "03/23/43".
            array_bus_480_2.add(new BusItem("Konradstraße", "03/23/43", 49, "Accent"));
            array_bus_480_2.add(new BusItemHeader());
            array_bus_480_2.add(new BusItem("Hangeney", "04/24/44", 50, "Dark"));
            array_bus_480_2.add(new BusItem("Heribertstraße", "05/25/45", 51, "Dark"));
            array_bus_480_2.add(new BusItem("DO-Marten Bf", "06/26/46", 52, "Dark"));
            array_bus_480_2.add(new BusItem("Mühlensiefen", "07/27/47", 53, "Dark"));
            array_bus_480_2.add(new BusItem("Feuerwache West", "08/28/48", 54, "Dark"));
            array_bus_480_2.add(new BusItem("Haumannstraße", "09/29/49", 55, "Dark"));
            array_bus_480_2.add(new BusItem("In der Meile", "10/30/50", 56, "Dark"));
            // Last row: 14 + 57 = 71, and 71 − 60 = 11, which gives "11/31/51".
            array_bus_480_2.add(new BusItem("DO-Marten Süd", "11/31/51", 57, "Dark"));

            // Returns the field itself, the same object that later calls for this branch will
            // clear and refill.
            return array_bus_480_2;
        }
    }
}
