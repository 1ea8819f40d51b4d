/*
 * Holds a list of board entries and derives the bet spots of a roulette layout from single-number
 * spots already in it. build appends Street and Double Street spots, then three Trio and two Split
 * spots near the zeros, then Splits and Corners. Each add helper computes the new spot's rectangle
 * from the top, left, width and height of its anchor spots. A helper adds nothing when its first
 * lookup for the target zone finds a spot, and it throws Exception when an anchor is missing or
 * misaligned. The same list is read as TypeProviderEntry or ProviderMapping entries by the two
 * provider lookups, and addAttribute appends plain strings to it.
 */
package wager;

import app.casino.game.EnumMatchFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import mappings.ProviderMapping;
import providers.Provider;
import roulette.BetZone;
import roulette.SpotBounds;
import types.TypeProviderEntry;
import text.Strings;
import app.viewactions.ViewFilter;

public final class RouletteBoard {
    /**
     * Read by the constructor to pick the initial capacity and by toString, where 0 prints the
     * list contents.
     */
    public final int type;
    /**
     * Raw list used by all methods; what an entry is depends on which methods filled it, since
     * build adds SpotBounds, addAttribute adds strings and the provider lookups cast entries to
     * their own types.
     */
    public final ArrayList spots;
    
    public RouletteBoard(int i) {
        type = i;
        // Only type 1 presizes the list, to capacity 20; every other value, including ones without
        // a case, gets a default ArrayList.
        switch(i) {
            default:
                spots = new ArrayList();
                return;
            case 1:
                spots = new ArrayList(20);
                return;
            case 2:
                spots = new ArrayList();
                return;
            case 3:
                spots = new ArrayList();
                return;
            case 4:
                spots = new ArrayList();
                return;
            case 5:
                spots = new ArrayList();
                return;
            case 6:
                spots = new ArrayList();
                return;
        }
    }
    
    /**
     * Appends a key=value string, e.g. addAttribute(3, "n") adds "n=3"; obj goes through string
     * concatenation, so a null obj gives "n=null".
     */
    public void addAttribute(Object obj, String s) {
        String s1 = s + "=" + obj;
        spots.add(s1);
    }
    
    /**
     * Adds a Corner spot for zone1 covering the four anchor spots found for zone2 to zone5, which
     * must line up as a two-by-two grid.
     */
    public void addCorner(BetZone zone1, BetZone zone2, BetZone zone3, BetZone zone4, BetZone zone5) throws Exception {
        ArrayList spotsRef = spots;
        Stream stream = spotsRef.stream();
        EnumMatchFilter matchfilter = new EnumMatchFilter(zone1, 16);
        Stream stream1 = stream.filter(matchfilter);
        Optional optional = stream1.findFirst();
        // Nothing happens when the first lookup for zone1 already finds a spot, so a repeated call
        // does not add a second Corner.
        if (!optional.isPresent()) {
            Stream stream2 = spotsRef.stream();
            EnumMatchFilter matchfilter1 = new EnumMatchFilter(zone2, 17);
            Stream stream3 = stream2.filter(matchfilter1);
            Optional optional1 = stream3.findFirst();
            Stream stream4 = spotsRef.stream();
            EnumMatchFilter matchfilter2 = new EnumMatchFilter(zone3, 4);
            Stream stream5 = stream4.filter(matchfilter2);
            Optional optional2 = stream5.findFirst();
            Stream stream6 = spotsRef.stream();
            EnumMatchFilter matchfilter3 = new EnumMatchFilter(zone4, 5);
            Stream stream7 = stream6.filter(matchfilter3);
            Optional optional3 = stream7.findFirst();
            Stream stream8 = spotsRef.stream();
            EnumMatchFilter matchfilter4 = new EnumMatchFilter(zone5, 6);
            Stream stream9 = stream8.filter(matchfilter4);
            Optional optional4 = stream9.findFirst();
            // All four anchors must be found; if any is missing, the method throws the "Missing a
            // required wager type" exception.
            if (optional1.isPresent() && optional2.isPresent() && optional3.isPresent() && optional4.isPresent()) {
                SpotBounds spotBounds = (SpotBounds) optional1.get();
                SpotBounds spotBounds1 = (SpotBounds) optional2.get();
                SpotBounds spotBounds2 = (SpotBounds) optional3.get();
                SpotBounds spotBounds3 = (SpotBounds) optional4.get();
                // Grid check: zone2 and zone3 share a top, zone2 and zone4 share a left, zone3 and
                // zone5 share a left, and zone4 and zone5 share a top.
                if (spotBounds.top == spotBounds1.top && spotBounds.left == spotBounds2.left && spotBounds1.left == spotBounds3.left && spotBounds2.top == spotBounds3.top) {
                    float y = spotBounds.left;
                    float y1 = spotBounds1.left;
                    // zone2 must not lie to the right of zone3; failing this or the grid check
                    // falls through to the "not a valid Corner" exception.
                    if (!(y > y1)) {
                        // The corner runs from zone2's left edge to zone3's right edge and from
                        // zone3's top to zone4's bottom edge. Example: zone2 at left 0, top 0;
                        // zone3 at left 50, width 50; zone4 at top 40, height 40 give left 0, top
                        // 0, height 80, width 100.
                        float height = spotBounds2.height;
                        float x = spotBounds2.top;
                        float x1 = x + height;
                        float x2 = x1 - spotBounds1.top;
                        float width1 = spotBounds1.width;
                        float y3 = spotBounds.left;
                        float y4 = y1 + width1;
                        float y5 = y4 - y3;
                        SpotBounds spotBounds4 = new SpotBounds(zone1, y3, spotBounds.top, x2, y5);
                        // Appended at the end, so any spot already matched by a lookup keeps
                        // coming first in later findFirst calls.
                        spotsRef.add(spotBounds4);
                        return;
                    }
                }
                String s = zone1.toString();
                String s1 = Strings.join("Anchor wagers do not represent a valid Corner wager spot: ", s);
                throw new Exception(s1);
            }
            String s2 = zone1.toString();
            String s3 = Strings.concat("Missing a required wager type for Corner wager spot: ", s2, "!");
            throw new Exception(s3);
        }
    }
    
