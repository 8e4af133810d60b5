/*
 * Loads world-generation and loot settings from a Forge configuration file into static fields that
 * other code reads after init has run. Each setting is read with its current field value as the
 * default, and range-limited settings are clamped to their bounds. The file is then saved, so
 * missing or corrected entries are written back. The dimension ids end up both as an array and as
 * a list.
 */
package belvono;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.config.Configuration;

public class YoutuberConfig
{
    /**
     * Kept after init so the loaded Configuration stays reachable.
     */
    public static Configuration config;

    public static int[] DIMS = {0};
    public static List DIMLIST = new ArrayList();
    public static boolean GENERATEALL = false;
    public static boolean GENERATEOVERWORLDONLY = true;
    public static boolean GENERATEALTERNATIVEMETHOD = false;
    /**
     * The default 0.0115 is 1.15% on the 0 to 0.05 scale that init enforces.
     */
    public static float ODDS = .0115f;

    public static int COMMONROLLCOUNT = 10;
    public static int UNCOMMONROLLCOUNT = 5;
    public static int RAREROLLCOUNT = 3;

    public static float COMMONODDS = 0.5f;
    public static float UNCOMMONODDS = 0.5f;
    public static float RAREODDS = 0.85f;
    
    public static int MINSTRUCTUREDISTANCE = 200;

    /**
     * Not filled in by init.
     */
    public static Map LOOTMAP = new HashMap();

    public static void init(File file)
    {
        config = new Configuration(file);

        GENERATEALL = config.get("WorldGen",
                "GenerateInAllDimension",
                GENERATEALL,
                "Generate in all dimensions.This overrides the world list.)").getBoolean();

        MINSTRUCTUREDISTANCE = config.get("WorldGen",
                "MinimumStructureDistance",
                MINSTRUCTUREDISTANCE,
                "Minimum distance between structures.").getInt();

        GENERATEOVERWORLDONLY = config.get("WorldGen",
                "GenerateOverworldOnly",
                GENERATEOVERWORLDONLY,
                "Generate only in overworld(This overrides the world list.)").getBoolean();

        GENERATEALTERNATIVEMETHOD = config.get("WorldGen",
                "GenerateAlternativeMethod",
                GENERATEALTERNATIVEMETHOD,
                "Deprecated. Structures are always placed immediately with world coordinates.").getBoolean();
        
        // Whatever the file says, this flag ends up false after init.
        if(GENERATEALTERNATIVEMETHOD)
        {
            GENERATEALTERNATIVEMETHOD = false;
        }

        // Overworld-only wins over the id list: DIMS becomes {0} and that value is written over
        // GenerateInWorldIDs, so a file listing 0, -1, 1 is rewritten to just 0.
        if(GENERATEOVERWORLDONLY)
        {
            DIMS = new int[1];
            DIMS[0] = 0;

            config.get("WorldGen",
                "GenerateInWorldIDs",
                DIMS,
                "Generate in the listed dimension ids.").set(DIMS);
        }

        else
        {
            DIMS = (config.get("WorldGen",
                "GenerateInWorldIDs",
                DIMS,
                "Generate in the listed dimension ids.")).getIntList();
        }

        // Arguments are name, category, default, min, max, comment; a stored 0.2 would come back
        // clamped to 0.05.
        ODDS = config.getFloat("Odds",
                "WorldGen",
                ODDS,
                0f,
                0.05f,
                "ODDS that a structure will spawn. Between 0 and 5%(0 and 0.05). 0 will prevent spawning entirely.");


        // Each loot tier has a roll count limited to 0..30 and a per-roll success chance in 0..1.
        COMMONROLLCOUNT = config.getInt("RollCount",
                "LootControl.Common",
                COMMONROLLCOUNT,
                0,
                30,
                "How many times items are attempted to be added to this chest. Added on top of more common chests.");

        COMMONODDS = config.getFloat("Odds",
                "LootControl.Common",
                COMMONODDS,
                0f,
                1f,
                "Chances that a roll will be successful.");

        UNCOMMONROLLCOUNT = config.getInt("RollCount",
                "LootControl.Uncommon",
                UNCOMMONROLLCOUNT,
                0,
                30,
                "How many times items are attempted to be added to this chest. Added on top of more common chests.");

        UNCOMMONODDS = config.getFloat("Odds",
                "LootControl.Uncommon",
                UNCOMMONODDS,
                0f,
                1f,
                "Chances that a roll will be successful.");

        RAREROLLCOUNT = config.getInt("RollCount",
                "LootControl.Rare",
                RAREROLLCOUNT,
                0,
                30,
                "How many times items are attempted to be added to this chest. Added on top of more common chests.");

        RAREODDS = config.getFloat("Odds",
                "LootControl.Rare",
                RAREODDS,
                0f,
                1f,
                "Chances that a roll will be successful.");


        // Saving here persists defaults and any rewritten id list before the fields are used.
        config.save();
        
        // Create the list for faster lookup
        
        for(int i : DIMS)
        {
            DIMLIST.add(i);
        }
    }
}
