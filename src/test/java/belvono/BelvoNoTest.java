/*
 * Checks the mod's start-up through stubbed Forge events. One preInit against a temporary game
 * folder is expected to write the default config and load eight schematics. The config test edits
 * that written file and reads it back, and the armour test registers items first, then captures
 * what postInit prints.
 */
package belvono;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BelvoNoTest
{
    @TempDir
    static File gameDirectory;

    @BeforeAll
    static void preInit()
    {
        // The stub's suggested config file is this folder plus the mod id, which is the
        // config/BelvoNo.cfg that the first test reads.
        new BelvoNo().preInit(new FMLPreInitializationEvent("BelvoNo", new File(gameDirectory, "config")));
    }

    @Test
    void configIsWrittenWithDefaultsAndReadBackAsEdited() throws Exception
    {
        Path file = new File(gameDirectory, "config/BelvoNo.cfg").toPath();
        String defaults = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        assertTrue(defaults.contains("WorldGen.MinimumStructureDistance=200"));
        assertTrue(defaults.contains("WorldGen.Odds=0.0115"));
        assertTrue(defaults.contains("LootControl.Rare.RollCount=3"));

        // A replace whose default text is absent changes nothing, so the assertions below also
        // check that those defaults were written.
        String edited = defaults.replace("GenerateOverworldOnly=true", "GenerateOverworldOnly=false")
            .replace("GenerateInWorldIDs=0", "GenerateInWorldIDs=0,-1")
            .replace("WorldGen.Odds=0.0115", "WorldGen.Odds=0.02")
            .replace("Rare.RollCount=3", "Rare.RollCount=99");
        Files.write(file, edited.getBytes(StandardCharsets.UTF_8));
        YoutuberConfig.init(file.toFile());

        assertFalse(YoutuberConfig.GENERATEOVERWORLDONLY);
        assertArrayEquals(new int[] {0, -1}, YoutuberConfig.DIMS);
        assertTrue(YoutuberConfig.DIMLIST.contains(-1));
        assertEquals(0.02f, YoutuberConfig.ODDS);
        // The file says 99 but 30 is expected back, so init is expected to cap the rare roll
        // count.
        assertEquals(30, YoutuberConfig.RAREROLLCOUNT);
    }

    @Test
    void preInitLoadsTheEightShippedSchematics()
    {
        assertEquals(8, BelvoNo.schematics.size());
        assertSame(Blocks.chest, BelvoNo.schematics.get(7).getBlock(2, 1, 2));
        assertEquals(15, BelvoNo.schematics.get(7).getBlockMeta(2, 0, 2));
    }

    @Test
    void postInitListsOnlyCompleteSuperheroArmourSets()
    {
        String[] parts = {"helmet", "chest", "legs", "boots"};
        // Ids 4000 to 4003 give the flash set all four armour types, 0 to 3, while robin gets only
        // a helmet, so only flash forms a complete set.
        for (int i = 0; i < 4; i++) Item.itemRegistry.addObject(4000 + i, "sus:flash" + parts[i], new ItemArmor(i));
        Item.itemRegistry.addObject(4010, "sus:robinhelmet", new ItemArmor(0));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // postInit prints its groups to standard output; restoring it in finally keeps later
        // output visible even if postInit throws.
        System.setOut(new PrintStream(out));
        try
        {
            new BelvoNo().postInit(new FMLPostInitializationEvent());
        }
        finally
        {
            System.setOut(console);
        }
        // Expected form: the set name after a slash, then a group of its four ids in armour-type
        // order, with luck=0.
        assertTrue(out.toString().contains("/flash\ngroup(ID=sus:flashhelmet;ID=sus:flashchest;ID=sus:flashlegs;ID=sus:flashboots)@luck=0\n"));
        assertFalse(out.toString().contains("robin"));
    }
}