    /**
     * Adds a Double Street spot for zone1 between a top anchor zone2 and a bottom anchor zone3,
     * named so in the error messages. It does nothing when the first lookup for zone1 already
     * finds a spot. A missing anchor throws with its zone in the message, and the top anchor is
     * checked first.
     */
    public void addDoubleStreet(BetZone zone1, BetZone zone2, BetZone zone3) throws Exception {
        ArrayList spotsRef = spots;
        Stream stream = spotsRef.stream();
        EnumMatchFilter matchfilter = new EnumMatchFilter(zone1, 7);
        Stream stream1 = stream.filter(matchfilter);
        Optional optional = stream1.findFirst();
        if (!optional.isPresent()) {
            Stream stream2 = spotsRef.stream();
            EnumMatchFilter matchfilter1 = new EnumMatchFilter(zone2, 8);
            Stream stream3 = stream2.filter(matchfilter1);
            Optional optional1 = stream3.findFirst();
            if (optional1.isPresent()) {
                Stream stream4 = spotsRef.stream();
                EnumMatchFilter matchfilter2 = new EnumMatchFilter(zone3, 9);
                Stream stream5 = stream4.filter(matchfilter2);
                Optional optional2 = stream5.findFirst();
                if (optional2.isPresent()) {
                    SpotBounds spotBounds = (SpotBounds) optional1.get();
                    SpotBounds spotBounds1 = (SpotBounds) optional2.get();
                    // Height runs from the top anchor's top to the bottom anchor's bottom edge,
                    // and the width is a third of the top anchor's width, centred on its left
                    // edge. Example: top anchor at top 0, left 100, width 60 and bottom anchor at
                    // top 40, height 40 give top 0, height 80, width 20, left 90.
                    float height = spotBounds1.height;
                    float x = spotBounds1.top + height;
                    float x1 = spotBounds.top;
                    float x2 = x - x1;
                    float width = spotBounds.width;
                    float y = width / 3.0F;
                    float y1 = spotBounds.left - y * 0.5F;
                    SpotBounds spotBounds2 = new SpotBounds(zone1, y1, x1, x2, y);
                    spotsRef.add(spotBounds2);
                    return;
                }
                BetZone alraLix = zone3;
                String alraLixString = alraLix.toString();
                String exMsg = zone1.toString();
                String s = androidx.constraintlayout.core.a_2.s("Unable to locate required bottom anchor spot (", alraLixString, ") for Double Street wager spot: ", exMsg);
                throw new Exception(s);
            }
            BetZone alraLix1 = zone2;
            String alraLixString1 = alraLix1.toString();
            String exMsg1 = zone1.toString();
            String s1 = androidx.constraintlayout.core.a_2.s("Unable to locate required top anchor spot (", alraLixString1, ") for Double Street wager spot: ", exMsg1);
            throw new Exception(s1);
        }
    }
    
    /**
     * Adds a Split spot for zone1 spanning anchors zone2 and zone3. Whether the split is side by
     * side or stacked comes from how the anchors line up, not from the order of the arguments.
     */
    public void addSplit(BetZone zone1, BetZone zone2, BetZone zone3) throws Exception {
        ArrayList spotsRef = spots;
        Stream stream = spotsRef.stream();
        EnumMatchFilter matchfilter = new EnumMatchFilter(zone1, 13);
        Stream stream1 = stream.filter(matchfilter);
        Optional optional = stream1.findFirst();
        // A spot already found for zone1 makes the call a no-op.
        if (!optional.isPresent()) {
            BetZone bet1 = zone2;
            Stream stream2 = spotsRef.stream();
            EnumMatchFilter matchfilter1 = new EnumMatchFilter(bet1, 14);
            Stream stream3 = stream2.filter(matchfilter1);
            Optional optional1 = stream3.findFirst();
            BetZone bet2 = zone3;
            Stream stream4 = spotsRef.stream();
            EnumMatchFilter matchfilter2 = new EnumMatchFilter(bet2, 15);
            Stream stream5 = stream4.filter(matchfilter2);
            Optional optional2 = stream5.findFirst();
            // Both anchors are looked up before either is checked; if one is missing, the method
            // throws the "Missing a required wager type" exception.
            if (optional1.isPresent() && optional2.isPresent()) {
                SpotBounds spotBounds = (SpotBounds) optional1.get();
                SpotBounds spotBounds1 = (SpotBounds) optional2.get();
                SpotBounds spotBounds2;
                float x1;
                // Equal tops mean side by side: the anchor with the smaller left becomes
                // spotBounds2, and on equal lefts zone3's anchor is taken as leftmost. The spot
                // spans from the left anchor's left edge to the right one's right edge and takes
                // zone2's anchor's height. Example: lefts 0 and 50, widths 50, top 10, height 40
                // give left 0, top 10, height 40, width 100.
                if (spotBounds.top == spotBounds1.top) {
                    float y = spotBounds.left;
                    float y1 = spotBounds1.left;
                    if (y < y1) {
                        spotBounds2 = spotBounds;
                    } else {
                        spotBounds2 = spotBounds1;
                        spotBounds1 = spotBounds;
                    }
                    float y3 = spotBounds1.left;
                    float width = spotBounds1.width;
                    float y4 = y3 + width;
                    float y5 = spotBounds2.left;
                    float height = spotBounds.height;
                    float y6 = y4 - y5;
                    SpotBounds spotBounds3 = new SpotBounds(zone1, y5, spotBounds2.top, height, y6);
                    spotsRef.add(spotBounds3);
                    return;
                }
                // Checked only when the tops differ. Equal lefts stack the anchors ordered by top,
                // and the spot runs from the upper anchor's top to the lower one's bottom, using
                // zone2's anchor's width. Example: tops 0 and 40 with heights 40 give top 0,
                // height 80.
                if (spotBounds.left == spotBounds1.left) {
                    if (spotBounds.top < spotBounds1.top) {
                        spotBounds2 = spotBounds;
                    } else {
                        spotBounds2 = spotBounds1;
                        spotBounds1 = spotBounds;
                    }
                    float width = spotBounds.width;
                    float x = spotBounds1.top;
                    float height = spotBounds1.height;
                    float x2 = x + height;
                    x1 = spotBounds2.top;
                    float height1 = x2 - x1;
                    float y7 = spotBounds2.left;
                    SpotBounds spotBounds3 = new SpotBounds(zone1, y7, x1, height1, width);
                    spotsRef.add(spotBounds3);
                    return;
                }
                // Anchors that share neither top nor left cannot form a Split, and both types are
                // named in the message.
                String type1 = spotBounds.type.toString();
                String type2 = spotBounds1.type.toString();
                throw new Exception(type1 + " & " + type2 + " are not candidates for a Split wager type: " + zone1 + "!");
            }
            String s6 = zone1.toString();
            String s7 = Strings.concat("Missing a required wager type for Split wager spot: ", s6, "!");
            throw new Exception(s7);
        }
    }
    
    /**
     * Adds a Street spot for zone1 from the single anchor zone2. It does nothing when the first
     * lookup for zone1 already finds a spot, and it throws when the anchor is missing.
     */
    public void addStreet(BetZone zone1, BetZone zone2) throws Exception {
        ArrayList spotsRef = spots;
        Stream stream = spotsRef.stream();
        EnumMatchFilter matchfilter = new EnumMatchFilter(zone1, 11);
        Stream stream1 = stream.filter(matchfilter);
        Optional optional = stream1.findFirst();
        if (!optional.isPresent()) {
            Stream stream2 = spotsRef.stream();
            EnumMatchFilter matchfilter1 = new EnumMatchFilter(zone2, 12);
            Stream stream3 = stream2.filter(matchfilter1);
            Optional optional1 = stream3.findFirst();
            if (optional1.isPresent()) {
                SpotBounds spotBounds = (SpotBounds) optional1.get();
                // The spot keeps the anchor's top and height and takes a third of its width,
                // centred on the anchor's left edge. Example: left 100, top 10, width 60, height
                // 40 give left 90, top 10, height 40, width 20.
                float height = spotBounds.height;
                float x = spotBounds.top;
                float width = spotBounds.width;
                float y = width / 3.0F;
                float y1 = spotBounds.left - y * 0.5F;
                SpotBounds spotBounds1 = new SpotBounds(zone1, y1, x, height, y);
                spotsRef.add(spotBounds1);
                return;
            }
            BetZone alraLix = zone2;
            String alraLixString = alraLix.toString();
            String exMsg = zone1.toString();
            String s = androidx.constraintlayout.core.a_2.s("Unable to locate required anchor spot (", alraLixString, ") for Street wager spot: ", exMsg);
            throw new Exception(s);
        }
    }
    
    /**
     * Derives the composite spots in a fixed sequence from single-number spots that must already
     * be in the list; on an empty list the first addStreet throws. Any exception stops the build,
     * and the spots added before it stay in the list.
     */
    public void build() throws Exception {
        BetZone streetOne = BetZone.StreetOne;
        BetZone spaceOne = BetZone.SpaceOne;
        // Each Street is anchored on one space: 1, 4, 7 and so on up to 34.
        addStreet(streetOne, spaceOne);
        BetZone streetTwo = BetZone.StreetTwo;
        BetZone spaceFour = BetZone.SpaceFour;
        addStreet(streetTwo, spaceFour);
        BetZone streetThree = BetZone.StreetThree;
        BetZone spaceSeven = BetZone.SpaceSeven;
        addStreet(streetThree, spaceSeven);
        BetZone streetFour = BetZone.StreetFour;
        BetZone spaceTen = BetZone.SpaceTen;
        addStreet(streetFour, spaceTen);
        BetZone streetFive = BetZone.StreetFive;
        BetZone spaceThirteen = BetZone.SpaceThirteen;
        addStreet(streetFive, spaceThirteen);
        BetZone streetSix = BetZone.StreetSix;
        BetZone spaceSixteen = BetZone.SpaceSixteen;
        addStreet(streetSix, spaceSixteen);
        BetZone streetSeven = BetZone.StreetSeven;
        BetZone spaceNineteen = BetZone.SpaceNineteen;
        addStreet(streetSeven, spaceNineteen);
        BetZone streetEight = BetZone.StreetEight;
        BetZone spaceTwentyTwo = BetZone.SpaceTwentyTwo;
        addStreet(streetEight, spaceTwentyTwo);
        BetZone streetNine = BetZone.StreetNine;
        BetZone spaceTwentyFive = BetZone.SpaceTwentyFive;
        addStreet(streetNine, spaceTwentyFive);
        BetZone streetTen = BetZone.StreetTen;
        BetZone spaceTwentyEight = BetZone.SpaceTwentyEight;
        addStreet(streetTen, spaceTwentyEight);
        BetZone streetEleven = BetZone.StreetEleven;
        BetZone spaceThirtyOne = BetZone.SpaceThirtyOne;
        addStreet(streetEleven, spaceThirtyOne);
        BetZone streetTwelve = BetZone.StreetTwelve;
        BetZone spaceThirtyFour = BetZone.SpaceThirtyFour;
        addStreet(streetTwelve, spaceThirtyFour);
        BetZone doubleStreet_1_2 = BetZone.DoubleStreet_1_2;
        // Each Double Street joins the anchors of two consecutive Street calls above, the first as
        // top anchor and the second as bottom anchor.
        addDoubleStreet(doubleStreet_1_2, spaceOne, spaceFour);
        BetZone doubleStreet_2_3 = BetZone.DoubleStreet_2_3;
        addDoubleStreet(doubleStreet_2_3, spaceFour, spaceSeven);
        BetZone doubleStreet_3_4 = BetZone.DoubleStreet_3_4;
        addDoubleStreet(doubleStreet_3_4, spaceSeven, spaceTen);
        BetZone doubleStreet_4_5 = BetZone.DoubleStreet_4_5;
        addDoubleStreet(doubleStreet_4_5, spaceTen, spaceThirteen);
        BetZone doubleStreet_5_6 = BetZone.DoubleStreet_5_6;
        addDoubleStreet(doubleStreet_5_6, spaceThirteen, spaceSixteen);
        BetZone doubleStreet_6_7 = BetZone.DoubleStreet_6_7;
        addDoubleStreet(doubleStreet_6_7, spaceSixteen, spaceNineteen);
        BetZone doubleStreet_7_8 = BetZone.DoubleStreet_7_8;
        addDoubleStreet(doubleStreet_7_8, spaceNineteen, spaceTwentyTwo);
        BetZone doubleStreet_8_9 = BetZone.DoubleStreet_8_9;
        addDoubleStreet(doubleStreet_8_9, spaceTwentyTwo, spaceTwentyFive);
        BetZone doubleStreet_9_10 = BetZone.DoubleStreet_9_10;
        addDoubleStreet(doubleStreet_9_10, spaceTwentyFive, spaceTwentyEight);
        BetZone doubleStreet_10_11 = BetZone.DoubleStreet_10_11;
        addDoubleStreet(doubleStreet_10_11, spaceTwentyEight, spaceThirtyOne);
        BetZone doubleStreet_11_12 = BetZone.DoubleStreet_11_12;
        addDoubleStreet(doubleStreet_11_12, spaceThirtyOne, spaceThirtyFour);
        BetZone topLine = BetZone.TopLine;
        BetZone spaceSingleZero = BetZone.SpaceSingleZero;
        // TopLine reuses the Double Street rule, with the single-zero spot as top anchor and space
        // 1 as bottom anchor.
        addDoubleStreet(topLine, spaceSingleZero, spaceOne);
        ArrayList spotsRef = spots;
        Stream stream = spotsRef.stream();
        // Five further spots are fetched through ViewFilter codes 14 to 18. All five must be
        // present before any Trio or zero Split is built; otherwise the method throws the
        // exception at its end.
        ViewFilter filter1 = new ViewFilter(14);
        Stream stream1 = stream.filter(filter1);
        Optional optBetSpot1 = stream1.findFirst();
        Stream stream2 = spotsRef.stream();
        ViewFilter filter2 = new ViewFilter(15);
        Stream stream3 = stream2.filter(filter2);
        Optional optBetSpot2 = stream3.findFirst();
        Stream stream4 = spotsRef.stream();
        ViewFilter filter3 = new ViewFilter(16);
        Stream stream5 = stream4.filter(filter3);
        Optional optBetSpot3 = stream5.findFirst();
        Stream stream6 = spotsRef.stream();
        ViewFilter filter4 = new ViewFilter(17);
        Stream stream7 = stream6.filter(filter4);
        Optional optBetSpot4 = stream7.findFirst();
        Stream stream8 = spotsRef.stream();
        ViewFilter filter5 = new ViewFilter(18);
        Stream stream9 = stream8.filter(filter5);
        Optional optBetSpot5 = stream9.findFirst();
        if (optBetSpot1.isPresent() && optBetSpot2.isPresent() && optBetSpot3.isPresent() && optBetSpot5.isPresent() && optBetSpot4.isPresent()) {
            SpotBounds spotBounds = (SpotBounds) optBetSpot1.get();
            SpotBounds spotBounds1 = (SpotBounds) optBetSpot2.get();
            SpotBounds spotBounds2 = (SpotBounds) optBetSpot5.get();
            SpotBounds spotBounds3 = (SpotBounds) optBetSpot4.get();
            SpotBounds spotBounds4 = (SpotBounds) optBetSpot3.get();
            // All three trio spots share the same extent along x
            float height = spotBounds4.height;
            // The shared height runs from spotBounds1's top to spotBounds4's bottom edge.
            float trioHeight = spotBounds4.top + height - spotBounds1.top;
            float y = spotBounds2.left;
            float x = spotBounds.top;
            // Trio_0_1_2 spans from spotBounds2's left edge to spotBounds3's right edge and starts
            // at spotBounds's top.
            float width = spotBounds3.left + spotBounds3.width - y;
            // These five spots are appended directly, without the presence check that the add
            // helpers make, so calling build again adds them a second time.
            spotsRef.add(new SpotBounds(BetZone.Trio_0_1_2, y, x, trioHeight, width));
            float y1 = spotBounds.left;
            float x1 = spotBounds1.top;
            // Trio_0_2_00 spans from spotBounds's left edge to spotBounds1's right edge and starts
            // at spotBounds1's top.
            float width1 = spotBounds1.left + spotBounds1.width - y1;
            spotsRef.add(new SpotBounds(BetZone.Trio_0_2_00, y1, x1, trioHeight, width1));
            float y2 = spotBounds3.left;
            float x2 = spotBounds1.top;
            // Trio_00_2_3 spans from spotBounds3's left edge to spotBounds4's right edge and also
            // starts at spotBounds1's top.
            float width2 = spotBounds4.left + spotBounds4.width - y2;
            spotsRef.add(new SpotBounds(BetZone.Trio_00_2_3, y2, x2, trioHeight, width2));
            float y3 = spotBounds.left;
            float x3 = spotBounds.top;
            float width3 = spotBounds2.width;
            // Split_0_1 takes spotBounds2's width and spotBounds's left, and runs from
            // spotBounds's top down to spotBounds2's bottom edge.
            float height3 = spotBounds2.top + spotBounds2.height - x3;
            spotsRef.add(new SpotBounds(BetZone.Split_0_1, y3, x3, height3, width3));
            float y4 = spotBounds4.left;
            float x4 = spotBounds1.top;
            float width4 = spotBounds4.width;
            // Split_00_3 takes spotBounds4's left and width, and its height equals the trio height
            // because it also runs from spotBounds1's top to spotBounds4's bottom.
            float height4 = spotBounds4.top + height - x4;
            spotsRef.add(new SpotBounds(BetZone.Split_00_3, y4, x4, height4, width4));
            // From here every spot goes through addSplit, which chooses side by side or stacked
            // from the anchors' shared top or shared left.
            addSplit(BetZone.SplitZeroes, spaceSingleZero, BetZone.SpaceDoubleZero);
            
            BetZone split1_2 = BetZone.Split_1_2;
            BetZone spaceTwo = BetZone.SpaceTwo;
            // The first group pairs spaces one apart (1 and 2, 2 and 3, 4 and 5, and so on),
            // skipping pairs such as 3 and 4.
            addSplit(split1_2, spaceOne, spaceTwo);
            
            BetZone split2_3 = BetZone.Split_2_3;
            BetZone spaceThree = BetZone.SpaceThree;
            addSplit(split2_3, spaceTwo, spaceThree);
            
            BetZone split4_5 = BetZone.Split_4_5;
            BetZone spaceFive = BetZone.SpaceFive;
            addSplit(split4_5, spaceFour, spaceFive);
            
            BetZone split5_6 = BetZone.Split_5_6;
            BetZone spaceSix = BetZone.SpaceSix;
            addSplit(split5_6, spaceFive, spaceSix);
            
            BetZone split7_8 = BetZone.Split_7_8;
            BetZone spaceEight = BetZone.SpaceEight;
            addSplit(split7_8, spaceSeven, spaceEight);
            
            BetZone split8_9 = BetZone.Split_8_9;
            BetZone spaceNine = BetZone.SpaceNine;
            addSplit(split8_9, spaceEight, spaceNine);
            
            BetZone split10_11 = BetZone.Split_10_11;
            BetZone spaceEleven = BetZone.SpaceEleven;
            addSplit(split10_11, spaceTen, spaceEleven);
            
            BetZone split11_12 = BetZone.Split_11_12;
            BetZone spaceTwelve = BetZone.SpaceTwelve;
            addSplit(split11_12, spaceEleven, spaceTwelve);
            
            BetZone split13_14 = BetZone.Split_13_14;
            BetZone spaceFourteen = BetZone.SpaceFourteen;
            addSplit(split13_14, spaceThirteen, spaceFourteen);
            
            BetZone split14_15 = BetZone.Split_14_15;
            BetZone spaceFifteen = BetZone.SpaceFifteen;
            addSplit(split14_15, spaceFourteen, spaceFifteen);
            
            BetZone split16_17 = BetZone.Split_16_17;
            BetZone spaceSeventeen = BetZone.SpaceSeventeen;
            addSplit(split16_17, spaceSixteen, spaceSeventeen);
            
            BetZone split17_18 = BetZone.Split_17_18;
            BetZone spaceEighteen = BetZone.SpaceEighteen;
            addSplit(split17_18, spaceSeventeen, spaceEighteen);
            
            BetZone split19_20 = BetZone.Split_19_20;
            BetZone spaceTwenty = BetZone.SpaceTwenty;
            addSplit(split19_20, spaceNineteen, spaceTwenty);
            
            BetZone split20_21 = BetZone.Split_20_21;
            BetZone spaceTwentyOne = BetZone.SpaceTwentyOne;
            addSplit(split20_21, spaceTwenty, spaceTwentyOne);
            
            BetZone split22_23 = BetZone.Split_22_23;
            BetZone spaceTwentyThree = BetZone.SpaceTwentyThree;
            addSplit(split22_23, spaceTwentyTwo, spaceTwentyThree);
            
            BetZone split23_24 = BetZone.Split_23_24;
            BetZone spaceTwentyFour = BetZone.SpaceTwentyFour;
            addSplit(split23_24, spaceTwentyThree, spaceTwentyFour);
            
            BetZone split25_26 = BetZone.Split_25_26;
            BetZone spaceTwentySix = BetZone.SpaceTwentySix;
            addSplit(split25_26, spaceTwentyFive, spaceTwentySix);
            
            BetZone split26_27 = BetZone.Split_26_27;
            BetZone spaceTwentySeven = BetZone.SpaceTwentySeven;
            addSplit(split26_27, spaceTwentySix, spaceTwentySeven);
            
            BetZone split28_29 = BetZone.Split_28_29;
            BetZone spaceTwentyNine = BetZone.SpaceTwentyNine;
            addSplit(split28_29, spaceTwentyEight, spaceTwentyNine);
            
            BetZone split29_30 = BetZone.Split_29_30;
            BetZone spaceThirty = BetZone.SpaceThirty;
            addSplit(split29_30, spaceTwentyNine, spaceThirty);
            
            BetZone split31_32 = BetZone.Split_31_32;
            BetZone spaceThirtyTwo = BetZone.SpaceThirtyTwo;
            addSplit(split31_32, spaceThirtyOne, spaceThirtyTwo);
            
            BetZone split32_33 = BetZone.Split_32_33;
            BetZone spaceThirtyThree = BetZone.SpaceThirtyThree;
            addSplit(split32_33, spaceThirtyTwo, spaceThirtyThree);
            
            BetZone split34_35 = BetZone.Split_34_35;
            BetZone spaceThirtyFive = BetZone.SpaceThirtyFive;
            addSplit(split34_35, spaceThirtyFour, spaceThirtyFive);
            
            BetZone split35_36 = BetZone.Split_35_36;
            BetZone spaceThirtySix = BetZone.SpaceThirtySix;
            addSplit(split35_36, spaceThirtyFive, spaceThirtySix);
            
            BetZone split1_4 = BetZone.Split_1_4;
            // Pairs three apart follow, from 1 and 4 through 33 and 36; addSplit decides their
            // orientation from the geometry, not from this order.
            addSplit(split1_4, spaceOne, spaceFour);
            
            BetZone split2_5 = BetZone.Split_2_5;
            addSplit(split2_5, spaceTwo, spaceFive);
            
            BetZone split3_6 = BetZone.Split_3_6;
            addSplit(split3_6, spaceThree, spaceSix);
            
            BetZone split4_7 = BetZone.Split_4_7;
            addSplit(split4_7, spaceFour, spaceSeven);
            
            BetZone split5_8 = BetZone.Split_5_8;
            addSplit(split5_8, spaceFive, spaceEight);
            
            BetZone split6_9 = BetZone.Split_6_9;
            addSplit(split6_9, spaceSix, spaceNine);
            
            BetZone split7_10 = BetZone.Split_7_10;
            addSplit(split7_10, spaceSeven, spaceTen);
            
            BetZone split8_11 = BetZone.Split_8_11;
            addSplit(split8_11, spaceEight, spaceEleven);
            
            BetZone split9_12 = BetZone.Split_9_12;
            addSplit(split9_12, spaceNine, spaceTwelve);
            
            BetZone split10_13 = BetZone.Split_10_13;
            addSplit(split10_13, spaceTen, spaceThirteen);
            
            BetZone split11_14 = BetZone.Split_11_14;
            addSplit(split11_14, spaceEleven, spaceFourteen);
            
            BetZone split12_15 = BetZone.Split_12_15;
            addSplit(split12_15, spaceTwelve, spaceFifteen);
            
            BetZone split13_16 = BetZone.Split_13_16;
            addSplit(split13_16, spaceThirteen, spaceSixteen);
            
            BetZone split14_17 = BetZone.Split_14_17;
            addSplit(split14_17, spaceFourteen, spaceSeventeen);
            
            BetZone split15_18 = BetZone.Split_15_18;
            addSplit(split15_18, spaceFifteen, spaceEighteen);
            
            BetZone split16_19 = BetZone.Split_16_19;
            addSplit(split16_19, spaceSixteen, spaceNineteen);
            
            BetZone split17_20 = BetZone.Split_17_20;
            addSplit(split17_20, spaceSeventeen, spaceTwenty);
            
            BetZone split18_21 = BetZone.Split_18_21;
            addSplit(split18_21, spaceEighteen, spaceTwentyOne);
            
            BetZone split19_22 = BetZone.Split_19_22;
            addSplit(split19_22, spaceNineteen, spaceTwentyTwo);
            
            BetZone split20_23 = BetZone.Split_20_23;
            addSplit(split20_23, spaceTwenty, spaceTwentyThree);
            
            BetZone split21_24 = BetZone.Split_21_24;
            addSplit(split21_24, spaceTwentyOne, spaceTwentyFour);
            
            BetZone split22_25 = BetZone.Split_22_25;
            addSplit(split22_25, spaceTwentyTwo, spaceTwentyFive);
            
            BetZone split23_26 = BetZone.Split_23_26;
            addSplit(split23_26, spaceTwentyThree, spaceTwentySix);
            
            BetZone split24_27 = BetZone.Split_24_27;
            addSplit(split24_27, spaceTwentyFour, spaceTwentySeven);
            
            BetZone split25_28 = BetZone.Split_25_28;
            addSplit(split25_28, spaceTwentyFive, spaceTwentyEight);
            
            BetZone split26_29 = BetZone.Split_26_29;
            addSplit(split26_29, spaceTwentySix, spaceTwentyNine);
            
            BetZone split27_30 = BetZone.Split_27_30;
            addSplit(split27_30, spaceTwentySeven, spaceThirty);
            
            BetZone split28_31 = BetZone.Split_28_31;
            addSplit(split28_31, spaceTwentyEight, spaceThirtyOne);
            
            BetZone split29_32 = BetZone.Split_29_32;
            addSplit(split29_32, spaceTwentyNine, spaceThirtyTwo);
            
            BetZone split30_33 = BetZone.Split_30_33;
            addSplit(split30_33, spaceThirty, spaceThirtyThree);
            
            BetZone split31_34 = BetZone.Split_31_34;
            addSplit(split31_34, spaceThirtyOne, spaceThirtyFour);
            
            BetZone split32_35 = BetZone.Split_32_35;
            addSplit(split32_35, spaceThirtyTwo, spaceThirtyFive);
            
            BetZone split33_36 = BetZone.Split_33_36;
            addSplit(split33_36, spaceThirtyThree, spaceThirtySix);
            
            BetZone corners1_2_4_5 = BetZone.Corners_1_2_4_5;
            // The first two spaces must share a top, the first and third a left, the second and
            // fourth a left, and the last two a top, as addCorner checks.
            addCorner(corners1_2_4_5, spaceOne, spaceTwo, spaceFour, spaceFive);
            
            BetZone corners2_3_5_6 = BetZone.Corners_2_3_5_6;
            addCorner(corners2_3_5_6, spaceTwo, spaceThree, spaceFive, spaceSix);
            
            BetZone corners4_5_7_8 = BetZone.Corners_4_5_7_8;
            addCorner(corners4_5_7_8, spaceFour, spaceFive, spaceSeven, spaceEight);
            
            BetZone corners5_6_8_9 = BetZone.Corners_5_6_8_9;
            addCorner(corners5_6_8_9, spaceFive, spaceSix, spaceEight, spaceNine);
            
            BetZone corners7_8_10_11 = BetZone.Corners_7_8_10_11;
            addCorner(corners7_8_10_11, spaceSeven, spaceEight, spaceTen, spaceEleven);
            
            BetZone corners8_9_11_12 = BetZone.Corners_8_9_11_12;
            addCorner(corners8_9_11_12, spaceEight, spaceNine, spaceEleven, spaceTwelve);
            
            BetZone corners10_11_13_14 = BetZone.Corners_10_11_13_14;
            addCorner(corners10_11_13_14, spaceTen, spaceEleven, spaceThirteen, spaceFourteen);
            
            BetZone corners11_12_14_15 = BetZone.Corners_11_12_14_15;
            addCorner(corners11_12_14_15, spaceEleven, spaceTwelve, spaceFourteen, spaceFifteen);
            
            BetZone corners13_14_16_17 = BetZone.Corners_13_14_16_17;
            addCorner(corners13_14_16_17, spaceThirteen, spaceFourteen, spaceSixteen, spaceSeventeen);
            
            BetZone corners14_15_17_18 = BetZone.Corners_14_15_17_18;
            addCorner(corners14_15_17_18, spaceFourteen, spaceFifteen, spaceSeventeen, spaceEighteen);
            
            BetZone corners16_17_19_20 = BetZone.Corners_16_17_19_20;
            addCorner(corners16_17_19_20, spaceSixteen, spaceSeventeen, spaceNineteen, spaceTwenty);
            
            BetZone corners17_18_20_21 = BetZone.Corners_17_18_20_21;
            addCorner(corners17_18_20_21, spaceSeventeen, spaceEighteen, spaceTwenty, spaceTwentyOne);
            
            BetZone corners19_20_22_23 = BetZone.Corners_19_20_22_23;
            addCorner(corners19_20_22_23, spaceNineteen, spaceTwenty, spaceTwentyTwo, spaceTwentyThree);
            
            BetZone corners20_21_23_24 = BetZone.Corners_20_21_23_24;
            addCorner(corners20_21_23_24, spaceTwenty, spaceTwentyOne, spaceTwentyThree, spaceTwentyFour);
            
            BetZone corners22_23_25_26 = BetZone.Corners_22_23_25_26;
            addCorner(corners22_23_25_26, spaceTwentyTwo, spaceTwentyThree, spaceTwentyFive, spaceTwentySix);
            
            BetZone corners23_24_26_27 = BetZone.Corners_23_24_26_27;
            addCorner(corners23_24_26_27, spaceTwentyThree, spaceTwentyFour, spaceTwentySix, spaceTwentySeven);
            
            BetZone corners25_26_28_29 = BetZone.Corners_25_26_28_29;
            addCorner(corners25_26_28_29, spaceTwentyFive, spaceTwentySix, spaceTwentyEight, spaceTwentyNine);
            
            BetZone corners26_27_29_30 = BetZone.Corners_26_27_29_30;
            addCorner(corners26_27_29_30, spaceTwentySix, spaceTwentySeven, spaceTwentyNine, spaceThirty);
            
            BetZone corners28_29_31_32 = BetZone.Corners_28_29_31_32;
            addCorner(corners28_29_31_32, spaceTwentyEight, spaceTwentyNine, spaceThirtyOne, spaceThirtyTwo);
            
            BetZone corners29_30_32_33 = BetZone.Corners_29_30_32_33;
            addCorner(corners29_30_32_33, spaceTwentyNine, spaceThirty, spaceThirtyTwo, spaceThirtyThree);
            
            BetZone corners31_32_34_35 = BetZone.Corners_31_32_34_35;
            addCorner(corners31_32_34_35, spaceThirtyOne, spaceThirtyTwo, spaceThirtyFour, spaceThirtyFive);
            
            BetZone corners32_33_35_36 = BetZone.Corners_32_33_35_36;
            addCorner(corners32_33_35_36, spaceThirtyTwo, spaceThirtyThree, spaceThirtyFive, spaceThirtySix);
            
            // Reached only when all five lookups succeeded and every derived spot was added
            // without an exception.
            return;
        }
        
        throw new Exception("Missing required wager space for Trio wager spots!");
    }
    
    /**
     * Linear scan that returns the provider of the first entry whose type is cls or one of its
     * supertypes, or null when none matches; list order decides which entry wins.
     */
    public synchronized Provider getProviderFor(Class cls) {
        ArrayList spotsRef = spots;
        int size = spotsRef.size();
        for (int i = 0; i < size; i++) {
            Object obj = spotsRef.get(i);
            TypeProviderEntry typeprovidermapping = (TypeProviderEntry) obj;
            Class entryType = typeprovidermapping.type;
            boolean assign = entryType.isAssignableFrom(cls);
            if (assign) {
                return typeprovidermapping.provider;
            }
        }
        return null;
    }
    
    /**
     * When cls is already assignable to baseType, the result is just baseType. Otherwise the
     * method collects, in list order and without duplicates, the subtype of each ProviderMapping
     * whose providerType is a supertype of cls and whose subtype is assignable to baseType. Two
     * mappings yielding the same subtype add it once, and an empty list means nothing matched.
     */
    public synchronized ArrayList findSubtypes(Class cls, Class baseType) {
        ArrayList typeslist = new ArrayList();

        boolean assignable = baseType.isAssignableFrom(cls);
        if (assignable) {
            typeslist.add(baseType);
            return typeslist;
        }

        ArrayList spotsRef = spots;
        int size = spotsRef.size();
        for (int i = 0; i < size; i++) {
            Object entry = spotsRef.get(i);
            ProviderMapping mapping = (ProviderMapping) entry;
            Class providerType = mapping.providerType;
            if (providerType.isAssignableFrom(cls)) {
                Class subtype = mapping.subtype;
                if (baseType.isAssignableFrom(subtype)) {
                    if (typeslist.contains(subtype)) {
                        continue;
                    }
                    else {
                        typeslist.add(subtype);
                        continue;
                    }
                }
            }
        }

        return typeslist;
    }
    
    /**
     * Returns the first spot passing the EnumMatchFilter for zone, or null when none does; the
     * whole filtered stream is collected before the first element is taken.
     */
    public SpotBounds getSpotBounds(BetZone zone) {
        Stream stream = spots.stream();
        EnumMatchFilter matchfilter = new EnumMatchFilter(zone, 10);
        Stream stream1 = stream.filter(matchfilter);
        List list = (List) stream1.collect(Collectors.toList());
        boolean empty = list.isEmpty();
        return empty ? null : (SpotBounds) list.get(0);
    }

    /**
     * Same as getSpotBounds, including the null result for a zone with no spot.
     */
    public SpotBounds boundsFor(BetZone zone) {
        return getSpotBounds(zone);
    }
    
    @Override
    public String toString() {
        // Only type 0 prints the list contents; other types fall back to Object's
        // class-name-and-hash string.
        switch (type) {
            default:
                return super.toString();
            case 0:
                return spots.toString();
        }
    }
}
